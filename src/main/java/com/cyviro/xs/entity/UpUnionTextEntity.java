/*
 * Serializable bean for binding texts: a service phone, a title and a string list, reached only
 * through accessors declared above the private fields.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.List;

public class UpUnionTextEntity implements Serializable {

	public String getBindServiceTel() {
		return bindServiceTel;
	}

	public void setBindServiceTel(String bindServiceTel) {
		this.bindServiceTel = bindServiceTel;
	}

	public String getBindTitle() {
		return bindTitle;
	}

	public void setBindTitle(String bindTitle) {
		this.bindTitle = bindTitle;
	}

	public List<String> getBindList() {
		return bindList;
	}

	public void setBindList(List<String> bindList) {
		this.bindList = bindList;
	}

	/** 拨打客服的电话 */
	private String bindServiceTel;
	private String bindTitle;
	/**
	 * Null until setBindList is called. The setter keeps the caller's list reference, so later
	 * changes to that list show through the getter.
	 */
	private List<String> bindList;

}
