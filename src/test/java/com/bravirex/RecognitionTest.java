/*
 * Robolectric tests for the camera recognition screen, the OCR utility and the tabs that open the
 * screen. setUp points Constants.OCR_URL at the shared local server from Plates, so recognition
 * calls go over HTTP to it. The screen is driven by feeding NV21 frames through the shadow
 * camera's preview callback. The tests then wait for the result text or the history database and
 * check toasts, drawables, vibration, temp files and zoom. Constants.type is static state that the
 * start button and the volume key switch between auto and hand modes.
 */
package com.bravirex;

import static com.bravirex.App.click;
import static com.bravirex.App.idle;
import static com.bravirex.App.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bravirex.Activity.HttpAPIMainActivity;
import com.bravirex.Activity.MainActivity;
import com.bravirex.Bean.HistoryBean;
import com.bravirex.Bean.HistoryBeanSqlUtil;
import com.bravirex.Utils.CarNumUtil;
import com.bravirex.Utils.ClickUtils;
import com.bravirex.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    /**
     * The text drawn on test plates and expected back from recognition and in the history.
     */
    private static final String PLATE = "京A12345";

    private HttpAPIMainActivity activity;
    private Camera camera;

    @Before
    public void setUp() {
        // Runs before every test, but the server starts only once because startOcrServer caches
        // its URL.
        Constants.OCR_URL = Plates.startOcrServer();
    }

    private void openCameraScreen() {
        activity = Robolectric.buildActivity(HttpAPIMainActivity.class).setup().get();
        // The camera is read by reflection from the mCamera field of the preview container's first
        // child, so frames can be fed to it and its parameters inspected.
        camera = ReflectionHelpers.getField(((ViewGroup) activity.findViewById(R.id.preSurfaceView)).getChildAt(0), "mCamera");
        // The preview size must match the 1280x720 frames that frame builds.
        camera.getParameters().setPreviewSize(1280, 720);
    }

    private void frame(String plate) {
        // A null plate sends an all-grey frame with nothing to recognise.
        shadowOf(camera).invokePreviewCallback(Plates.nv21(plate == null ? null : Plates.plate(plate), 1280, 720));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int tempFiles() {
        // A folder that does not exist lists as null, which is counted as zero files.
        String[] files = new File(Environment.getExternalStorageDirectory(), "APlateTemp").list();
        return files == null ? 0 : files.length;
    }

    @Test
    public void recognitionTabsOpenTheCameraScreenOnlyWithThePermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Both tabs have a button with id id_offline; with all three permissions granted, it opens
        // the camera screen.
        MainActivity main = App.mainOnTab(R.id.id_menu_offline);
        click(main.findViewById(R.id.id_offline));
        assertEquals(HttpAPIMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With CAMERA denied, the same button shows a toast and opens this app's details settings
        // instead.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        main = App.mainOnTab(R.id.id_menu_online);
        click(main.findViewById(R.id.id_offline));
        assertEquals("缺少必要权限!", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.bravirex", settings.getDataString());
    }

    @Test
    public void startRecognisesPlatesFromFramesAndPauseStopsThem() throws Exception {
        openCameraScreen();
        assertTrue(shadowOf(camera).isPreviewing());
        click(activity.findViewById(R.id.id_start));
        assertEquals(Constants.TYPE_AUTO, Constants.type);
        assertEquals("开始识别", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.pause01, shadowOf(((ImageView) activity.findViewById(R.id.id_start)).getDrawable()).getCreatedFromResId());
        assertEquals(activity.getResources().getColor(R.color.bottom_color), ((ColorDrawable) activity.findViewById(R.id.id_bottom).getBackground()).getColor());

        frame(PLATE);
        // The frame does not set the result synchronously, so the test waits until the plate text
        // appears.
        waitFor(() -> text(R.id.id_result).equals(PLATE));
        assertEquals("待处理：0张", text(R.id.id_all_num));
        List<HistoryBean> history = HistoryBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, history.size());
        assertEquals(PLATE, history.get(0).getCarNum());
        assertTrue(new File(history.get(0).getImgPath()).length() > 0);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A first, new plate vibrates for 80 ms.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());

        // The same plate again is stored again, but without the new-plate signal.
        ClickUtils.Click(activity);
        // Under Robolectric this moves the simulated clock on by one second before the next frame
        // is sent.
        SystemClock.sleep(1000);
        frame(PLATE);
        waitFor(() -> HistoryBeanSqlUtil.getInstance().searchAll().size() == 2);
        // Runs pending main-looper work so the vibration for the repeated plate has happened
        // before it is checked.
        idle();
        // The repeated plate vibrates for 50 ms instead of 80.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());

        click(activity.findViewById(R.id.id_start));
        assertEquals(Constants.TYPE_HAND, Constants.type);
        assertEquals("暂停识别", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.play01, shadowOf(((ImageView) activity.findViewById(R.id.id_start)).getDrawable()).getCreatedFromResId());
        // In hand mode a frame must write no temp files, so the count taken here must not change.
        int files = tempFiles();
        SystemClock.sleep(1000);
        frame(PLATE);
        assertEquals(files, tempFiles());
    }

    @Test
    public void aFrameWithoutAPlateOnlyRefreshesThePendingCount() throws Exception {
        openCameraScreen();
        click(activity.findViewById(R.id.id_start));
        ((TextView) activity.findViewById(R.id.id_all_num)).setText("");
        frame(null);
        waitFor(() -> text(R.id.id_all_num).equals("待处理：0张"));
        // With no plate found, the result text keeps its initial label and nothing is stored.
        assertEquals("识别结果", text(R.id.id_result));
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
    }

    @Test
    public void volumeUpTakesOnePictureAndRecognisesIt() throws Exception {
        openCameraScreen();
        click(activity.findViewById(R.id.id_start));
        // onKeyDown returns true for volume-up, switches to hand mode, and the next frame is then
        // captured once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(Constants.TYPE_HAND, Constants.type);
        assertEquals("手动识别", ShadowToast.getTextOfLatestToast());
        frame(PLATE);
        // That single captured frame leaves four files in the temp folder, even before recognition
        // has finished.
        assertEquals(4, tempFiles());
        waitFor(() -> text(R.id.id_result).equals(PLATE));
        assertEquals(PLATE, HistoryBeanSqlUtil.getInstance().searchAll().get(0).getCarNum());
    }

    @Test
    public void seekBarSetsTheZoomAndAPinchMovesTheSeekBar() {
        openCameraScreen();
        // max-zoom must be set before the one-second idle runs the screen's zoom setup; starting
        // progress 50 then maps to zoom 50 * 60 / 100 = 30.
        camera.getParameters().set("max-zoom", 60);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.id_seekbar);
        assertEquals(50, seekBar.getProgress());
        assertEquals(30, camera.getParameters().getZoom());

        // A second finger goes down 100 px from the first and then moves to 200 px; the doubled
        // spread raises progress from 50 to 70 and zoom to 70 * 60 / 100 = 42.
        activity.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        activity.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 200));
        assertEquals(70, seekBar.getProgress());
        assertEquals(42, camera.getParameters().getZoom());
    }

    /**
     * Builds a two-pointer event with ids 0 and 1, both at y 0, whose x positions differ by
     * distance.
     */
    private static MotionEvent pinch(int action, float distance) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = 100;
        coords[1].x = 100 + distance;
        // Passes the pointer count 2, the pointer arrays, no meta or button state, precision 1 on
        // both axes, and zero for device, edge flags, source and flags.
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void ocrImgReadsAPlateImageAndGivesNullForAMissingOne() throws Exception {
        // The "pending" sentinel tells an unanswered call apart from a null result.
        AtomicReference<String> result = new AtomicReference<>("pending");
        File plate = Plates.writePlate(PLATE, new File(RuntimeEnvironment.getApplication().getCacheDir(), "plate.jpg"));
        CarNumUtil.getInstance().OCRImg(plate.getPath(), result::set);
        waitFor(() -> !"pending".equals(result.get()));
        assertEquals(PLATE, result.get());

        result.set("pending");
        // A path with no file behind it must make OCRImg report null through the callback.
        CarNumUtil.getInstance().OCRImg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.jpg").getPath(), result::set);
        waitFor(() -> !"pending".equals(result.get()));
        assertNull(result.get());
    }
}
