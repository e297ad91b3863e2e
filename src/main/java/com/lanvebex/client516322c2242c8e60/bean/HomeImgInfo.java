package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * The home screen: its navigation tiles and its design.
 */
public class HomeImgInfo {

	/**
	 * Null when the answer has no navigation array.
	 */
	public List<HomeItemImg> navigation;
	public HomeDesign design;
}
