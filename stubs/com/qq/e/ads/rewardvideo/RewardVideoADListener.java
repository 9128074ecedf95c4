// Stand-in for the GDT ad SDK: reward video ad callbacks.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADClose();

    void onError(AdError error);
}
