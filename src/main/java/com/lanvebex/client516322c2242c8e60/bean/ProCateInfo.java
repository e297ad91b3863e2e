package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A goods category.
 */
public class ProCateInfo {

	/**
	 * Field names follow the JSON keys; title is the category's name.
	 */
	public int id;
	public String title;
}
