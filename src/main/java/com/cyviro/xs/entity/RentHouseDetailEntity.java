package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 出租房源详情
 */
public class RentHouseDetailEntity implements Serializable {

    /**
     * Most strings start empty and the included flags start at 0 (not included); shareInfo alone
     * starts null.
     */
    private static final long serialVersionUID = 1L;
    public String createTime = ""; // 发布时间
    public String holdAgentStr = ""; // 代理信息
    public int includedRefrigerator = 0; // 配套冰箱(0: 不包含 1:包含)
    public String rentStatusStr = ""; // 租售状态(已出租,待出租)
    public String houseArea = ""; // 房源面积
    public int includedWaterHeater = 0; // 配套热水器(0: 不包含 1:包含)
    public int includedBroadband = 0; // 配套宽带(0: 不包含 1:包含)
    public String rentTitle = ""; // 标题
    public String customerTel = "";// 私有
    public String hallOrientation = ""; // 厅的朝向
    public int includedAirConditioner = 0; // 配套空调(0: 不包含 1:包含)
    public String buildName = "";
    public int includedBed = 0; // 配套床(0: 不包含 1:包含)
    public String roomName = "";
    public String decorating = ""; // 装潢
    public int includedTelevision = 0; // 配套电视(0: 不包含 1:包含)
    public String customerName = "";
    public String priceStr = ""; // 每月租金
    public String rentDesc = ""; // 出租描述
    public String openAgentStr = ""; // 开放状态信息
    public String categoryStr = ""; // 出租方式(一正一副,付一押一)
    public String createTimeV2 = ""; // 发布时间
    public String forRentTypes = ""; // 适合户型(H1P1)
    public String roomStr = ""; // 单价
    public int includedKitchenRange = 0; // 配套厨房(0: 不包含 1:包含)
    public String rentMode = ""; // 出租方式(整租,合租)
    public int includedWasher = 0; // 配套洗衣机(0: 不包含 1:包含)
    public String floorStr = ""; // 楼层(楼层,高中低)
    public String slogans = ""; // 推荐语
    public String projectName = "";
    public String images = "";
    public String isPublishedXfjWeb = "";
    /**
     * A string flag defaulting to "0"; compare it as text, not as a number.
     */
    public String isSellerForRent = "0";
    public int role = 0;
    public int contactId = 0;
    public String contactContent = "";
    public ShareInfoEntity shareInfo;
    public boolean isAllowSellerWriteFollow = false;// 是否允许发布跟进
    public int rentStatusValue = 0;
    /**
     * Starts at 1, while rentStatusValue starts at 0.
     */
    public int rentStatus = 1;
    public String indentId = "";
    /**
     * A string flag, "1" allows and "0" does not; empty until set.
     */
    public String isCooperation = "";// 项目是否可以报务(1:可以，0:不可以)
    public String cooperationId = "";
    public String contactName = "";
    public String contactTel = "";
    public String contactUid = "";
    public String pushUrl = "";
    public String sellerName = "";

}
