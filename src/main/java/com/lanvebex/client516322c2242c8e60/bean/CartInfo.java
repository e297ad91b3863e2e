package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A cart line: the goods id, its title, picture, price and quantity.
 */
public class CartInfo {

	public int id;
	public String title;
	public String thumburl;
	/**
	 * Kept as a double; format it before showing it as money.
	 */
	public double price;
	public int counts;
}
