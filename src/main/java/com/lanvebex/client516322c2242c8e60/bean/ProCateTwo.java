/*
 * Holds err and errmsg for the outcome, and one category's sub-categories.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getgoodchild.htm's answer: sub-categories.
 */
public class ProCateTwo {

	public int err;
	public String errmsg;
	public List<ProCateTwoInfo> data;
}
