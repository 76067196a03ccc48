/*
 * Wires the login screen's views into a LoginActivity: bind looks up each of the seven required
 * views by resource id in the source and casts it into the matching field, and unbind sets the
 * same fields back to null.
 */
package com.elterel.manager.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent from the
    // inflated layout, so bind only works after the layout has been set.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.phoneET, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phoneET, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.passwordET, "field 'passwordET'");
    target.passwordET = finder.castView(view, R.id.passwordET, "field 'passwordET'");
    view = finder.findRequiredView(source, R.id.loginBT, "field 'loginBT'");
    target.loginBT = finder.castView(view, R.id.loginBT, "field 'loginBT'");
    view = finder.findRequiredView(source, R.id.signIn, "field 'signIn'");
    target.signIn = finder.castView(view, R.id.signIn, "field 'signIn'");
    view = finder.findRequiredView(source, R.id.findPSW, "field 'findPSW'");
    target.findPSW = finder.castView(view, R.id.findPSW, "field 'findPSW'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind filled; after this the activity can no longer reach its views.
    target.tvTitle = null;
    target.phoneET = null;
    target.passwordET = null;
    target.loginBT = null;
    target.signIn = null;
    target.findPSW = null;
    target.toolbar = null;
  }
}
