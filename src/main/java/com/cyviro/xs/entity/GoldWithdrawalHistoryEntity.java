/*
 * Holds one withdrawal request: its number, account short title, bank account, expected time,
 * status and status name, amount, fee, creation time, error remark and id. All are Strings, so
 * amounts must be parsed before arithmetic.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 提款历史.
 */
public class GoldWithdrawalHistoryEntity implements Serializable {

	private static final long serialVersionUID = -184198833793297962L;
	public String withdrawCashNo;
	public String accountShortTitle;
	public String bankAccount;
	public String expectedTime;
	public String withdrawStatus;
	public String withdrawGold;
	public String withdrawFee;//手续费
	public String createTime;//申请时间
	public String errorRemark;
	public String statusName;
	public String withdrawCashId;

}
