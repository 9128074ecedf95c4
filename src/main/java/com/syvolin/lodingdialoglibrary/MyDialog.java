/*
 * A Dialog styled with LoadDialogStyle whose content is the dialog layout. The constructor stores
 * the layout's text view in a static field so that static methods can show or set the message
 * without a dialog reference. That field holds only the most recently built dialog's view and is
 * null after setTextViewNull. SetText and ShowText therefore work only between construction and
 * clearing.
 */
package com.syvolin.lodingdialoglibrary;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class MyDialog extends Dialog {

    private static TextView mTextView;

    public MyDialog(@NonNull Context context) {
        super(context, R.style.LoadDialogStyle);

        setContentView(R.layout.dialog);

        // Overwrites any view stored by an earlier instance.
        mTextView = findViewById(R.id.id_text);


    }

    public static void setTextViewNull(){
        mTextView = null;
    }



    public static void SetText(String str){

        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText(str);

    }

    public static void ShowText(){
        mTextView.setVisibility(View.VISIBLE);
    }


    private void Rotate(ImageView mImageView){

        // Turning from 0 to -360 degrees spins counterclockwise, pivoting at half the view's own
        // width and height, its centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0f,-360f, RotateAnimation.RELATIVE_TO_SELF,0.5f,RotateAnimation.RELATIVE_TO_SELF,0.5f);

        // One turn per 1000 ms at constant speed, repeated without end.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mImageView.startAnimation(rotateAnimation);

    }


}
