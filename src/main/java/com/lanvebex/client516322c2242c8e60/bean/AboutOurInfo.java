package com.lanvebex.client516322c2242c8e60.bean;

/**
 * The shop's about page (HTML).
 */
public class AboutOurInfo {

	/**
	 * HTML markup, so render it as HTML, not as plain text.
	 */
	public String content;
}
