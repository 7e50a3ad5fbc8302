/*
 * Serializable list-row record for a second-hand recommendation task; all seven string fields
 * start null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SecondHandRecommendEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String taskId;
	public String customerName;
	public String customerTel;
	public String titles;
	public String iconType;
	public String statusName;
	public String createTime;
}
