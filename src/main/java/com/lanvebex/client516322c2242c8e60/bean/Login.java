/*
 * Holds err and errmsg for the outcome, and the logged-in account.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * login.htm's answer.
 */
public class Login {

	public int err;
	public String errmsg;
	public LoginInfo data;
}
