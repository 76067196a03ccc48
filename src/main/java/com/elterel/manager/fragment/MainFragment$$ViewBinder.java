/*
 * Connects MainFragment's four view fields to views in its inflated layout. bind looks up each
 * view by resource id in source and casts it to the field's type, and unbind nulls the same fields
 * so the fragment drops its view references.
 */
package com.elterel.manager.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.AutoViewPager;
import com.elterel.manager.customerview.vpindicator.CirclePageIndicator;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this id, and
    // castView fails the same way if the view has another type.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<AutoViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.dot_indicator, "field 'dotIndicator'");
    target.dotIndicator = finder.<CirclePageIndicator>castView(view, R.id.dot_indicator, "field 'dotIndicator'");
    view = finder.findRequiredView(source, R.id.ll_viewpage, "field 'llViewpage'");
    target.llViewpage = finder.<LinearLayout>castView(view, R.id.ll_viewpage, "field 'llViewpage'");
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.<ConvenientBanner>castView(view, R.id.convenientBanner, "field 'convenientBanner'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.dotIndicator = null;
    target.llViewpage = null;
    target.convenientBanner = null;
  }
}
