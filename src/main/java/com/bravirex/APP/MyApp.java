/*
 * Application subclass that, only in the app's own main process, records a static instance and
 * context and copies a licence file from assets to external storage. It then initialises the ad,
 * database, crash-reporting and analytics libraries and records the screen size. Other classes
 * reach it through the static getContext and getInstance and read mWidth and mHeight after
 * startInit has run. It also keeps a list of activities that exit finishes before ending the
 * process. Order matters in onCreate: instance and mContext are set before startInit, so code
 * initialised there can already use them.
 */
package com.bravirex.APP;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Display;
import android.view.WindowManager;

import com.bravirex.AD.SDK.ADSDK;
import com.bravirex.Bean.HistoryBeanSqlUtil;
import com.qq.e.comm.managers.GDTADManager;
import com.tencent.bugly.Bugly;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {
    private static final String TAG = "MyApp";

    /**
     * Filled by addActivity and emptied only by removeActivity; exit walks it to finish every
     * activity still listed.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static MyApp instance;
    private static Context mContext;

    /**
     * Default display size in pixels, written once by setWidthAndHeight; both stay 0 in any
     * process other than the main one.
     */
    public static int mWidth, mHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getCurProcessName(this);
        // Every process of the app creates an Application; matching the process name to the
        // package name limits setup to the main process. Elsewhere getInstance and getContext
        // return null, and an unknown process name ("") also fails this check.
        if (processName.equals(this.getPackageName())) {
            instance = this;
            mContext = getApplicationContext();
            // 解决安卓9.0不能直接调用系统隐藏api
            closeAndroidPDialog();
            initKey();
            startInit();
        }
    }


    /**
     * Run by onCreate in the main process, after mContext is set.
     */
    public void startInit() {
        try {
            // Ad library initialisation errors are caught and printed so the remaining setup still
            // runs.
            GDTADManager.getInstance().initWith(this, ADSDK.G_APPID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gives the history database helper the application context; HttpAPIMainActivity later
        // queries and adds records through the same singleton.
        HistoryBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());

        // 解决安卓 7.0 得分享 安装器无法读取 apk文件
        resolveProvideFile();
        // crash异常捕获
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        setWidthAndHeight();

        // 友盟初始化   UMConfigure.init(Context context,String appKey,String channel,int deviceType,String pushSecret)
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY",
                "Umeng_channel", UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(  MobclickAgent.PageMode.AUTO );
        UMConfigure.setLogEnabled(false);// 关闭调试log信息
    }


    private String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this pid and returns its name, or "" if it is not
        // listed.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }


    public static Context getContext() {
        return mContext;
    }

    private void setWidthAndHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Read once at startup from the default display.
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }

    public static MyApp getInstance() {
        return instance;
    }


    // add Activity
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        try {
            // Removing an activity that is not in the list just leaves the list unchanged; any
            // exception is only printed.
            activityList.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关闭每个Activity
    public void exit() {
        try {
            // Finishes each tracked activity and sends the analytics sign-off; System.exit(0) then
            // ends the whole process.
            for (Activity activity : activityList) {
                activity.finish();
            }

            MobclickAgent.onProfileSignOff();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解决安卓9.0不能直接调用系统隐藏api
     * */
    private void closeAndroidPDialog(){
        try {
            // The two reflection blocks are independent; each catches its own exception, so a
            // failure in the first does not skip the second.
            Class<?> aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method activityThreadMethod = cls.getDeclaredMethod("currentActivityThread");
            activityThreadMethod.setAccessible(true);
            Object activityThread = activityThreadMethod.invoke(null);
            // Setting ActivityThread's mHiddenApiWarningShown to true makes the platform treat its
            // hidden-API warning dialog as already shown.
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 安卓 7.0 得分享 安装器无法读取 apk文件问题
     * */
    private void resolveProvideFile(){
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a builder with no detections enabled, replacing the
        // default VM policy.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public void initKey() {
        //从assets中获取授权文件
        try {
            //授权文件在外部存储中的路径
            String keyPath = Environment.getExternalStorageDirectory()
                    .toString() + "/lpr.key";
            //如果授权文件存在，则删除
            File file = new File(keyPath);
            if (file.exists()) {
                file.delete();
            }
            InputStream inputStream = getAssets().open("lpr.key");
            // 输出流
            OutputStream outputStream = new FileOutputStream(keyPath);
            byte[] buffer = new byte[1024];
            int length = 0;
            //读取到buffer中
            while ((length = inputStream.read(buffer)) > 0) {
                //从buffer写入到输出流
                outputStream.write(buffer, 0, length);
            }
            //刷新缓存
            outputStream.flush();
            //关闭输出流
            outputStream.close();
            //关闭输入流
            inputStream.close();
        } catch (Exception e) {
            // Any failure, such as a missing asset or no storage access, ends up as this one
            // printed message and startup continues.
            System.out.println("lpr.key" + "is not found");
        }
    }

}
