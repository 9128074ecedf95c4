/*
 * Robolectric tests for the start-up screen's camera-permission flow, the ad chooser, the loading
 * dialog and the application-wide exit. Each test builds real activities with Robolectric, then
 * checks the intents they start, their toasts, whether they are finishing, and log lines. The ad
 * tests share the results list, into which the chooser's callback adds booleans, and they change
 * the debuggable flag on the shared ApplicationInfo. tearDown resets DataUtil.isGDT so a test that
 * sets it cannot leak into the next.
 */
package com.bravirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.bravirex.AD.GDT.GdtRewardVideoActivity;
import com.bravirex.AD.GDT.GdtSplashActivity;
import com.bravirex.AD.SDK.ADSDK;
import com.bravirex.APP.MyApp;
import com.bravirex.Activity.HttpAPIMainActivity;
import com.bravirex.Activity.InitActivity;
import com.bravirex.Activity.MainActivity;
import com.bravirex.Activity.WebViewActivity;
import com.bravirex.Utils.DataUtil;
import com.syvolin.lodingdialoglibrary.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InitAdsLoadingExitTest {
    /**
     * A single-element array, so the same value can be passed to grantPermissions and compared
     * with the requested permission and the result arrays.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects each boolean the ad chooser's callback receives; ad clears it before each call so
     * every screen's report is checked on its own.
     */
    private final List<Boolean> results = new ArrayList<>();

    @After
    public void tearDown() {
        // isGDT is a static field, so without this reset it would keep its value for later tests
        // in the same JVM.
        DataUtil.isGDT = false;
    }

    /**
     * Builds InitActivity without the camera permission and checks that it asked for CAMERA with
     * request code 100. It then drains the started-activity queue, so that later
     * getNextStartedActivity calls see only what the permission answer starts.
     */
    private static InitActivity askingInitActivity() {
        InitActivity activity = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(CAMERA[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivity(); // the permission dialog
        return activity;
    }

    private static void assertOpensCameraScreen(InitActivity activity) {
        assertEquals(HttpAPIMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Sets or clears FLAG_DEBUGGABLE on the application's info; the ad chooser reads it, as
     * adsAreSkippedWithGdtSetOrInADebugBuild shows.
     */
    private void debuggable(boolean on) {
        ApplicationInfo info = app.getApplicationInfo();
        // OR adds the bit and AND with its complement removes it, leaving every other flag
        // unchanged; for example flags 6 with the debuggable bit 2 cleared becomes 4.
        info.flags = on ? info.flags | ApplicationInfo.FLAG_DEBUGGABLE : info.flags & ~ApplicationInfo.FLAG_DEBUGGABLE;
    }

    @Test
    public void initActivityOpensTheCameraScreenWithThePermission() {
        shadowOf(app).grantPermissions(CAMERA);
        assertOpensCameraScreen(Robolectric.buildActivity(InitActivity.class).setup().get());
    }

    @Test
    public void initActivityAsksForTheCameraAndFinishesOnlyWhenAnswered() {
        InitActivity activity = askingInitActivity();
        // An empty answer, as when the request is cancelled, must neither finish the activity nor
        // start anything.
        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A denial shows the toast and finishes the activity without opening the camera screen.
        activity.onRequestPermissionsResult(100, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请赋予本程序拍照权限！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A fresh activity is needed here because the first one is already finishing.
        activity = askingInitActivity();
        activity.onRequestPermissionsResult(100, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertOpensCameraScreen(activity);
    }

    @Test
    public void adsOpenTheirScreenWhichReportsTheMissingFillAndFinishes() {
        // Ads are shown only in a non-debuggable build, so the flag is cleared before both ad
        // paths run.
        debuggable(false);
        ad(true, GdtSplashActivity.class, ADSDK.G_SPLASH_ID);
        ad(false, GdtRewardVideoActivity.class, ADSDK.G_REWARD_VIDEO_ID1);
    }

    /**
     * Runs the splash path (true) or the reward-video path (false). The chooser must start the
     * given screen without reporting yet. Building that screen must then make it finish, report
     * true exactly once, and log "no ad fill for" with posId under the ADSDK tag.
     */
    private void ad(boolean splash, Class<? extends Activity> screen, String posId) {
        results.clear();
        ADSDK.getInstance().chooseADShow(app, splash, results::add);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The callback has not fired yet, because it reports only when the ad screen ends.
        assertTrue(results.isEmpty());

        assertTrue(Robolectric.buildActivity(screen, intent).setup().get().isFinishing());
        assertEquals(List.of(true), results);
        assertTrue(ShadowLog.getLogsForTag("ADSDK").stream().anyMatch(l -> l.msg.contains("no ad fill for " + posId)));
    }

    @Test
    public void adsAreSkippedWithGdtSetOrInADebugBuild() {
        debuggable(false);
        DataUtil.isGDT = true;
        // With isGDT set, the splash path is skipped at once; the second call skips the reward
        // path because the build is debuggable. Both report true and nothing is started.
        ADSDK.getInstance().chooseADShow(app, true, results::add);
        DataUtil.isGDT = false;
        debuggable(true);
        ADSDK.getInstance().chooseADShow(app, false, results::add);
        assertEquals(List.of(true, true), results);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loadingDialogShowsWithOrWithoutTextAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // First round: showing the dialog without text, then hiding it.
        LoadingDialog.show(activity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoadingDialog.hidden();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        LoadingDialog.show(activity);
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show while one is already up dismisses the first dialog and shows a new one
        // whose text view is visible and holds the given text.
        LoadingDialog.show(activity, "识别中");
        assertFalse(first.isShowing());
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.id_text);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals("识别中", text.getText().toString());
        LoadingDialog.hidden();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A second hidden() with nothing showing must not throw and leaves the dialog hidden.
        LoadingDialog.hidden();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitFinishesEveryLiveActivityButNotADestroyedOne() {
        // Both WebViewActivity instances are given url and title extras.
        Intent page = new Intent(app, WebViewActivity.class).putExtra("url", "about:blank").putExtra("title", "t");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // This instance is destroyed before exit, so exit must leave it alone, and its isFinishing
        // stays false.
        ActivityController<WebViewActivity> gone = Robolectric.buildActivity(WebViewActivity.class, page).setup();
        gone.pause().stop().destroy();

        App.forbidSystemExit();
        try {
            MyApp.getInstance().exit();
        } finally {
            // Cleared in finally so no security manager outlives this test, even when exit throws.
            System.setSecurityManager(null);
        }
        assertTrue(main.isFinishing());
        assertTrue(web.isFinishing());
        assertFalse(gone.get().isFinishing());
    }
}
