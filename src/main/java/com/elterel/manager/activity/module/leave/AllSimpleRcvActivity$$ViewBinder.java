/*
 * Binds the activity's eight view fields to the inflated layout and clears them again. bind looks
 * up each id with findRequiredView, which fails when the id is absent, and casts the view to the
 * field's type. unbind sets the same eight fields back to null. bind has to run before the
 * activity touches any of these fields.
 */
package com.elterel.manager.activity.module.leave;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.LoadMoreRecyclerView;

@SuppressWarnings("unchecked")
public class AllSimpleRcvActivity$$ViewBinder<T extends AllSimpleRcvActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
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
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
        target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");


    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.toolbar = null;
        target.rcv = null;
        target.llLoading = null;
        target.llLoadingFailed = null;
        target.tvEmpty = null;
        target.llLoadingEmpty = null;
        target.swipeRefresh = null;
    }
}
