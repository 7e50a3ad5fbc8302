/*
 * Identifies one house-type image with its id, its type and two image fields.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 三种户型图
 */
public class SaleHouseImageVM implements Serializable {

    private static final long serialVersionUID = -3862385896000011524L;
    public String Id;
    public String HouseType;
    public String Pf;
    public String bPF;

    /**
     * Static accessor that only returns the fixed serialVersionUID constant.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
