/*
 * Starts an Alipay payment for an order and shows its outcome. pay builds the order string, runs
 * PayTask on a new thread and posts the answer to the main looper. There onResult reads its
 * resultStatus, sets MyApplication's isPayed on 9000 and shows a toast.
 */
package com.lanvebex.client516322c2242c8e60.malipy;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;

/**
 * 支付宝支付：拼出订单信息，在子线程里调用 PayTask.pay，结果回到主线程。
 * resultStatus 9000 为支付成功，置 MyApplication.isPayed。
 */
public class PayWay {

	private static final String PARTNER = "YOUR_ALIPAY_PARTNER";
	private static final String SELLER = "YOUR_ALIPAY_SELLER";
	private static final String NOTIFY_URL = "YOUR_ALIPAY_NOTIFY_URL";

	private final Activity activity;

	public PayWay(Activity activity) {
		this.activity = activity;
	}

	public void pay(String subject, String body, String price, String orderId) {
		final String orderInfo = getOrderInfo(subject, body, price, orderId);
		final Handler handler = new Handler(Looper.getMainLooper());
		// PayTask.pay blocks until the payment screen returns, so it runs on its own thread; the
		// toast then has to be shown from the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo, true);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onResult(result);
					}
				});
			}
		}).start();
	}

	private void onResult(String result) {
		LogUtil.d("PayWay", result);
		String status = getResultStatus(result);
		String msg;
		// 9000 success, 8000 still being confirmed, 6001 cancelled; any other status, an empty one
		// included, shows failure.
		if ("9000".equals(status)) {
			MyApplication.getInstance().isPayed = true;
			msg = "支付成功";
		} else if ("8000".equals(status)) {
			msg = "支付结果确认中";
		} else if ("6001".equals(status)) {
			msg = "支付已取消";
		} else {
			msg = "支付失败";
		}
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Takes the text between resultStatus={ and the next }; for example
	 * resultStatus={6001};memo={} gives 6001, while a null result or a missing key gives an empty
	 * string.
	 */
	private String getResultStatus(String result) {
		String key = "resultStatus={";
		int start = result == null ? -1 : result.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		int end = result.indexOf('}', start);
		return end < 0 ? "" : result.substring(start, end);
	}

	private String getOrderInfo(String subject, String body, String price, String orderId) {
		// Each field is key="value", the fields joined by &; price goes into total_fee exactly as
		// given.
		return "partner=\"" + PARTNER + "\""
				+ "&seller_id=\"" + SELLER + "\""
				+ "&out_trade_no=\"" + orderId + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + NOTIFY_URL + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}
}
