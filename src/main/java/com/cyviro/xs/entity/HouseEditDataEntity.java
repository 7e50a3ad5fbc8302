/*
 * Holds all editable values of one house listing. These cover project, layout, size, orientation,
 * renovation, key and exclusivity flags, and owner and holder contacts. They also cover prices,
 * sales and approval status, loan and tax details, house types, floor, lease dates, deposit,
 * customer contact, building and room. Every String starts empty rather than null, so reads need
 * no null check until a caller assigns null. isEditCustomer is the only int and starts at 0.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 房源编辑.
 */
public class HouseEditDataEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String projectId = "";

    public String projectName = "";

    public String room = "";

    public String hall = "";

    public String wc = "";

    public String acreage = "";

    public String orientation = "";

    public String renovation = "";

    public String image = "";

    public String areaName = "";

    /**
     * Flags such as iskey, isonly, iscompany, iscprivate, isprivate, isLoan and haveLoan are
     * Strings, so they are compared as text, not as booleans.
     */
    public String iskey = "";

    public String keyCode = "";

    public String isonly = "";

    public String openName = "";

    public String openTel = "";

    public String holdName = "";

    public String holdTel = "";

    public String iscompany = "";

    public String iscprivate = "";

    public String isprivate = "";

    public String salesId = "";

    public String unitPrice = "";

    public String totalPrice = "";

    public String salesStatus = "";

    public String approveStatus = "";

    public String createTime = "";

    public String indentId = "";

    public String slogan = "";

    public String ownerGetFull = "";

    public String taxFee = "";

    public String isLoan = "";

    public String haveLoan = "";

    public String houseTypeStr = "";

    public String houseType = "";

    public String houseTypeTwo = "";

    public String houseTypeTwoStr = "";

    public String houseName = "";

    public String teampStr = "";

    public String inFloor = "";

    public String floor = "";

    public String currentSituation = "";

    public String propertyType = "";

    public String startTimeStr = "";

    public String endTimeStr = "";

    public String depositMoney = "";

    public String customerName = "";

    public String customerTel = "";

    /**
     * Starts with a capital letter, unlike createTime above, so the two are separate fields.
     */
    public String CreateTimeStr = "";

    public String inspectingTime = "";

    public String promotion = "";

    public String totalPriceUnder = "";

    public String useAcreage = "";

    /**
     * The only int field in the class, starting at 0.
     */
    public int isEditCustomer = 0;

    public String buildName = "";

    public String buildNo = "";

    public String roomName = "";

}
