package com.lanvebex.client516322c2242c8e60.bean;

/**
 * The latest version the server announced, kept for the update check.
 */
public class StartInfo {

	/**
	 * Static, so the values last for the process and are lost on restart.
	 */
	public static int code;
	public static String url;
}
