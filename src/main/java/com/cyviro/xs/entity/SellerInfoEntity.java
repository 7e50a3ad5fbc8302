/*
 * Serializable seller summary with short name, id, full name and picture, each starting as an
 * empty string.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SellerInfoEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String shortSellerName = "";
	public String sellerId = "";
	public String sellerName = "";
	public String sellerPic = "";
}
