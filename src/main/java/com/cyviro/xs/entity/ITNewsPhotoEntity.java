/*
 * Holds one news image: a numeric Type and a photo path.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;

/**
 * 
 * IT新闻图片
 *
 */
public class ITNewsPhotoEntity implements Serializable {

	public static final long serialVersionUID = 894094506571939718L;

	public int Type;
	
	public String PhotoFile;

	/**
	 * Returns the trimmed path, or the literal text "null" rather than a null reference when the
	 * path is empty.
	 */
	public String getSmallPhotoFile() {
		if (StringUtil.notEmpty((this.PhotoFile)))
		{	
			return PhotoFile.trim();
		}
		return "null";
	}

}
