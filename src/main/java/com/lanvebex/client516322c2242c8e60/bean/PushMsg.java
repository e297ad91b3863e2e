package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A push message, filled by the push message parsers.
 */
public class PushMsg {

	/**
	 * Status comes as ret and msg here, not as err and errmsg.
	 */
	public int ret;
	public String msg;
	public int id;
	public String title;
	public String titleDescript;
	public String content;
	public String createtime;
	public int device_type;
	public int status;
}
