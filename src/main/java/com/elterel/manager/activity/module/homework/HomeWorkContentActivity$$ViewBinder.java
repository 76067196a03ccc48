/*
 * Connects the eight view fields of the homework detail screen to their layout ids and clears them
 * again. bind finds each required view in source and casts it to the field's type; unbind nulls
 * the same eight fields.
 */
package com.elterel.manager.activity.module.homework;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.NoScollGridView;

public class HomeWorkContentActivity$$ViewBinder<T extends HomeWorkContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field description. The casts produce
   * a Toolbar, ImageView, TextView, LinearLayout and NoScollGridView to match the fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = (ImageView) finder.castView(view, R.id.imageview, "field 'imageview'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = (TextView) finder.castView(view, R.id.timeTV, "field 'timeTV'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.fujian, "field 'fujian'");
    target.fujian = (LinearLayout) finder.castView(view, R.id.fujian, "field 'fujian'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (NoScollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
  }

  /**
   * After this runs, the activity's view fields are null, so code using them must run only between
   * bind and unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.imageview = null;
    target.title = null;
    target.timeTV = null;
    target.content = null;
    target.fujian = null;
    target.gridView = null;
  }
}
