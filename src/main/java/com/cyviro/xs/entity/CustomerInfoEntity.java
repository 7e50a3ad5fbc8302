/*
 * Holds the editable values of one customer, such as name, phone, wanted size, orientation, price,
 * floor, house type, level and category. Where a field has a coded value, a display String sits
 * beside it.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 客户编辑.
 *
 */

public class CustomerInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String customerName = "";

    public String customerTel = "";

    public String acreage = "";

    public String hallOrientation = "";

    public String price = "";

    /**
     * Defaults to "1", so a new customer has a status value before any is picked.
     */
    public String customerStatus = "1";

    public String customerStatusStr = "";

    /**
     * Defaults to "0", unlike the empty defaults around it.
     */
    public String floor = "0";

    public String houseType = "";

    public String houseTypeStr = "";

    public String areas = "";

    /**
     * Kept apart from the areas String; nothing here splits one into the other.
     */
    public List<String> areasList = new ArrayList<String>();

    public String floorStr = "";

    public String decorating = "";

    public String sexValue = "";

    public String levelValue = "";

    public String propertyValue = "";

    public String categoryStr = "";//消费级别名称

    public String category = "";//消费级别

    public String remark = "";
}
