/*
 * Starts a full-screen ad activity, either a splash ad or a reward video, and reports back to the
 * caller when it ends. chooseADShow is the entry point: it may skip the ad and report at once, or
 * it hands a wrapping OnADResultListener to adMethod. adMethod parks that listener in a static
 * field so the launched activity can reach it, then fires the Intent. The caller's
 * OnADFinishListener is only ever told true.
 */
package com.bravirex.AD.SDK;

import android.content.Context;
import android.content.Intent;

import com.bravirex.AD.GDT.GdtRewardVideoActivity;
import com.bravirex.AD.GDT.GdtSplashActivity;
import com.bravirex.APP.MyApp;
import com.bravirex.Utils.DataUtil;
import com.bravirex.Utils.DebugUtil;
import com.bravirex.Utils.LogUtil;

public class ADSDK {
    private static final String TAG="ADSDK";

    /**初始化  APPID*/
    public static String G_APPID="YOUR_GDT_APP_ID";
    /** 定义 激励广告 posId */
    public static String G_REWARD_VIDEO_ID1 = "YOUR_REWARD_VIDEO_POS_ID";
    /** 定义 开屏 posId 开屏广告 */
    public static String G_SPLASH_ID = "YOUR_SPLASH_POS_ID";

    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static final ADSDK ourInstance = new ADSDK();

    /** 广告界面回调监听 */
    public static OnADResultListener mOnADResultListener;
    private Intent mIntent;

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * splash 是否时开屏广告，为true 开屏广告 为false 激励广告
     * */
    private void adMethod(Context context, boolean splash, OnADResultListener mOnADResultListener) {
        ADSDK.mOnADResultListener = mOnADResultListener;
        if (splash) {
            LogUtil.d(TAG, "AD类型：GDT开屏");
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when context is the
            // application context rather than an Activity.
            mIntent = new Intent(context, GdtSplashActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            LogUtil.d(TAG, "AD类型：GDT激励商品");
            mIntent = new Intent(context, GdtRewardVideoActivity.class);
            // Same flag as the splash branch, for the same reason.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(mIntent);
    }


    /**
     * 选择广告展示
     * splash 为true 显示开屏广告，为false 显示激励广告，结束后回调 true
     **/
    public void chooseADShow(Context mContext, boolean splash, final OnADFinishListener onADFinishListener) {
        // When DataUtil.isGDT is true no ad is shown and the listener is called with true
        // immediately; a null listener is tolerated.
        if (DataUtil.isGDT) {
            if (onADFinishListener != null) {
                onADFinishListener.result(true);
            }
            return;
        }

        // Debug builds, as judged by DebugUtil on the application context, also skip the ad and
        // report true.
        if (DebugUtil.isDebugVersion(MyApp.getContext())) {
            if (onADFinishListener != null) {
                onADFinishListener.result(true);
            }
            return;
        }
        adMethod(mContext, splash, new OnADResultListener() {
            @Override
            public void result(boolean isComplete, String error) {
                LogUtil.d(TAG, "测试结果：" + isComplete + "：" + error);
                if (onADFinishListener != null)
                    onADFinishListener.result(true);
            }
        });

    }


    /**
     * 广告回调接口
     * */
    public interface OnADFinishListener{
        void result(boolean isComplete);
    }

    /**
     * 广告跳转界面Activity的广告回调
     * */
    public interface OnADResultListener{
        void result(boolean isComplete, String error);
    }
}
