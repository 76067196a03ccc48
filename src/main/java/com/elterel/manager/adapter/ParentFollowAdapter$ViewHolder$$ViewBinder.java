/*
 * Binds the class name, follow count and proportion views of a parent-follow row. bind finds each
 * required id in the source view and casts it into the holder's field, and unbind nulls the
 * fields. It runs through ButterKnife.bind in the holder's constructor.
 */
package com.elterel.manager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ParentFollowAdapter$ViewHolder$$ViewBinder<T extends ParentFollowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field description if the row layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount'");
    target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
  }

  /**
   * Setting the fields to null releases the holder's hold on the row views.
   */
  @Override public void unbind(T target) {
    target.tvClassName = null;
    target.tvFocusCount = null;
    target.tvProportion = null;
  }
}
