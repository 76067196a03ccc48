/*
 * Shows one row per ClassBean with a class name, a count label and two icons, and turns row clicks
 * into position callbacks. onBindViewHolder stores the row's position in the item view's tag, and
 * the click listener set once in onCreateViewHolder reads that tag back, so a click reports the
 * position of the row's latest binding. The flag given to the constructor picks, for the whole
 * list, which label prefix and icons each row shows.
 */
package com.elterel.manager.activity.module.classwork;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.ClassBean;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

public class ClassWorkStatisticsAdapter extends RecyclerView.Adapter<ClassWorkStatisticsAdapter.ViewHolder> {
    private RecyclerItemClickManager.OnItemClickListener listener;
    private List<ClassBean> datas;
    /**
     * Fixed per adapter: 0 shows the read or unread tip, 1, 4 and 5 put their own prefix on the
     * label, and 2, 3 or any other value keep the default label.
     */
    private int flag;

    public ClassWorkStatisticsAdapter(List<ClassBean> datas, int flag) {
        this.datas = datas;
        this.flag = flag;
    }


    public List<ClassBean> getDatas() {
        return datas;
    }


    public void setListener(RecyclerItemClickManager.OnItemClickListener listener) {this.listener = listener;}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_work_statistics, parent, false);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag is the Integer stored by onBindViewHolder; with no listener set, the
                    // click is ignored.
                    listener.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is set on every bind because a recycled view may now stand for a different
        // position.
        holder.itemView.setTag(position);
        ClassBean data = datas.get(position);

        holder.tvClassName.setText(data.getClassname());
        // Both icons are reset first because holders are reused; cases 0 and 4 change them again
        // below.
        holder.ivTip.setVisibility(View.GONE);
        holder.ivRight.setVisibility(View.VISIBLE);
        // Cleared when classcon is empty, so a reused row shows no count of another. Flags 1, 4
        // and 5 overwrite this label below regardless.
        if (!TextUtils.isEmpty(data.getClasscon())) {
            holder.tvProportion.setText("发布量 : " + data.getClasscon());
        } else {
            holder.tvProportion.setText("");
        }
        switch (flag) {
            case 0:
                holder.ivTip.setVisibility(View.VISIBLE);
                // isatten must parse as an integer or parseInt throws; for example, 1 shows read,
                // while 0 or a negative value shows unread.
                if (Integer.parseInt(data.getIsatten()) > 0) {
                    holder.ivTip.setImageResource(R.drawable.read);
                } else {
                    holder.ivTip.setImageResource(R.drawable.unread);
                }
                break;
            case 1:
                holder.tvProportion.setText("请假人数 : " + data.getClasscon());
                break;
            case 2:
            case 3:
                break;
            case 4:
                // INVISIBLE, unlike GONE, keeps the arrow's space in the layout while hiding it.
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvProportion.setText("作业提交量 : " + data.getClasscon());
                break;
            case 5:
                holder.tvProportion.setText("提交问卷 : " + data.getClasscon());
                break;

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_proportion)
        TextView tvProportion;
        @Bind(R.id.iv_tip)
        ImageView ivTip;
        @Bind(R.id.iv_right)
        ImageView ivRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
