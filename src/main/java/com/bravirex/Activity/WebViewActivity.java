/*
 * Reads both extras from the launching intent. The title bar's back button is the only item that
 * acts, and it finishes the activity. The WebView gets the url with no settings changed, so it
 * runs with the WebView defaults.
 */
package com.bravirex.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bravirex.R;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;

/**
 * Shows the page at the extra "url" under a title bar with the extra "title".
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        LmiotTitleBar titleBar = findViewById(R.id.id_title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            // Title and menu taps do nothing, but the listener interface still needs all three
            // methods.
            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onMenuClick(View view) {
            }
        });
        ((WebView) findViewById(R.id.id_webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
