/*
 * Adapter that shows leave records as list rows, each with the leave date range, the decoded leave
 * name and the person on leave. It keeps the very list passed to its constructor, so the caller,
 * setDatas and getDatas all share one list. Rows created by onCreateViewHolder get a click handler
 * that reads the row position from the view tag that onBindViewHolder writes.
 */
package com.elterel.manager.activity.module.leave;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.LeaveBean;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.DecodeUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

public class TodayLeaveAdapter extends RecyclerView.Adapter<TodayLeaveAdapter.ViewHolder> {

    private List<LeaveBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public TodayLeaveAdapter(List<LeaveBean> data) {
        this.datas = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview_item_teacherleave_today, parent, false);

        // The null check runs once, when a row is created, so rows inflated before
        // setOnItemClickListener is called never respond to clicks.
        if (onItemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, (int) v.getTag());
                }
            });
        }
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<LeaveBean> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag carries the current position for the click handler and is rewritten on every
        // bind, because a recycled row can show a different position.
        holder.itemView.setTag(position);

        LeaveBean leaveInfo = datas.get(position);
        // Swapping the 'T' separator for a space lets the timestamp match the parse pattern, and
        // only the day part is kept for display.
        String startDate = DateUtil.dateStrToDateStr("yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd", leaveInfo.getStartdate().replace("T", " "));
        String endDate = DateUtil.dateStrToDateStr("yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd", leaveInfo.getEnddate().replace("T", " "));
        holder.timeTV.setText("请假时间 : " + startDate + " 至 " + endDate);
        holder.reasonTV.setText(DecodeUtil.getUtf8Str(leaveInfo.getLeavename()));
        holder.leavePeople.setText("请假人 " + leaveInfo.getFamname());


    }

    /**
     * Page 1 clears the shared list before appending, and any other page only appends. The
     * RecyclerView shows the change only after a notify call.
     */
    public void setDatas(int page, List<LeaveBean> datas) {
        if (page == 1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Bind(R.id.timeTV)
        TextView timeTV;

        @Bind(R.id.reasonTV)
        TextView reasonTV;

        @Bind(R.id.leavePeople)
        TextView leavePeople;


    }


}
