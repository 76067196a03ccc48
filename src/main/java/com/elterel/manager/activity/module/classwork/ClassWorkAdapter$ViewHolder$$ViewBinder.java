/*
 * Fills the fifteen views of a class-activity row into a ClassWorkAdapter.ViewHolder. bind looks
 * each view up by its resource id, fails if it is absent, and casts it to its field's type. unbind
 * sets each of those fields back to null, so the holder no longer refers to the row's views.
 */
package com.elterel.manager.activity.module.classwork;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;
import com.elterel.manager.customerview.NoScollGridView;
import com.elterel.manager.customerview.NoScollListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassWorkAdapter$ViewHolder$$ViewBinder<T extends ClassWorkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target field, which appears in the failure
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.<ImageView>castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.praisePeople, "field 'praisePeople'");
    target.praisePeople = finder.<TextView>castView(view, R.id.praisePeople, "field 'praisePeople'");
    view = finder.findRequiredView(source, R.id.userTX, "field 'userTX'");
    target.userTX = finder.<CircleImageView>castView(view, R.id.userTX, "field 'userTX'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.<TextView>castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.typeView, "field 'typeView'");
    // typeView is declared as a plain View, so it is assigned without a cast.
    target.typeView = view;
    view = finder.findRequiredView(source, R.id.typeTX, "field 'typeTX'");
    target.typeTX = finder.<TextView>castView(view, R.id.typeTX, "field 'typeTX'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.onePIC, "field 'onePIC'");
    target.onePIC = finder.<ImageView>castView(view, R.id.onePIC, "field 'onePIC'");
    view = finder.findRequiredView(source, R.id.VideoIMG, "field 'VideoIMG'");
    target.VideoIMG = finder.<ImageView>castView(view, R.id.VideoIMG, "field 'VideoIMG'");
    view = finder.findRequiredView(source, R.id.iv_show_pop, "field 'ivShowPop'");
    // The resource id iv_show_pop is bound to the field ivShowPop, so the names differ; renaming
    // either one means changing both the layout and this line.
    target.ivShowPop = finder.<ImageView>castView(view, R.id.iv_show_pop, "field 'ivShowPop'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.<NoScollGridView>castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.voice_play, "field 'voicePlay'");
    // Likewise, the id voice_play maps to the field voicePlay.
    target.voicePlay = finder.<ImageView>castView(view, R.id.voice_play, "field 'voicePlay'");
    view = finder.findRequiredView(source, R.id.voice, "field 'voice'");
    target.voice = finder.<RelativeLayout>castView(view, R.id.voice, "field 'voice'");
    view = finder.findRequiredView(source, R.id.timeTV, "field 'timeTV'");
    target.timeTV = finder.<TextView>castView(view, R.id.timeTV, "field 'timeTV'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.<NoScollListView>castView(view, R.id.lv, "field 'lv'");
  }

  /**
   * Clears the same fifteen fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.icon = null;
    target.praisePeople = null;
    target.userTX = null;
    target.userName = null;
    target.typeView = null;
    target.typeTX = null;
    target.title = null;
    target.onePIC = null;
    target.VideoIMG = null;
    target.ivShowPop = null;
    target.gridView = null;
    target.voicePlay = null;
    target.voice = null;
    target.timeTV = null;
    target.lv = null;
  }
}
