package com.bravirex.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bravirex.APP.MyApp;

/**
 * Registers each screen with MyApp while it lives, so MyApp.exit() can finish it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().removeActivity(this);
    }
}
