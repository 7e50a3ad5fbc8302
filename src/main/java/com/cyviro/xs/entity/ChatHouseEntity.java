/*
 * Serializable card a chat page sends for a listing: title, label, price, images, emoji text, and
 * ids for sale, agent, rent, group-buy, cooperation and buy records.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 聊天页添加楼盘/房源-实体信息
 */
public class ChatHouseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 标题 */
	public String title = "";
	/** 标签内容 */
	public String label = "";
	/** 价格 */
	public String price = "";

	public String subTitle = "";

	/** 图片的Url */
	public String url = "";

	/** 图片 */
	public String image = "";

	/** 表情文本内容 */
	public String[] content = null;

	/**
	 * Starts as "esfSale", so cards left unset keep that type.
	 */
	public String extType="esfSale";

	public String salesId="";

	public String agentId="";

	public String rentId="";

	public String tuanId="";

	public String cooperationId="";

	public int cooperationType=1;

	public String buyId="";
}
