/*
 * Serializable customer detail shared by several screens, grouped by its comments into three sets:
 * contact-list fields with intention texts and labels; company and personal fields with phone,
 * status, owner, privacy and nested buy and rent intentions; and supervisor fields with buy and
 * rent ids, cooperation id, remind time and a nested secretary record. The nested objects start
 * null while strings start empty, isEffectiveToBuy starts at 1 and isInnerProjectCustomer at 0.
 * The isRemindTime flag is kept apart from the remindTime string.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CustomerDetailEntity implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 通讯录，添加，关注，以及点赞 此界面使用
     */
    /** 客户名称 */
    public String customerName = "";
    /**
     * Flat intention texts for the contact-list screen, separate from the nested esfCustomerToBuy
     * and esfCustomerToRent objects.
     */
    public String total = "";
    public String acreage = "";
    public String hallOrientations = "";
    public String roomStr = "";
    public String category = "";
    public String area = "";
    public String floor = "";
    public String decorating = "";
    /** 标签 ，包括系统标签以及自定义标签 */
    public String lables = "";

    /**
     * 总部，公司，以及个人客户 此界面使用
     */
    /** 客户手机号码 */
    public String customerTel = "";
    /** 客户待购待租意向来源 */
    public String sourceProperty = "";
    /** 客户待购待租状态 */
    public String customerStatusStr = "";
    /** 公司名称 */
    public String sellerName = "";
    /** 客户的创建时间 */
    public String createTime = "";
    /** 客户创建人姓名 */
    public String createUserName = "";
    /** 客户所属人姓名 */
    public String holdUserName = "";
    /** 客户所属人角色 */
    public String role = "";
    /** 客户是否是隐私客户 */
    public String isPrivate = "";
    /** 客户的意向信息0-待购1-待租 */
    public String customerStatus = "";
    /** 是否合作0否1是 */
    public String isCooperation = "";
    /** 出售购房意向 */
    public CustomerBuyIntentionDetailEntity esfCustomerToBuy;
    /** 出租租房意向 */
    public CustomerRentIntentionDetailEntity esfCustomerToRent;

    /**
     * 销售主管，项目经理以及项目专员 此界面使用
     */
    /** 客户的待购客户序号 */
    public String buyId = "";
    /** 客户待租客户的序号 */
    public String rentId = "";
    /** 伙伴推荐的编号，只有更多伙伴推荐的时候用，其他情况为空 */
    public String cooperationId = "";
    /** 客户是否是有效客户0无效1有效 */
    public int isEffectiveToBuy = 1;
    /** 提醒时间 */
    public String remindTime = "";
    /** 客户备注时间 */
    public String cooperationStr = "";

    /** 秘书信息，只有秘书手上的客户才显示此界面，其余界面均为空 */
    public CustomerMissionEntity sercretaryInfo;

    /** 是否有提醒时间 */
    public boolean isRemindTime = false;

    /**
     * 是否是内佣老客户 0:是 1：否
     */
    public int isInnerProjectCustomer = 0;

}
