// Stand-in for the LmiotTitleBar library: a horizontal bar whose children are back (0), title (1) and menu (2).
package com.lmiot.tiblebarlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LmiotTitleBar extends LinearLayout {
    public interface onItemClickListener {
        void onBackClick(View v);
        void onTitleClick(View v);
        void onMenuClick(View v);
    }

    private final TextView mBack, mTitle, mMenu;
    private onItemClickListener mListener;

    public LmiotTitleBar(Context context) {
        this(context, null);
    }

    public LmiotTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBack = item(context, "<");
        mTitle = item(context, "");
        mMenu = item(context, "\u2261");
        mTitle.setGravity(Gravity.CENTER);
        addView(mBack);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mMenu);
        boolean showBack = false, showMenu = false;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LmiotTitleBar);
            String title = a.getString(R.styleable.LmiotTitleBar_lmiot_title);
            if (title != null) mTitle.setText(title);
            showBack = a.getBoolean(R.styleable.LmiotTitleBar_lmiot_showBack, false);
            showMenu = a.getBoolean(R.styleable.LmiotTitleBar_lmiot_showMenu, false);
            a.recycle();
        }
        mBack.setVisibility(showBack ? VISIBLE : GONE);
        showIvMenu(showMenu);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) return;
                if (v == mBack) mListener.onBackClick(v);
                else if (v == mTitle) mListener.onTitleClick(v);
                else mListener.onMenuClick(v);
            }
        };
        mBack.setOnClickListener(click);
        mTitle.setOnClickListener(click);
        mMenu.setOnClickListener(click);
    }

    private static TextView item(Context context, String text) {
        TextView v = new TextView(context);
        v.setText(text);
        v.setPadding(24, 16, 24, 16);
        return v;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void showIvMenu(boolean show) {
        mMenu.setVisibility(show ? VISIBLE : GONE);
    }
}
