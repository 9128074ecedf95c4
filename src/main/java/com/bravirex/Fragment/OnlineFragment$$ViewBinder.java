/*
 * Binds three layout views to an OnlineFragment's fields by id and routes clicks on id_offline to
 * onViewClicked; bind sets the fields and unbind clears them again.
 */
package com.bravirex.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravirex.R;

public class OnlineFragment$$ViewBinder<T extends OnlineFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    view = finder.findRequiredView(source, R.id.id_offline, "field 'mIdOffline' and method 'onViewClicked'");
    target.mIdOffline = finder.castView(view, R.id.id_offline, "field 'mIdOffline'");
    // Set right after the id_offline lookup because view is reused for each lookup; the debouncing
    // listener drops rapid repeat taps, so one burst starts one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls each field so the fragment keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
    target.mIdRemain = null;
    target.mIdOffline = null;
  }
}
