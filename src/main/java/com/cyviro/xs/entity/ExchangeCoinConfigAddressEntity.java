/*
 * Wraps a single address String; ExchangeCoinConfigEntity holds an array of these.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 兑换商品
 *
 */
public class ExchangeCoinConfigAddressEntity implements Serializable {

	private static final long serialVersionUID = -6808936999580720213L;

	public String address;

}
