/*
 * Binds the settings fragment's views to its fields and its click handler after the layout is
 * inflated. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it on target. For the clickable views it also attaches a listener that forwards to
 * the fragment's single onViewClicked method, which branches on the view id. unbind is meant to
 * follow bind when the view is destroyed; it clears the fields but does not remove the listeners.
 */
package com.bravirex.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bravirex.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Generic over SettingFragment and its subclasses so one binder serves them all; ButterKnife finds
 * this class through the $$ViewBinder suffix on the fragment's class name.
 */
public class SettingFragment$$ViewBinder<T extends com.bravirex.Fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is missing, so
    // every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.id_remain, "field 'mIdRemain'");
    target.mIdRemain = finder.castView(view, R.id.id_remain, "field 'mIdRemain'");
    // The description names both the field and the method because this view feeds both; the cast
    // on the next line only needs the field part.
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'mImgUserLogo' and method 'onViewClicked'");
    target.mImgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'mImgUserLogo'");
    // DebouncingOnClickListener ignores clicks on any such listener until a reset posted to the
    // main thread runs, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the logo: store the view, then route its clicks to onViewClicked, which
    // picks the action from the view id.
    view = finder.findRequiredView(source, R.id.id_nickname, "field 'mIdNickname' and method 'onViewClicked'");
    target.mIdNickname = finder.castView(view, R.id.id_nickname, "field 'mIdNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user id view gets no click listener here; its long-press handler is set in the
    // fragment's onCreateView.
    view = finder.findRequiredView(source, R.id.id_userid, "field 'mIdUserid'");
    target.mIdUserid = finder.castView(view, R.id.id_userid, "field 'mIdUserid'");
    view = finder.findRequiredView(source, R.id.id_copy, "field 'mIdCopy' and method 'onViewClicked'");
    target.mIdCopy = finder.castView(view, R.id.id_copy, "field 'mIdCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_user_layout, "field 'mIdUserLayout'");
    target.mIdUserLayout = finder.castView(view, R.id.id_user_layout, "field 'mIdUserLayout'");
    view = finder.findRequiredView(source, R.id.id_bt_quetion, "field 'mIdBtQuetion' and method 'onViewClicked'");
    target.mIdBtQuetion = finder.castView(view, R.id.id_bt_quetion, "field 'mIdBtQuetion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_history, "field 'mIdBtHistory' and method 'onViewClicked'");
    target.mIdBtHistory = finder.castView(view, R.id.id_bt_history, "field 'mIdBtHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_share, "field 'mIdBtShare' and method 'onViewClicked'");
    target.mIdBtShare = finder.castView(view, R.id.id_bt_share, "field 'mIdBtShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_version, "field 'mIdVersion'");
    target.mIdVersion = finder.castView(view, R.id.id_version, "field 'mIdVersion'");
    view = finder.findRequiredView(source, R.id.id_bt_update, "field 'mIdBtUpdate' and method 'onViewClicked'");
    target.mIdBtUpdate = finder.castView(view, R.id.id_bt_update, "field 'mIdBtUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_permission, "field 'mIdPermission' and method 'onViewClicked'");
    target.mIdPermission = finder.castView(view, R.id.id_permission, "field 'mIdPermission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_server_text, "field 'mIdServerText'");
    target.mIdServerText = finder.castView(view, R.id.id_server_text, "field 'mIdServerText'");
    view = finder.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = finder.castView(view, R.id.id_server, "field 'mIdServer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is needed because the field is declared as plain View.
    view = finder.findRequiredView(source, R.id.id_server_line, "field 'mIdServerLine'");
    target.mIdServerLine = view;
    view = finder.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = finder.castView(view, R.id.id_private, "field 'mIdPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bt_exit, "field 'mIdBtExit' and method 'onViewClicked'");
    target.mIdBtExit = finder.castView(view, R.id.id_bt_exit, "field 'mIdBtExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 17 bound fields so the fragment keeps no references to the destroyed view tree; any
   * access to these fields between unbind and the next bind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mIdRemain = null;
    target.mImgUserLogo = null;
    target.mIdNickname = null;
    target.mIdUserid = null;
    target.mIdCopy = null;
    target.mIdUserLayout = null;
    target.mIdBtQuetion = null;
    target.mIdBtHistory = null;
    target.mIdBtShare = null;
    target.mIdVersion = null;
    target.mIdBtUpdate = null;
    target.mIdPermission = null;
    target.mIdServerText = null;
    target.mIdServer = null;
    target.mIdServerLine = null;
    target.mIdPrivate = null;
    target.mIdBtExit = null;
  }
}
