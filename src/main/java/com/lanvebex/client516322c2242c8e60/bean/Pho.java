package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getalbumi.htm's answer: an album's pictures.
 */
public class Pho {

	public int err;
	public String errmsg;
	/**
	 * The pictures; null when the answer has no data array.
	 */
	public List<PhoInfo> data;
}
