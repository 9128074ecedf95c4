/*
 * Keeps at most one loading dialog on screen through a static reference. Each show call dismisses
 * any current dialog, builds a fresh one, optionally sets its message, and shows it. Cancelling
 * goes through hidden, which dismisses the dialog, clears MyDialog's shared text view and drops
 * the reference so the next show starts clean. Exceptions are printed rather than thrown.
 */
package com.syvolin.lodingdialoglibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class LoadingDialog {

    /**
     * Shared by all callers; null when no dialog is showing.
     */
    private static MyDialog myDialog;


    public static void show(Context context){
        try {
            if (null != myDialog) {
                myDialog.dismiss();
            }
            myDialog = new MyDialog(context);

            // Routes cancellation through hidden so the static state is reset as well as the
            // dialog closed.
            myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    hidden();
                }
            });

            myDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void show(Context context, String str){
        try {
            if (null != myDialog) {
                myDialog.dismiss();
            }
            myDialog = new MyDialog(context);
            // SetText is static and writes to the text view found by the constructor on the line
            // above, so it must come after construction.
            myDialog.SetText(str);
            myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    hidden();
                }
            });

            myDialog.show();

        }catch (Exception e){
            e.printStackTrace();
        }
    }



    public static void hidden(){
        try {
            Log.d("LoadingDialog","销毁");
            if (null != myDialog) {
                myDialog.dismiss();
                // Drops the static view reference as well, so it is not held after the dialog is
                // gone.
                MyDialog.setTextViewNull();
                myDialog = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



}
