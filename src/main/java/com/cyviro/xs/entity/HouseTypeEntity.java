package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 *
 * 户型
 */
public class HouseTypeEntity implements Serializable{

	/**
	 * Commission amounts and rates are kept as strings; parse them before comparing or summing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 佣金 元
	 */
	public String commissionPrice;

	/**
	 * 佣金 百分比
	 */
	public String commissionRate;

	/**
	 *
	 * 户型ID
	 */
	public String houseTypeId;

	/**
	 * 
	 * 户型名称
	 */
	public String houseTypeName;

	/**
	 * 渠道佣金 元
	 */
	public String commissionChannelPrice;

	/**
	 * 渠道佣金 百分比
	 */
	public String commissionChannelRate;

}
