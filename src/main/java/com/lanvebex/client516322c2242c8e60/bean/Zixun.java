package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * An article list answer.
 */
public class Zixun {

	public int err;
	public String errmsg;
	/**
	 * One page of articles; ZiXunAdapter.addData appends the later pages.
	 */
	public List<ZixunInfo> data;
}
