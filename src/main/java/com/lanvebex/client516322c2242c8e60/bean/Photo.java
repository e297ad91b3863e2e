package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getalbuml.htm's answer: the albums.
 */
public class Photo {

	public int err;
	public String errmsg;
	/**
	 * The albums; null when the answer has no data array.
	 */
	public List<PhotoInfo> data;
}
