/*
 * Serializable single follow-up entry with type, time, id and address strings, each starting
 * empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SubmittedToPostItemChildEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String followTypeStr = "";
	/** 跟进时间 */
	public String followTimeHHmmStr = "";

	public String followTimeEx = "";
	public String followId = "";
	public String followAddress = "";
}
