/*
 * Drives a settings screen that shows the app version, a device identifier used as the user id and
 * an avatar, and turns taps into actions such as copying that id, opening pages in
 * WebViewActivity, checking for upgrades, sending feedback mail, sharing a download link or
 * confirming exit. The avatar flow starts in setUserImg, which launches a gallery pick (request
 * 1001) or, once camera permission is granted, a capture into a fixed file (request 1008).
 * onActivityResult passes either image to UCrop for a square crop written to a per-device file in
 * an external temp directory. onResume reads that same file through showUserImg, so a new avatar
 * shows once the fragment resumes.
 */
package com.bravirex.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bravirex.APP.MyApp;
import com.bravirex.Activity.PermissionActivity;
import com.bravirex.Activity.WebViewActivity;
import com.bravirex.R;
import com.bravirex.Utils.ClickUtils;
import com.bravirex.Utils.EditDialogUtil;
import com.bravirex.Utils.LayoutDialogUtil;
import com.bravirex.Utils.PhoneUtil;
import com.bravirex.Utils.StateBarUtil;
import com.lmiot.toastlibrary.XYToast;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.tencent.bugly.beta.Beta;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SettingFragment extends Fragment {
    private static final String TAG = "SettingFragment";
    @Bind(R.id.id_remain)
    ScrollView mIdRemain;
    @Bind(R.id.img_user_logo)
    RoundedImageView mImgUserLogo;
    @Bind(R.id.id_nickname)
    TextView mIdNickname;
    @Bind(R.id.id_userid)
    TextView mIdUserid;
    @Bind(R.id.id_copy)
    TextView mIdCopy;
    @Bind(R.id.id_user_layout)
    LinearLayout mIdUserLayout;
    @Bind(R.id.id_bt_quetion)
    LinearLayout mIdBtQuetion;
    @Bind(R.id.id_bt_history)
    LinearLayout mIdBtHistory;
    @Bind(R.id.id_bt_share)
    LinearLayout mIdBtShare;
    @Bind(R.id.id_version)
    TextView mIdVersion;
    @Bind(R.id.id_bt_update)
    LinearLayout mIdBtUpdate;
    @Bind(R.id.id_permission)
    LinearLayout mIdPermission;
    @Bind(R.id.id_server_text)
    TextView mIdServerText;
    @Bind(R.id.id_server)
    LinearLayout mIdServer;
    @Bind(R.id.id_server_line)
    View mIdServerLine;
    @Bind(R.id.id_private)
    LinearLayout mIdPrivate;
    @Bind(R.id.id_bt_exit)
    TextView mIdBtExit;

    /**
     * Set only in onAttach, so getMyActivity returns null before attachment.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Reused by every launch below; each case builds a fresh Intent before starting it.
     */
    private Intent mIntent;

    /**
     * The lint suppression is needed because of the extra constructor below. This no-argument form
     * leaves mContext to onAttach.
     */
    @SuppressLint("ValidFragment")
    public SettingFragment() {
    }

    /**
     * mContext is set here and in onAttach. It must be an Activity for the crop step in
     * onActivityResult.
     */
    @SuppressLint("ValidFragment")
    public SettingFragment(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mActivity = context;
        // Overwrites any context passed to the constructor with the attaching Activity, which the
        // crop step later casts to Activity.
        mContext = context;
    }

    public Activity getMyActivity() {
        return mActivity;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means layout params declared on the root element get no
        // parent to apply them.
        View view = inflater.inflate(R.layout.fragment_setting, null);
        // Binding must happen before the next line, which reads mIdRemain.
        ButterKnife.bind(this, view);
        StateBarUtil.setPadding(mContext, mIdRemain);

        //长按用户ID复制
        mIdUserid.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                copyID();
                // Returning true consumes the long press, so it is not also delivered as a click.
                return true;
            }
        });
        return view;
    }

    private void copyID() {
        //复制ID到剪贴板
        ClickUtils.onlyVibrate(mContext);
        // The copied text is the IMEI from PhoneUtil, the same value onResume shows in mIdUserid.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(PhoneUtil.getIMEI(mContext));
        XYToast.info(MyApp.getContext(), "复制成功！");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume; if getVersion fails it returns an empty string and the label
        // shows only its prefix.
        mIdVersion.setText("版本：" + getVersion());
        mIdUserid.setText(PhoneUtil.getIMEI(MyApp.getContext()));
        // Reloading here picks up a freshly cropped avatar once the fragment resumes after the
        // crop screen.
        showUserImg();
    }

    /**
     * 动态加载图像
     */
    private void showUserImg() {
        // This path must match the crop destination in onActivityResult; the device identifier
        // prefixes the name, so each device reads its own file.
        File file = new File(Environment.getExternalStorageDirectory() + "/CarNumAPP/temp", PhoneUtil.getIMEI(mContext) + "userImg.jpg");
        if (file.exists()) {
            // The crop output can be up to 500x500, so it is decoded down toward 200x200 instead
            // of at full size.
            Bitmap bitmap = decodeSampledBitmapFromFile(file.getAbsolutePath(), 200, 200);
            mImgUserLogo.setImageBitmap(bitmap);
        } else {
            // Without a saved avatar, the bundled icon drawable is loaded through Glide.
            Glide.with(mContext).load(R.drawable.icon).into(mImgUserLogo);
        }
    }

    public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Stays 1 when the image already fits, for example a 150x150 file against 200x200, so it
        // decodes at full size.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Takes the smaller ratio so neither side shrinks more than the less oversized side
            // needs: 1000x800 against 200x200 gives widthRatio 5 and heightRatio 4, so
            // inSampleSize 4 and roughly 250x200. For 300x250 the ratios round to 2 and 1, so it
            // stays 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        // The second pass decodes the pixels at the chosen sample size; the options object is
        // reused, so the flag must be reset first.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    @OnClick({R.id.img_user_logo, R.id.id_nickname, R.id.id_copy, R.id.id_bt_quetion, R.id.id_bt_history, R.id.id_bt_share, R.id.id_bt_update, R.id.id_permission, R.id.id_server, R.id.id_private, R.id.id_bt_exit})
    public void onViewClicked(View view) {
        // Each case keys on the clicked view's id, which the generated binder wires to this method
        // for all 11 clickable views.
        switch (view.getId()) {
            case R.id.id_copy:
                copyID();
                break;
            case R.id.img_user_logo:
                //设置用户的头像
                setUserImg();
                break;
            case R.id.id_server:
                //服务协议
                mIntent = new Intent(mContext, WebViewActivity.class);
                // WebViewActivity receives its page title and address through the title and url
                // extras; these two pages come from the app's bundled assets.
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                //隐私政策
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
                break;
            case R.id.id_permission:
                mIntent = new Intent(mContext, PermissionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.id_bt_exit:
                // Only a true result from the confirm dialog calls MyApp's exit; cancelling leaves
                // the app running.
                LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isclick) {
                        if (isclick) {
                            MyApp.getInstance().exit();
                        }
                    }
                }, false);
                break;
            case R.id.id_bt_update:
                // Hands the upgrade check to the Bugly Beta module, which handles any prompt
                // itself.
                Beta.checkUpgrade();
                break;
            case R.id.id_bt_history:
                mIntent = new Intent(mContext, WebViewActivity.class);
                mIntent.putExtra("title", "历史版本");
                mIntent.putExtra("url", "https://docs.example/history");
                startActivity(mIntent);
                break;
            case R.id.id_bt_quetion:
                //联系我们，发邮件
                sendMail();
                break;
            case R.id.id_bt_share:
                //分享App
                ShareApk();
                break;

        }
    }

    /**
     * Scans every installed package and returns true on the first exact package-name match; a null
     * list or no match returns false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void sendMail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // The body joins string resources with the phone brand, model, Android version and
            // IMEI, one item per line.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" + getString(R.string.pdn) + PhoneUtil.getModel() + "\n【手机版本】: Android" + PhoneUtil.getSystemVersion() + "\n【用户信息】:" + PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);

            //邮件接收者
            intent.setData(Uri.parse("mailto:support@feedback.example"));
            //邮件标题
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            //设置邮件内容
            intent.putExtra(Intent.EXTRA_TEXT, content);
            // Any failure, including no app that can handle the mail intent, lands in the catch
            // and shows a warning toast instead of crashing.
            startActivity(intent);
        } catch (Exception e) {
            XYToast.warning(MyApp.getContext(), "发送邮件错误！");
            e.printStackTrace();
        }
    }

    /**
     * 分享apk下载地址
     */
    private void ShareApk() {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, "http://apps.example/download");//分享内容
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent = Intent.createChooser(share_intent, "分享到");//设置分享列表的标题，并且每次都显示分享列表
        // Because the intent is wrapped in a chooser, the user picks the target app each time.
        startActivity(share_intent);
    }

    /**
     * Reads versionName from this app's own package info; any exception is logged and yields an
     * empty string.
     */
    private String getVersion() {
        try {
            String pkName = mContext.getPackageName();
            return mContext.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; view fields read after this point are null until onCreateView
        // binds again.
        ButterKnife.unbind(this);
    }

    private Dialog mDialog;
    private FileInputStream mInputStream;
    private String mCarNumAPPIMG;
    /**
     * Set when the camera is launched and read back for request 1008, so it has to persist between
     * those two calls.
     */
    private String mFilePath;

    /**
     * Dialog弹窗设置方式
     */
    private void setUserImg() {
        // The cases in the click handler are written for this order: index 0 for the album entry
        // and index 1 for the camera entry.
        List<EditDialogUtil.MenuBean> list = new ArrayList<>();
        list.add(new EditDialogUtil.MenuBean(R.drawable.chose_pic, "选择相册", null));
        list.add(new EditDialogUtil.MenuBean(R.drawable.chose_camera, "前往拍照", null));
        //调用底部菜单dialog
        EditDialogUtil.getInstance().bottomMenuDialog(mContext, 4, list, new EditDialogUtil.OnMenuClickListener() {
            @Override
            public void click(int index) {
                switch (index) {
                    case 0://选择相册
                        mIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        mIntent.setType("image/*");
                        // Request code 1001 is matched in onActivityResult, which reads the picked
                        // image from data.getData().
                        startActivityForResult(mIntent, 1001);
                        break;
                    case 1://前往拍照
                        //权限申请
                        AcpOptions options = new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build();
                        Acp.getInstance(mContext)
                                .request(options, new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        try {
                                            //目录
                                            mFilePath = Environment.getExternalStorageDirectory().getPath();
                                            //图片名
                                            mFilePath = mFilePath + "/photo.png";
                                            mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//设置Action为拍照
                                            // Passing a file uri as EXTRA_OUTPUT makes the camera
                                            // app write the full photo to mFilePath, which the
                                            // 1008 branch then reads.
                                            Uri camerauri = Uri.fromFile(new File(mFilePath));
                                            mIntent.putExtra(MediaStore.EXTRA_OUTPUT, camerauri);
                                            // Request code 1008 tells onActivityResult to read the
                                            // photo from mFilePath.
                                            startActivityForResult(mIntent, 1008);//启动照相Activity
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        XYToast.warning(MyApp.getContext(), "缺少必要权限");
                                    }
                                });
                        break;
                }
            }
        }, false, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**用户取消时不处理**/
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 1008:
                /**前往拍照的返回**/
                if (resultCode != Activity.RESULT_CANCELED) {
                    Uri uri = null;
                    try {
                        //显示照片的地址
                        mInputStream = new FileInputStream(mFilePath);
                        //获取照片的bitmap对象
                        Bitmap bitmap = BitmapFactory.decodeStream(mInputStream);
                        // The decoded photo is inserted into the media store, and the returned
                        // string is parsed into the uri that UCrop uses as its source.
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            // Closing in finally releases the stream whether decoding succeeded or
                            // not.
                            mInputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        File filePath = new File(Environment.getExternalStorageDirectory() + "/CarNumAPP/temp");
                        if (!filePath.exists()) {
                            // The temp directory is created first so that UCrop has a place to
                            // write its output file.
                            filePath.mkdirs();
                        }
                        // The crop is written to the same file showUserImg reads, kept square and
                        // no larger than 500x500; it is started on the host Activity, so the crop
                        // result goes to that Activity rather than to this fragment's
                        // onActivityResult.
                        UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/CarNumAPP/temp", PhoneUtil.getIMEI(mContext) + "userImg.jpg")))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(500, 500)
                                .start((Activity) mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 1001:
                /**选择相册的返回**/
                try {
                    // If data is null this line throws inside the try, and the exception is only
                    // logged.
                    Uri uri = data.getData();
                    File filePath = new File(Environment.getExternalStorageDirectory() + "/CarNumAPP/temp");
                    if (!filePath.exists()) {
                        filePath.mkdirs();
                    }
                    // Uses the same destination and crop settings as the camera branch, so both
                    // sources end up in the one avatar file.
                    UCrop.of(uri, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/CarNumAPP/temp", PhoneUtil.getIMEI(mContext) + "userImg.jpg")))
                            .withAspectRatio(1, 1)
                            .withMaxResultSize(500, 500)
                            .start((Activity) mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
