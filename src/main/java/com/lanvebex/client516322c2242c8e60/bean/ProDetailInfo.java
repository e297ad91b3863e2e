package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A product with its description (HTML); childid -1 when it has no sub-category.
 */
public class ProDetailInfo {

	public int id;
	public String title;
	public String thumburl;
	public double price;
	public double oriprice;
	public int sales;
	public int inventory;
	public int childid = -1;
	public String content;
}
