/*
 * Holds one news list item: ID, title, photo fields, summary, a view count kept as a String, and a
 * creation time that getCreateTime converts.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.io.Serializable;
import java.util.Date;

public class ITNewsEntity implements Serializable {

	public static final long serialVersionUID = -901025858366082343L;

	public String Id;
	
	public String PhotoFile;

	public String Title;

	public String BrowserCount;
	
	public String photo;

	/**
	 * 创建日期
	 */
	public String CreateTime;
	
	/**
	 * Same in-place /Date(ms)/ conversion as the detail entity, but formatted with
	 * Tools.getTimeDay; after one call the raw value is replaced, and any parse error sets it to
	 * "".
	 */
	public String getCreateTime () {
		try
		{	
			String time = "";
			if (StringUtil.notEmpty(this.CreateTime)&&this.CreateTime.indexOf("Date") != -1) {
				time = CreateTime.substring(CreateTime.indexOf("(") + 1, CreateTime.lastIndexOf(")"));
				this.CreateTime = Tools.getTimeDay(new Date(Long.parseLong(time)));
			}
		}
		catch (Exception e)
		{
			this.CreateTime = "";
		}
		return this.CreateTime;
	}

	public String SimpleContent;

	public ITNewsPhotoEntity[] PhotoFileList;
}
