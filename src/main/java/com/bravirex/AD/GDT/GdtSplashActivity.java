/*
 * Makes a bare FrameLayout the whole content view and lets the splash ad fetch an ad and show
 * itself inside it. Both a dismissal and the lack of an ad end in result, which passes the outcome
 * to the shared listener when one is set and then finishes the activity.
 */
package com.bravirex.AD.GDT;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bravirex.AD.SDK.ADSDK;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Shows the splash ad at ADSDK.G_SPLASH_ID, reports how it ended to ADSDK.mOnADResultListener and
 * closes.
 */
public class GdtSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container becomes the content view before fetchAndShowIn, so the ad is drawn into a
        // view that is already on screen.
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        new SplashAD(this, ADSDK.G_SPLASH_ID, new SplashADListener() {
            @Override
            public void onADDismissed() {
                result(true, null);
            }

            @Override
            public void onNoAD(AdError error) {
                // With no ad there is nothing to show, so the result is false, with the code and
                // message joined by a space.
                result(false, error.getErrorCode() + " " + error.getErrorMsg());
            }
        }).fetchAndShowIn(container);
    }

    private void result(boolean isComplete, String error) {
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(isComplete, error);
        }
        finish();
    }
}
