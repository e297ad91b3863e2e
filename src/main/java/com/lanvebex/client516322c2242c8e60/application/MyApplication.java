package com.lanvebex.client516322c2242c8e60.application;

import android.app.Application;

import com.lanvebex.client516322c2242c8e60.RequestManager;
import com.lanvebex.client516322c2242c8e60.crash_upload.CrashHandler;
import com.lanvebex.client516322c2242c8e60.crash_upload.UploadCrashFile;
import com.lanvebex.client516322c2242c8e60.util.DisplayOptions;
import com.lanvebex.client516322c2242c8e60.wxapi.pay.WeiPay;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.sdk.constants.Build;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The application: sets up the request queue, the image loader and the crash handler, and holds
 * the few values that screens share.
 */
public class MyApplication extends Application {

	/**
	 * Set in onCreate, so getInstance returns null before the application is created.
	 */
	private static MyApplication instance;

	/** The home screen's JSON (getimage.htm), reused by MoreActivity. */
	public String data;
	/** Items in the cart; -1 means not loaded yet. */
	public int cartNum = -1;
	/** Set when a payment has just succeeded. */
	public boolean isPayed;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so the setup below and anything it starts can already reach getInstance.
		instance = this;
		RequestManager.init(this);
		// DisplayOptions become the default for displayImage calls that pass none. init must run
		// before any ImageLoader use, such as ZiXunCateAdapter's.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.defaultDisplayImageOptions(DisplayOptions.getOptions())
				.build();
		ImageLoader.getInstance().init(config);
		// Installed before the upload, so any crash from here on is written to a log.
		CrashHandler.getInstance().init(getApplicationContext());
		UploadCrashFile.uploadFile(this);
	}

	/** WeChat is installed and its pay is supported. */
	public boolean isSupportWeixin() {
		IWXAPI api = WXAPIFactory.createWXAPI(this, WeiPay.APP_ID);
		return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
	}

	/** Always true: the Alipay pay task needs no installed app. */
	public boolean isSupportAlipy() {
		return true;
	}
}
