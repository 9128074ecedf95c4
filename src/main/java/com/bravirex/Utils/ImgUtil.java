package com.bravirex.Utils;

import android.util.Base64;

import java.io.File;

public class ImgUtil {

    /**
     * The file's bytes in Base64, on one line.
     */
    public static String imageToBase64(String path) {
        return Base64.encodeToString(CarNumUtil.readFile(new File(path)), Base64.NO_WRAP);
    }
}
