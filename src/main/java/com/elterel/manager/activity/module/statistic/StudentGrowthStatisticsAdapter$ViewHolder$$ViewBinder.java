/*
 * Binds the three row views of the student growth ranking holder. bind looks up each required id
 * in the source view and casts it into the matching holder field, and unbind clears those fields.
 * ButterKnife.bind in the holder's constructor runs bind with the item view as the source.
 */
package com.elterel.manager.activity.module.statistic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elterel.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentGrowthStatisticsAdapter$ViewHolder$$ViewBinder<T extends StudentGrowthStatisticsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted field description if the layout lacks that id, so the row
   * layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_proportion, "field 'tvProportion'");
    target.tvProportion = finder.castView(view, R.id.tv_proportion, "field 'tvProportion'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvClassName = null;
    target.icon = null;
    target.tvProportion = null;
  }
}
