/*
 * Describes the property a customer is interested in: area, price, size, layout, orientation,
 * floor, images, project and renovation.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 客户意向房源详情.
 *
 */

public class CustomerIntentionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String area = "";

    public String price = "";

    public String acreage = "";

    public String room = "";

    public String orientation = "";

    /**
     * hall and wc are ints defaulting to 0, while room stays a String, so the parts of the layout
     * are read as different types.
     */
    public int hall = 0;

    public String floor = "";

    public String images = "";

    public String projectName = "";

    public String renovation = "";

    public int wc = 0;
}
