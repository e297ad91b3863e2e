/*
 * Stand-in for the Alipay SDK's PayTask: pay answers at once with resultStatus nextResultStatus,
 * "6001" (the user cancelled) unless a test sets it ("9000" = paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Set only by a test: the resultStatus of the next pay answers. */
	public static String nextResultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean isShowPayLoading) {
		String status = nextResultStatus;
		String result = "9000".equals(status) ? orderInfo + "&success=\"true\"" : "";
		return "resultStatus={" + status + "};memo={};result={" + result + "}";
	}
}
