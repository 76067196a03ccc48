/*
 * Attaches ShareOtherFollowActivity's title, toolbar, grid, code text and invoide fields to views
 * in its layout via ButterKnife, and nulls all five on unbind.
 */
package com.elterel.manager.activity.module.follow;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ShareOtherFollowActivity$$ViewBinder<T extends ShareOtherFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // A required lookup fails with the quoted field name if the id is missing from the layout;
    // castView then fits the view to the field's type, here GridView.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.invoide, "field 'invoide'");
    target.invoide = finder.castView(view, R.id.invoide, "field 'invoide'");
  }

  /**
   * Drops the view references so the activity stops holding them.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.gridView = null;
    target.code = null;
    target.invoide = null;
  }
}
