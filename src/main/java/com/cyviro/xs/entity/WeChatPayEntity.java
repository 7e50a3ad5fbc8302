/*
 * Serializable record of payment prepay parameters and result codes, all strings starting empty.
 * Most names are snake_case, and only outTradeNo is camelCase.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class WeChatPayEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 时间戳 */
	public String timestamp = "";
	/** 业务结果 */
	public String result_code = "";
	/** 签名 */
	public String sign = "";
	/** 商户号 */
	public String mch_id = "";
	/** 预支付交易会话标识 */
	public String prepay_id = "";
	/** 返回信息，如非空为错误原因 */
	public String return_msg = "";
	/** 应用APPID */
	public String appid = "";
	/** 随机字符串 */
	public String nonce_str = "";
	/** 返回状态码 */
	public String return_code = "";
	/** 交易类型 */
	public String trade_type = "";

	/** 支付订单号 */
	public String outTradeNo = "";

}
