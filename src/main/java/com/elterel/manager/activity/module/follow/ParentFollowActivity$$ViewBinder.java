/*
 * Binds ParentFollowActivity's title, toolbar, count text, list and collapsing toolbar fields to
 * layout views through ButterKnife; unbind sets each of the five back to null.
 */
package com.elterel.manager.activity.module.follow;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ParentFollowActivity$$ViewBinder<T extends ParentFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails with the quoted field name, and castView fits
    // the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.collapsing, "field 'collapsing'");
    target.collapsing = finder.castView(view, R.id.collapsing, "field 'collapsing'");
  }

  /**
   * Clears the references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.tvCount = null;
    target.rcv = null;
    target.collapsing = null;
  }
}
