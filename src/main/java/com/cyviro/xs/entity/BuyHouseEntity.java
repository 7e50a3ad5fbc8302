/*
 * Serializable buy-request record for a client: intended city, area and property type ids, area,
 * room, floor and price limits, status, phone, timestamps and notes, plus a getter that
 * substitutes an empty service description.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;

/**
 * 描述： 求购信息-我要买房-实体
 */
public class BuyHouseEntity implements Serializable {

    private static final long serialVersionUID = -8712084734423002050L;
    /**
     * All fields are Strings, counts, limits and prices included, so numeric comparisons need
     * parsing first.
     */
    public String Id;
    /** 客户编号 */
    public String IndentId;
    /** 意向城市编号 */
    public String CityStr;
    /** 意向区域编号 */
    public String AreaId2;
    /** 物业类型编号 */
    public String PropertyType;
    /** 付款方式编号 */
    public String PaymentTerms;
    /** 物业类型中文名 */
    public String PropertyTypeName;
    /** 物业名字串 */
    public String PropertyName;
    /** 需求面积上限 */
    public String FloorAreaUpLimit;
    /** 需求面积下限 */
    public String FloorAreaDownLimit;
    /** 卧室数量上限 */
    public String NumberOfRoomUpLimit;
    /** 卧室数量下限 */
    public String NumberOfRoomDownLimit;
    /** 服务描述 */
    public String Cantavil;
    /** 单价上限(元/平方米) */
    public String UpUnitPrice;
    /** 单价下限(元/平方米) */
    public String DownUnitPrice;
    /** 总价上限(万元/总价) */
    public String TotalPriceUpLimit;
    /** 总价下限(万元/总价) */
    public String TotalPriceDownLimit;
    /** 服务备注 */
    public String OtherText;
    /**
     * One of three area id fields beside AreaId1 and AreaId2; the code here does not relate them.
     */
    public String AreaId;
    /** 员工编号 */
    public String UserName;
    /** 员工编号 */
    public String Persons;
    /** 状态0有效1 专属 2 删除3 无效 */
    public String Ctype;
    /** 创建时间 */
    public String CreateTime;
    /** 电话号码 */
    public String PhoneNum;
    /** 楼层范围最低层 */
    public String LowerOfFloorArea;
    /** 楼层范围最高层 */
    public String UpperOfFloorArea;
    /** 卧室数量下限 */
    public String LowerOfBedroom;
    /** 卧室数量上限 */
    public String UpperOfBedroom;
    /**
     * A single price string, separate from the unit and total price bounds above.
     */
    public String Price;
    public String SchoolText;
    /** 区域id */
    public String AreaId1;
    /** 浏览数 */
    public String BrowseCount;
    /** 创建时间(客户端使用) */
    public String CreateTimeStr;

    /** 认证状态 */
    public String ApproveStatus;

    /** 客户备注 */
    public String PrivateDescription;

    public String DemandId;

    /**
     * Returns Cantavil when StringUtil.notEmpty accepts it and "" otherwise, so callers get an
     * empty string in the rejected case.
     */
    public String getCantavil() {
        if (StringUtil.notEmpty(Cantavil))
            return Cantavil;
        else
            return "";
    }

}
