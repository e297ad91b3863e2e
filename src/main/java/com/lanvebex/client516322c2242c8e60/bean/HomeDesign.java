package com.lanvebex.client516322c2242c8e60.bean;

/**
 * The home screen's design; backLogo holds space-separated banner URLs.
 */
public class HomeDesign {

	/**
	 * Split it on spaces; each piece is one banner's URL.
	 */
	public String backLogo;
}
