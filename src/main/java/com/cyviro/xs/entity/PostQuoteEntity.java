/*
 * Serializable post record with ids, creator, time, content and avatar, all kept as strings with
 * no initializer, so each stays null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

//预约实体
public class PostQuoteEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public String postId;   //postid;
	public String threadId;//预约id;
	public String forumId;//项目名
	public String createUserId;//关联经纪人;
	public String createUser; //关联经纪人名
	public String createTime;//预约时间;
	public String replyTo;
	public String postSort;
	public String postStatus;
	public String postContent;
	public String createStr;
	public String postQuote;

    public String agentAvatar;  //头像
}
