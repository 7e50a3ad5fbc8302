/*
 * Serializable short project record with ids, names, contact, area and main image, all strings
 * left null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/** 楼盘实体类 **/
public class ProjectRecommendEntity  implements Serializable
{
	private static final long serialVersionUID = -7536517290140454806L;
	public String projectId ;	
	public String projectName  ;
	public String tuanAbout  ;
	public String tuanAboutPhone  ;
	public String areaName  ;
	public String mainImage; 
	public String tuanId;
	
}
