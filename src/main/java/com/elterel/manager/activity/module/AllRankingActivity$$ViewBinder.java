/*
 * Binds the five views AllRankingActivity uses from its layout, and nulls them again on unbind.
 * Each view is looked up by id in the source, treated as required, and cast to the declared type
 * of its field: a segmented control, a ViewPager, a LinearLayout holding the add button, a toolbar
 * and a title text. unbind clears the same five fields, so the views can be released with the
 * activity.
 */
package com.elterel.manager.activity.module;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.AndroidSegmentedControlView;

public class AllRankingActivity$$ViewBinder<T extends AllRankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.seg, "field 'seg'");
    target.seg = finder.castView(view, R.id.seg, "field 'seg'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The field keeps its underscore name ll_add, and the error description uses the same name.
    view = finder.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    target.ll_add = finder.castView(view, R.id.ll_add, "field 'll_add'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.seg = null;
    target.viewpager = null;
    target.ll_add = null;
  }
}
