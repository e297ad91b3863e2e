package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A navigation tile: what it shows and where it links (specify, CMD, linkURL).
 */
public class HomeItemImg {

	public String title;
	public String subTitle;
	public String imageURL;
	public String specify;
	/**
	 * Field names follow the JSON keys, so CMD keeps its capitals.
	 */
	public String CMD;
	public String linkURL;
	public String image;
}
