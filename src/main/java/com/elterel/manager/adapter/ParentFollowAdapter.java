/*
 * Lists classes with how many parents follow each one and what share that is, in a RecyclerView.
 * Rows store their position in the item view's tag, and a click listener set before rows are
 * created reports that position. refreshData replaces the list contents and redraws.
 */
package com.elterel.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.ClassBean;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

/**
 * @classname 用于 ParentFollowAdapter
 * @des 家长关注的适配器
 */
public class ParentFollowAdapter extends RecyclerView.Adapter<ParentFollowAdapter.ViewHolder> {

    /**
     * This is the list given to the constructor, so refreshData empties and refills the caller's
     * list too.
     */
    private List<ClassBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;


    public ParentFollowAdapter(List<ClassBean> datas) {
        this.datas = datas;
    }

    @Override
    public ParentFollowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_parent_follow, parent, false);
        // The listener is checked only when a row is created, so set it before the RecyclerView
        // lays out its rows.
        if (onItemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v,(int)v.getTag());
                }
            });
        }
        return new ParentFollowAdapter.ViewHolder(v);
    }

    /**
     * Unlike the statistics adapters, this method notifies the adapter itself after swapping the
     * contents.
     */
    public void refreshData(List<ClassBean> datas){
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; changing it needs a later notify to reach the
     * screen.
     */
    public List<ClassBean> getDatas() {
        return datas;
    }

    public RecyclerItemClickManager.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ParentFollowAdapter.ViewHolder holder, int position) {
        // The click handler casts this tag back to the row position.
        holder.itemView.setTag(position);
        holder.tvClassName.setText(datas.get(position).getClassname());
        holder.tvFocusCount.setText("关注数量: " + datas.get(position).getFamfoucs());
        // The percent sign is appended to whatever getStrper returns: "12.5" shows as "所占比例:
        // 12.5%".
        String Strper = datas.get(position).getStrper()+"%";
        holder.tvProportion.setText("所占比例: " + Strper);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.tv_focus_count)
        TextView tvFocusCount;
        @Bind(R.id.tv_proportion)
        TextView tvProportion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
