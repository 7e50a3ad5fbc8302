/*
 * Serializable project commissioner on an agent detail: name, contact text, phone, avatar and
 * agent uid, plus a CommissionerPhoneEntity list that starts empty, so it can be iterated without
 * a null check.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人详情中的项目专员
 *
 */
public class CommissionerEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     *  项目专员名称
     */
    public String saleName;

    /**
     *  项目专员联系人描述
     */
    public String saleContacts = "";

    /**
     *  项目专员联系方式描述
     */
    public String saleTelStr = "";

    /**
     *  项目专员联系方式
     */
    public String saleTel;

    /**
     *  项目专员联系人头像
     */
    public String agentAvatar;

    /**
     * 项目专员经纪人uid
     */
    public String agentUid;

    /**
     * 项目专员-多个联系人信息
     */
    public List<CommissionerPhoneEntity> commissionerPhoneEntities = new ArrayList<>();

}
