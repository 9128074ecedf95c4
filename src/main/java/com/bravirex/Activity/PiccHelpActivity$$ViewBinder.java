/*
 * Binds PiccHelpActivity's title bar from the inflated layout into mTitleBar on bind, and sets
 * that field back to null on unbind.
 */
package com.bravirex.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bravirex.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class PiccHelpActivity$$ViewBinder<T extends PiccHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_yideng168_title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.id_yideng168_title_bar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
