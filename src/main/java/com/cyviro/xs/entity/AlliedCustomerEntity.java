/*
 * Serializable cooperation-customer list row with main and sub titles, two display time strings
 * and an apply-cooperation flag.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class AlliedCustomerEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts empty, so unset values show blank, not null.
     */
    public String cooperationId = "";
    /**
     * 前端使用的时间字符串
     */
    public String createTimeStr = "";
    /**
     * 副标题
     */
    public String subtitle = "";
    /**
     * 主标题
     */
    public String mainTitle = "";
    /**
     * 是否申请合作
     */
    public String isApplyCooperation = "";
    /**
     * 前端使用时间字符串
     */
    public String cooperationStr = "";

}
