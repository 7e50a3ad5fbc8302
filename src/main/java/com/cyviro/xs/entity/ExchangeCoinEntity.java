/*
 * Describes one exchangeable goods item with its ids, name, prices, points, stock and detail text,
 * all stored as Strings.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;

/**
 * 兑换商品
 *
 */
public class ExchangeCoinEntity implements Serializable {

	private static final long serialVersionUID = -289336963319532507L;

	public String goodsId;
	public String goodsCode;
	public String Id;
	public String goodsName;
	public String goodsPrice;// RMB
	public String goodsPoints;
	public String goodsAmount;
	public String goodsUrl;

	public String ImgUrl;//商品图片
	public String Title;//商品名称
	public String HtmlContent;
	public String Remark;
	public String GoldCoinCount;//钻金数量
	public String StockNum;//库存
	public String MarketPrice;//市场价
	public String realInventory;
	public String TotalExchangePerson;//已兑换人数
	public String goodsDescribe;//商品详情

	/**
	 * Builds the image address from goodsUrl, not from the ImgUrl field. It returns "" when
	 * StringUtil.empty reports goodsUrl empty; otherwise it returns goodsUrl with outer whitespace
	 * trimmed, so " a.jpg " becomes "a.jpg".
	 */
	public String getImgUrl() {
		if (StringUtil.empty(goodsUrl)) {
			return "";
		}
		return goodsUrl.trim();
	}
}
