package com.bravirex.Utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.bravirex.R;

public class ClickUtils {

    private static Vibrator vibrator;
    private static MediaPlayer mediaPlayer;

    private static MediaPlayer mediaPlayerCamera;
    public static void result(Context context){
        try {
            if (DataUtil.getKeyVibrate(context)) {
                if (vibrator==null){
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                }
                vibrator.vibrate(80);
            }

            if(DataUtil.getKeySound(context)){
                if(mediaPlayer==null) {
                    mediaPlayer= MediaPlayer.create(context,R.raw.carnum);
                }
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void Click(Context context){
        try {
            if (vibrator==null){
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void onlyVibrate(Context context){
        try {
            if (vibrator==null){
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            vibrator.vibrate(50);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void camera(Context context){
        try {
            if (mediaPlayerCamera==null){
                mediaPlayerCamera= MediaPlayer.create(context,R.raw.camera);
            }
            mediaPlayerCamera.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




}
