/*
 * Holds one news article's detail: title, keyword, view count, summary, content, photos and
 * category, with getCreateTime turning the raw creation timestamp into display text through
 * Tools.getTimeMonth.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.io.Serializable;
import java.util.Date;

public class ITNewsDetailEntity implements Serializable {

	public static final long serialVersionUID = -3598143132685343281L;
	
	/**
	 * 子分类
	 */
	public String subCategory;

	/**
	 * 资讯标题
	 */
	public String Title;

	/**
	 * 关键字
	 */
	public String Keyword;

	/**
	 * 资讯浏览数量
	 */
	public int BrowserCount;

	/**
	 * 创建日期
	 */
	public String CreateTime;
	
	/**
	 * Rewrites CreateTime in place. For "/Date(1500000000000)/", the digits between the first "("
	 * and the last ")" become a Date. A value containing Date but no parentheses gives
	 * substring(0, -1), which throws, and the catch leaves CreateTime empty.
	 */
	public String getCreateTime () {
		try
		{	
			String time = "";
			if (StringUtil.notEmpty(this.CreateTime)&&this.CreateTime.indexOf("Date") != -1) {
				time = CreateTime.substring(CreateTime.indexOf("(") + 1, CreateTime.lastIndexOf(")"));
				this.CreateTime = Tools.getTimeMonth(new Date(Long.parseLong(time)));
			}
		}
		catch (Exception e)
		{
			this.CreateTime = "";
		}
		return this.CreateTime;
	}

	/**
	 * 摘要
	 */
	public String SimpleContent;

	/**
	 * 主键编号
	 */
	public String Id;

	/**
	 * 资讯图片
	 */
	public ITNewsPhotoEntity[] PhotoFileList;

	/**
	 * 资讯内容
	 */
	public String Content;
	
	/**
	 * 子分类ID
	 */
	public String subCategoryId;
	/**
	 * 资讯更新日期
	 */
	public String UpdateTime;
	

}
