/*
 * Offers an app update when StartInfo reports a higher version code than the installed one, then
 * downloads the APK to external storage and hands it to the system installer. checkUpdata compares
 * the two codes and shows a confirm dialog. Confirming runs downLoadApkFile, which streams the
 * file on a background thread under a spinner dialog and finishes in haveDownLoad or
 * downLoadFailed. The static update Runnable polls the static up flag and updata instance, and
 * runs checkUpdata once after updata is set.
 */
package com.lanvebex.client516322c2242c8e60.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.lanvebex.client516322c2242c8e60.R;
import com.lanvebex.client516322c2242c8e60.bean.StartInfo;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Updata_old {

	private Context activity;
	private String appUsername;
	private String webServiceHttp;
	private String appName;
	/* 更新进度条 */
	private ProgressDialog pBar;
	private Dialog dia;
	
	/**
	 * Spins while up is true until updata is assigned, then checks once and clears up, so any
	 * later run returns at once.
	 */
	public static Runnable update = new Runnable() {
		public void run() {
			while (up) {
				if (updata != null) {
					LogUtil.d("TabOneActivity", "检查更新");
					updata.checkUpdata();
					up = false;
				}
			}
		}
	};
	static boolean up = true;
	static Updata_old updata;

	public Updata_old(Context context) {
		this.activity = context;
		appUsername = activity.getResources().getString(R.string.appUserName);
		appName = activity.getResources().getString(R.string.app_name);
	}

	/** 检查更新的版本 */
	public void checkUpdata() {
		try {
			final String url = StartInfo.url;
			int newVerCode = StartInfo.code;
			int curVerCode = getVersion();
			LogUtil.d("Updata_old", "new:" + newVerCode + "--cur:" + curVerCode + "--url:" + url);
			// getVersion returns -1 on failure, which skips the prompt. For example, installed 5
			// and reported 6 shows the dialog, while equal codes do not.
			if (curVerCode > 0 && newVerCode > 0 && newVerCode > curVerCode) {
				dia = new AlertDialog.Builder(activity).setTitle("版本检测")
						.setMessage("检测到有新版本，下载新版本吗？")
						.setPositiveButton("更新", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// 下载apk uil.apk到SD卡
								boolean sdcardExist = Environment.getExternalStorageState().equals(
										Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
								// Without mounted external storage, nothing is downloaded and only
								// a toast appears.
								if (sdcardExist) {
									downLoadApkFile(url, appName);
								} else {
									Toast.makeText(activity, "sd卡不可用", Toast.LENGTH_SHORT).show();
								}
							}
						}).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								dia.dismiss();
							}
						}).create();
				dia.show();
			}

		} catch (Exception e) {
		}

	}

	/** 下载apk文件 */
	protected void downLoadApkFile(final String url, final String uil) {
		pBar = new ProgressDialog(activity);
		pBar.setTitle("正在下载");
		pBar.setMessage("请稍候...");
		pBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pBar.show();
		new Thread() {
			@Override
			public void run() {
				try {
					// Tabs and spaces are stripped from the URL before the GET is sent.
					String path = url.replaceAll("\t", "");
					path=path.replaceAll(" ", "");
					Log.v("wuxian", "downLoadApkFile.path=" + path + "|||");

					DefaultHttpClient client = new DefaultHttpClient();
					HttpGet get = new HttpGet(path);
					HttpResponse response = client.execute(get);
					int statusCode = response.getStatusLine().getStatusCode();
					// Any status other than 200 ends with the not-found message.
					if (statusCode == 200) {
						InputStream isStream = null;
						try {
							isStream = response.getEntity().getContent();
							if (isStream!=null) {
								 // Saved as the app name plus ".apk" in the download folder of
								 // external storage, and FileOutputStream overwrites any existing
								 // file there.
								 File file = new File(Environment
							                .getExternalStorageDirectory() + "/download/",uil+".apk");
							        FileOutputStream fileout = new FileOutputStream(file);
							        
							        byte[] buffer = new byte[1024];
							        int ch = 0;
							       
							        // Copies 1 KB chunks until read returns -1 at the end of the
							        // stream.
							        while ((ch = isStream.read(buffer)) > 0) {
							            fileout.write(buffer, 0, ch);
							        }
							        isStream.close();
							        fileout.close();
							        // This relative path matches the file written above, and
							        // haveDownLoad resolves it again against external storage.
							        haveDownLoad("download/"+uil+".apk");
							}
						} catch (Exception e) {
							// Any failure while writing the file is reported with this fixed
							// message.
							downLoadFailed("请拔掉数据线");
						}
					} else {
						downLoadFailed("未找到对应的Apk文件！");
					}
					
				} catch (IOException e) {
					e.printStackTrace();
					downLoadFailed("下载失败，请稍后重试");
				}

			}
		}.start();
	}

	/** 下载失败：在主线程关闭进度条并提示 */
	private void downLoadFailed(final String msg) {
		// Posts to the main looper so the dialog and toast are handled on the UI thread, since
		// callers run on the download thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				pBar.cancel();
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 获取当前版本号 */
	public int getVersion() {
		// Stays -1 if the package lookup throws.
		int verCode = -1;
		try {
			verCode = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
		}
		return verCode;
	}

	protected void haveDownLoad(String filePath) {

			pBar.cancel();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is needed because activity is held only as a Context and may not be an
			// Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			// The APK MIME type makes the system route the intent to the package installer.
			intent.setDataAndType(Uri.fromFile(new File(Environment
					.getExternalStorageDirectory(), filePath)),			// 设置数据类型

					"application/vnd.android.package-archive");
			activity.startActivity(intent);

	}

}
