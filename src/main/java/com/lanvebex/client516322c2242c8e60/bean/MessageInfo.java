package com.lanvebex.client516322c2242c8e60.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A message board entry: the question, who asked and when, and the shop's answer.
 */
public class MessageInfo {

	public String nickname;
	public String question;
	public String answer;
	/**
	 * The JSON key is createTime, while the field name is lowercase.
	 */
	@SerializedName("createTime")
	public String createtime;
}
