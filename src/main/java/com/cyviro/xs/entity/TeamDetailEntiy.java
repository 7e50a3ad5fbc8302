/*
 * Serializable team record with inviter, seller and team-leader fields. Most strings start null,
 * while sellerType starts empty and both booleans start false.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class TeamDetailEntiy implements Serializable {

	public String inviteAgentId;
	public String inviteAgentName;

	public String inviteAgentAvatar;

	public String inviteAgentTel;

	public String sellerId;

	public String sellerNo;

	public String sellerType = "";

	public String sellerName;

	public String teamLeaderName;

	public String teamLeader;

	public String teamLeaderAvatar;

	public String teamLeaderTel;

	public String sellerShortName;

	public boolean isLeader = false;// 是否是队长

	public String createTime;

	/**
	 * Marks whether this is the default seller; it stays false unless set.
	 */
	public boolean isDefaultSeller = false;
}
