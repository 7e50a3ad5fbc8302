/*
 * Holds exchange settings: an array of ExchangeCoinConfigAddressEntity addresses, a service phone
 * number and service hours, all null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 兑换商品
 *
 */
public class ExchangeCoinConfigEntity implements Serializable {

	private static final long serialVersionUID = -8811239313463961799L;
	
	public ExchangeCoinConfigAddressEntity[] PresentAddress;
	public String CustomerService400Tel;
	public String CustomerService400Time;

}
