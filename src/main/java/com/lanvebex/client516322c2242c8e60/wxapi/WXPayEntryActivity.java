/*
 * Receives WeChat's callback for a payment: the SDK passes the intent to onResp, which records
 * success in MyApplication and broadcasts the error code within this package, and then the screen
 * closes.
 */
package com.lanvebex.client516322c2242c8e60.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanvebex.client516322c2242c8e60.application.MyApplication;
import com.lanvebex.client516322c2242c8e60.util.LogUtil;
import com.lanvebex.client516322c2242c8e60.wxapi.pay.WeiPay;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果页：支付成功置 MyApplication.isPayed，并把结果以广播 "com.weixin_pay"（int "code" = errCode）转给下单的界面。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeiPay.APP_ID);
		// An intent the SDK cannot handle closes the screen at once.
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the held intent so getIntent reflects the latest callback when the activity is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtil.d("WXPayEntryActivity", "errCode " + resp.errCode);
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				MyApplication.getInstance().isPayed = true;
			}
			Intent intent = new Intent("com.weixin_pay");
			// Restricted to this app's package, so only its own receivers get the result.
			intent.setPackage(getPackageName());
			intent.putExtra("code", resp.errCode);
			sendBroadcast(intent);
		}
		// Closes after any response, including non-payment types, which send no broadcast.
		finish();
	}
}
