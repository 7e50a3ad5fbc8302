/*
 * Serializable sign-in status record whose flags and counts are all strings. Flag checks therefore
 * compare text values, and counts need parsing before arithmetic.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SignInDaysEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 是否签到(0:否 ，1：是) */
	public String isSign;
	/** 获得积分 */
	public String point;
	/** 已签到天数 */
	public String signCount;
	/** 可补签天数 */
	public String signRetroactiveCount;
	/** 补签所需要消耗积分 */
	public String signRetroactiveCost;

	/** 是否补签(0:否，1：是) */
	public String isSignRetroactive;
	/** 补签后签到天数 */
	public String signRetroactiveStr;
	/** 可用积分 */
	public String availablePoint;
}
