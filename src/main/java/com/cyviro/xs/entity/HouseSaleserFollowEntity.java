/*
 * Holds one customer follow-up record for sales staff: customer, agent, salesperson and project
 * IDs and names, status strings, reminder data, and lists of follow entries and deal prompts. Only
 * customerTags, regionalCascadeLabel and remindTime start as ""; the other object fields start
 * null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HouseSaleserFollowEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 *客源标签，逗号分隔
	 */
	public String customerTags = "";
	
	/**
	 *地域级联标签，逗号分隔
	 */
	public String regionalCascadeLabel = "";
	
	public String applyId;
	
	/**
	 * 提醒时间
	 */
	public String remindTime =  "";
	
	public String projectName;
	
	public String sellerName;
	
	public String salesName;
	
	public String agentId;
	
	public String agentName;
	
	public String projectId;
	
	/**
	 *客户姓名
	 */
	public String customerName;
	
	public String salesId;
	
	public String isDeal;
	
	public String createTimeStr;
	
	public String customerId;
	
	public String level;
	
	public String status;
	
	/**
	 *最新跟进日期
	 */
	public String latestFollow;
	
	public String customerVisitStatus;
	
	/**
	 * 电话
	 */
	public String customerTel;
	
	public String agentTel;
	
	public String propertyDeveloperRecordStatus;
	
	public String propertyDeveloperRecordStatusName;
	
	/**
	 *业务员视角客户状态或结果
	 */
	public String customerPrjStatusName;
	
	/**
	 *业务员视角客户交易状态
	 */
	public String transcationStatus;
	
	/**
	 * A boolean stored separately from the remindTime string; nothing here sets it from that text.
	 */
	public boolean isRemindTime;

	/**
	 * 跟进列表
	 */
	 public ArrayList<FollowEntity> followList;

	 /**
	  * Null until assigned, like followList, so callers must check both lists before iterating.
	  */
	 public ArrayList<DealPromptsEntity> dealPrompts;
	
	
}
