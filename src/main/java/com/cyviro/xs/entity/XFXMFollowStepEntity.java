/*
 * Serializable follow-step record with state, content, time text, follow contents and agent name
 * strings, all null until set.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class XFXMFollowStepEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String state;
	public String content;
	public String createTimeStr;
	public String followContents;
	public String agentRealName;
}
