package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * What an order is made of: the cart lines, the pay ways, the postage and the default address (null when none).
 */
public class ComitInfo {

	/**
	 * Named OrderInfo to match the JSON key, though its type is OderInfo.
	 */
	public List<OderInfo> OrderInfo;
	public List<Payway> payway;
	public double postage;
	public AddressInfo address;
}
