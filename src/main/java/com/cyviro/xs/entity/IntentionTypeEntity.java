/*
 * Holds one chosen intention option: its display text, its type value and a demand-type value, all
 * starting as "".
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 意向人群
 */
public class IntentionTypeEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 意向人群选中文字
	 */
	public String content = "";

	/**
	 * 意向人群Value
	 */
	public String type = "";

	/**
	 * 意向类型Value
	 */
	public String customerDemandType = "";

}
