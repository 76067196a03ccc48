/*
 * Shows a paged list of daily report rows in a RecyclerView. Each bound row gets a one-sentence
 * statistics summary, the report date, a relative time and a tap target that opens
 * DailyDetailActivity. The row's DailyBean goes to that activity serialized to JSON under the
 * "content" extra, and the activity parses it back. Callers set the item click and long-click
 * listeners before rows are bound, and feed pages through setDatas.
 */
package com.elterel.manager.activity.module.daily;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.bean.DailyBean;
import com.elterel.manager.utils.DateUtil;
import com.elterel.manager.utils.DateUtils;
import com.elterel.manager.utils.RecyclerItemClickManager;
import com.google.gson.Gson;

import java.util.List;

public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.ViewHolder>{
    /**
     * This is the same list object the constructor received. setDatas changes it in place and
     * getDatas returns it, so the caller and the adapter share it.
     */
    private List<DailyBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;
    private RecyclerItemClickManager.OnItemLongClickListener onItemLongClickListener;

    public DailyAdapter(List<DailyBean> datas) {
        this.datas = datas;
    }

    @Override
    public DailyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_daily, parent, false);
        return new ViewHolder(v);
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(RecyclerItemClickManager.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public List<DailyBean> getDatas() {
        return datas;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_diary_date)
        TextView tvDiaryDate;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.rl_go)
        RelativeLayout rlGo;
        @Bind(R.id.ll_content)
        LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listeners read the position back from this tag.
        holder.llContent.setTag(position);
        // Listeners are attached only if they are set at bind time, so a listener set later
        // reaches only rows bound after that.
        if (onItemClickListener != null) {
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read at click time, so it gives the position from the latest bind
                    // of this recycled row.
                    onItemClickListener.onItemClick(v, (Integer) v.getTag());
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.llContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return onItemLongClickListener.onItemLongClick(v, (Integer) v.getTag());
                }
            });
        }
        final DailyBean data = datas.get(position);
        final StringBuilder sb = new StringBuilder();
        sb.append("访问量"+data.getFwcon()+"次"+"，访问人数"+data.getUseNum()+"人");
        // Strper is parsed as a double and rounded to a whole percent, so "37.6" shows as 38; a
        // null or non-numeric value throws during binding.
        sb.append("，活跃率"+Math.round(Double.valueOf(data.getStrper()))+"%");
        sb.append("，家长点赞"+data.getFampracon()+"次"+"，评论"+data.getFamrecon()+"次");
        sb.append("，总点赞"+data.getUserpracon()+"次"+"，评论"+data.getUserRecon()+"次");
        sb.append("，总发布"+getAllPut(data)+"次"+"。");
        holder.tvContent.setText(sb);
        // Edittime must be in yyyy-MM-dd HH:mm:ss form; only its date part is shown, followed by
        // the report label.
        holder.tvDiaryDate.setText(DateUtil.dateStrToDateStr("yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd", data.getEdittime()) + " 管理日报");
        //时间显示
        holder.tvDate.setText(DateUtil.getDescriptionTimeFromTimestamp(DateUtils.strToDate("yyyy-MM-dd HH:mm:ss",
                data.getEdittime()).getTime()));
        // 跳转至详情
        holder.rlGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gson gson = new Gson();
                // The whole bean is serialized with Gson into the "content" extra, which
                // DailyDetailActivity.fillData reads back into a DailyBean.
                Intent intent = new Intent(holder.itemView.getContext(), DailyDetailActivity.class);
                Bundle b = new Bundle();
                b.putString("content", gson.toJson(data));
                intent.setFlags(1);
                intent.putExtras(b);
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Sums the six per-type publish counts, each parsed from a string: counts of 1, 2, 3, 4, 5 and
     * 6 give 21. Any count that is null or not an integer throws NumberFormatException.
     */
    private int getAllPut(DailyBean data){
        return Integer.valueOf(data.getHomWorkCon()) +
                Integer.valueOf(data.getLeaveCon()) +
                Integer.valueOf(data.getGrowthCon()) +
                Integer.valueOf(data.getAnnCon()) +
                Integer.valueOf(data.getHonorcon()) +
                Integer.valueOf(data.getClassactcon());
    }

    /**
     *
     * @param page 第几页 大于1下拉加载 1为第一次加载
     * @param datas 当前页面的数据
     */
    public void setDatas(int page,List<DailyBean> datas) {
        if (page == 1){
            // Page 1 starts a fresh load, so earlier rows are removed before the new page is
            // appended. Because the list is shared, this also empties the caller's list. For later
            // pages, rows build up.
            this.datas.clear();
        }
        this.datas.addAll(datas);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
