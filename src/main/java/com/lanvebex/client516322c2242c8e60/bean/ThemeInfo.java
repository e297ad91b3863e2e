/*
 * One theme: its id and the title shown for it.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A theme.
 */
public class ThemeInfo {

	public int id;
	public String title;
}
