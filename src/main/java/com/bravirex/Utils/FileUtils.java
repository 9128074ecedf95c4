package com.bravirex.Utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * Makes the folders under external storage that the app writes to.
     */
    public static void checkFolder() {
        String root = Environment.getExternalStorageDirectory().toString();
        for (String folder : new String[]{"/APlateLocalResult", "/APlateCloudResult", "/APlateTemp", "/APlateSave", "/CarNumAPP/temp"}) {
            new File(root + folder).mkdirs();
        }
    }
}
