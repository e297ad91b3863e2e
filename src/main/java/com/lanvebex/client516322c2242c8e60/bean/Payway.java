package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A pay way: type 1 cash, 2 WeChat, 3 Alipay, 4 member card.
 */
public class Payway {

	/**
	 * Uses the same codes as MyOder.payway, so one switch serves both.
	 */
	public int type;
}
