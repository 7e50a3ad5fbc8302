/*
 * Summarizes one customer rental intention as display strings for price, rent mode, bed units,
 * floor and areas, plus an id, a remark and two flags.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 客户求租意向详情.
 *
 */

public class CustomerRentIntentionDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String priceStr = "";

    public String rentModeStr = "";

    public String bedUnitsStr = "";

    public String floorStr = "";

    public String areasStr = "";

    /**
     * Defaults to "0" rather than empty.
     */
    public String rentId = "0";

    public String remark = "";

    /**
     * Both flags start true, so they read true until set.
     */
    public boolean isAbolish = true;

    public boolean isEffective = true;

}
