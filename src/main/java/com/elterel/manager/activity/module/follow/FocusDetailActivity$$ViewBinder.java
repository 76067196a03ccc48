/*
 * Wires FocusDetailActivity's title, toolbar and list fields to views in its layout through
 * ButterKnife, and clears them again on unbind.
 */
package com.elterel.manager.activity.module.follow;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class FocusDetailActivity$$ViewBinder<T extends FocusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if R.id.tv_title is absent, and castView
    // then fits the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rcy, "field 'rcy'");
    target.rcy = finder.castView(view, R.id.rcy, "field 'rcy'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.rcy = null;
  }
}
