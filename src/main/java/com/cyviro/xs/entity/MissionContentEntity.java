/*
 * Serializable title, content and colour strings for a banner, each empty until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class MissionContentEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public String content="";//banner内容
	public String  title="";//标题
	public String color="";

}
