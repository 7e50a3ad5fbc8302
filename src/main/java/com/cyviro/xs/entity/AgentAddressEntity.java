/*
 * Serializable delivery address of an agent; it declares no serialVersionUID, so the JVM derives
 * one from the class shape.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 经纪人收货地址实体
 *
 */
public class AgentAddressEntity implements Serializable {

    public String addressId;

    public String agentId;

    public String consigneeName;

    public String consigneeTel;

    public String addressArea;

    public String addressProvince;

    public String addressCity;

    public String consigneeAddress;

    public String addressPostcode;

    public String isDefaultAddress;
}
