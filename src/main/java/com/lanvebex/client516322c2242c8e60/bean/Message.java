package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * leave.htm's answer: message board entries.
 */
public class Message {

	public int err;
	public String errmsg;
	/**
	 * The entries; null when the answer has no data array.
	 */
	public List<MessageInfo> data;
}
