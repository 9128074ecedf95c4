// Stand-in for the Acp permission library: no dialog, no request; reports what is already granted.
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class Acp {
    private final Context mContext;

    private Acp(Context context) {
        mContext = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String p : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        // Answers at once inside request, where the real library answers after its permission
        // prompt.
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}
