/*
 * Shows a ranked list of students in a RecyclerView. Each row gets the student's name, a "发布量"
 * count and a round avatar that Glide loads from a path rebuilt against Constants_Api.BaseURL.
 * Rows reuse the teacher statistics row layout. setDatas either replaces the list or appends a
 * page, and the row position stored in each item view's tag is what the click listener receives.
 */
package com.elterel.manager.activity.module.statistic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.application.Constants_Api;
import com.elterel.manager.bean.GrowthStudentBean;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @classname 学生成长统计的adapter (用于排行榜)
 */
public class StudentGrowthStatisticsAdapter extends RecyclerView.Adapter<StudentGrowthStatisticsAdapter.ViewHolder> {

    /**
     * This is the caller's list object, so setDatas changes the caller's list as well.
     */
    private List<GrowthStudentBean> datas;
    private Context context;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public StudentGrowthStatisticsAdapter(List<GrowthStudentBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * Call this before the RecyclerView creates its rows, because the click handler is attached
     * only in onCreateViewHolder.
     */
    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public StudentGrowthStatisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_work_statistics,parent,false);
        // Rows created while no listener is set never get a click handler, even if one is set
        // later.
        if (onItemClickListener != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position written by the last onBindViewHolder for this
                    // view, so a recycled view reports its current row.
                    onItemClickListener.onItemClick(v,(int)v.getTag());
                }
            });
        }
        return new StudentGrowthStatisticsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(StudentGrowthStatisticsAdapter.ViewHolder holder, int position) {
        // The click handler reads this tag, so it must be set on every bind.
        holder.itemView.setTag(position);
        GrowthStudentBean data = datas.get(position);
        holder.tvClassName.setText(data.getStuname());
        String count = data.getUsersendcon();
        if(TextUtils.isEmpty(count)) {
            count = data.getUsersendcon();
        }
        // A null count prints as the word null, because string concatenation does that.
        holder.tvProportion.setText("发布量 : " + count);
        //加载学生头像
        String photo = data.getStuphoto();
        // Normalises both path forms to one shape: "../../Upload/a.jpg" and "/EC/Upload/a.jpg"
        // both become "/Upload/a.jpg", and the next line turns that into BaseURL +
        // "EC/Upload/a.jpg". A null photo would throw here.
        photo = photo.replace("/EC","").replace("../..","");
        photo = Constants_Api.BaseURL + "EC" + photo;
        // SOURCE caches the downloaded data rather than the resized result. A thumbnail at 0.8 of
        // the size is shown first, and the default avatar is shown if the load fails.
        Glide.with(context).load(photo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.touxiangm)
                .thumbnail(0.8f)
                .into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * ButterKnife.bind fills these package-private fields, so they must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.icon)
        CircleImageView icon;
        @Bind(R.id.tv_proportion)
        TextView tvProportion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 根据上拉或下拉值改变数据
     *
     * @param page  处理的是上拉还是下拉加载，1为下拉加载
     * @param datas 处理的数据
     */
    public void setDatas(int page, List<GrowthStudentBean> datas) {
        /***是否是下拉刷新**/
        if (page == 1) {
            // This method does not notify the adapter, so the caller must call
            // notifyDataSetChanged after it.
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }
}
