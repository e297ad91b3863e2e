/*
 * Stand-in for the WeChat open SDK's BaseResp: WeChat's answer, errCode 0 when done.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		/**
		 * Only these two codes; the SDK also has ERR_COMM (-1) and others.
		 */
		int ERR_USER_CANCEL = -2;
	}

	public int errCode;

	public abstract int getType();
}
