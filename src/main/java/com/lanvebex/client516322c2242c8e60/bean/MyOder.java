package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;

/**
 * An order: state 0 waits for delivery; receiveState 1 received; goldState 0 unpaid, 1 paid, -1 cancelled; payway as Payway.type; goldCount the amount.
 */
public class MyOder implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String orderNo;
	public int state;
	public int receiveState;
	public int goldState;
	/**
	 * Uses the same codes as Payway.type: 1 cash, 2 WeChat, 3 Alipay, 4 member card.
	 */
	public int payway;
	public double goldCount;
}
