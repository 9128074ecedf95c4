package com.bravirex.Utils;

public class Constants {

    public static String Longitude="";
    public static String Latitude="";
    public static String Location="";
    public static int screenWidth=0;
    public static int screenHeight=0;

    public static final int TYPE_HAND=1;
    public static final int TYPE_AUTO=2;
    public static int type=TYPE_HAND;

    /** The OCR service that CarNumUtil posts the images to. */
    public static String OCR_URL="http://cloud.baidu.com/aidemo";

}
