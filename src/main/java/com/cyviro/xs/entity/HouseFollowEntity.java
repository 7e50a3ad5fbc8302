/*
 * Carries one follow-up entry as received: text content, an image source, the author name and a
 * timestamp string that getTime turns into a display label.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class HouseFollowEntity implements Serializable{
	public static final long serialVersionUID = 4040527333508303401L;

	/**
	 * 跟进内容
	 */
	public String Content;

	public String ImgSrc;
	
	/**
	 * 发布时间，格式 /Date(毫秒)/
	 */
	public String Time;

	/**
	 * 用户名
	 */
	public String Username;

	/**
	 * Rewrites Time in place, so "/Date(1500000000000)/" becomes the formatted date and the raw
	 * milliseconds are gone after the first call. Any parse error leaves Time empty, and the
	 * result is then just " 发布".
	 */
	public String getTime() {
		try
		{
			String time ="";
			if (StringUtil.notEmpty(this.Time)&&this.Time.indexOf("Date") != -1) {
				time = Time.substring(Time.indexOf("(") + 1, Time.lastIndexOf(")"));
				this.Time = DateTimeHelper.parseShortDate(new Date(Long.parseLong(time)));
			}
		}
		catch (Exception e)
		{
			this.Time = "";
		}
		return Time + " 发布";
	}

}
