/*
 * Serializable detail record for a second-hand recommendation task, combining customer contact
 * fields with xfxm-prefixed fields and a follow text.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SecondHandRecommendDetailEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String taskId;
	public String customerName;
	public String customerTel;

	public String xfxmUid;
	public String xfxmName;
	public String xfxmTel;
	
	public String titles;
	
	/**
	 * Starts empty rather than null, like the xfxm agent, seller and points fields below.
	 */
	public String ApplyTaskFollows = "";
	
	public String xfxmImage;

	
	public String xfxmAgentId = "";
	public String xfxmSellerName = "";

	/** 当前楼盘的积分 */
	public String xfxmPoints = "";
}
