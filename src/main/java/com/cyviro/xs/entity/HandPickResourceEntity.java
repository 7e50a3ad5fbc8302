/*
 * Holds one featured home page listing: its ids as ints, titles, creator, creation time, price
 * scale text and image URL.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 首页 精选房源.
 */

public class HandPickResourceEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	public int selectedId;
	public String subTitle;
	public int resourceId;
	public int createUser;
	public String createTime;
	public String mainTitle;
	public String resourceMoneyScale;
	public String imageUrl;
}
