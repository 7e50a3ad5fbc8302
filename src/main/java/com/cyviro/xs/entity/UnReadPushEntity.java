/*
 * Serializable unread-push summary with six int counters starting at 0, time strings for three
 * categories, and six content strings starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class UnReadPushEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int dealcount;
	public int familycount;
	public int moneycount;
	public String moneytime;
	public int noticecount;
	public int pointscount;
	public String pointstime;
	public int shuoshuocount;
	public String shuoshuotime;

	public String dealcontent = "";
	public String familycontent = "";
	public String moneycontent = "";
	public String noticecontent = "";
	public String pointscontent = "";
	public String shuoshuocontent = "";

}
