/*
 * Holds one exchange order: the customer's name, phone and address; the goods id, count, points,
 * price, name and image; and the order amount, status, settle value, code, id and type, plus the
 * receive type. Every field is a String and is null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 兑换订单.
 *
 */
public class GiftPostOrderEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String customerName;
    public String customerTel;
    public String customerAdress;
    public String goodsId;
    public String goodsCount;
    public String goodsPoints;
    public String orderAmount;
    public String orderStatus;
    public String orderSettle;
    public String goodsName;//商品名称
    public String orderCode;//兑换编号
    public String orderId;//兑换id
    public String goodsUrl;//商品图片
    public String goodsPrice;
    public String orderStatusName;
    public String receiveTypeName;
    public String customerId;
    public String orderType;
    public String receiveType;
}
