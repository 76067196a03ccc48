/*
 * Connects MeFragment's logout text and list view to views in its layout by id, failing with the
 * field name if one is missing or of another type. unbind nulls both fields, which MeFragment
 * triggers in onDestroyView.
 */
package com.elterel.manager.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logout, "field 'logout'");
    target.logout = finder.<TextView>castView(view, R.id.logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listView, "field 'listView'");
  }

  @Override
  public void unbind(T target) {
    target.logout = null;
    target.listView = null;
  }
}
