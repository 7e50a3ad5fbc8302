/*
 * Summary of one resource listing. Text fields default to empty, and cooperateCount defaults to 0.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class ResourceEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String resourceId = "";
    public String name = "";
    public String title = "";
    public String image = "";
    public String publishName = "";
    public String publishTime = "";
    /**
     * Unlike the neighboring text fields, it has no default and stays null until set. isCooperate
     * defaults to 0.
     */
    public String resourceMoneyScale;// 资源费
    public int isCooperate;// 是否合作
    public int cooperateCount = 0;// 人数
    public String customerInfo = "";

    public ResourceEntity() {

    }

}
