package com.lanvebex.client516322c2242c8e60.bean;

/**
 * The vendor's online answer (AppUserOnLine.json): ret 0 when done, and the latest version.
 */
public class Start {

	public int ret;
	public String msg;
	/**
	 * Null when the answer carries no version data.
	 */
	public Version data;

	/** The latest app version and where to download it. */
	public static class Version {
		public int versionCode;
		public String filePath;
	}
}
