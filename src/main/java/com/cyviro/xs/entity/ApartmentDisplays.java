/*
 * Serializable floor-plan card for a project: title, price, area and layout texts, picture URL,
 * photo id, audit fields and a VR model id.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 楼盘展示 --朝向户型
 */
public class ApartmentDisplays implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All fields start as empty strings, so unfilled ones read blank, never null.
     */
    public String displayId = "";
    public String projectId = "";

    public String title = "";
    /** 均价 */
    public String averagePriceDesc = "";
    /** 面积 */
    public String acreageDesc = "";
    /** 户型 */
    public String distributionDesc = "";
    public String picUrl = "";
    public String createUser = "";
    public String createTime = "";
    public String updateUser = "";
    public String updateTime = "";
    public String photoId = "";
    public String vrModelId = ""; //VR模型id
}
