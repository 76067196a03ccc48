/*
 * Binds the four views SetIdentityActivity uses from its layout and clears them again. bind looks
 * up each id in the source, stops with an error through findRequiredView when a view is absent,
 * and casts the view to the type of its field. unbind nulls the same four fields, so the activity
 * no longer holds the views.
 */
package com.elterel.manager.activity.account;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class SetIdentityActivity$$ViewBinder<T extends SetIdentityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error reported when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.invitecodeET, "field 'invitecodeET'");
    target.invitecodeET = finder.castView(view, R.id.invitecodeET, "field 'invitecodeET'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.invitecodeET = null;
    target.next = null;
  }
}
