/*
 * Binds the single text view of a DailyChildAdapter row by resource id, failing if the row layout
 * lacks it, and clears that reference on unbind.
 */
package com.elterel.manager.activity.module.daily;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class DailyChildAdapter$ViewHolder$$ViewBinder<T extends DailyChildAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
