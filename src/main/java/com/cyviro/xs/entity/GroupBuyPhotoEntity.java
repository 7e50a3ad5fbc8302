/*
 * Holds one group buy photo as a full-size URL and a thumbnail URL.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 团购图片.
 *
 */

public class GroupBuyPhotoEntity implements Serializable {

	private static final long serialVersionUID = -7867614703370439719L;
	public String fullUrl;
    public String thumbUrl;
}
