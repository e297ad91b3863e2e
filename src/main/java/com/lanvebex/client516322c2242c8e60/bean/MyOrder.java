/*
 * Holds err and errmsg for the outcome, and each order with its lines.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * myorder.htm's answer.
 */
public class MyOrder {

	public int err;
	public String errmsg;
	public List<MyOder1> data;
}
