/*
 * Stand-in for the WeChat open SDK's WXAPIFactory and the WeChat app behind it. WeChat counts as
 * installed and able to pay. sendReq(PayReq) answers as WeChat does: it starts the app's
 * <package>.wxapi.WXPayEntryActivity with the answer in the intent, where handleIntent turns it
 * into a PayResp for the handler. The answer's errCode is nextPayErrCode: -2 (the user
 * cancelled) unless a test sets it (0 = paid).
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

public class WXAPIFactory {

	/** Set only by a test: the errCode of the next pay answers. */
	public static int nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

	private static final String EXTRA_TYPE = "_wxapi_command_type";
	private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
	private static final String EXTRA_TRANSACTION = "_wxapi_baseresp_transaction";
	private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
	private static final String EXTRA_EXT_DATA = "_wxapi_payresp_extdata";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!(req instanceof PayReq)) {
					return false;
				}
				PayReq pay = (PayReq) req;
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
				intent.putExtra(EXTRA_ERR_CODE, nextPayErrCode);
				intent.putExtra(EXTRA_TRANSACTION, pay.transaction);
				intent.putExtra(EXTRA_PREPAY_ID, pay.prepayId);
				intent.putExtra(EXTRA_EXT_DATA, pay.extData);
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
				resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
				resp.extData = intent.getStringExtra(EXTRA_EXT_DATA);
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
