/*
 * Pairs one order's header, order, with its goods lines, cart; both types are Serializable too.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An order with its lines.
 */
public class MyOder1 implements Serializable {

	private static final long serialVersionUID = 1L;

	public MyOder order;
	public List<OderInfo> cart;
}
