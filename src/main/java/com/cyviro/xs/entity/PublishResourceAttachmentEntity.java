package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * @类说明: 房源的图片类
 * 
 */
public class PublishResourceAttachmentEntity implements Serializable{
	/**
	 * Strings start null and ints start at 0 on a new instance.
	 */
	private static final long serialVersionUID = 1L;

	public String attachmentId;    //图片id
	public int relId;    //预览的资源列表里面的resourceId 需要根据这个id获取点赞和评论的数据	点击的资源的id
	public String attachmentUrl;    //图片的相对路径,例如 "4f35cdcd46994055bc74e4744878490f/048ef9a636644d0da0447c3f60b83ed9.jpg"
	public String width;    //图片的宽
	public String height;    //图片的高
	/**
	 * The first eight digits of the stamp are year, month and day; the remaining digits are the
	 * time of day.
	 */
	public String createTime;    //照片上传的时间 需要转换成 20180327095140174  - 2018.03.27
	public String attachmentType; //资源id
	public String status;    //1:转发资源中的引用图片 0:发布源资源中图片
	public String relTable;    //广播
	public int createUserId;    //0
	public int fileSize;    //0
	public String Name;// 文件名

}
