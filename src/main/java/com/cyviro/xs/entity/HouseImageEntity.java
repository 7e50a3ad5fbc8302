/*
 * Holds one property image record as received: an ID, small and large compressed image paths, a
 * caption and a creation-time string, with no parsing.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 楼盘图片
 *
 */
public class HouseImageEntity implements Serializable{

	public static final long serialVersionUID = -8903628142627239150L;
	
	/**
	 * 图片ID
	 */
	public String Id;
	
	/**
	 * 小图压缩图
	 */
	public String PhotoFileS;
	
	/**
	 * 大图压缩图
	 */
	public String PhotoFile;
	
	/**
	 * 图片描述
	 */
	public String PhotoTitle;
	
	/**
	 * 创建时间
	 */
	public String CreateTime;

}
