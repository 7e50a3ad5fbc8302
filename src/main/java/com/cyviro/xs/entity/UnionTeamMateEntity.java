/*
 * Serializable team application record with applicant name and phone, apply time, a join-or-leave
 * code and descriptions, all starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class UnionTeamMateEntity implements Serializable {

	public String applyId = "";
	
	public String agentName = "";
	
	public String agentTel = "";
	
	/** 申请时间 */
	public String applyTime = "";

	public String joinOrLeave = "";

	public String joinOrLeaveDesc = "";
	
	/** 完结说明 */
	public String finishDesc = "";

}
