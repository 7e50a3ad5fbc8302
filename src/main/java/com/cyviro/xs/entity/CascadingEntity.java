/*
 * Serializable pair of a cascade name and its list, both strings starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 级联实体
 * 
 */
public class CascadingEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String cascadeName = "";
	public String cascadeList = "";
}
