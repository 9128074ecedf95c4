/*
 * Robolectric tests for MainActivity's settings tab and for SettingActivity, PermissionActivity,
 * PiccHelpActivity and WebViewActivity. setUp stores a fixed ANDROID_ID, which the screens show as
 * the user id and which also names the avatar file. Tests tap views with App.click and read what
 * was started from the shadow activity's queue. Several tests depend on state outside the
 * activity: granted permissions, flags stored through DataUtil, and files on external storage.
 */
package com.bravirex;

import static com.bravirex.App.click;
import static com.bravirex.App.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirex.Activity.MainActivity;
import com.bravirex.Activity.PermissionActivity;
import com.bravirex.Activity.PiccHelpActivity;
import com.bravirex.Activity.SettingActivity;
import com.bravirex.Activity.WebViewActivity;
import com.bravirex.Utils.DataUtil;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Written as ANDROID_ID in setUp; expected as the shown user id, in the feedback mail body and
     * in the avatar file name.
     */
    private static final String ID = "5f3a9c0e7b21d846";

    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ID);
    }

    /**
     * Every call builds a new MainActivity on the settings tab, so it reads whatever state was set
     * before the call.
     */
    private void openTab() {
        main = App.mainOnTab(R.id.id_menu_setting);
    }

    /**
     * Taps the view and returns the next started intent, or null if the tap started nothing.
     */
    private Intent clicked(int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The avatar lives in CarNumAPP/temp under external storage, named with the id followed by
     * userImg.jpg.
     */
    private static File avatar() {
        return new File(Environment.getExternalStorageDirectory() + "/CarNumAPP/temp", ID + "userImg.jpg");
    }

    /** Taps the avatar and the given row of the bottom menu. */
    private void avatarMenu(int row) {
        click(main.findViewById(R.id.img_user_logo));
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        // The bottom menu is the latest dialog and must hold exactly two rows: the gallery at 0
        // and the camera at 1.
        assertEquals(2, menu.getAdapter().getCount());
        // The row view is taken from the adapter and clicked directly.
        click(menu.getAdapter().getView(row, null, menu));
    }

    @Test
    public void settingsTabShowsTheVersionAndTheUserIdAndCopiesIt() {
        openTab();
        assertEquals("版本：1.0", text(main, R.id.id_version));
        assertEquals(ID, text(main, R.id.id_userid));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        click(main.findViewById(R.id.id_copy));
        assertEquals(ID, clipboard.getText().toString());
        // Cleared so that the long-click check cannot pass on the earlier copy.
        clipboard.setText("");
        main.findViewById(R.id.id_userid).performLongClick();
        assertEquals(ID, clipboard.getText().toString());

        // A device id from the system comes before ANDROID_ID.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With READ_PHONE_STATE granted, the telephony device id is shown instead of ANDROID_ID.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("864000000000017");
        // Reopened so the id is read again now that the permission and device id are in place.
        openTab();
        assertEquals("864000000000017", text(main, R.id.id_userid));
    }

    @Test
    public void galleryPickStartsTheCropIntoTheAvatarFileAndACancelDoesNothing() {
        DataUtil.setFirstData(app, false);
        openTab();
        Intent image = new Intent().setData(Uri.parse("content://media/external/images/media/7"));
        // A cancelled pick must start nothing, even though image data is attached.
        shadowOf(main).receiveResult(pickImage(), Activity.RESULT_CANCELED, image);
        idle();
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(main).receiveResult(pickImage(), Activity.RESULT_OK, image);
        idle();
        // An accepted pick starts the crop screen, whose output URI points at the avatar file.
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        assertEquals(Uri.fromFile(avatar()), crop.getParcelableExtra("com.yalantis.ucrop.OutputUri"));
        // The avatar's parent folder must exist by the time the crop starts.
        assertTrue(avatar().getParentFile().isDirectory());
    }

    private Intent pickImage() {
        avatarMenu(0);
        // Reads the picker started by menu row 0 and checks that it asks for any image.
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // The mask keeps the low 16 bits, so 1001 matches whether or not extra bits sit above it.
        assertEquals(1001, pick.requestCode & 0xffff);
        // Cleared so that later queue checks see only what the pick result starts.
        shadowOf(main).clearNextStartedActivities();
        return pick.intent;
    }

    @Test
    public void cameraRowTakesAPhotoOnlyWithTheCameraPermission() {
        openTab();
        avatarMenu(1);
        // Without CAMERA, the camera row shows a toast and starts nothing.
        assertEquals("缺少必要权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        avatarMenu(1);
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // With the permission granted, the row starts an image capture with request code 1008 in
        // the low 16 bits.
        assertEquals(1008, capture.requestCode & 0xffff);
    }

    @Test
    public void aCroppedAvatarInPlaceIsShownWhenTheTabResumes() {
        avatar().getParentFile().mkdirs();
        // Any JPEG at the avatar path will do, so a plate image is written there before the tab
        // opens.
        Plates.writePlate("A", avatar());
        openTab();
        RoundedDrawable shown = (RoundedDrawable) ((ImageView) main.findViewById(R.id.img_user_logo)).getDrawable();
        // The shown rounded drawable must wrap a bitmap decoded from the avatar path.
        assertEquals(avatar().getPath(), shadowOf(shown.getSourceBitmap()).getCreatedFromPath());
    }

    @Test
    public void feedbackMailsTheDeviceDetailsShareOffersTheDownloadAndUpdateChecks() {
        openTab();
        Intent mail = clicked(R.id.id_bt_quetion);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("车牌识别问题反馈 V1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must contain the brand, the model, "Android" followed by the release, and the
        // id; each part is named if its check fails.
        for (String part : new String[]{Build.BRAND, Build.MODEL, "Android" + Build.VERSION.RELEASE, ID}) {
            assertTrue(part, body.contains(part));
        }

        Intent share = clicked(R.id.id_bt_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://apps.example/download", send.getStringExtra(Intent.EXTRA_TEXT));

        // The update row is only tapped; nothing is checked beyond that it does not throw.
        click(main.findViewById(R.id.id_bt_update));

        // Without a mail app the feedback row warns instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.id_bt_quetion));
        assertEquals("发送邮件错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenThePermissionScreenAndTheWebPages() throws Exception {
        openTab();
        assertEquals(PermissionActivity.class.getName(), clicked(R.id.id_permission).getComponent().getClassName());
        page(R.id.id_bt_history, "历史版本", "https://docs.example/history");
        page(R.id.id_server, "《服务协议》", "file:///android_asset/server.html");
        page(R.id.id_private, "《隐私政策》", "file:///android_asset/private.html");
    }

    private void page(int row, String title, String url) throws Exception {
        Intent intent = clicked(row);
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(url, intent.getStringExtra("url"));
        if (url.startsWith("file:")) main.getAssets().open(url.substring(22)).close();
    }

    @Test
    public void webViewShowsTheTitleLoadsTheUrlAndBackFinishes() {
        openTab();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, clicked(R.id.id_server)).setup().get();
        ViewGroup bar = web.findViewById(R.id.id_title_bar);
        // In the title bar, child 1 holds the title and child 0 is the back button.
        assertEquals("《服务协议》", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("file:///android_asset/server.html", shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl());
        click(bar.getChildAt(0));
        assertTrue(web.isFinishing());
    }

    @Test
    public void exitAsksFirstAndConfirmFinishesEveryRegisteredActivity() {
        // Built first, so two MainActivity instances are live and confirming exit must finish
        // both.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        openTab();
        click(main.findViewById(R.id.id_bt_exit));
        // Cancelling the dialog leaves the activity running.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_cancel));
        assertFalse(main.isFinishing());

        click(main.findViewById(R.id.id_bt_exit));
        App.forbidSystemExit();
        try {
            click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        } finally {
            // Cleared in finally so no security manager outlives this test, even if the confirm
            // click throws.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void soundAndVibrationSwitchesAndRowsStoreTheFlagsAndResumeShowsThem() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        toggle(activity, R.id.id_switch_sound, R.id.id_sound_layout, () -> DataUtil.getKeySound(app));
        toggle(activity, R.id.id_switch_vibrary, R.id.id_vibrary_layout, () -> DataUtil.getKeyVibrate(app));

        // Sound is stored as off while the vibration switch is unchecked without storing anything.
        // resume reads the stored flags again, so sound shows off and vibration shows on.
        DataUtil.setKeySound(app, false);
        ((CompoundButton) activity.findViewById(R.id.id_switch_vibrary)).setChecked(false);
        controller.pause().resume();
        assertFalse(((CompoundButton) activity.findViewById(R.id.id_switch_sound)).isChecked());
        assertTrue(((CompoundButton) activity.findViewById(R.id.id_switch_vibrary)).isChecked());
    }

    /**
     * The switch must start checked with its flag stored true. Tapping the switch turns both off,
     * and tapping its row turns both back on.
     */
    private static void toggle(Activity activity, int switchId, int rowId, BooleanSupplier stored) {
        CompoundButton button = activity.findViewById(switchId);
        assertTrue(button.isChecked() && stored.getAsBoolean());
        click(button);
        assertFalse(button.isChecked() || stored.getAsBoolean());
        click(activity.findViewById(rowId));
        assertTrue(button.isChecked() && stored.getAsBoolean());
    }

    @Test
    public void settingScreenShowsFoldersAndAccountAndItsRowsAct() {
        DataUtil.setUserName(app, "lpr01");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("账号：lpr01", text(activity, R.id.id_username));
        // Each pair holds the text view that shows a folder path and the row that opens it, in the
        // same order as folders.
        int[][] rows = {{R.id.id_local, R.id.id_local_layout}, {R.id.id_cloud, R.id.id_cloud_layout}, {R.id.id_result, R.id.id_result_layout}};
        String[] folders = {"APlateLocalResult", "APlateCloudResult", "APlateSave"};
        for (int i = 0; i < rows.length; i++) {
            File folder = new File(Environment.getExternalStorageDirectory(), folders[i]);
            assertEquals(folder.getAbsolutePath(), text(activity, rows[i][0]));
            // Opening the screen must already have created each folder.
            assertTrue(folder.isDirectory());
            click(activity.findViewById(rows[i][1]));
            // Each folder row opens a content picker.
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
        }
        click(activity.findViewById(R.id.id_temp_layout));
        assertEquals(PiccHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.id_version_layout));
        assertEquals("已经是最新版！", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.id_exit));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionMenuOpensTheAppDetailsAndBackFinishesItAndTheHelp() {
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // In this title bar, child 2 opens the app details settings and child 0 finishes the
        // screen.
        ViewGroup bar = permission.findViewById(R.id.id_yideng168_title_bar);
        click(bar.getChildAt(2));
        Intent details = shadowOf(permission).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.bravirex", details.getDataString());
        click(bar.getChildAt(0));
        assertTrue(permission.isFinishing());

        PiccHelpActivity help = Robolectric.buildActivity(PiccHelpActivity.class).setup().get();
        click(((ViewGroup) help.findViewById(R.id.id_yideng168_title_bar)).getChildAt(0));
        assertTrue(help.isFinishing());
    }
}
