package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 推送消息
 *
 */
public class PushEntity extends XFJEntity implements Serializable {

	/**
	 * Keep this value fixed; changing it makes instances serialized earlier fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3019130298771176000L;

	public String pushId;// 信息id
	public String pid;// pushId,跳转H5,需要拼接成串
	public String sendDevice;// 发送设备
	public String pushType;// 消息类型
	public String pusherId;// 发布者Id
	public String pusherName;// 发布者名称
	public String pushTime;// 发布时间
	public String pushTitle;// 发布标题
	public String pushImage;// 发布图片
	public String pusherContent;// 消息内容
	/**
	 * Held as a string, so compare with "1", "2" or "3" as text, not as numbers.
	 */
	public String showInApp;// (1是推消息详情界面，2是不推消息而是打开特定界面，3是关闭通知不做动作)
	public String Title;// 显示在首页
	public String operateObject;// 链接
	public String imgUrl;// 商品的
	public String receiverType;// (0时间轴跳转，1自定义)

	public String lastReadTime;// 上次阅读的时间
	public String unReadCount;//未读数量
	public String titleShowInApp; // 消息通知推送标题(留给系统通知用)
	public String tags;// 标签
	public String familyType;
	public String receiverTypeStr;//消息Tag
	
}
