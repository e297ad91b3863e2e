/*
 * Builds a WeChat PayReq for one order and hands it to the WeChat app; the result arrives later at
 * WXPayEntryActivity.
 */
package com.lanvebex.client516322c2242c8e60.wxapi.pay;

import android.app.Activity;

import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.UUID;

/**
 * 微信支付：为订单拼出 PayReq 发给微信，结果由 wxapi.WXPayEntryActivity 收到。
 */
public class WeiPay {

	public static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

	public void wechatPay(Activity activity, String orderId, double money) {
		IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = PARTNER_ID;
		// The order id is sent as the prepay id, and together with the amount it also goes into
		// extData as "orderId,money".
		req.prepayId = orderId;
		// A 32-character random nonce: a UUID string without its four hyphens.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		// Seconds since the epoch, as a string.
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.extData = orderId + "," + money;
		LogUtil.d("WeiPay", "order " + orderId + " money " + money);
		api.sendReq(req);
	}
}
