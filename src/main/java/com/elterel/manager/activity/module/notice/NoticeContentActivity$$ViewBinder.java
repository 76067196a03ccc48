/*
 * Binds the eight views of the notice detail screen onto the activity's fields: the toolbar and
 * its title, the notice title, time and body, the image grid, the single image view and the scroll
 * view. It nulls them again on unbind. Each view is required, so the detail layout must define
 * every id or binding throws.
 */
package com.elterel.manager.activity.module.notice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.NoScollGridView;

public class NoticeContentActivity$$ViewBinder<T extends NoticeContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source, here the activity. castView converts the view to
   * the field's type and fails with a message naming the field if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.timeTV, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.one_iv, "field 'oneIv'");
    target.oneIv = finder.castView(view, R.id.one_iv, "field 'oneIv'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.toolbar = null;
    target.title = null;
    target.timeTV = null;
    target.content = null;
    target.gridView = null;
    target.oneIv = null;
    target.sv = null;
  }
}
