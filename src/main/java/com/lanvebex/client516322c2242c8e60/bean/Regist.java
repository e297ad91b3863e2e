/*
 * Holds only err and errmsg; registration returns no other data.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * register.htm's answer.
 */
public class Regist {

	public int err;
	public String errmsg;
}
