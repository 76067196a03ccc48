/*
 * Copies the five views of AllFragment's layout into its bound fields and clears them again. bind
 * looks up each id in source, requires it to be present and casts it to the field's type. unbind
 * sets every one of those fields to null, so bind has to run again before the fragment touches
 * them.
 */
package com.elterel.manager.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.LoadMoreRecyclerView;

public class AllFragment$$ViewBinder<T extends AllFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
    target.rcv = finder.castView(view, R.id.rcv, "field 'rcv'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.ll_loading_failed, "field 'llLoadingFailed'");
    target.llLoadingFailed = finder.castView(view, R.id.ll_loading_failed, "field 'llLoadingFailed'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.ll_loading_empty, "field 'llLoadingEmpty'");
    target.llLoadingEmpty = finder.castView(view, R.id.ll_loading_empty, "field 'llLoadingEmpty'");
  }

  @Override public void unbind(T target) {
    target.rcv = null;
    target.llLoading = null;
    target.llLoadingFailed = null;
    target.tvEmpty = null;
    target.llLoadingEmpty = null;
  }
}
