/*
 * Non-serializable holder of display strings: five bottom images, numbered activity image, URL and
 * title slots, a promotion link and a flag text, all starting empty.
 */
package com.cyviro.xs.entity;

public class SharkEntity {
	/**底部图片*/

	public String bottomImage_1="";
	public String bottomImage_2="";
	public String bottomImage_3="";
	public String bottomImage_4="";
	public String bottomImage_5="";
	
	/**
	 * Each slot carries a number suffix from 1 to 6. The image, URL and title fields with the same
	 * suffix match each other, although they are declared out of order.
	 */
	public String activityImageV6_1="";
	public String activityUrlV6_2="";
	public String activityTitleV6_4="";
	public String activityImageV6_2="";
	public String activityUrlV6_1="";
	public String activityTitleV6_5="";
	public String activityTitleV6_2="";
	public String activityTitleV6_3="";
	public String activityUrlV6_5="";
	public String activityTitleV6_1="";
	public String activityUrlV6_4="";
	public String activityUrlV6_3="";
	public String activityImageV6_4="";
	public String activityImageV6_3="";
	public String activityImageV6_5="";
	
	//我要推广链接
	public String myShopUrl="";
	//微商链接活动
	public String activityTitleV6_6 = "";//任务名称
	public String activityUrlV6_6 = "";//任务链接
	public String activityImageV6_6 = "";//微商图标
	/**
	 * Kept as a string rather than a boolean, so the reading code decides which text means the
	 * page is shown.
	 */
	public String isShowfamilyDecoration = "";//是否显示好家装活动页

}
