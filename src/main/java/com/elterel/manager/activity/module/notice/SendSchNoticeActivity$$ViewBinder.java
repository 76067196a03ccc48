/*
 * Copies eight views from the layout of a SendSchNoticeActivity into its package-visible fields,
 * and clears them again on unbind. bind must run before the activity touches any of these fields.
 * After unbind, all eight are null, so code that runs later sees nulls.
 */
package com.elterel.manager.activity.module.notice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.NoScollGridView;

/**
 * Typed on T, so the same binder fills the fields of SendSchNoticeActivity or of any subclass of
 * it.
 */
public class SendSchNoticeActivity$$ViewBinder<T extends SendSchNoticeActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each view is found by id with findRequiredView, which fails with the quoted field
     * description when the id is absent. castView then casts it to the field's type, so a view of
     * a different class under one of these ids fails at the cast.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // One local is reused for every lookup and only holds each found view until the cast
        // assigns it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");

        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = (View) finder.findRequiredView(source, R.id.tv_notice_title, "field 'tvNoticeTitle'");
        target.tvNoticeTitle = (EditText) finder.castView(view, R.id.tv_notice_title, "field 'tvNoticeTitle'");

        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = (EditText) finder.castView(view, R.id.tv_content, "field 'tvContent'");

        view = (View) finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = (RadioGroup) finder.castView(view, R.id.radio_group, "field 'radioGroup'");

        view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = (NoScollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");

        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    }

    /**
     * Nulls exactly the eight fields that bind assigned, dropping the activity's references to its
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvRight = null;
        target.toolbar = null;
        target.tvNoticeTitle = null;
        target.tvContent = null;
        target.radioGroup = null;
        target.gridView = null;
        target.tvTip = null;
    }
}
