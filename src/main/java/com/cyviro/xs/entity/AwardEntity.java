/*
 * Serializable prize notice with photo, title and content, each starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 中奖信息类
 */
public class AwardEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String photo = "";
	public String title = "";
	public String content = "";
}
