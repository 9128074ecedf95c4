/*
 * Hosts the main screen: a frame container whose content a bottom navigation bar swaps among four
 * fragments. onCreate inflates the layout, binds the views and applies the immersive status bar.
 * It then starts a background thread for first-run folder setup and wires the navigation. setMenu
 * builds each fragment once and reuses those same instances on every selection. onResume runs an
 * extra check only when DebugUtil reports a non-debug build.
 */
package com.bravirex.Activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravirex.Fragment.HistoryFragment;
import com.bravirex.Fragment.OfflineFragment;
import com.bravirex.Fragment.OnlineFragment;
import com.bravirex.Fragment.SettingFragment;
import com.bravirex.R;
import com.bravirex.Utils.DataUtil;
import com.bravirex.Utils.DebugUtil;
import com.bravirex.Utils.FileUtils;
import com.bravirex.Utils.StateBarUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";

    @Bind(R.id.id_main_framelayout)
    FrameLayout mIdMainFramelayout;
    @Bind(R.id.navigation)
    BottomNavigationView mNavigation;

    /**
     * These are created once in setMenu and handed back on every tab switch, so each tab always
     * shows the same fragment object.
     */
    private HistoryFragment mHistoryFragment;
    private OfflineFragment mOfflineFragment;
    private SettingFragment mSettingFragment;
    private OnlineFragment mOnlineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and setMenu relies on mNavigation being bound.
        ButterKnife.bind(this);
        StateBarUtil.immersive(this);
        // This runs on its own thread, so the menu is set up without waiting for the folder check
        // to finish.
        initFirstData();//初始化文件
        startMethod();
    }

    private void startMethod() {
        setMenu();//设置菜单
    }

    private void initFirstData() {
        new Thread() {
            @Override
            public void run() {
                // Folders are checked only while the first-run flag is true, and the flag is
                // cleared only after checkFolder returns, so later launches skip this block.
                if (DataUtil.getFirstData(MainActivity.this)) {
                    FileUtils.checkFolder();
                    DataUtil.setFirstData(MainActivity.this, false);
                }
            }
        }.start();
    }

    private void setMenu() {
        mOfflineFragment = new OfflineFragment(this);
        mOnlineFragment = new OnlineFragment(this);
        mHistoryFragment = new HistoryFragment(this);
        mSettingFragment = new SettingFragment(this);

        // The selected item's id picks the fragment that replaces the container's content. An
        // unknown id changes nothing but still returns true, which keeps that item shown as
        // selected.
        mNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.id_menu_offline:
                                // commitAllowingStateLoss lets the replace go through even after
                                // the activity's state has been saved, at the cost that the change
                                // may not survive a state restore.
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mOfflineFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_online:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mOnlineFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_history:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mHistoryFragment).commitAllowingStateLoss();
                                break;
                            case R.id.id_menu_setting:
                                getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, mSettingFragment).commitAllowingStateLoss();
                                break;
                        }
                        return true;
                    }
                });

        // The selection fires the listener set above, which places the offline fragment in the
        // container, so this call must come after setOnNavigationItemSelectedListener.
        mNavigation.setSelectedItemId(R.id.id_menu_offline);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Debug builds skip the check, and any exception is printed and swallowed so that
            // resuming continues.
            if (DebugUtil.isDebugVersion(MainActivity.this)) {
            } else {
                checkOtherAPP();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkOtherAPP() {

    }

    /**
     * The dialog has a message but no buttons and cannot be cancelled, so neither back nor an
     * outside touch dismisses it.
     */
    private void showPayDialog(String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setCancelable(false);
        dialog.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
