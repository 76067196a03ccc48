/*
 * Wires the fragment's layout views into its fields by resource id and clears them again.
 * ButterKnife calls bind after the layout is inflated and unbind when the view is torn down. Each
 * field is looked up with findRequiredView and then type-checked with castView, so the fragment's
 * fields must stay non-private and in this package for these direct assignments to compile.
 */
package com.elterel.manager.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.KeyboardListenRelativeLayout;
import com.elterel.manager.customerview.LoadMoreRecyclerView;

/**
 * Generic over T so the same binder serves AllLoadMoreFragment and any subclass of it, writing
 * straight into the inherited fields.
 */
public class AllLoadMoreFragment$$ViewBinder<T extends AllLoadMoreFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills all eleven fields in one pass. A missing id or a view of the wrong class stops binding
     * with an error that names the field from the quoted description, so the layout passed in must
     * contain every id listed here.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup and then cast into the typed field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
        target.llLoading = (LinearLayout) finder.castView(view, R.id.ll_loading, "field 'llLoading'");
        view = (View) finder.findRequiredView(source, R.id.ll_loading_failed, "field 'llLoadingFailed'");
        target.llLoadingFailed = (LinearLayout) finder.castView(view, R.id.ll_loading_failed, "field 'llLoadingFailed'");
        view = (View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
        view = (View) finder.findRequiredView(source, R.id.ll_loading_empty, "field 'llLoadingEmpty'");
        target.llLoadingEmpty = (LinearLayout) finder.castView(view, R.id.ll_loading_empty, "field 'llLoadingEmpty'");
        view = (View) finder.findRequiredView(source, R.id.rcv, "field 'rcv'");
        target.rcv = (LoadMoreRecyclerView) finder.castView(view, R.id.rcv, "field 'rcv'");
        view = (View) finder.findRequiredView(source, R.id.tv_send, "field 'tvSend'");
        target.tvSend = (TextView) finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view = (View) finder.findRequiredView(source, R.id.rv_sendre, "field 'rvSendre'");
        target.rvSendre = (RelativeLayout) finder.castView(view, R.id.rv_sendre, "field 'rvSendre'");
        view = (View) finder.findRequiredView(source, R.id.edt_send, "field 'edtSend'");
        target.edtSend = (EditText) finder.castView(view, R.id.edt_send, "field 'edtSend'");
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        view = (View) finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
        target.rlAll = (KeyboardListenRelativeLayout) finder.castView(view, R.id.rl_all, "field 'rlAll'");
        view = (View) finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'srl'");
    }

    /**
     * Nulls the same eleven fields that bind set, so the fragment keeps no reference to views of a
     * destroyed layout; any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.llLoading = null;
        target.llLoadingFailed = null;
        target.tvEmpty = null;
        target.llLoadingEmpty = null;
        target.rcv = null;
        target.tvSend = null;
        target.rvSendre = null;
        target.edtSend = null;
        target.llBottom = null;
        target.rlAll = null;
        target.srl = null;
    }
}
