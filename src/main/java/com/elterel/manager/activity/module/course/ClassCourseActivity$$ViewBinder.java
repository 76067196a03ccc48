/*
 * Fills the title, toolbar and list fields of ClassCourseActivity from views found by id, and sets
 * them back to null on unbind.
 */
package com.elterel.manager.activity.module.course;

import android.view.View;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ClassCourseActivity$$ViewBinder<T extends ClassCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the lookup fail with an error that names the field.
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
