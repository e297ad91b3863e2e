/*
 * One branch with its contact details, description, pictures and map position.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;

/**
 * A branch; thumburl holds space-separated picture URLs.
 */
public class BranchListInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public String address;
	public String telphone;
	public String content;
	/**
	 * Several picture URLs in one string, separated by spaces.
	 */
	public String thumburl;
	public double lat;
	public double lng;
}
