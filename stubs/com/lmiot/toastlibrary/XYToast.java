// Stand-in for the lmiot toast library: plain Toasts.
package com.lmiot.toastlibrary;

import android.content.Context;
import android.widget.Toast;

public class XYToast {
    public static void warning(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void info(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
