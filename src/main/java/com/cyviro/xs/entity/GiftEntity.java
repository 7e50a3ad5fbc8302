/*
 * Holds one gift's name, state, effective date, image URL and receive type, along with its
 * exchange rules and contact hotline. All fields are null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 礼品.
 *
 */

public class GiftEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String prizeName;

    public String state;

    public String effectiveDate;

    public String goodsUrl;

    public String receiveType;

    //兑换规则
    public String activityRules;

    //联系电话
    public String supportHotline;
}
