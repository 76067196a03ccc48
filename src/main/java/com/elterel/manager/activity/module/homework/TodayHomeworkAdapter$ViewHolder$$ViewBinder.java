/*
 * Binds the six row views of a TodayHomeworkAdapter.ViewHolder. bind looks up each id in source
 * through the finder, casts it to the field's declared type and stores it on target. unbind clears
 * the same fields so the holder no longer holds the views. Both methods must stay in step with the
 * @Bind fields of ViewHolder.
 */
package com.elterel.manager.activity.module.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.CircleTextView;

public class TodayHomeworkAdapter$ViewHolder$$ViewBinder<T extends TodayHomeworkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the item_homework layout that the holder's itemView is inflated from.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.timeTV, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.fujian, "field 'fujian'");
    target.fujian = finder.castView(view, R.id.fujian, "field 'fujian'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.timeTV = null;
    target.content = null;
    target.fujian = null;
    target.tvName = null;
  }
}
