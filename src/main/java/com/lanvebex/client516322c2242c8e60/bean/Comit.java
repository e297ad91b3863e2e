/*
 * Holds err and errmsg for the outcome, and what the order needs.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * orderCofirm.htm's answer.
 */
public class Comit {

	public int err;
	public String errmsg;
	public ComitInfo data;
}
