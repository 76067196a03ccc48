/*
 * Copies ten views of a StatisticActivity layout into its package-visible fields, and clears them
 * again on unbind. bind must run before the activity uses any of these fields. After unbind, all
 * ten are null.
 */
package com.elterel.manager.activity.module.statistic;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.AndroidSegmentedControlView;

/**
 * Typed on T, so the same binder fills the fields of StatisticActivity or of any subclass of it.
 */
public class StatisticActivity$$ViewBinder<T extends StatisticActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * For each id, findRequiredView fails with the quoted field description when the view is
     * absent. castView then checks the view against the field's declared type, such as
     * AndroidSegmentedControlView for seg and LinearLayout for llBottom.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        // seg must be an AndroidSegmentedControlView, because StatisticActivity.initView calls its
        // setItems, setDefaultSelection and selection listener.
        view = (View) finder.findRequiredView(source, R.id.seg, "field 'seg'");
        target.seg = (AndroidSegmentedControlView) finder.castView(view, R.id.seg, "field 'seg'");

        view = (View) finder.findRequiredView(source, R.id.tv_come, "field 'tvCome'");
        target.tvCome = (TextView) finder.castView(view, R.id.tv_come, "field 'tvCome'");

        view = (View) finder.findRequiredView(source, R.id.tv_live_user, "field 'tvLiveUser'");
        target.tvLiveUser = (TextView) finder.castView(view, R.id.tv_live_user, "field 'tvLiveUser'");

        view = (View) finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
        target.tvTeacher = (TextView) finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");

        view = (View) finder.findRequiredView(source, R.id.tv_parent, "field 'tvParent'");
        target.tvParent = (TextView) finder.castView(view, R.id.tv_parent, "field 'tvParent'");

        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = (View) finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
        target.tvAll = (TextView) finder.castView(view, R.id.tv_all, "field 'tvAll'");

        // llBottom is the container that StatisticActivity shows or hides depending on the
        // selected segment.
        view = (View) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom, "field 'llBottom'");

        // tvPercentage receives the percentage text with its "%" suffix added by the activity.
        view = (View) finder.findRequiredView(source, R.id.tv_percentage, "field 'tvPercentage'");
        target.tvPercentage = (TextView) finder.castView(view, R.id.tv_percentage, "field 'tvPercentage'");
    }

    /**
     * Nulls the same ten fields that bind assigned, dropping the activity's references to its
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.seg = null;
        target.tvCome = null;
        target.tvLiveUser = null;
        target.tvTeacher = null;
        target.tvParent = null;
        target.toolbar = null;
        target.tvAll = null;
        target.llBottom = null;
        target.tvPercentage = null;
    }
}
