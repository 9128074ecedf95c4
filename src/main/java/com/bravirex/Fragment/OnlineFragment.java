/*
 * Inflates fragment_online and, when its id_offline view is tapped, asks at runtime for storage
 * read, storage write and camera permissions. It then opens HttpAPIMainActivity if all are
 * granted, or shows a warning toast and opens this app's system settings page if any is refused.
 * Views are bound in onCreateView and released in onDestroyView.
 */
package com.bravirex.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravirex.APP.MyApp;
import com.bravirex.Activity.HttpAPIMainActivity;
import com.bravirex.R;
import com.bravirex.Utils.StateBarUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.lmiot.toastlibrary.XYToast;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

/**
 * The one-argument constructor and onAttach set mContext, which the padding, the permission
 * request and both launches below depend on.
 */
@SuppressLint("ValidFragment")
public class OnlineFragment extends Fragment {
    private Activity mActivity;
    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_remain)
    RelativeLayout mIdRemain;
    @Bind(R.id.id_offline)
    LinearLayout mIdOffline;

    private Context mContext;

    @SuppressLint("ValidFragment")
    public OnlineFragment() {
    }

    @SuppressLint("ValidFragment")
    public OnlineFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Replaces any context given to the constructor with the host activity; with the
        // no-argument constructor mContext stays null until here, and this runs before
        // onCreateView reads it.
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the inflated root's layout params are not applied; bind must come
        // before setPadding because mIdRemain is null until it is bound.
        View v = inflater.inflate(R.layout.fragment_online, null);
        ButterKnife.bind(this, v);
        StateBarUtil.setPadding(mContext,mIdRemain);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mIdTitleBar is non-null here because resume comes after onCreateView's bind and before
        // onDestroyView's unbind.
        mIdTitleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.id_offline)
    public void onViewClicked() {
        requestPermission();
    }

    private void requestPermission() {
        // Acp calls onGranted only when all three permissions are held and onDenied otherwise, so
        // a single refusal leads to the settings page.
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mContext, HttpAPIMainActivity.class);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
//                        部分权限未通过
                        XYToast.warning(MyApp.getContext(), "缺少必要权限!");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Builds a package URI such as package:com.example.app for that package
                        // name, so the settings screen opens this app's details page.
                        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                        // Unlike onGranted, this calls the fragment's own startActivity, which
                        // requires the fragment to still be attached when the result arrives.
                        startActivity(intent);
                    }
                });
    }
}
