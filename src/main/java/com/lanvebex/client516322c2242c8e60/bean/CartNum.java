package com.lanvebex.client516322c2242c8e60.bean;

/**
 * shopCartNum.htm's answer: items in the cart.
 */
public class CartNum {

	public int err;
	public String errmsg;
	/**
	 * An int here, unlike AddCart, whose count comes back as text.
	 */
	public int data;
}
