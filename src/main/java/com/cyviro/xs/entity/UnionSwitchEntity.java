/*
 * Serializable config switch with key, name and check-flag strings, each starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class UnionSwitchEntity implements Serializable {
	
	public String configKey = "";
	public String configName = "";
	public String isCheck = "";
}
