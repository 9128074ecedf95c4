/*
 * Shows a permission screen with a title bar. The bar's back button closes the activity, and its
 * menu button opens the system's details page for this app, where permissions can be granted.
 * gotoSelfSetting builds an intent that matches the running API level and starts it. Any failure
 * is printed rather than thrown.
 */
package com.bravirex.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravirex.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * 增加权限的Activity
 */
public class PermissionActivity extends AppCompatActivity {

    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mIdTitleBar;

    /**
     * This is reassigned on each gotoSelfSetting call, so no settings carry over between taps.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        // Binding must come after setContentView, because the listener below is set on the bound
        // mIdTitleBar.
        ButterKnife.bind(this);
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                PermissionActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
                gotoSelfSetting(PermissionActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The argument may be any Context. FLAG_ACTIVITY_NEW_TASK lets the start succeed even when
     * that context is not an activity.
     */
    public void gotoSelfSetting(Context activity) {
        try {
            mIntent = new Intent();
            //跳转至应用信息界面
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The two branches, API 9 and up or 8 and below, cover every level, so the intent
            // always gets an action. On newer systems the data is a URI with the "package" scheme
            // and this app's package name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                mIntent.setAction(Intent.ACTION_VIEW);
                mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                mIntent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
            }
            // If no activity can handle the intent, the exception is caught and printed, and the
            // screen stays open.
            activity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
