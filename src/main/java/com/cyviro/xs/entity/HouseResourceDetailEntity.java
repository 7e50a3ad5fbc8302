/*
 * Holds the detail record of one listed home: price, area, layout, floor, location, owner, contact
 * and cooperation data, plus a nested ShareInfoEntity. Every String field starts as "" except
 * isCooperation, which starts at "0", and shareInfo starts as a new object, so a freshly built
 * instance reads as empty values rather than null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class HouseResourceDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int flag starting at 0, unlike the String flags such as isCooperation.
     */
    public int isLike;

    /**
     * 图片字符串集合
     */
    public String images = "";

    /**
     * 户型图片
     */
    public String buildingDesign = "";

    /**
     * 持有人中介
     */
    public String holdAgentInfo = "";

    /**
     * 是否有贷款
     */
    public String ishaveLoan = "";

    /**
     * 房屋建筑面积
     */
    public String houseArea = "";

    public String openAgentInfo = "";

    /**
     * 目前状况 空置
     */
    public String currentSituation = "";

    /**
     * 联系人ID
     */
    public String contactUid = "";

    /**
     * 开盘入住时间
     */
    public String openTime = "";

    /**
     * 每平米单价
     */
    public String unitPrice = "";

    /**
     * 联系人电话
     */
    public String contactTel = "";

    /**
     * 朝向
     */
    public String hallOrientation = "";

    public String ownerGetFull = "";

    /**
     * 标题
     */
    public String title = "";

    /**
     * 内部信息
     */
    public String contactContent = "";

    /**
     * 房屋性质
     */
    public String salesStatus = "";

    /**
     * 装修形式
     */
    public String decorating = "";

    /**
     * Kept apart from ishaveLoan; the two are set independently, and nothing here keeps them in
     * agreement.
     */
    public String haveLoan = "";

    /**
     * 总价
     */
    public String totalPrice = "";

    /**
     * 建筑年代 1996
     */
    public String buildingTime = "";

    public String keyInfo = "";

    /**
     * 税费
     */
    public String taxFee = "";

    public String sellerName = "";

    /**
     * 业主信息
     */
    public String ownerInfo = "";

    /**
     * 类型 待出售
     */
    public String category = "";

    public String propertyType = "";

    /**
     * 小区名称
     */
    public String houseName = "";

    /**
     * 楼层
     */
    public String floor = "";

    /**
     * Separate from houseArea; both are strings, and neither is computed from the other.
     */
    public String buildArea = "";

    /**
     * 最佳约访时间
     */
    public String inspectingTime = "";

    /**
     * 纬度
     */
    public double latitude = 0;

    /**
     * 经度
     */
    public double longitude = 0;

    /**
     * 楼盘名称
     */
    public String projectName = "";

    /**
     * 内部暗号
     */
    public String slogans = "";

    /**
     * 联系人名
     */
    public String contactName = "";

    /**
     * 可交易类型
     */
    public String forSaleTypes = "";

    /**
     * Int flag starting at 0, stored next to singleHouseTimeStr, but nothing here links the two.
     */
    public int isSellerSingleHouse = 0;

    public String singleHouseTimeStr = "";

    /**
     * 定金
     */
    public String depositMoney = "";

    /**
     * 提点等
     */
    public String promotion = "";

    /**
     * 户型
     */
    public String type = "";

    /**
     * 地址
     */
    public String projectAddress = "";

    /**
     * 是否合作
     */
    public String isCooperation = "0";

    /**
     * 合作ID
     */
    public String cooperationId = "";

    public String cooperationShow = "";

    public String IndentId = "";

    /**
     * Starts at 2 rather than 0, so a record the source never fills still reads as 2.
     */
    public int isPrivateSource = 2;

    /**
     * 请求角色
     */
    public int role = 0;

    /**
     * 合作时间
     */
    public String cooperationCreateTime = "";

    /**
     * 房东中介
     */
    public String holdUserName = "";

    /**
     * Int contact ID stored apart from the String contactUid; the two are not kept in step.
     */
    public int contactId = 0;

    /**
     * Numeric companion to the salesStatus text, starting at 1; nothing here derives one from the
     * other.
     */
    public int salesStatusValue = 1;

    public String pushUrl = "";

    /**
     * Starts as a new ShareInfoEntity, so its fields can be read without a null check unless code
     * later assigns null here.
     */
    public ShareInfoEntity shareInfo = new ShareInfoEntity();

    /**
     * 0 未发布 1 已发布
     */
    public String isPublishedXfjWeb = "";

    /**
     * 是否允许房东写跟进
     */
    public boolean isAllowSellerWriteFollow = false;
}
