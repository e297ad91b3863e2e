/*
 * Holds err and errmsg for the outcome, and the saved delivery addresses.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * addressl.htm's answer.
 */
public class Address {

	public int err;
	public String errmsg;
	public List<AddressInfo> data;
}
