/*
 * Fills the ten view fields of a growth-record row holder from its item view, and clears them
 * again. bind looks up each required id in source and casts it to the field's declared type, in
 * the order the fields are declared. unbind sets every one of those ten fields to null.
 */
package com.elterel.manager.activity.module.growth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.NoScollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GrowthAdapter$ViewHolder$$ViewBinder<T extends GrowthAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so the quoted description, such as "field 'ivUser'", is
   * handed to the finder for its error when the id is absent from the row layout. castView then
   * converts the found view to CircleImageView, TextView, ImageView, NoScollGridView or
   * RelativeLayout to match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_user, "field 'ivUser'");
    target.ivUser = (CircleImageView) finder.castView(view, R.id.iv_user, "field 'ivUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.onePIC, "field 'onePIC'");
    target.onePIC = (ImageView) finder.castView(view, R.id.onePIC, "field 'onePIC'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (NoScollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = (RelativeLayout) finder.castView(view, R.id.share, "field 'share'");
    view = (View) finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'type'");
    target.type = (TextView) finder.castView(view, R.id.type, "field 'type'");
    view = (View) finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = (TextView) finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops referencing its row views. The
   * item view itself is left untouched.
   */
  @Override public void unbind(T target) {
    target.ivUser = null;
    target.tvName = null;
    target.tvDate = null;
    target.title = null;
    target.onePIC = null;
    target.gridView = null;
    target.share = null;
    target.content = null;
    target.type = null;
    target.tvClassName = null;
  }
}
