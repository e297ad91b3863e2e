/*
 * Thin wrappers over android.util.Log at debug, error and verbose levels; String.valueOf turns a
 * null message into the text "null".
 */
package com.lanvebex.client516322c2242c8e60.util;

import android.util.Log;

/**
 * The app's logging.
 */
public class LogUtil {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}
}
