/*
 * Serializable row of the customer pool list: titles, update time text, follow-up status text, a
 * label, and buy or rent ids with type telling the two apart.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 客户公海实体
 *
 */

public class CompanyCustomerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 待购客户编号
     */
    public String buyId = "";

    /**
     * 客户更新时间(前端使用的时间字符串)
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
     * 区别待购待租（buy,rent）
     */
    public String type = "";



    /**
     * The only int field, reading 0 when unset, while string ids start empty.
     */
    public int customerId = 0;

    public String label = "";

    /**
     * 待租客户编号
     */
    public String rentId = "";

    /**
     * 跟进状态
     */
    public String tableStr = "";

    public String customerDemandTable = "";

    public String id = "";
}
