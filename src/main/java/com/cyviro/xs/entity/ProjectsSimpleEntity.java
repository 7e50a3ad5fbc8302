/*
 * Serializable short project list item; selectIndex defaults to the text "0" and selectBgbool to
 * false, keeping per-item selection state with the data.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * @类说明: 项目列表
 */
public class ProjectsSimpleEntity  implements Serializable
{
	private static final long serialVersionUID =52299308451490516L;

	public String projectId ;
	public String projectName ;
	public String tuanId;
	public String recommendPolicy;
	public String tuanGiftPhone; //礼品电话
    public String areaName; //地域

    public String selectIndex = "0"; //该变量主要用于去后沟报备，因为在设置搜索结果时，无法确认管理该item, tabs之间就会根据这个变量具体该变量选中那个
    public boolean selectBgbool = false;
}
