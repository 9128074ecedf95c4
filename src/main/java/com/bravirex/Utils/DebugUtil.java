/*
 * Answers true when the app's installed info carries FLAG_DEBUGGABLE, and false on any exception.
 */
package com.bravirex.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtil {


    public static boolean isDebugVersion(Context context) {
        try {

            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
