package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;

/**
 * The member: name, card number, balance and sign-in score.
 */
public class MyMInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String memberNo;
	public double balance;
	/**
	 * The sign-in score is whole points; balance is money, kept as a double.
	 */
	public int score;
}
