/*
 * Binds the four views of a HonorAdapter.ViewHolder. Each id is looked up in source, cast to its
 * field type and stored on target, and unbind sets those fields back to null.
 */
package com.elterel.manager.activity.module.honor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.NoScollGridView;

public class HonorAdapter$ViewHolder$$ViewBinder<T extends HonorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
    // gridView is cast to NoScollGridView, so the view with this id in item_honor must be of that
    // type, or the cast fails during binding.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.timeTV, "field 'timeTV'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.imageview = null;
    target.gridView = null;
    target.timeTV = null;
  }
}
