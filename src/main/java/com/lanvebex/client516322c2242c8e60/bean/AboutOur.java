/*
 * Holds err and errmsg for the outcome, and the about page.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * getAboutUs.htm's answer.
 */
public class AboutOur {

	public int err;
	public String errmsg;
	public AboutOurInfo data;
}
