/*
 * Account fields from login: id, phone number, nickname and password.
 */
package com.lanvebex.client516322c2242c8e60.bean;

/**
 * The logged-in account.
 */
public class LoginInfo {

	public int id;
	public String phoneNum;
	public String nickname;
	public String password;
}
