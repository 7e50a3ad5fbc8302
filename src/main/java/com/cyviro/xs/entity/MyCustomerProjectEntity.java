/*
 * Serializable record of one customer's progress at one project, with follow-up records, sales
 * contact and managers.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCustomerProjectEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String applyId;
	public String node; // 跟进节点, 更新客户状态
	/**
	 * Defaults to 0, so an object whose status was never set reads as the first state in the list
	 * beside it.
	 */
	public int status = 0;  //跟进节点状态 	0:报备中;1:已到访;2:已认购;3:已签约;6:盘库中;7:已开盘;15:追款中;16:已换房;17:已转盘;20:已无效;21:已考查;22未放盘
	public String projectName;
	public String tuanId;//所属楼盘id

	public String saleName;
	public String saleTel;

	/**
	 * These three lists start null, not empty, so any loop over them needs a null check first.
	 */
	public ArrayList<String> nodes = null;//客户进展类型
	public ArrayList<MyFollowEntity> profollows = null;//跟进時間
	public ArrayList<CommissionerEntity> commissionerEntities = null;//项目经理
	public boolean ShowAllFollow = false;

	public String willType="1";

}
