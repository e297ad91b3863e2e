package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A picture in an album.
 */
public class PhoInfo {

	public String title;
	/**
	 * The picture's URL; there is no separate full-size URL.
	 */
	public String thumburl;
}
