/*
 * Serializable record of one invited agent, with invite time, activity, apply and deal counts, and
 * team leader and seller details; counts default to 0 and strings to null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class MyFamilyRecommendEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

    public String createTime;
    public int inviteAgentId;
    public String inviteAgentName;
    public String inviteAgentAvatar;
    public String inviteAgentTel;
	public int visitCount;//活跃奖励
	public int applyCount;
	public int dealCount; //成交数

	public String teamLeader;
	public String teamLeaderName;
	public String teamLeaderTel;
	public String teamLeaderAvatar;

	public String sellerNo;
    public String sellerId;
    public String sellerName;
}
