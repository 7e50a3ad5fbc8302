/*
 * Holds one gift exchange record: the receiving customer, the goods, the points and amount, the
 * order ids and status, and how the gift is received. All fields are Strings that stay null until
 * assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 兑换详情.
 *
 */
public class CustomerGiftEntity implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure; adding or
     * removing a field changes it and makes older serialized copies unreadable.
     */
    public String customerName;

    public String customerTel;

    public String customerAdress;

    public String goodsId;

    public String goodsCount;

    public String goodsPoints;

    public String orderAmount;

    public String orderStatus;

    public String orderSettle;

    public String goodsName;

    public String orderCode;

    public String orderId;

    public String orderStatusName;

    public String goodsUrl;

    public String goodsPrice;

    public String customerId;

    public String orderStatusStr;

    public String receiveTypeName;

    public String orderType;

    public String receiveType;

}
