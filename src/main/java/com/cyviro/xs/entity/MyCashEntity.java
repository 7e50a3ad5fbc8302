/*
 * Serializable withdrawal summary: the available amount and expected arrival text as strings, plus
 * the linked bank account, all null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class MyCashEntity implements Serializable {

	private static final long serialVersionUID = -3736284578270430098L;

	public String availableGold; // 可提现额度
	public String expectedTime; // 预计到账时间（3个工作日，这部分文字只是一个例子，具体以实际返回情况为主）
	public AgentBankAccountEntity bank; //银行账户信息实体

}
