/*
 * Stand-in for the WeChat open SDK's WXAPIFactory and the WeChat app behind it. WeChat counts as
 * installed and able to pay. sendReq(PayReq) answers as WeChat does: it starts the app's
 * <package>.wxapi.WXPayEntryActivity with the answer in the intent, where handleIntent turns it
 * into a PayResp for the handler. The answer's errCode is nextPayErrCode: -2 (the user
 * cancelled) unless a test sets it (0 = paid). registerApp keeps the app ids it is given.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.Build;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

	/** Set only by a test: the errCode of the next pay answers. */
	public static int nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

	/** The app ids registered with WeChat (registerApp), oldest first. */
	public static final List<String> registered = new ArrayList<String>();

	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	/**
	 * Unlike the SDK, appId is ignored; only registerApp records an id.
	 */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				registered.add(id);
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				// Requests other than PayReq give false here; the SDK sends them to WeChat.
				if (!(req instanceof PayReq)) {
					return false;
				}
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
				intent.putExtra(EXTRA_ERR_CODE, nextPayErrCode);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0)
						!= ConstantsAPI.COMMAND_PAY_BY_WX) {
					return false;
				}
				PayResp resp = new PayResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
				handler.onResp(resp);
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public int getWXAppSupportAPI() {
				return Build.PAY_SUPPORTED_SDK_INT;
			}
		};
	}
}
