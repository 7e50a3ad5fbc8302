/*
 * Serializable record of one gift redemption request, with two getters that turn the raw status
 * code and image URL into display strings.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;

public class MyPresentEntity implements Serializable  {

	private static final long serialVersionUID = -6148744021516573628L;
	public String Id;
	public String Title;
	public int VerifyStatus; //0:兑换中，1:兑换成功，2：兑换失败 ，3：已取消
	public double MarketPrice;   //市场价格
	public String ImgUrl; // 礼品图片
	public String CreateDate; //发起申请时间
	public String VerifyDate;  //最后一次兑换处理时间（失败或者取消，显示该时间）
	public double GoldCoinCount;            //货币币值


	/**
	 * Any code outside 0 to 3, such as -1 or 4, matches no case and yields the 未知 text.
	 */
	public String getVerifyStatus(){   //根据VerifyStatus返回兑换状态文字
		String str = "未知";

		switch (VerifyStatus){
			case 0:
				str = "兑换中...";
				break;

			case 1:
				str = "兑换成功";
				break;

			case 2:
				str = "兑换失败";
				break;

			case 3:
				str = "已取消";
				break;
		}

		return str;
	}

	/**
	 * Returns an empty string when StringUtil.empty holds for ImgUrl, otherwise the trimmed URL,
	 * so " a.jpg " gives "a.jpg"; the field itself is not changed.
	 */
	public String getImgUrl() {
		if(StringUtil.empty(ImgUrl)){
			return "";
		}else{
			return ImgUrl.trim();
		}
	}
}
