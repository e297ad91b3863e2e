package com.lanvebex.client516322c2242c8e60.bean;

/**
 * saveOrder.htm's answer: the new order's id.
 */
public class CofirmOrder {

	public int err;
	public String errmsg;
	/**
	 * The id of the order just saved; 0 if the answer omits it.
	 */
	public int data;
}
