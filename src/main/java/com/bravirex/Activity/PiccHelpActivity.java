/*
 * Shows a help screen from a fixed layout. Its title bar's back button finishes the activity.
 * Title and menu clicks do nothing.
 */
package com.bravirex.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bravirex.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * 帮助文件
 */
public class PiccHelpActivity extends Activity {


    @Bind(R.id.id_yideng168_title_bar)
    LmiotTitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_pic_help);
        // Binding must follow setContentView so that mTitleBar is bound before the listener is
        // attached to it.
        ButterKnife.bind(this);
        mTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                PiccHelpActivity.this.finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }
}
