/*
 * Shows a ranked list of teachers in a RecyclerView. Each row carries a name, a "发布量" count taken
 * from the first non-empty of three count fields, and an avatar that Glide loads from a path
 * rebuilt against Constants_Api.BaseURL. setDatas replaces the list on page 1 and appends on later
 * pages. Rows have no click handling.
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
import com.elterel.manager.bean.TeacherBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @classname 老师排行榜Adapter
 */
public class TeacherWorkStatisticsAdapter extends RecyclerView.Adapter<TeacherWorkStatisticsAdapter.ViewHolder> {

    /**
     * The caller's own list is stored, so setDatas clears and fills that same object.
     */
    private List<TeacherBean> datas;
    private Context context;

    public TeacherWorkStatisticsAdapter(List<TeacherBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * 根据上拉或下拉值改变数据
     * @param page  处理的是上拉还是下拉加载，1为下拉加载
     * @param datas 处理的数据
     */
    public void setDatas(int page,List<TeacherBean> datas){
        /***是否是下拉刷新**/
        if(page == 1){
            // Nothing here notifies the adapter; the caller must refresh the view after setDatas.
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_teacher_work_statistics,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeacherBean data = datas.get(position);
        holder.tvClassName.setText(data.getTeaname());
        String count = null;
        // The first non-empty field wins. With an empty sendcon and a usercon of "5", the row
        // reads "发布量 : 5". If all three are empty, count stays null and the text ends in null.
        if(!TextUtils.isEmpty(data.getSendcon())) {
            count = data.getSendcon();
        } else if(!TextUtils.isEmpty(data.getUsercon())) {
            count = data.getUsercon();
        } else if (!TextUtils.isEmpty(data.getUsersendcon())) {
            count = data.getUsersendcon();
        }
        holder.tvProportion.setText("发布量 : " + count);
        //加载老师头像
        String photo = data.getTeaphoto();
        // "../../Upload/a.jpg" and "/EC/Upload/a.jpg" both reduce to "/Upload/a.jpg", and the next
        // line prefixes BaseURL + "EC". The teacher photo must be non-null, or replace throws.
        photo = photo.replace("/EC","").replace("../..","");
        photo = Constants_Api.BaseURL + "EC" + photo;
        // Unlike the student list, the default avatar also serves as the placeholder while
        // loading, so a recycled row does not briefly show the previous teacher's picture.
        Glide.with(context).load(photo)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.touxiangm)
                .placeholder(R.drawable.touxiangm)
                .thumbnail(0.8f)
                .into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_class_name)
        TextView tvClassName;
        @Bind(R.id.icon)
        CircleImageView icon;
        @Bind(R.id.tv_proportion)
        TextView tvProportion;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
