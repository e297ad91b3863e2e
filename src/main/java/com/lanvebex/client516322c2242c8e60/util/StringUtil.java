package com.lanvebex.client516322c2242c8e60.util;

import java.util.regex.Pattern;

/**
 * String checks for input and server values.
 */
public class StringUtil {

	/**
	 * Anchored match on the whole string. Callers' surrounding spaces are trimmed first, so "
	 * 13800000000 " passes.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** Null, blank, or the text "null" (as a server may send it). */
	public static boolean isNull(String str) {
		return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
	}

	/** A mainland China mobile number: 11 digits starting 13 to 19. */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && MOBILE.matcher(mobiles.trim()).matches();
	}
}
