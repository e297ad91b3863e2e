/*
 * Holds err and errmsg for the outcome, and one article in full.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * getbolgi.htm's answer.
 */
public class ZixunDetail {

	public int err;
	public String errmsg;
	public ZixunDetailInfo data;
}
