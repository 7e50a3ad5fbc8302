/*
 * Holds one label's name and background color string, both starting as "".
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 标签
 */
public class LabelEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 标签背景颜色
	 */
	public String color = "";

	/**
	 * 标签名称
	 */
	public String name = "";

}
