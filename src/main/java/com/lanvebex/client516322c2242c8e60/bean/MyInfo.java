package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;

/**
 * The member centre; isSignin is "0" when not signed in today.
 */
public class MyInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public MyMInfo memberInfo;
	/**
	 * A string, so compare it with "0", not as a number.
	 */
	public String isSignin;
}
