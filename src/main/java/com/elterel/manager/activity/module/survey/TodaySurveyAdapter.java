/*
 * Binds survey titles to rows and passes row clicks to one listener by position. The row list is
 * the one passed to the constructor, and setDatas changes it in place for paging. onBindViewHolder
 * writes each row's position into its view tag for the click handler to read.
 */
package com.elterel.manager.activity.module.survey;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.bean.SurveyBean;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

/**
 * List of surveys, one title per row. A click reports the row's position (kept in the row's tag);
 * the caller opens the questionnaire.
 */
public class TodaySurveyAdapter extends RecyclerView.Adapter<TodaySurveyAdapter.ViewHolder> {

    private List<SurveyBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public TodaySurveyAdapter(List<SurveyBean> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<SurveyBean> getDatas() {
        return datas;
    }

    /**
     * Page 1 replaces the rows, other pages append; the caller notifies.
     */
    public void setDatas(int page, List<SurveyBean> datas) {
        // Page 1 starts a new list. With 3 rows held, a page-1 load of 10 leaves 10 rows; a page-2
        // load of 10 after that gives 20.
        if (page == 1) {
            this.datas.clear();
        }
        // Because the list is shared, the caller's list and getDatas() see these changes; nothing
        // is redrawn until the caller notifies.
        this.datas.addAll(datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_survey, parent, false);
        // Set once per view holder. The tag is read at click time, so a rebound view reports its
        // current position.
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
        holder.tvTitle.setText(datas.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_survey_title);
        }
    }
}
