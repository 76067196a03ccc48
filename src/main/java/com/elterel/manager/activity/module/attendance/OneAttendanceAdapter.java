/*
 * Fills a fixed four-row list from an array of count strings, pairing each label resource with the
 * count at the same index.
 */
package com.elterel.manager.activity.module.attendance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.manager.R;

/**
 * One student's attendance summary: four rows "label count" for late, left early, leave and
 * truancy, in the order of the counts array.
 */
public class OneAttendanceAdapter extends RecyclerView.Adapter<OneAttendanceAdapter.ViewHolder> {

    /**
     * The row count comes from this array, not from counts, so counts needs at least four entries;
     * index 0 is late and index 3 is truancy.
     */
    private static final int[] LABELS = {R.string.attendance_late, R.string.attendance_leave_early,
            R.string.attendance_leave, R.string.attendance_truancy};
    private String[] counts;

    public OneAttendanceAdapter(String[] counts) {
        this.counts = counts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_attendance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvLabel.setText(LABELS[position]);
        // Counts are shown as given, with no formatting; for counts {"1","0","2","0"} the third
        // row shows the leave label beside 2.
        holder.tvCount.setText(counts[position]);
    }

    @Override
    public int getItemCount() {
        return LABELS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLabel;
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLabel = (TextView) itemView.findViewById(R.id.tv_label);
            tvCount = (TextView) itemView.findViewById(R.id.tv_count);
        }
    }
}
