/*
 * Binds a list of class timetables to rows and forwards row clicks to one listener. Each row view
 * gets its click handler once, when it is created, and onBindViewHolder stores the current
 * position in the view's tag so that handler can report which row was tapped. The list is kept by
 * reference, so getDatas returns the same list the caller passed in.
 */
package com.elterel.manager.activity.module.course;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.manager.R;
import com.elterel.manager.bean.ClassCourseBean;
import com.elterel.manager.utils.RecyclerItemClickManager;

import java.util.List;

/**
 * One row per class timetable: class name, teacher and time. A click reports the row's position
 * (kept in the row's tag); ClassCourseActivity decides whether it opens.
 */
public class ClassCourseAdapter extends RecyclerView.Adapter<ClassCourseAdapter.ViewHolder> {

    private List<ClassCourseBean> datas;
    private RecyclerItemClickManager.OnItemClickListener onItemClickListener;

    public ClassCourseAdapter(List<ClassCourseBean> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(RecyclerItemClickManager.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<ClassCourseBean> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_course, parent, false);
        // Created once per view holder. The position is read from the tag at click time because
        // the same view is rebound to other positions as the list scrolls. Without a listener,
        // clicks are ignored.
        v.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, (int) view.getTag());
            }
        });
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Set on every bind so the click handler reports the position this view now shows.
        holder.itemView.setTag(position);
        ClassCourseBean data = datas.get(position);
        holder.tvClassName.setText(data.getClassname());
        holder.tvTeacher.setText(data.getTeaname());
        // Server times put a "T" between date and time.
        String time = data.getDatatime();
        // A null time shows as empty; otherwise every T becomes a space, so dateTtime reads as
        // date time.
        holder.tvTime.setText(time == null ? "" : time.replace("T", " "));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassName;
        TextView tvTeacher;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);
            tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
