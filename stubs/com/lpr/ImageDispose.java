// Stand-in for the licensed plate-recognition engine: never licensed, so init only logs.
package com.lpr;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;

public class ImageDispose {
    public static void init(Context context, WindowManager windowManager) {
        Log.w("ImageDispose", "no licence: plate recognition engine not available");
    }
}
