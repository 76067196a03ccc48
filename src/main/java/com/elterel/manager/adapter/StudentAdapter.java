/*
 * Lists one class's students with photo and attendance count, and forwards row clicks by position
 * to one listener. The row list is the list handed to the constructor; refreshData empties and
 * refills it in place, then redraws. Each row view gets one click handler when it is created, and
 * each bind stores the row's position in the view's tag for that handler to read.
 */
package com.elterel.manager.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.StudentBean;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

/**
 * The students of one class: photo and "StuName (AttCount)" per row. A click reports the row's
 * position (kept in the row's tag).
 */
public class StudentAdapter extends RecyclerView.Adapter<StudentAdapter.ViewHolder> {

    private List<StudentBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public StudentAdapter(List<StudentBean> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<StudentBean> getDatas() {
        return datas;
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void refreshData(List<StudentBean> datas) {
        // The list is cleared and refilled rather than replaced, so getDatas() and anyone holding
        // the original list see the new rows.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        // Without a listener, clicks do nothing; the position comes from the tag as last set by
        // onBindViewHolder.
        v.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        StudentBean data = datas.get(position);
        // A student with AttCount 3 shows as the name followed by " (3)".
        holder.tvName.setText(data.getStuName() + " (" + data.getAttCount() + ")");
        if (TextUtils.isEmpty(data.getStuPhoto())) {
            // Cancels a pending load for the reused row, so another student's photo cannot land
            // after the default avatar is set.
            Glide.clear(holder.ivPhoto);
            holder.ivPhoto.setImageResource(R.drawable.touxiangm);
        } else {
            // "../../up/a.jpg" becomes BaseURL + "EC/up/a.jpg", as for the other avatars.
            String photo = Constants_Api.BaseURL + "EC" + data.getStuPhoto().replace("/EC", "").replace("../..", "");
            // Loads with the default avatar as placeholder and error image; SOURCE keeps the
            // downloaded original in the disk cache.
            Glide.with(holder.itemView.getContext())
                    .load(photo)
                    .centerCrop()
                    .placeholder(R.drawable.touxiangm)
                    .error(R.drawable.touxiangm)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(holder.ivPhoto);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
