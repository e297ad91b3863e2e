package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A product in a list; childid -1 when it has no sub-category.
 */
public class ProductInfo {

	public int id;
	public String title;
	public String thumburl;
	public double price;
	public double oriprice;
	public int sales;
	public int inventory;
	/**
	 * Stays -1 if the JSON lacks childid, since the parser keeps initial values.
	 */
	public int childid = -1;
}
