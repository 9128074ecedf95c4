/*
 * ButterKnife binder that fills HttpAPIMainActivity's @Bind fields from the inflated layout and
 * clears them again. bind looks up each view by id, casts it to the field's type and assigns it.
 * The start button also gets a debouncing click listener that forwards to onViewClicked. unbind
 * nulls the same seven fields. It runs from ButterKnife.bind in the activity's onCreate, after
 * setContentView, because the views must already exist to be found.
 */
package com.bravirex.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravirex.R;
import com.bravirex.view.EasyPRPreView;

public class HttpAPIMainActivity$$ViewBinder<T extends HttpAPIMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field in
    // that error message.
    view = finder.findRequiredView(source, R.id.preSurfaceView, "field 'mPreSurfaceView'");
    target.mPreSurfaceView = finder.castView(view, R.id.preSurfaceView, "field 'mPreSurfaceView'");
    view = finder.findRequiredView(source, R.id.id_start, "field 'mIdStart' and method 'onViewClicked'");
    target.mIdStart = finder.castView(view, R.id.id_start, "field 'mIdStart'");
    // DebouncingOnClickListener ignores repeat clicks until the first one has been handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bottom, "field 'mIdBottom'");
    target.mIdBottom = finder.castView(view, R.id.id_bottom, "field 'mIdBottom'");
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_seekbar, "field 'mIdSeekbar'");
    target.mIdSeekbar = finder.castView(view, R.id.id_seekbar, "field 'mIdSeekbar'");
    view = finder.findRequiredView(source, R.id.id_location, "field 'mIdLocation'");
    target.mIdLocation = finder.castView(view, R.id.id_location, "field 'mIdLocation'");
    view = finder.findRequiredView(source, R.id.id_all_num, "field 'mIdAllNum'");
    target.mIdAllNum = finder.castView(view, R.id.id_all_num, "field 'mIdAllNum'");
  }

  @Override public void unbind(T target) {
    // Each field bound above is nulled so the activity no longer holds its views after unbinding.
    target.mPreSurfaceView = null;
    target.mIdStart = null;
    target.mIdBottom = null;
    target.mIdResult = null;
    target.mIdSeekbar = null;
    target.mIdLocation = null;
    target.mIdAllNum = null;
  }
}
