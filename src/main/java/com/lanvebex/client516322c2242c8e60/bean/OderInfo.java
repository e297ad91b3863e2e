package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;

/**
 * An order line: the goods id, title, picture, price and quantity.
 */
public class OderInfo implements Serializable {

	/**
	 * Serializable because MyOder1 holds a list of these and is Serializable itself.
	 */
	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	public String thumburl;
	public double price;
	public int counts;
}
