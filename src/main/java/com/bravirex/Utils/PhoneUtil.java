/*
 * Static helpers that keep no state. Three of them return Build fields as they are, while getIMEI
 * tries the telephony service first.
 */
package com.bravirex.Utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtil {

    /**
     * The device id where the system still hands it out, else ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        try {
            // A failing call, for example one refused for lack of permission, lands in the catch.
            // Like a null or empty id, it falls through to ANDROID_ID.
            String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
