/*
 * Connects the four view fields of the statistics row holder to the views found by id in a source,
 * and clears them again on unbind.
 */
package com.elterel.manager.activity.module.classwork;

import android.view.View;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ClassWorkStatisticsAdapter$ViewHolder$$ViewBinder<T extends ClassWorkStatisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView looks up an id in source and fails with an error naming the quoted
    // field when that id is absent; castView then gives the view the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
    view = finder.findRequiredView(source, R.id.iv_tip, "field 'ivTip'");
    target.ivTip = finder.castView(view, R.id.iv_tip, "field 'ivTip'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
  }

  /**
   * Nulling every field lets the holder drop its references to the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.tvClassName = null;
    target.tvProportion = null;
    target.ivTip = null;
    target.ivRight = null;
  }
}
