/*
 * Serializable record of one task offered to an agent, with the customer's name, phone and notes
 * as strings that default to empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class MissionEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	/**
	 * An unset object reads as 0, the rejected state, not -1.
	 */
	public int acceptStatus;//-1:未接单;0:已拒绝;1:已接单
	public int agentCustomerId;//代理跟客户关系Id

	public String customerName="";
	public String customerTel="";
	public String contents="";
	public String sercretaryName="";
	public String createTimeStr="";
	public String remark="";
	public String taskAgentId="";

}
