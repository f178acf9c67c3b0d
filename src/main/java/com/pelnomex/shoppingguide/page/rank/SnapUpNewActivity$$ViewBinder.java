/*
 * Fills and clears the four header and tab-container fields of a SnapUpNewActivity, one lookup per
 * view id. The view pager and float button views are not bound here; SnapUpNewActivity.onCreate
 * looks them up separately and keeps them in statics.
 */
package com.pelnomex.shoppingguide.page.rank;

import android.view.View;

import com.dataoke.shoppingguide.app427852.R;

public class SnapUpNewActivity$$ViewBinder<T extends com.pelnomex.shoppingguide.page.rank.SnapUpNewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: a missing id or a view of another type fails during bind instead of
   * leaving the field null.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
    target.linear_snap_up_back = finder.castView(view, R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
    view = finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
    target.tv_snap_up_new_title = finder.castView(view, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
    view = finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
    target.img_snap_up_new_title = finder.castView(view, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
  }

  @Override public void unbind(T target) {
    target.linear_snap_up_back = null;
    target.tv_snap_up_new_title = null;
    target.img_snap_up_new_title = null;
    target.tab = null;
  }
}
