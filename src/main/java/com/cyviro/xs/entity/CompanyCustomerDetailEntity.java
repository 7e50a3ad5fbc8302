/*
 * Serializable detail of a pool company customer: nested buy and rent intention objects that stay
 * null until set, customer and company names, several agent names and phones, cooperation flags
 * and text, budget, area and room texts, low and high bounds for build area, total price and
 * bedrooms, category, orientation, decoration, floor, status, remark and a share object that
 * starts as a new instance.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CompanyCustomerDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 购房意向 */
    public CustomerBuyIntentionDetailEntity showEsfCustomerToBuyV2;
    /** 租房意向 */
    public CustomerRentIntentionDetailEntity showEsfCustomerToRentV2;
    /** 待售客户编号 */
    public String buyId = "";

    public String customerId = ""; // 客户编号
    public String customerName = ""; // 客户姓名

    public String sellerName = ""; // 公司名称
    /** 购房跟进来源 */
    public String toBuySourceLables = "";
    /** 租房跟进来源 */
    public String toRentSourceLables = "";
    public String stautStr = "";
    public String agentTel = "";// 经纪人联系电话
    /** 客户更新时间 */
    public String createTimeStr = "";



   /** 是否公海客户0否；1是  */
   public String isSeller = "";

    public String floorStr = "";
    public String holdName = "";

    /** 经纪人名字 */
    public String createName = "";
    /** 经纪人联系电话 */
    public String holdTel = "";
    /** 最近经纪人名字 */
    public String openName = "";
    public String openTel = "";

    public String createTime = "";
    public String holdUid = "";
    public String isApplyCooperation="";

    public String isCooperation="";

    public String cooperationStr = "";

    public String agentId = "";

    // 客户备注
    public String remark="";


    /** 预算 */
    public String priceStr = "";
    /**
     * Display texts for area and room, separate from the bounds below.
     */
    public String areaStr = "";
    public String roomStr = "";
    public String houseType = "";
    public String buyPropty = "";
    // 区域。
   public String areas="";
   /**
    * Each bound is its own string, so a range check must parse both values first.
    */
   public String buildUnitsLow="";
   public String buildUnitsHigh="";
   public String totalLow = "";
   public String totalHigh = "";
   public String bedUnitsLow="";
   public String bedUnitsHigh="";
   // 住宅、商铺、公寓
    public String category="";
   // 朝向
  public String hallOrientations="";
   // 装修。
   public String decorating="";
   // 楼层要求。
   public String floor="";
    /** 跟进状态。
    -1：失效
    0：跟进中
    1：营销中
    2：成交*/
   public String buyStatus="";
   /** 下次联系时间 */
   public String customerStatusStr="";

   public String buyDesc="";

    /** 所属人userID */
    public String holdUserId = "";

    /** 分享实体 */
    public ShareInfoEntity shareInfo = new ShareInfoEntity();


}
