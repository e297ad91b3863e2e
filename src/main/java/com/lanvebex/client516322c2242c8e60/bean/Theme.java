package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getgoodp.htm's answer: the themes.
 */
public class Theme {

	public int err;
	public String errmsg;
	/**
	 * The themes; null when the answer has no data array.
	 */
	public List<ThemeInfo> data;
}
