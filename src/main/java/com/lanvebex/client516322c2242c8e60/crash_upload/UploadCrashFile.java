/*
 * Sends the crash logs in the CrashHandler.CACHE_CRASH directory to a report endpoint, but only
 * when Wi-Fi is connected or connecting. uploadFile wraps each file in a FormFile and keeps the
 * array and the endpoint in static fields. It then posts them with two fixed form parameters on a
 * new thread. That thread stores whether SocketHttpRequester.post succeeded and sends message 1 to
 * the static handler, which deletes the posted files on success. The static fields carry state
 * from the worker thread to the handler, so a second call made before message 1 is handled
 * replaces them.
 */
package com.lanvebex.client516322c2242c8e60.crash_upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;

import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UploadCrashFile {

    /**
     * Set on each uploadFile call and read later by the worker thread, so the latest call's value
     * wins.
     */
    private static String path;
    /**
     * Written on the worker thread before message 1 is sent. If post throws, no message is sent
     * and the earlier value stays.
     */
    private static boolean uploadSuccess;

    //成功上传后删除Log文件
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is acted on; the upload thread sends it once post has returned.
            switch (msg.what) {
                case 1:
                    if (uploadSuccess) {
                        LogUtil.d("UploadCrashFile", "上传log文件成功------");
                        // Deletes only the uploaded files; one written after the upload
                        // started waits for the next upload.
                        for (FormFile file : files) {
                            file.getFile().delete();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Holds the files of the most recent upload, and the handler deletes exactly these. A call
     * that replaces the array before message 1 is handled changes which files get deleted.
     */
    private static FormFile[] files;

    public static void uploadFile(final Context context) {
        LogUtil.d("UploadCrashFile", "进入上传log文件");
        try {
            // A false result ends the call. If the check throws, the exception is printed and the
            // upload goes on as if Wi-Fi were up.
            if (!isWifiDataEnable(context)) {
                return;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        LogUtil.d("UploadCrashFile", "当前网络--wifi");
        final Map<String, String> params = new HashMap<String, String>();
        path = "http://crash-report.example/report.jsp";
        params.put("appName", "jining_sheng_huo_quan");
        params.put("appType", "qiye_menhu");
        File f = new File(CrashHandler.CACHE_CRASH);
        // Nothing is sent when the directory does not exist or holds no entries.
        if (f.exists()) {
            File[] fs = f.listFiles();
            int size = fs.length;
            if (size != 0) {
                LogUtil.d("UploadCrashFile", "开始上传log文件-----");
                files = new FormFile[size];
                for (int i = 0; i < size; i++) {
                    // Each entry passes the file's own name and the fixed string "log" to
                    // FormFile.
                    files[i] = new FormFile(fs[i], fs[i].getName(), "log");
                }

                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The post runs on this thread, away from the caller's thread. Its
                                // boolean result decides whether the handler deletes the files.
                                uploadSuccess = SocketHttpRequester.post(path, params, files);
                                Message msg = handler.obtainMessage();
                                msg.what = 1;
                                msg.sendToTarget();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Reads the Wi-Fi network's info from ConnectivityManager. isConnectedOrConnecting also
     * returns true while a connection is still being set up.
     */
    private static boolean isWifiDataEnable(Context con) throws Exception {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo mNetworkInfo = mConnectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mNetworkInfo.isConnectedOrConnecting();
    }

}
