/*
 * Serializable record of a house for sale that keeps identifiers, owner contact, location and size
 * as strings, together with an image array.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class SellHouseEntity implements Serializable {
    public static final long serialVersionUID = -8712084734423002050L;
    
    /** 出售编号 */
    public String Id;
    
    /** 房源编号 */
    public String IndentId;

    public String NoOfRoom;

    /**
     * TotalPrice is a String here, unlike the double used in the housing entities, so it must be
     * parsed before any arithmetic.
     */
    public String TotalPrice;

    public String NoOfHousing;

    /** 业主姓名 */
    public String UserName;

    /** 业主电话 */
    public String PhoneNum;

    public String UnitNoOfHousing;

    public String NumberOfFloor;

    public String NumberOfRoom;

    /** 面积 */
    public String FloorArea;

    /** 区域编号 */
    public String AreaId;

    /** 区域名称 */
    public String AreaName;
    
    /** 楼盘编号 */
    public String CantavilId;

    /** 小区 */
    public String Cantavil;

    /**
     * Null until assigned.
     */
    public HouseImageEntity[] DemandImage;
}
