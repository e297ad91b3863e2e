package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * An article section list answer.
 */
public class ZixunCate {

	public int err;
	public String errmsg;
	/**
	 * The sections; null when the answer has no data array.
	 */
	public List<ZixunCateInfo> data;
}
