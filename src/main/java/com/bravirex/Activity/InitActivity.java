/*
 * Gate activity that makes sure the camera permission is held, then opens HttpAPIMainActivity and
 * closes itself. Without the permission it asks for it, and if it is denied it shows a toast and
 * closes.
 */
package com.bravirex.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

public class InitActivity extends Activity{
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below API 23 the camera permission is granted at install, so the app goes straight on.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)){
            // Request code 100 is what onRequestPermissionsResult matches on.
            ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.CAMERA }, 100);
        }else {
            permissionGranted();
        }
    }

    private void permissionGranted() {
        startActivity(new Intent(this, HttpAPIMainActivity.class));
        // finish removes this gate from the back stack, so Back from the camera screen does not
        // return here.
        finish();
    }

    private void permissionDenied() {
        Toast.makeText(this, "请赋予本程序拍照权限！", Toast.LENGTH_LONG).show();
        finish();
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or empty arrays as delivered when the request is
        // interrupted, are ignored and the activity stays open.
        if ((requestCode == 100)&&(permissions != null)&&(grantResults != null)&&(permissions.length > 0)
                &&(grantResults.length > 0)){
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
                permissionGranted();
            else
                permissionDenied();
        }
    }
}
