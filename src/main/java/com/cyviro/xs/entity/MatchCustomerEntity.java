/*
 * Serializable record for one matched-customer list row; every string starts empty and labelsV2
 * starts as an empty list, so a row with missing data reads as blank rather than null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 匹配客源列表的实体类
 */
public class MatchCustomerEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mainTitle = "";
    public String type = "";
    public String contents = "";

    public String buyId = "";

    public String rentId = "";
    public String customerId = "";
    public String cooperationId = "";
    public String esfSourceDemandLablesV2 = "";
    public List<LabelEntity> labelsV2 = new ArrayList<LabelEntity>();
}
