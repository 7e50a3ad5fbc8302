/*
 * Serializable talk-skill record in which every field, including wordsOrder, is a string. Sorting
 * wordsOrder as text would put "10" before "2" unless it is parsed first.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class TalkSkillEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String wordsId = "";
	public String projectId = "";
	public String wordsType = "";
	public String wordsContent = "";
	public String picUrl = "";
	public String direction = "";
	public String wordsOrder = "";
	public String isDelete = "";
}
