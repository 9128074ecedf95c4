/*
 * Camera screen that feeds pictures to CarNumUtil's OCR and stores the results. The play button
 * toggles continuous mode: each path delivered to the preview listener is then sent for
 * recognition. Volume-up switches back to manual mode and takes one picture, whose fourth path is
 * recognised. Recognition runs on a single background thread; results are added to the history
 * database and broadcast over EventBus, and main-thread subscribers update the result text and
 * pending count. The same subscribers call ClickUtils.result for car numbers with no earlier
 * history.
 */
package com.bravirex.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bravirex.Bean.HistoryBean;
import com.bravirex.Bean.HistoryBeanSqlUtil;
import com.bravirex.Bean.NewCar;
import com.bravirex.R;
import com.bravirex.Utils.CarNumUtil;
import com.bravirex.Utils.ClickUtils;
import com.bravirex.Utils.Constants;
import com.bravirex.Utils.DataUtil;
import com.bravirex.ZoomBean;
import com.bravirex.view.EasyPRPreSurfaceView;
import com.bravirex.view.EasyPRPreView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Camera screen that sends preview frames or manual pictures to OCR. It switches Constants.type
 * between TYPE_HAND (paused) and TYPE_AUTO (recognising).
 */
public class HttpAPIMainActivity extends Activity{
    private static final String TAG = "CarNumActivity";

