/*
 * Serializable phone entry pairing a number with its type string, as held in CommissionerEntity's
 * phone list.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CommissionerPhoneEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     *  项目专员联系人类型（0联系人1指导人）
     */
    public String phoneType;

    /**
     *  项目专员联系方式
     */
    public String phone;

}
