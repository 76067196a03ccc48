/*
 * Wires the five views of one daily-report list row into a DailyAdapter.ViewHolder. bind looks up
 * each view by its resource id in the row and casts it to the field's type. unbind clears the same
 * five fields.
 */
package com.elterel.manager.activity.module.daily;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class DailyAdapter$ViewHolder$$ViewBinder<T extends DailyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the id is not in the row, so
    // every id here must exist in the inflated item layout.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_diary_date, "field 'tvDiaryDate'");
    target.tvDiaryDate = (TextView) finder.castView(view, R.id.tv_diary_date, "field 'tvDiaryDate'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.rl_go, "field 'rlGo'");
    target.rlGo = (RelativeLayout) finder.castView(view, R.id.rl_go, "field 'rlGo'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) finder.castView(view, R.id.ll_content, "field 'llContent'");
  }

  /**
   * Drops the view references so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.tvDiaryDate = null;
    target.tvContent = null;
    target.rlGo = null;
    target.llContent = null;
  }
}
