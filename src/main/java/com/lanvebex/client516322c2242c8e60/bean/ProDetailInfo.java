package com.lanvebex.client516322c2242c8e60.bean;

/**
 * A product with its description (HTML).
 */
public class ProDetailInfo extends ProductInfo {

	/**
	 * HTML. The other product fields are inherited from ProductInfo.
	 */
	public String content;
}
