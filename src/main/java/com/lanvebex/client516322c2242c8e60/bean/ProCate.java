/*
 * Holds err and errmsg for the outcome, and the goods categories.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getgoodc.htm's answer: goods categories.
 */
public class ProCate {

	public int err;
	public String errmsg;
	public List<ProCateInfo> data;
}
