/*
 * Holds err and errmsg for the outcome, and the member centre data.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * mycenter.htm's answer.
 */
public class My {

	public int err;
	public String errmsg;
	public MyInfo data;
}
