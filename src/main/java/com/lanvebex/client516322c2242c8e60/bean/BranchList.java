/*
 * Holds err and errmsg for the outcome, and the list of branches.
 */
package com.lanvebex.client516322c2242c8e60.bean;

import java.util.List;

/**
 * getbranchl.htm's answer.
 */
public class BranchList {

	public int err;
	public String errmsg;
	public List<BranchListInfo> data;
}
