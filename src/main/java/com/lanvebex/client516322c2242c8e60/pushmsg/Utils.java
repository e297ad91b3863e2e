/*
 * Reads one string meta-data entry of the application element from the manifest.
 */
package com.lanvebex.client516322c2242c8e60.pushmsg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lanvebex.client516322c2242c8e60.util.LogUtil;

public class Utils {

	/**
	 * 读取 AndroidManifest.xml 中 application 的 meta-data，没有时返回 null。
	 */
	public static String getMetaValue(Context context, String metaKey) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the application element has no meta-data at all.
			if (ai.metaData != null) {
				// Also null when the key is missing or its value was stored as a number.
				return ai.metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e("Utils", e.toString());
		}
		return null;
	}
}
