/*
 * Wires the password screen's five views into a PasswordActivity: bind finds each required view by
 * id and casts it into its field, and unbind clears those fields again.
 */
package com.elterel.manager.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class PasswordActivity$$ViewBinder<T extends PasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so this must run after
    // the layout is set.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.passwordET, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.passwordET, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.passwordAgainET, "field 'passwordAgainET'");
    target.passwordAgainET = finder.castView(view, R.id.passwordAgainET, "field 'passwordAgainET'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bind set, releasing the views from the activity.
    target.tvTitle = null;
    target.toolbar = null;
    target.passwordET = null;
    target.passwordAgainET = null;
    target.next = null;
  }
}
