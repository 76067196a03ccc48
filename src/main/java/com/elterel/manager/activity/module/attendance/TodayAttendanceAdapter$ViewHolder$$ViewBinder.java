/*
 * Fills the three views of an attendance row into a TodayAttendanceAdapter.ViewHolder. bind looks
 * each view up by resource id and casts it to its field's type, and unbind sets each field back to
 * null.
 */
package com.elterel.manager.activity.module.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TodayAttendanceAdapter$ViewHolder$$ViewBinder<T extends TodayAttendanceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row, and the quoted description names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.userTX, "field 'userTX'");
    target.userTX = finder.<CircleImageView>castView(view, R.id.userTX, "field 'userTX'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.<TextView>castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = finder.<ImageView>castView(view, R.id.check, "field 'check'");
  }

  @Override public void unbind(T target) {
    target.userTX = null;
    target.userName = null;
    target.check = null;
  }
}
