/*
 * One article section: its id, its title and the URL of its picture.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * An article section.
 */
public class ZixunCateInfo {

	public int id;
	public String title;
	public String thumburl;
}
