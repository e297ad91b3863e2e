package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A goods sub-category.
 */
public class ProCateTwoInfo {

	public int id;
	/**
	 * Named childrenname after its JSON key, unlike title elsewhere.
	 */
	public String childrenname;
}
