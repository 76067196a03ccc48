/*
 * Looks up the three text views of a leave list row and stores them on the holder's fields, then
 * clears those fields on unbind. Each lookup is required, so a row layout missing any of these ids
 * fails when the row is bound.
 */
package com.elterel.manager.activity.module.leave;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class TodayLeaveAdapter$ViewHolder$$ViewBinder<T extends TodayLeaveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.timeTV, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.reasonTV, "field 'reasonTV'");
    target.reasonTV = finder.castView(view, R.id.reasonTV, "field 'reasonTV'");
    view = finder.findRequiredView(source, R.id.leavePeople, "field 'leavePeople'");
    target.leavePeople = finder.castView(view, R.id.leavePeople, "field 'leavePeople'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.timeTV = null;
    target.reasonTV = null;
    target.leavePeople = null;
  }
}
