/*
 * Feeds a RecyclerView with HomeworkBean rows from a list that the adapter keeps and changes in
 * place. onCreateViewHolder inflates item_homework and, if a listener is already set, wires a
 * click that reports the position stored in the row's tag. onBindViewHolder writes that tag and
 * fills the subject badge, title, publisher line, time, content and attachment count. setDatas
 * adds a page of results, clearing the list first when the page is 1.
 */
package com.elterel.manager.activity.module.homework;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.HomeworkBean;
import com.elterel.manager.customerview.CircleTextView;
import com.elterel.manager.utils.DecodeUtil;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

public class TodayHomeworkAdapter extends RecyclerView.Adapter<TodayHomeworkAdapter.ViewHolder> {

    /**
     * The list is shared with the caller: the constructor stores the given instance, and setDatas
     * and getDatas work on that same list.
     */
    private List<HomeworkBean> datas;
    public TodayHomeworkAdapter(List<HomeworkBean> datas){
        this.datas=datas;
    }

    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    @Override
    public TodayHomeworkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework, parent, false);
        // The listener is read only when a row is created, so setOnItemClickListener must run
        // before the RecyclerView creates its holders; rows created earlier get no click handler.
        if (onItemClickListener !=null){
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position written in onBindViewHolder, so a recycled row
                    // reports the position it currently shows.
                    onItemClickListener.onItemClick(v,(int)v.getTag());
                }
            });
        }
        return new TodayHomeworkAdapter.ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }

    public List<HomeworkBean> getDatas() {
        return datas;
    }

    @Override
    public void onBindViewHolder(TodayHomeworkAdapter.ViewHolder holder, int position) {
        // Stored so that the click handler attached in onCreateViewHolder can recover this row's
        // position.
        holder.itemView.setTag(position);
        HomeworkBean homeworkInfo = datas.get(position);
        String type=homeworkInfo.getType();
        holder.icon.setText(type);

        // Each listed subject string picks its own color resource for the badge; any other type
        // falls to R.color.qita.
        switch (type){
            case "语文":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.yuwen));
                break;
            case "数学":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.shuxue));
                break;
            case "地理":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.dili));
                break;
            case "信息":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.xinxi));
                break;
            case "物理":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.wuli));
                break;
            case "历史":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.lishi));
                break;
            case "政治":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.zhengzhi));
                break;
            case "体育":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.tiyu));
                break;
            case "英语":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.yingyu));
                break;
            case "化学":
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.hauxue));
                break;
            default:
                holder.icon.setBackgroundColor(holder.itemView.getResources().getColor(R.color.qita));
                break;
        }


        holder.title.setText(DecodeUtil.getUtf8Str(homeworkInfo.getTitle()));
        String text = homeworkInfo.getPublisher() + "  老师" + "  " + homeworkInfo.getClassName();
        SpannableString spannable = new SpannableString(text);
        // Both spans cover only the publisher prefix. For a publisher of length 3 the range is 0
        // to 3, so the fixed suffix and the class name keep the default color and size.
        spannable.setSpan(new ForegroundColorSpan(holder.itemView.getContext().getResources().getColor(R.color.toolbar_color)), 0, homeworkInfo.getPublisher().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//前景色
        // The size 14 is in density-independent pixels because the second argument is true.
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, homeworkInfo.getPublisher().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//字体大小

        holder.tvName.setText(spannable);
        // The 'T' between the date and time parts of the edit time is shown as a space.
        holder.timeTV.setText(homeworkInfo.getEdittime().replace("T", " "));
        holder.content.setText(DecodeUtil.getUtf8Str(homeworkInfo.getContents()));
        String imageUrl=homeworkInfo.getUrl();
        // An empty url is handled separately because splitting an empty string yields one empty
        // element, which would count as one attachment.
        if(imageUrl.length()==0){
            holder.fujian.setText("附件0个");
        }else{
            // Attachments are separated by '|': a value like a|b|c splits into 3 entries, and the
            // label shows 3.
            String image[]=imageUrl.split("\\|");
            holder.fujian.setText("附件"+image.length+"个");
        }
    }

    public void setDatas(int page, List<HomeworkBean> datas) {
        // Page 1 replaces the list, and later pages are appended, so rows build up in load order.
        if (page==1) {
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }



    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.icon)
        CircleTextView icon;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.timeTV)
        TextView timeTV;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.fujian)
        TextView fujian;
        @Bind(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
