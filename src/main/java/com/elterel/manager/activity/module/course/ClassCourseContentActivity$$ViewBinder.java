/*
 * Assigns the five view fields of ClassCourseContentActivity (toolbar, heading, course title,
 * sender line and image) from views found by id, and sets each back to null on unbind.
 */
package com.elterel.manager.activity.module.course;

import android.view.View;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ClassCourseContentActivity$$ViewBinder<T extends ClassCourseContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.sender, "field 'sender'");
    target.sender = finder.castView(view, R.id.sender, "field 'sender'");
    // imageview is needed by the activity both as the target of the course image load and as the
    // view carrying its click listener.
    view = finder.findRequiredView(source, R.id.imageview, "field 'imageview'");
    target.imageview = finder.castView(view, R.id.imageview, "field 'imageview'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.title = null;
    target.sender = null;
    target.imageview = null;
  }
}
