/*
 * Fills the five view fields of a notice list row from the row view: the time, the coloured marker
 * image, the marker label, the title text and the sender. It clears them again on unbind. Every
 * lookup is required, so the row layout must contain all five ids or binding throws.
 */
package com.elterel.manager.activity.module.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

public class NoticeAdapter$ViewHolder$$ViewBinder<T extends NoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = finder.castView(view, R.id.timeTV, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.mark, "field 'mark'");
    target.mark = finder.castView(view, R.id.mark, "field 'mark'");
    view = finder.findRequiredView(source, R.id.markTV, "field 'markTV'");
    target.markTV = finder.castView(view, R.id.markTV, "field 'markTV'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.sendUser, "field 'sendUser'");
    target.sendUser = finder.castView(view, R.id.sendUser, "field 'sendUser'");
  }

  /**
   * Releases the row views so the holder keeps no references to them after unbinding.
   */
  @Override public void unbind(T target) {
    target.timeTV = null;
    target.mark = null;
    target.markTV = null;
    target.content = null;
    target.sendUser = null;
  }
}
