/*
 * Serializable record of one order from a referred user, with user, project and location names
 * plus numeric ids and state flags.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class OneOfMyFamilyRecommendEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

    public String userName;
    public String userPhone;
    public String projectName;
    public String cityName;
    public String tuanName;
    public String statusText = "";//订单的状态描述
    public String createTime;//注册时间

    public String areaName;

    public int applyId;//订单id
    public int tuanId;
    public int customerId;
    public int dealId = 0;
    public int status = 0;//订单的状态
    /**
     * isInvalid and status both start at 0, and statusText and invalidText start empty, so an
     * unfilled order shows no state text.
     */
    public int isInvalid = 0;//订单的状态

    public String invalidText = "";//订单的状态描述
    public int isCancel;//是否可以取消的按钮
}
