/*
 * Serializable workbench record whose seller info and four list fields are plain strings, each
 * starting empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class WorkTableEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String sellerInfo = "";

	public String toBuyList = "";

	public String forSaleList = "";

	public String forRentList = "";

	public String sellerCustomerNewestDemandList = "";

}
