package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

/**
 * @类说明: 我的身份评论实体
 * 
 */
public class MySelfCommentEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public int avgPoint = 0; //平均分
	public int professionalPoint = 0; //专业度
	public int dressingPoint = 0; //着装
	public int servicePoint = 0; //服务态度
	public String sourceUserName = ""; // 评价者
	/**
	 * createTime and commentContent have no initializer and start null, unlike createTimeStr.
	 */
	public String createTime; //创建时间
	public String createTimeStr = ""; //创建时间 格式化 yyyy/mm/dd
	public String commentContent; //评价内容

	/**
	 * SpannableString is not Serializable; keep this null whenever the object is serialized.
	 */
	public SpannableString commentContentEmoji;

	public String sourceAgentAvatar = "";//评论者头像
	public String targetAgentAvatar = "";//被评论者头像

	public int commentType;//1.经纪人写的备注 2.客服老师打的标签


	public String sourceAgentName;//评论者名字
	public int targetAgentId;//被评论者id
	public String targetAgentName;//被评论者名字
	public int sourceType;//评论类型 1：用户对经纪人的评论，2：楼盘项目对项目的评论，3：用户对项目的评论，4：用户对经纪人的顾问评论
	public String sourceTypeStr;//评论类型 描述

}
