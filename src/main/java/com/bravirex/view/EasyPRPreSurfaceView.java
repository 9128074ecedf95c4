/*
 * openCamera and releaseCamera open and free the camera. surfaceCreated restarts the preview when
 * the surface appears while a camera is open. All frame work happens in onPreviewFrame: it treats
 * each frame as a picture request, a throttled auto frame or a skipped frame, converts NV21 to a
 * bitmap pixel by pixel in Java, and writes JPEGs before it calls a listener. mTakePicture is a
 * one-shot flag set by recognize and cleared by the frame that serves it, while mNextFrameTime
 * spaces out the auto frames.
 */
package com.bravirex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bravirex.Utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera preview. While Constants.type is TYPE_AUTO, a preview frame at most every
 * FRAME_INTERVAL ms is saved as a JPEG in APlateTemp and handed to the OnPreViewListener;
 * recognize() takes the next frame as a picture for the OnPictureTakenListener.
 */
public class EasyPRPreSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * The shortest gap in milliseconds between two auto frames, measured with uptimeMillis.
     */
    private static final long FRAME_INTERVAL = 1000;

    private Camera mCamera;
    private OnPreViewListener mPreViewListener;
    private OnPictureTakenListener mPictureTakenListener;
    /**
     * It stays set while no picture listener is present, so the first frame after a listener is
     * set takes the picture.
     */
    private boolean mTakePicture;
    /**
     * Starts at zero, so the first auto frame is taken at once.
     */
    private long mNextFrameTime;

    public interface OnPreViewListener {
        void OnPreView(String path);
    }

    public interface OnPictureTakenListener {
        void onPictureTaken(String[] paths);
    }

    public EasyPRPreSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setPreViewListener(OnPreViewListener listener) {
        mPreViewListener = listener;
    }

    public void setPictureTakenListener(OnPictureTakenListener listener) {
        mPictureTakenListener = listener;
    }

    public void openCamera() {
        // Opening again while a camera is held does nothing.
        if (mCamera != null) {
            return;
        }
        try {
            // If Camera.open throws, for example because another app holds the camera, the error
            // is printed and mCamera stays null, so the other methods return early.
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            // If the surface does not exist yet, surfaceCreated calls startPreview again once it
            // does.
            startPreview();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void releaseCamera() {
        if (mCamera == null) {
            return;
        }
        // The callback is cleared before the camera is stopped and released, so no frame reaches a
        // released camera. mCamera is set to null so that openCamera can open a camera again.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * 0..100 of the camera's zoom range.
     */
    public void setZoom(int progress) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // Integer math, multiplying before dividing: a max zoom of 30 at progress 50 gives
        // 30*50/100 = 15. Progress 0 gives 0, and 100 gives the maximum.
        parameters.setZoom(parameters.getMaxZoom() * progress / 100);
        mCamera.setParameters(parameters);
    }

    public void recognize() {
        // Only sets the flag; a later preview frame supplies the picture, whatever Constants.type
        // is.
        mTakePicture = true;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Skipped when no camera is open, since openCamera starts the preview itself.
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A picture request takes precedence over auto mode and is not throttled.
        boolean takePicture = mTakePicture && mPictureTakenListener != null;
        // Most frames are used for nothing: they leave before any work is done on them.
        if (!takePicture && (Constants.type != Constants.TYPE_AUTO || mPreViewListener == null
                || SystemClock.uptimeMillis() < mNextFrameTime)) {
            return;
        }
        // The frame bytes are read as NV21, the default preview format, at the current preview
        // size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A millisecond timestamp is the base name; the picture parts append -0 to -3.
        String name = Environment.getExternalStorageDirectory() + "/APlateTemp/" + System.currentTimeMillis();
        if (takePicture) {
            mTakePicture = false;
            Bitmap picture = toBitmap(data, size.width, size.height);
            // Halves use integer division. For 1280x720, the parts are 640x720 at x 0, 640x720 at
            // x 640, and a centred 640x360 at (320, 180). With an odd width such as 1281,
            // size.width - w makes the right part 641 wide, so it reaches the edge.
            int w = size.width / 2, h = size.height / 2;
            // Three parts where a plate is looked for (left half, right half, centre), then the
            // whole picture.
            Bitmap[] parts = {Bitmap.createBitmap(picture, 0, 0, w, size.height), Bitmap.createBitmap(picture, w, 0, size.width - w, size.height),
                    Bitmap.createBitmap(picture, w / 2, h / 2, w, h), picture};
            // The paths keep the order of the parts, so index 3 is always the whole picture.
            String[] paths = new String[parts.length];
            for (int i = 0; i < parts.length; i++) {
                paths[i] = saveJpeg(parts[i], name + "-" + i + ".jpg");
            }
            mPictureTakenListener.onPictureTaken(paths);
        } else {
            // The next slot is set from this frame's time before the slow conversion, so auto
            // frames start at least FRAME_INTERVAL apart.
            mNextFrameTime = SystemClock.uptimeMillis() + FRAME_INTERVAL;
            mPreViewListener.OnPreView(saveJpeg(toBitmap(data, size.width, size.height), name + ".jpg"));
        }
    }

    /**
     * An NV21 frame (the preview format: the luma plane, then V and U for each 2x2 block) as a
     * bitmap.
     */
    private static Bitmap toBitmap(byte[] nv21, int width, int height) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = nv21[y * width + x] & 0xff;
                // One chroma row serves two pixel rows, and each VU pair serves two columns. For a
                // 640x480 frame, pixel (5, 3) reads V at 307200 + 1*640 + 4 = 307844 and reads U
                // at the next byte.
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128, u = (nv21[uv + 1] & 0xff) - 128;
                // The common full-range YUV to RGB formulas, with each channel clamped to 0..255.
                pixels[y * width + x] = Color.rgb(clamp(luma + 1.402f * v), clamp(luma - 0.344f * u - 0.714f * v), clamp(luma + 1.772f * u));
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(float value) {
        // The cast truncates toward zero before clamping: 255.7 gives 255, and -3.2 becomes -3 and
        // then 0.
        return Math.max(0, Math.min(255, (int) value));
    }

    private String saveJpeg(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A write failure is only printed, and the path is still returned, so a listener may get a
        // path to a missing or partial file.
        return path;
    }
}
