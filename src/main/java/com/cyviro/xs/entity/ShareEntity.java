/*
 * Serializable set of share texts, images and links for WeChat and Weibo targets; every field is
 * null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 微信标题
	 */
	public String weixinTitle; 
	/***
	 * 微信朋友圈内容
	 */
	public String weixinFriendsContent;
	/**
	 * 微信图片
	 */
	public String weixinImage;
	/**
	 * 微信分享链接
	 */
	public String weixinUrl;
	/**
	 * 微信内容
	 */
	public String weixinContent;
	/**
	 * 微博图片
	 */
	public String weiboImage;
	/***
	 * 微博内容
	 */
	public String weiboContent;

}
