/*
 * Connects SettingActivity's fifteen view fields to the inflated layout, and routes clicks on ten
 * of those views to the single onViewClicked method. For each view, bind finds the required view
 * by id, casts it to the field's type and assigns it. Clickable views then get a
 * DebouncingOnClickListener that forwards the clicked view, so onViewClicked can tell the rows
 * apart by id. Five views get no listener because they only display text or host their own
 * listener: the local, cloud and result path labels, the username label and the title bar. unbind
 * sets all fifteen fields back to null but leaves the listeners on the views. Any view id added to
 * SettingActivity's @OnClick list needs a matching listener here, or its clicks never reach
 * onViewClicked.
 */
package com.bravirex.Activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravirex.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a missing view reports both
    // uses in its error.
    view = finder.findRequiredView(source, R.id.id_switch_sound, "field 'mIdSwitchSound' and method 'onViewClicked'");
    target.mIdSwitchSound = finder.castView(view, R.id.id_switch_sound, "field 'mIdSwitchSound'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sound row and the sound switch share one handler. onViewClicked keeps their effects
    // apart by checking the view id.
    view = finder.findRequiredView(source, R.id.id_sound_layout, "field 'mIdSoundLayout' and method 'onViewClicked'");
    target.mIdSoundLayout = finder.castView(view, R.id.id_sound_layout, "field 'mIdSoundLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_switch_vibrary, "field 'mIdSwitchVibrary' and method 'onViewClicked'");
    target.mIdSwitchVibrary = finder.castView(view, R.id.id_switch_vibrary, "field 'mIdSwitchVibrary'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_vibrary_layout, "field 'mIdVibraryLayout' and method 'onViewClicked'");
    target.mIdVibraryLayout = finder.castView(view, R.id.id_vibrary_layout, "field 'mIdVibraryLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The path label needs no listener, since clicks are handled by its enclosing row, bound next.
    view = finder.findRequiredView(source, R.id.id_local, "field 'mIdLocal'");
    target.mIdLocal = finder.castView(view, R.id.id_local, "field 'mIdLocal'");
    view = finder.findRequiredView(source, R.id.id_local_layout, "field 'mIdLocalLayout' and method 'onViewClicked'");
    target.mIdLocalLayout = finder.castView(view, R.id.id_local_layout, "field 'mIdLocalLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_cloud, "field 'mIdCloud'");
    target.mIdCloud = finder.castView(view, R.id.id_cloud, "field 'mIdCloud'");
    view = finder.findRequiredView(source, R.id.id_cloud_layout, "field 'mIdCloudLayout' and method 'onViewClicked'");
    target.mIdCloudLayout = finder.castView(view, R.id.id_cloud_layout, "field 'mIdCloudLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The temp row's click opens the help screen in onViewClicked.
    view = finder.findRequiredView(source, R.id.id_temp_layout, "field 'mIdTempLayout' and method 'onViewClicked'");
    target.mIdTempLayout = finder.castView(view, R.id.id_temp_layout, "field 'mIdTempLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version_layout, "field 'mIdVersionLayout' and method 'onViewClicked'");
    target.mIdVersionLayout = finder.castView(view, R.id.id_version_layout, "field 'mIdVersionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result label shows the save folder path, and its row below opens the file picker.
    view = finder.findRequiredView(source, R.id.id_result, "field 'mIdResult'");
    target.mIdResult = finder.castView(view, R.id.id_result, "field 'mIdResult'");
    view = finder.findRequiredView(source, R.id.id_result_layout, "field 'mIdResultLayout' and method 'onViewClicked'");
    target.mIdResultLayout = finder.castView(view, R.id.id_result_layout, "field 'mIdResultLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The username label is bound only so that onCreate can set its text.
    view = finder.findRequiredView(source, R.id.id_username, "field 'mIdUsername'");
    target.mIdUsername = finder.castView(view, R.id.id_username, "field 'mIdUsername'");
    // The exit view closes the screen through the same shared handler.
    view = finder.findRequiredView(source, R.id.id_exit, "field 'mIdExit' and method 'onViewClicked'");
    target.mIdExit = finder.castView(view, R.id.id_exit, "field 'mIdExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title bar gets no listener here, because SettingActivity sets its own item listener on
    // it in onCreate.
    view = finder.findRequiredView(source, R.id.id_title_bar, "field 'mIdTitleBar'");
    target.mIdTitleBar = finder.castView(view, R.id.id_title_bar, "field 'mIdTitleBar'");
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views and
   * still refer to the target.
   */
  @Override public void unbind(T target) {
    target.mIdSwitchSound = null;
    target.mIdSoundLayout = null;
    target.mIdSwitchVibrary = null;
    target.mIdVibraryLayout = null;
    target.mIdLocal = null;
    target.mIdLocalLayout = null;
    target.mIdCloud = null;
    target.mIdCloudLayout = null;
    target.mIdTempLayout = null;
    target.mIdVersionLayout = null;
    target.mIdResult = null;
    target.mIdResultLayout = null;
    target.mIdUsername = null;
    target.mIdExit = null;
    target.mIdTitleBar = null;
  }
}
