package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * @类说明: 经纪人的留存,预约看房等信息实体
 * 
 */
public class MySelfCountEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Held as a string, so it must be parsed before the greater-than-zero check; it starts as "0".
	 */
	public String maxStarLevel = "0"; //最大星星级别>0就显示

	public int esfCount; // 我的二手房个数

	public int customerCount; // 我推荐的客户个数
	public int isOpenXfjweb; // 0关闭 1打开 控制入口的显示开关

	public int allCommentCount; // 全部评论
	public int goodCommentCount; // 好评数
	public int middleCommentCount; // 中评数
	public int badCommentCount; // 差评数

	public int sellerCount = 0; // 代理楼盘数量
	public String teamLeaderAppManageUrl = ""; //接口地址

	public int agentStarLevel; //星星级别

	public String shareEsfUrl;   //分享二手房的接口

	public int agentCommentSumCount = 0; //总评论数
	public int agentCommentTargetCount = 0; //评论别人的条数
	public int agentCommentSourceCount = 0; //别人评论我的条数

	public int isInnerProjectSales; //是否是内部项目经纪人

	/**
	 * The empty string is a valid value meaning an ordinary user, not a missing one.
	 */
	public String sellerTypeV2 = "";//空串：普通人  A：内部项目经纪人  B：C端平台顾问  C：注册未认证的C端用户
	public int isCTypeSellerLeader = 0;//是否是c端店长

}
