package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * A product list answer.
 */
public class Product {

	public int err;
	public String errmsg;
	/**
	 * The products; null when the answer has no data array.
	 */
	public List<ProductInfo> data;
}
