/*
 * Serializable announcement record; noticeImages keeps images in one string alongside imageList, a
 * list that starts empty, and the text fields start empty too.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @类说明: 公告消息实体类
 * 
 */
public class NoticeMessageEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public String noticeImages = ""; //图片

	public ArrayList<String> imageList = new ArrayList<String>();
	
	public String noticeContent = ""; //消息内容
	public String publishTime = ""; //发布时间
	public String publishUserName = ""; //发布人
	public String noticeTitle = "";
	
}
