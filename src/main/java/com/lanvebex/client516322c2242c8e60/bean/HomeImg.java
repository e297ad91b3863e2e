/*
 * Holds err and errmsg for the outcome, and the home screen layout.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * getimage.htm's answer.
 */
public class HomeImg {

	public int err;
	public String errmsg;
	public HomeImgInfo data;
}
