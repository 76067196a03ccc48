/*
 * Binder run by ButterKnife that finds the required grid view in the given source view, casts it
 * into the fragment's field, and sets that field back to null on unbind.
 */
package com.elterel.manager.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class ModuleFragment$$ViewBinder<T extends ModuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  @Override public void unbind(T target) {
    target.gridview = null;
  }
}
