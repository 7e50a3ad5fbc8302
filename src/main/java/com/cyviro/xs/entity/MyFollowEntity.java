/*
 * Serializable record of one follow-up note on a customer, with creator, several time strings, and
 * coded fields paired with text labels, such as followType with followTypeCn.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

/**
 * 跟进记录的实体类。
 */
public class MyFollowEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String followId = "";
    public String customerId = "";
    public String agentId = "";
	public String content = "";
	public String time = "";
	public String shortTime = "";
	public String createUserName = "";
	public String createTime = "";
	public String createUser = "";
	public String applyId = "";
	/**
	 * The int codes default to 0 while their text labels default to empty, so an unfilled record
	 * shows no label.
	 */
	public int followType = 0;
	public String followTypeCn = "";
	public int followCustomerLevel = 0;
	public String followCustomerLevelCn = "";
	public int followCustomerStatus = 0;
	public String followCustomerStatusCn = "";
	public int isDelete = 0;

    public String showTime = "";

	/**
	 * Has no initializer, unlike the strings above, so it is null until set.
	 */
	public SpannableString contentEmoji;

}//end of class
