/*
 * Holds err and errmsg for the outcome, and one product's details.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * getgoodi.htm's answer.
 */
public class ProDetail {

	public int err;
	public String errmsg;
	public ProDetailInfo data;
}
