package com.bravirex.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.bravirex.Bean.BaiDuCarResult;
import com.bravirex.Bean.HistoryBean;
import com.syvolin.gsonlibrary.ArrayGson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CarNumUtil {

    private ExecutorService fixedThreadPool;

    // Created before CPU_COUNT is assigned, so the pool is built with CPU_COUNT still 0.
    private static final CarNumUtil ourInstance = new CarNumUtil();

    private static final int CPU_COUNT=Runtime.getRuntime().availableProcessors();
    private static final int corePoolSize=Math.max(2,Math.min(CPU_COUNT-1,4));
    private static final int maximumPoolSize=CPU_COUNT*2+1;



    public static CarNumUtil getInstance() {
        return ourInstance;
    }

    private static final String TAG="CarNumUtil";


    private CarNumUtil() {
        fixedThreadPool= Executors.newFixedThreadPool(CPU_COUNT+1);
    }


    public void OCRImg(String path,onResultStringListener listener) {
        try {
            Log.d(TAG, "开始识别：" + path);
            final String param = "image={base64}&image_url=&type=license_plate&detect_direction=false";
            final String postParam = param.replace("{base64}", URLEncoder.encode("data:image/png;base64," + ImgUtil.imageToBase64(path)));
            fixedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result = CarNumUtil.sendPost(Constants.OCR_URL, postParam);
                        Log.d(TAG, "识别成功：" + result);
                        BaiDuCarResult baiDuCarResult = new ArrayGson().fromJson(result, BaiDuCarResult.class);
                        if (listener != null) {
                            if (baiDuCarResult != null) {
                                if (baiDuCarResult.getMsg().equals("success")) {
                                    String carNum = baiDuCarResult.getData().getWords_result().getNumber();
                                    listener.result(carNum);
                                } else {
                                    listener.result(null);
                                }
                            } else {
                                listener.result(null);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.result(null);
                        }
                    }

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void OCR(String path, onResultListener listener) {
        Log.d(TAG, "开始识别：" + path);
        final String param = "image={base64}&image_url=&type=license_plate&detect_direction=false";
        final String postParam = param.replace("{base64}", URLEncoder.encode("data:image/png;base64," + ImgUtil.imageToBase64(path)));
        fixedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = CarNumUtil.sendPost(Constants.OCR_URL, postParam);
                    Log.d(TAG, "识别成功：" + result);
                    BaiDuCarResult baiDuCarResult = new ArrayGson().fromJson(result, BaiDuCarResult.class);

                    if (listener != null) {
                        if (baiDuCarResult != null) {

                            if(baiDuCarResult.getMsg().equals("success")) {

                                String carNum = baiDuCarResult.getData().getWords_result().getNumber();
                                String filePath = CarNumUtil.saveBitmap(BitmapFactory.decodeFile(path), carNum);
                                HistoryBean historyBean = new HistoryBean(null,carNum, filePath, TimeUtils.getDayTime(), Constants.Location, "no", "", Constants.Longitude, Constants.Latitude);
                                listener.result(historyBean);
                            }else {
                                listener.result(null);
                            }
                        } else {
                            listener.result(null);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.result(null);
                    }
                }

            }
        });

    }

    public static String sendPost(String urls, String param) {
        String result = "";

        try {
            URL url = new URL(urls);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestProperty("Accept-Language", "zh-CN,zh;q=0.9");
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("Cookie", "BAIDUID=" + strToMD5(System.currentTimeMillis() + "") + ":FG=1");
            conn.setRequestProperty("Origin", "https://cloud.baidu.com");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
            conn.setRequestProperty("Content-Length", param.getBytes().length + "");
            conn.setRequestProperty("Referer", "https://cloud.baidu.com/product/ocr/general");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.getOutputStream().write(param.getBytes());
            conn.getOutputStream().flush();

            if (conn.getResponseCode() == 200) {
                result = readIO(conn.getInputStream());
            }

        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e.toString());
            e.printStackTrace();
        }
        return result;


    }

    public static byte[] readFile(File file) {
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = inputStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }

            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new byte[]{};
    }

    public static String readIO(InputStream inputStream) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = inputStream.read(b)) != -1) {
                bos.write(b, 0, n);

            }

            return new String(bos.toByteArray(), "UTF-8");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String strToMD5(String str) {
        String strResult = new String();
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(str.getBytes());
            byte[] aa = algorithm.digest();
            StringBuffer hexstr = new StringBuffer("");
            for (int i = 0; i < aa.length; i++) {
                int a = aa[i];
                if (a < 0)
                    a += 256;
                if (a < 16)
                    hexstr.append("0");
                hexstr.append(Integer.toHexString(a));
            }
            strResult = hexstr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    public static String saveBitmap(Bitmap bitmap, String des) {
        try {


            File imageFile = new File(Environment.getExternalStorageDirectory() + "/APlateCloudResult");
            if (!imageFile.exists()) {
                imageFile.mkdirs();
            }

            imageFile = new File(Environment.getExternalStorageDirectory() + "/APlateCloudResult", des + "-" + TimeUtils.getCurrentTimeHour() + ".jpg");


            if (!imageFile.exists()) {
                File imgPath = new File(imageFile.getParent());
                imgPath.mkdirs();
                imageFile.createNewFile();
            }


            FileOutputStream outStream = null;
            try {
                outStream = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                return imageFile.getAbsolutePath();
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public interface onResultListener {
        void result(HistoryBean bean);
    }

    public interface onResultStringListener {
        void result(String bean);
    }
}
