/*
 * Serializable record of one coin entry, with an int amount in GCC and its time string in CT.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class MyGoldCoinEntity implements Serializable {

	public static final long serialVersionUID = 4775672620880531332L;

	public String Id;
	public String AID;
	public int GCC;              //货币金额
	public String AT;
	public String CT;             //获取时间

}//end of class
