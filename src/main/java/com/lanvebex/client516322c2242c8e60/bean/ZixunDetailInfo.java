package com.lanvebex.client516322c2242c8e60.bean;

/**
 * An article (content is HTML).
 */
public class ZixunDetailInfo {

	public String title;
	/**
	 * Render it as HTML, not as plain text in a TextView.
	 */
	public String content;
	public String thumburl;
}
