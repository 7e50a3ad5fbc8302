/*
 * Wrapper around a list of ProjectNewsEntity with a getter and setter. The list is null until set,
 * and the setter stores the caller's reference.
 */
package com.cyviro.xs.entity;

import java.util.List;

/** 软文列表Model */
public class SoftPaperListEntity {
	private List<ProjectNewsEntity> softPaperList;

	public List<ProjectNewsEntity> getSoftPaperList() {
		return softPaperList;
	}

	public void setSoftPaperList(List<ProjectNewsEntity> softPaperList) {
		this.softPaperList = softPaperList;
	}

}
