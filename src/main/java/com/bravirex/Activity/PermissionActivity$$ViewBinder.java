/*
 * Binds PermissionActivity's title bar from the inflated layout into mIdTitleBar on bind, and sets
 * that field back to null on unbind.
 */
package com.bravirex.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bravirex.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class PermissionActivity$$ViewBinder<T extends PermissionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mIdTitleBar = null;
  }
}
