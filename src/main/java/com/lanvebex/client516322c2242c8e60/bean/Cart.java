/*
 * Holds err and errmsg for the outcome, and the cart lines.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getshopcart.htm's answer.
 */
public class Cart {

	public int err;
	public String errmsg;
	public List<CartInfo> data;
}
