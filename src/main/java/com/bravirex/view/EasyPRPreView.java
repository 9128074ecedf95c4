/*
 * Wraps the one EasyPRPreSurfaceView created in the constructor and passes listeners and recognize
 * on to it unchanged. The host activity must call onStart, onStop and onDestroy and must pass its
 * touch events to onTouch itself. mZoom holds the last zoom so onStart can apply it again to the
 * newly opened camera, which starts with default parameters.
 */
package com.bravirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.bravirex.ZoomBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the camera preview and follows the activity's life cycle. A pinch changes the zoom and
 * posts it as a ZoomBean.
 */
public class EasyPRPreView extends FrameLayout {
    private EasyPRPreSurfaceView mSurfaceView;
    private int mZoom;
    /**
     * The zoom and finger distance at the moment the second finger went down. Each move is
     * measured against these, not against the previous move, so rounding does not add up over a
     * pinch.
     */
    private int mPinchZoom;
    private float mPinchDistance;

    public EasyPRPreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new EasyPRPreSurfaceView(context);
        addView(mSurfaceView);
    }

    public void onStart() {
        mSurfaceView.openCamera();
        mSurfaceView.setZoom(mZoom);
    }

    public void onStop() {
        mSurfaceView.releaseCamera();
    }

    public void onDestroy() {
        mSurfaceView.releaseCamera();
        // The listeners are cleared so the surface view stops holding the host's callbacks.
        mSurfaceView.setPreViewListener(null);
        mSurfaceView.setPictureTakenListener(null);
    }

    public void setZoom(int progress) {
        mZoom = progress;
        mSurfaceView.setZoom(progress);
    }

    public void setPreViewListener(EasyPRPreSurfaceView.OnPreViewListener listener) {
        mSurfaceView.setPreViewListener(listener);
    }

    public void setPictureTakenListener(EasyPRPreSurfaceView.OnPictureTakenListener listener) {
        mSurfaceView.setPictureTakenListener(listener);
    }

    public void recognize() {
        mSurfaceView.recognize();
    }

    /**
     * Two fingers moving apart zoom in, closer together zoom out: one step per 5dp.
     */
    public void onTouch(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        // Only the first two pointers count, even when more fingers are down.
        float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mPinchDistance = distance;
            // Moves with no recorded start distance are ignored.
            mPinchZoom = mZoom;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && mPinchDistance > 0) {
            float step = 5 * getResources().getDisplayMetrics().density;
            // At density 2 a step is 10px. Starting at zoom 40, fingers 150px further apart give
            // 40 + 15 = 55, and the result is held within 0..100.
            setZoom(Math.max(0, Math.min(100, mPinchZoom + (int) ((distance - mPinchDistance) / step))));
            // Posted on every move, even when the zoom did not change.
            EventBus.getDefault().post(new ZoomBean(mZoom));
        }
    }
}
