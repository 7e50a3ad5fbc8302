/*
 * One row of a rental listing, with every field held as text that defaults to empty. The two label
 * fields are single strings, not lists.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 出租房源列表数据
 */
public class RentHouseListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String priceStr = ""; // 租金
    public String contents = "";
    public String projectName = ""; // 标题
    public String rentId = "";
    public String image = "";
    public String esfSourceDemandLables = "";
    public String esfDemandLables = "";
    public String agentId = "";
    public String tableStr = "";
}
