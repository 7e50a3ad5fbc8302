/*
 * Serializable share-activity record carrying general share fields, separate WeChat and Weibo
 * texts and images, publication and creation metadata, and counters.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class ShareActiviesEntity implements Serializable {
	private static final long serialVersionUID = 7473983069922465006L;
	public String shareTitle;
	public String shareImage;
	public String shareUrl;
	public String shareStatus;
	public String cityId;
	public String weixinImage;
	public String weixinTitle;
	public String weixinFriendsContent;
	public String weixinUrl;
	public String weixinContent;
	public String weiboImage;
	public String weiboContent;
	public String createTimeStr;
	public String isShare;
	public String createUser;
	public String publishTimeStr;
	public String shareId;
	public String publishUser;
	public String shareRemark;
	/**
	 * The counts are kept as strings, so comparing or summing them requires parsing first.
	 */
	public String shareCount;
	public String viewCount;

}
