/*
 * Connects DailyDetailActivity's title text, toolbar and LoadMoreRecyclerView fields to the views
 * with matching ids in the activity's layout. Binding fails with the field name if one is absent,
 * and unbind sets all three to null.
 */
package com.elterel.manager.activity.module.daily;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.LoadMoreRecyclerView;

public class DailyDetailActivity$$ViewBinder<T extends DailyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = (LoadMoreRecyclerView) finder.castView(view, R.id.rcv, "field 'rcv'");
  }

  /**
   * After this runs, the activity must not touch these fields until it is bound again.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.rcv = null;
  }
}
