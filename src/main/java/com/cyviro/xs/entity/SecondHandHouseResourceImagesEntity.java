/*
 * Serializable record for one image attached to a second-hand house resource; relatedType starts
 * null, the other strings start empty and photoId starts at 0.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SecondHandHouseResourceImagesEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public int photoId = 0;
	public String photoFile = "";
	public String relatedId = "";
	public String relatedType;
	public String showSort = "";
	public String photoType = "";
	public String isDelete = "";
}
