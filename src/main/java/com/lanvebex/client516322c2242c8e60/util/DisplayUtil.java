/*
 * Converts pixels to dip by dividing by screen density and rounding: 100 px at density 1.5 gives
 * 67.
 */
package com.lanvebex.client516322c2242c8e60.util;

import android.content.Context;

/**
 * Pixel and dip conversion.
 */
public class DisplayUtil {

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
