package com.bravirex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bravirex.Bean.XyNoticBean;

public class DataUtil {


    public static boolean isGDT=false;
    public static XyNoticBean nowNoticBean;

    public static void setHideSearch(Context mContext, boolean state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setHideSearch",state).commit();
    }
    public  static boolean getHideSearch(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setHideSearch",true);
    }


    public static String getOCRAPPID(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("getOCRAPPID","YOUR_OCR_APP_ID");

    }
    public static String getOCRSECRET_ID(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("getOCRSCRET_ID","YOUR_OCR_SECRET_ID");
    }
    public static String getOCRSECRET_KEY(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("getOCRSCRET_KEY","YOUR_OCR_SECRET_KEY");
    }


    public static void setScreenPortrait(Context mContext, boolean state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setScreenPortrait",state).commit();
    }
    public  static boolean getScreenPortrait(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setScreenPortrait",true);
    }


    public static void setKeySound(Context mContext, boolean state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("KeySound",state).commit();
    }
    public  static boolean getKeySound(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("KeySound",true);
    }

    public static void setKeyVibrate(Context mContext, boolean state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("KeyVibrate",state).commit();
    }
    public  static boolean getKeyVibrate(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("KeyVibrate",true);
    }

    public static void setUserName(Context mContext, String state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("setUserName",state).commit();
    }
    public  static String getUserName(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("setUserName","");
    }


    public static void setPassword(Context mContext, String state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("setPasswrod",state).commit();
    }
    public  static String getPassword(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("setPasswrod","");
    }




    //首次打开tips
    public static void setFirstTip(Context mContext, boolean state){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setFisrtTip",state).commit();
    }
    public  static boolean getFirstTip(Context mContext ){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setFisrtTip",true);
    }


    public static void setUserID(Context context, String userID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("getUserID",userID).commit();
    }
    public static String getUserID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("getUserID", null);
    }


    public static void setPermission(Context context, boolean state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setPermission",state).commit();
    }
    public static boolean getPermission(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setPermission",false);
    }


    public static void setTT(Context context, boolean state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setTT",state).commit();
    }
    public static boolean getTT(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setTT",true);
    }


    public static void setVip(Context context, boolean state) {
        if(context==null){
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setVip",state).commit();
    }
    public static boolean getVip(Context context) {
        if(context==null){
            return false;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setVip",false);
    }



    public static void setFirstData(Context context, boolean state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setFisrtData204",state).commit();
    }
    public static boolean getFirstData(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setFisrtData204",true);
    }


    public static void setCheckSPlashActivity(Context context, boolean state) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("setCheckSPlashActivity",state).commit();
    }
    public static boolean getCheckSPlashActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("setCheckSPlashActivity",false);
    }


    public static String getSign(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return sharedPreferences.getString("getSign", "231985E37CF25FD00266F409D089F87E".toLowerCase());

    }

}
