package com.lanvebex.client516322c2242c8e60.bean;

/**
 * putcart.htm's answer: the cart's new item count, as text.
 */
public class AddCart {

	public int err;
	public String errmsg;
	/**
	 * A string, not a number; parse it before using it as a count.
	 */
	public String data;
}
