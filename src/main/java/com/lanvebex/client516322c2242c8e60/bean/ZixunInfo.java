package com.lanvebex.client516322c2242c8e60.bean;

/**
 * An article in a list.
 */
public class ZixunInfo {

	/**
	 * The article id; the list row shows only the title.
	 */
	public int id;
	public String title;
}
