/*
 * Holds err and errmsg for the outcome; data is a list of plain strings, one per day.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * GetSignRecord.htm 的结果：签到日期（yyyy-MM-dd）。
 */
public class SignRecord {
	public int err;
	public String errmsg;
	public List<String> data;
}
