/*
 * An activity with no layout of its own: onCreate builds the reward video ad and starts loading it
 * at once. A close and an error both go through result, which reports the outcome to the shared
 * listener and then finishes the activity.
 */
package com.bravirex.AD.GDT;

import android.app.Activity;
import android.os.Bundle;

import com.bravirex.AD.SDK.ADSDK;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

/**
 * Plays the reward video ad at ADSDK.G_REWARD_VIDEO_ID1, reports how it ended to
 * ADSDK.mOnADResultListener and closes.
 */
public class GdtRewardVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new RewardVideoAD(this, ADSDK.G_REWARD_VIDEO_ID1, new RewardVideoADListener() {
            @Override
            public void onADClose() {
                result(true, null);
            }

            @Override
            public void onError(AdError error) {
                // The error text is the code and the message joined by one space; for example,
                // code 42 with message "x" gives "42 x".
                result(false, error.getErrorCode() + " " + error.getErrorMsg());
            }
        }).loadAD();
    }

    private void result(boolean isComplete, String error) {
        // The listener is a shared static and may be unset. The activity finishes either way, so
        // it never stays open after the ad has ended.
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(isComplete, error);
        }
        finish();
    }
}
