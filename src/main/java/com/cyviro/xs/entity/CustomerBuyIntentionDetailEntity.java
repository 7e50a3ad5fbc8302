/*
 * Serializable buy intention of a customer as display strings for price, category, decoration,
 * floor, orientation, area, layout and build units, plus a remark.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CustomerBuyIntentionDetailEntity implements Serializable{


    private static final long serialVersionUID = 1L;

    /** 总价 */
    public String totalStr="";
   /** 物业类型 */
    public String categoryStr = "";
    /** 装修 */
    public String decoratingStr = "";
    /** 楼层 */
    public String floorStr = "";
   /** 朝向 */
    public String hallOrientationsStr = "";
    public String areasStr = "";

    public String remark="";
  /** 户型 */
   public String bedUnitsStr="";

  public String buildUnitsStr="";

      /**
       * Starts as "0", not empty, so an unset id still reads as a number string.
       */
      public String buyId="0";//待购ID

    /**
     * Both flags start true.
     */
    public boolean isAbolish = true;
    public boolean isEffective = true;

}
