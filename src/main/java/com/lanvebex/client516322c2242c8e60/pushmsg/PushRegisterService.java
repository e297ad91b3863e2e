/*
 * Calls PushRegister.register each time it is started after a push bind.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送绑定后上报设备信息的服务，上报成功后由 PushRegister 停止。
 */
public class PushRegisterService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		PushRegister.register(this);
		// If the system kills the process, the service is not restarted on its own.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
