// Stand-in for the GDT ad SDK: a splash ad that never has a fill.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String mPosId;
    private final SplashADListener mListener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        mListener.onNoAD(new AdError(5004, "no ad fill for " + mPosId));
    }
}
