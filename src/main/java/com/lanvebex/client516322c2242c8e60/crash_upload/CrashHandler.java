/*
 * A single shared instance becomes the default uncaught-exception handler in init, which must run
 * once a context exists; until then the version lines are left out of each log. Every crash gets
 * its own file, so earlier logs are never overwritten. After writing, the exception always goes on
 * to the handler that was installed before init, if there was one.
 */
package com.lanvebex.client516322c2242c8e60.crash_upload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;

import com.lanvebex.client516322c2242c8e60.util.Constant;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把崩溃日志（时间、设备信息、堆栈）写到 CACHE_CRASH 目录，再交给原来的处理器。
 * 日志由 UploadCrashFile 上传。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String CACHE_CRASH = Environment.getExternalStorageDirectory()
			+ Constant.CACHEFILENAME + "/crash/";

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context.getApplicationContext();
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Skips a second install: otherwise defaultHandler would point at this handler and the
		// exception would be passed to itself without end.
		if (current != this) {
			defaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A failure while writing is only logged, so the previous handler still receives the
		// exception.
		try {
			saveCrashInfo(thread, ex);
		} catch (Exception e) {
			LogUtil.e("CrashHandler", e.toString());
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
		Date now = new Date();
		File dir = new File(CACHE_CRASH);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The name is crash-yyyyMMdd-HHmmss-<epoch millis>.log; the millis suffix keeps two
		// crashes within the same second in separate files, and Locale.US keeps the digits ASCII.
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(now)
				+ "-" + now.getTime() + ".log";
		// The file exists from here on, so an error below leaves a partial log; the finally block
		// still closes it.
		PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, name)));
		try {
			pw.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
			if (context != null) {
				PackageInfo pi = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				pw.println("versionName=" + pi.versionName);
				pw.println("versionCode=" + pi.versionCode);
			}
			pw.println("manufacturer=" + Build.MANUFACTURER);
			pw.println("model=" + Build.MODEL);
			pw.println("release=" + Build.VERSION.RELEASE);
			pw.println("sdk=" + Build.VERSION.SDK_INT);
			pw.println("thread=" + thread.getName());
			pw.println();
			ex.printStackTrace(pw);
		} finally {
			pw.close();
		}
		LogUtil.d("CrashHandler", "crash log written: " + name);
	}
}
