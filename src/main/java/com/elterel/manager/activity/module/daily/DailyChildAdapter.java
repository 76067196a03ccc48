/*
 * Lists the six per-type publish counts of one DailyBean, one text row per count. A tap on a row
 * is reported to an item click listener with that row's bound position. The listener must be set
 * before the RecyclerView creates its rows, because it is attached when a row view is created, not
 * when it is bound.
 */
package com.elterel.manager.activity.module.daily;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.DailyBean;
import com.elterel.manager.utils.RecyclerItemClickManager;

public class DailyChildAdapter extends RecyclerView.Adapter<DailyChildAdapter.ViewHolder> {
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;
    private DailyBean data;

    public DailyChildAdapter(DailyBean data) {
        super();
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tv_right, parent, false);
        // The listener is attached once per created view, so rows created before
        // setOnItemClickListener never report clicks.
        if (onItemClickListener != null)
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            });
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv)
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler reads this tag, so it gives the position of the row's most recent
        // bind.
        holder.itemView.setTag(position);
        String str = "";
        // Positions 1 through 6 map to class activity, honor, notice, growth record, leave and
        // homework counts; any other position leaves the row text empty.
        switch (position) {
            case 1:
                str = "班级活动发布"+data.getClassactcon()+"次";
                break;
            case 2:
                str = "班级荣誉发布"+data.getHonorcon()+"次";
                break;
            case 3:
                str = "班级通知发布"+data.getAnnCon()+"次";
                break;
            case 4:
                str = "成长记录发布"+data.getGrowthCon()+"次";
                break;
            case 5:
                str = "今日请假次数"+data.getLeaveCon()+"人";
                break;
            case 6:
                str = "作业备忘发布"+data.getHomWorkCon()+"次";
                break;
        }
        holder.tv.setText(str);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at six rows whatever the bean contains.
        return 6;
    }
}
