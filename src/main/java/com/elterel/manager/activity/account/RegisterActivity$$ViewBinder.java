/*
 * Wires the registration screen's eight views into a RegisterActivity: bind looks each one up by
 * id in the source and casts it to its field's type, and unbind sets every field back to null.
 */
package com.elterel.manager.activity.account;

import android.view.View;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent, so the layout must be
    // inflated first.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.phoneET, "field 'phoneET'");
    target.phoneET = finder.castView(view, R.id.phoneET, "field 'phoneET'");
    view = finder.findRequiredView(source, R.id.yanzhenET, "field 'yanzhenET'");
    target.yanzhenET = finder.castView(view, R.id.yanzhenET, "field 'yanzhenET'");
    // castView returns the field's declared type, here the custom TimeButton, so the layout view
    // with this id must be one.
    view = finder.findRequiredView(source, R.id.getYanzhen, "field 'getYanzhen'");
    target.getYanzhen = finder.castView(view, R.id.getYanzhen, "field 'getYanzhen'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.castView(view, R.id.check, "field 'check'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field bind set; the activity's views are unreachable afterwards.
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.phoneET = null;
    target.yanzhenET = null;
    target.getYanzhen = null;
    target.next = null;
    target.check = null;
  }
}