    /**
     * corePoolSize is the CPU count minus one, clamped to between 2 and 4: 8 cores give
     * min(7,4)=4, and 2 cores give max(2,min(1,4))=2. maximumPoolSize is twice the CPU count plus
     * one, 17 for 8 cores.
     */
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int maximumPoolSize = CPU_COUNT * 2 + 1;
    @Bind(R.id.preSurfaceView)
    EasyPRPreView mPreSurfaceView;
    @Bind(R.id.id_start)
    ImageView mIdStart;
    @Bind(R.id.id_bottom)
    LinearLayout mIdBottom;
    @Bind(R.id.id_result)
    TextView mIdResult;
    @Bind(R.id.id_seekbar)
    SeekBar mIdSeekbar;
    @Bind(R.id.id_location)
    TextView mIdLocation;
    @Bind(R.id.id_all_num)
    TextView mIdAllNum;
    private Dialog mDialog;
    private boolean mPlayFlag = false;
    private String mAppId;
    private String mSecretId;
    private String mSecretKey;
    private long exitTime = 0;
    /**
     * One worker thread, so OCR requests run one at a time in submission order; it is shut down in
     * onDestroy.
     */
    private ExecutorService mSingleThreadExecutor = Executors.newSingleThreadExecutor();
    private List<String> mPathList = new ArrayList<>();
    /**
     * Incremented when a picture is submitted and decremented when its OCR result arrives; shown
     * on screen as the pending count.
     */
    private AtomicInteger resolveNum = new AtomicInteger();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.http_api);
        ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches on the activity are handed to the preview view before default handling.
        mPreSurfaceView.onTouch(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPreSurfaceView != null) {
            mPreSurfaceView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPreSurfaceView != null) {
            mPreSurfaceView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPreSurfaceView != null) {
            mPreSurfaceView.onDestroy();
        }
        // shutdown lets already queued OCR tasks finish but accepts no new ones; unregistering
        // stops EventBus from delivering to this destroyed activity.
        mSingleThreadExecutor.shutdown();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // The screen starts paused; the OCR credentials read here are only stored in fields.
        Constants.type = Constants.TYPE_HAND;
        mAppId = DataUtil.getOCRAPPID(this);
        mSecretId = DataUtil.getOCRSECRET_ID(this);
        mSecretKey = DataUtil.getOCRSECRET_KEY(this);

        mIdSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mPreSurfaceView.setZoom(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // 500 ms after creation the zoom slider is set to 50, which through the listener above
        // also sets the preview zoom.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIdSeekbar.setProgress(50);
            }
        }, 500);
    }


    @OnClick({R.id.id_start})
    public void onViewClicked(View view) {
        // ClickUtils.Click is called for every click before the id is dispatched.
        ClickUtils.Click(this);
        switch (view.getId()) {
            case R.id.id_start:
                startMethod();
                break;
            default:
                break;
        }
    }

    private void startMethod() {
        // Each tap flips mPlayFlag, and the icon and bottom bar follow it: a pause icon and tinted
        // bar while recognising, a play icon and transparent bar while paused.
        mPlayFlag = !mPlayFlag;
        mIdStart.setImageResource(mPlayFlag ? R.drawable.pause01 : R.drawable.play01);
        mIdBottom.setBackgroundColor(mPlayFlag ? getResources().getColor(R.color.bottom_color) : Color.TRANSPARENT);

        if (mPlayFlag) {
            Toast.makeText(HttpAPIMainActivity.this,  "开始识别", Toast.LENGTH_SHORT).show();
            Constants.type = Constants.TYPE_AUTO;
            // A new preview listener is set on every start; pausing only changes Constants.type
            // and leaves the listener in place.
            mPreSurfaceView.setPreViewListener(new EasyPRPreSurfaceView.OnPreViewListener() {
                @Override
                public void OnPreView(String path) {
                    resolveNum.incrementAndGet();
                    Log.d(TAG, "预览照片：" + path);
                    // mPathList is used as a queue: the path is appended, then the head is taken
                    // and removed, so when the list was empty the new path is recognised straight
                    // away.
                    mPathList.add(path);

                    String imgPath = mPathList.get(0);
                    mPathList.remove(0);
                    Log.d(TAG, "执行11：" + imgPath);
                    resolveMethod(imgPath);
                }
            });
        } else {
            Toast.makeText(HttpAPIMainActivity.this,  "暂停识别", Toast.LENGTH_SHORT).show();
            Constants.type = Constants.TYPE_HAND;
        }
    }

    private void resolveMethod(final String imgPath) {
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. Events posted from the callback reach the MAIN
                // subscribers on the UI thread.
                CarNumUtil.getInstance().OCR(imgPath, new CarNumUtil.onResultListener() {
                    @Override
                    public void result(HistoryBean historyBean) {
                        Log.d(TAG, "识别结果：" + new Gson().toJson(historyBean));
                        resolveNum.decrementAndGet();
                        if (historyBean != null) {
                            // A car number with no earlier database rows posts NewCar before it is
                            // added, so only its first sighting triggers ClickUtils.result; every
                            // result is then stored and its number posted as a String.
                            if(HistoryBeanSqlUtil.getInstance().searchByCarNum(historyBean.getCarNum()).size()==0)
                                EventBus.getDefault().post(new NewCar("true"));
                            HistoryBeanSqlUtil.getInstance()
                                    .add(historyBean);
                            EventBus.getDefault().post(historyBean.getCarNum());
                        } else {
                            // A null result posts the String "fail", which refreshes the pending
                            // count without changing the shown result.
                            EventBus.getDefault().post("fail");
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String num) {
        Log.d(TAG, "识别结果111：" + num);
        // Reads resolveNum after the decrement, so with three pictures submitted and one answered
        // the label shows 2.
        mIdAllNum.setText("待处理：" + resolveNum + "张");
        if(!num.equals("fail"))
            mIdResult.setText(num);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ZoomBean zoomBean) {
        // Keeps the slider in step with zoom values announced as ZoomBean events.
        mIdSeekbar.setProgress(zoomBean.getZoom());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity directly and returns false.
            finish();
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Volume-up forces paused mode, asks the preview for one recognition and sets a
            // listener for the resulting picture; the key event is consumed.
            ClickUtils.camera(this);
            mPlayFlag = false;
            mIdStart.setImageResource(mPlayFlag ? R.drawable.pause01 : R.drawable.play01);
            mIdBottom.setBackgroundColor(mPlayFlag ? getResources().getColor(R.color.bottom_color) : Color.TRANSPARENT);
            Constants.type = Constants.TYPE_HAND;
            Toast.makeText(HttpAPIMainActivity.this, "手动识别", Toast.LENGTH_SHORT).show();
            mPreSurfaceView.recognize();
            mPreSurfaceView.setPictureTakenListener(new EasyPRPreSurfaceView.OnPictureTakenListener() {

                @Override
                public void onPictureTaken(String[] paths) {
                    resolveNum.incrementAndGet();
                    // Only paths[3] is recognised, so the array must hold at least four entries.
                    mPathList.add(paths[3]);
                    String imgPath = mPathList.get(0);
                    mPathList.remove(0);
                    Log.d(TAG, "执行11：" + imgPath);
                    resolveMethod(imgPath);
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        try {
            // The first call shows a warning and stamps the time, and a second call within 2000 ms
            // finishes the activity. Because exitTime starts at 0, the very first call always
            // warns.
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(HttpAPIMainActivity.this, "当前有任务未处理完，请稍后再退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NewCar newCar) {
       // Runs on the UI thread when a result's car number had no earlier history rows.
       ClickUtils.result(this);
    }
}
