package com.lanvebex.client516322c2242c8e60.bean;

/**
 * An answer that only says whether the call was done.
 */
public class Result {

	/**
	 * Shared by every call whose answer carries no data.
	 */
	public int err;
	public String errmsg;
}
