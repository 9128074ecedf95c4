/*
 * Runs the settings screen: sound and vibration toggles kept through DataUtil, the signed-in
 * username, the paths of four storage folders, and rows that open a file picker, the help screen
 * or a version toast, or close the screen. onCreate binds the views, wires the title bar's back
 * button, fills in the username and calls showFile. showFile makes sure the folders exist and
 * records their absolute paths. onResume reloads both toggles from DataUtil, so the switches match
 * the stored values each time the screen is shown, even if they changed elsewhere. onViewClicked
 * dispatches every bound click by view id. A switch click saves the switch's new state. A row
 * click flips the stored value and updates the switch to match.
 */
package com.bravirex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.APP.MyApp;
import com.bravirex.R;
import com.bravirex.Utils.DataUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;

import java.io.File;

public class SettingActivity extends Activity {
    @Bind(R.id.id_switch_sound)
    SwitchCompat mIdSwitchSound;
    @Bind(R.id.id_sound_layout)
    RelativeLayout mIdSoundLayout;
    @Bind(R.id.id_switch_vibrary)
    SwitchCompat mIdSwitchVibrary;
    @Bind(R.id.id_vibrary_layout)
    RelativeLayout mIdVibraryLayout;
    @Bind(R.id.id_local)
    TextView mIdLocal;
    @Bind(R.id.id_local_layout)
    RelativeLayout mIdLocalLayout;
    @Bind(R.id.id_cloud)
    TextView mIdCloud;
    @Bind(R.id.id_cloud_layout)
    RelativeLayout mIdCloudLayout;
    @Bind(R.id.id_temp_layout)
    RelativeLayout mIdTempLayout;
    @Bind(R.id.id_version_layout)
    RelativeLayout mIdVersionLayout;
    @Bind(R.id.id_result)
    TextView mIdResult;
    @Bind(R.id.id_result_layout)
    RelativeLayout mIdResultLayout;
    @Bind(R.id.id_username)
    TextView mIdUsername;
    @Bind(R.id.id_exit)
    TextView mIdExit;
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;

    /**
     * showFile fills these in. They stay null if it throws before reaching them, and onViewClicked
     * passes them to openAssignFolder.
     */
    private String mLocalResultAbsolutePath;
    private String mCloudResultAbsolutePath;
    private String mTempFolderAbsolutePath;
    private String mSaveAbsolutePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });

        // The stored username follows a fixed label prefix.
        mIdUsername.setText("账号：" + DataUtil.getUserName(this));
        showFile();
    }

    private void showFile() {
        try {
            // A missing folder is created, along with any missing parents, and the mkdirs result
            // is not checked. java.io.File drops the trailing slash, so with the storage root at
            // /storage/emulated/0 the absolute path becomes /storage/emulated/0/APlateLocalResult.
            File localFolder = new File(Environment.getExternalStorageDirectory().toString() + "/APlateLocalResult/");
            if (!localFolder.exists()) {
                localFolder.mkdirs();
            }
            // Concatenating a File with a String uses File.toString, giving the same form as the
            // explicit toString call above.
            File cloudFolder = new File(Environment.getExternalStorageDirectory() + "/APlateCloudResult");
            if (!cloudFolder.exists()) {
                cloudFolder.mkdirs();
            }
            File tempFolder = new File(Environment.getExternalStorageDirectory() + "/APlateTemp");
            if (!tempFolder.exists()) {
                tempFolder.mkdirs();
            }
            File saveFolder = new File(Environment.getExternalStorageDirectory() + "/APlateSave");
            if (!saveFolder.exists()) {
                saveFolder.mkdirs();
            }
            // The paths are read only after all four folders are checked, so an exception during
            // creation leaves every path field null and the labels unset.
            mLocalResultAbsolutePath = localFolder.getAbsolutePath();
            mIdLocal.setText("" + mLocalResultAbsolutePath);
            mCloudResultAbsolutePath = cloudFolder.getAbsolutePath();
            mIdCloud.setText("" + mCloudResultAbsolutePath);
            mTempFolderAbsolutePath = tempFolder.getAbsolutePath();
            mSaveAbsolutePath = saveFolder.getAbsolutePath();
            mIdResult.setText("" + mSaveAbsolutePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switches are reloaded here rather than in onCreate, so returning to the screen shows
        // the values as currently stored.
        mIdSwitchSound.setChecked(DataUtil.getKeySound(this));
        mIdSwitchVibrary.setChecked(DataUtil.getKeyVibrate(this));
    }

    @OnClick({R.id.id_switch_sound, R.id.id_vibrary_layout, R.id.id_sound_layout, R.id.id_switch_vibrary, R.id.id_version_layout, R.id.id_local_layout, R.id.id_cloud_layout, R.id.id_temp_layout, R.id.id_result_layout, R.id.id_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The switch has already toggled its own state by the time the click arrives, so
            // isChecked gives the new value, and that value is saved as it is.
            case R.id.id_switch_sound:
                if (mIdSwitchSound.isChecked()) {
                    DataUtil.setKeySound(SettingActivity.this, true);
                } else {
                    DataUtil.setKeySound(SettingActivity.this, false);
                }
                break;
            // The row uses the stored value, not the switch: when sound is stored as true, the
            // switch is unchecked and false is saved, and the reverse when stored as false.
            case R.id.id_sound_layout:
                if (DataUtil.getKeySound(SettingActivity.this)) {
                    mIdSwitchSound.setChecked(false);
                    DataUtil.setKeySound(SettingActivity.this, false);
                } else {
                    mIdSwitchSound.setChecked(true);
                    DataUtil.setKeySound(SettingActivity.this, true);
                }
                break;
            case R.id.id_switch_vibrary:
                if (mIdSwitchVibrary.isChecked()) {
                    DataUtil.setKeyVibrate(SettingActivity.this, true);
                } else {
                    DataUtil.setKeyVibrate(SettingActivity.this, false);
                }
                break;
            // The vibration row follows the same rule as the sound row: it reads the stored value
            // and writes its opposite to both the switch and storage.
            case R.id.id_vibrary_layout:
                if (DataUtil.getKeyVibrate(SettingActivity.this)) {
                    mIdSwitchVibrary.setChecked(false);
                    DataUtil.setKeyVibrate(SettingActivity.this, false);
                } else {
                    mIdSwitchVibrary.setChecked(true);
                    DataUtil.setKeyVibrate(SettingActivity.this, true);
                }
                break;
            // This passes the path that showFile recorded, which is null if showFile failed.
            case R.id.id_local_layout:
                openAssignFolder(mLocalResultAbsolutePath);
                break;
            case R.id.id_cloud_layout:
                openAssignFolder(mCloudResultAbsolutePath);
                break;
            // Despite its id, this row opens the help screen rather than a folder.
            case R.id.id_temp_layout:
                startActivity(new Intent(this, PiccHelpActivity.class));
                break;
            case R.id.id_result_layout:
                openAssignFolder(mSaveAbsolutePath);
                break;
            case R.id.id_version_layout:
                // The toast uses the application context rather than this activity.
                XYToast.warning(MyApp.getContext(), "已经是最新版！");
                break;
            case R.id.id_exit:
                finish();
                break;

        }
    }

    /**
     * Launches the system picker for openable content of any MIME type. If no app can handle the
     * intent, the exception is swallowed and nothing happens.
     */
    private void openAssignFolder(String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            startActivity(intent);
        } catch (Exception e) {
        }
    }
}
