/*
 * Serializable secretary-target record with image, uuid, agent id, registration flag, name and two
 * description strings, all starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SecretaryEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String targetImg = "";
	public String targetUuid = "";
	public String agentId = "";
	public String isRegistered = "";
	public String targetName = "";
	public String desc1 = "";
	public String desc2 = "";
}
