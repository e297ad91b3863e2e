package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;

/**
 * A delivery address; isDefault is "1" for the default one.
 */
public class AddressInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String name;
	public String phone;
	public String address;
	/**
	 * A string, so compare it with "1", not as a number.
	 */
	public String isDefault;
}
