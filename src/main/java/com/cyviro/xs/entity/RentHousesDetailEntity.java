package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.io.Serializable;
import java.util.Date;

/**
 * 租房详情数据Entity
 */
public class RentHousesDetailEntity implements Serializable {

    private static final long serialVersionUID = -7359206008242935216L;

    // 详情
    public String Id; // Id

    public double UnitPrice; // 单价

    public String Kaution; // 押金(月)

    public String BuildingMgtFee; // 物业费(月)

// 房源信息

    public int Floor; // 楼层

    public String AreaName; // 区域

    public String BuildTime; // 建造时间

    public int PropertyCategory; // 所属类别

    public String Cantavil; // 小区名称

    public boolean MoreThan5Year; // 是否满5年

    public String Collocation; // 所属类别(普通住宅)(整租)

// 配套设施

    public int HouseFitment; // 装修(1简装/2精装/3豪华/4毛坯)

    public int TaxPayMode; // 电费(单一价格)

    public int PropertyType; // 我要获取(房屋产权证/房证钥匙)

    // 学区房信息

    public String PrimarySchool; // 小学

    public String MiddleSchool; // 初中

// 房型信息

    public String FloorArea; // 建筑面积

    public int NumberOfHall; // 厅

// 其他信息

    public String IndentId; // 扩展ID

    public double Latitude; // 坐标

    public double Longitude;

    public String HouseContent; // 描述

    public String Address; // 位置

    public int NumberOfRoom; // 室

    public float AnJie; // 安捷支持

    public float ShouQi; // 收取定金

    public boolean IsSharing; // 是否发布

    public int ParlorOrientation; // 厅朝向

    public int NumberOfFloor; // 幢

    public int NumberOfToilet; // 卫生间

    public int NumberOfBalcony; // 阳台

    public boolean JustTheOne; // 唯一住房

    public HouseFollowEntity[] Follow; // 历史跟踪

    public HouseImageEntity DemandImage[]; // 房源需求图片
    
    public String PrivateDescription; // 描述

    /**
     * 将 "/Date(毫秒)/" 格式的建造时间转换为年份,无法解析时为"未知"
     */
    public String getBuildTime() {
        // Overwrites BuildTime with the result, so later calls find no "Date" and return the
        // stored year or "未知" unchanged.
        try {
            // Values without "Date" are returned as they are.
            if (StringUtil.notEmpty(BuildTime) && BuildTime.indexOf("Date") != -1) {
                // Keeps the text between the first "(" and the last ")": "/Date(1500000000000)/"
                // gives "1500000000000". Missing brackets make substring throw, and the catch
                // turns that into "未知".
                BuildTime = BuildTime.substring(BuildTime.indexOf("(") + 1, BuildTime.lastIndexOf(")"));
                // A non-numeric inner part throws NumberFormatException here and also ends as
                // "未知".
                BuildTime = Tools.getTimeYear(new Date(Long.parseLong(BuildTime)));
                // A year of 1970 is reported as unknown too.
                if (BuildTime.equals("1970")) {
                    BuildTime = "未知";
                }
            }
        } catch (Exception e) {
            BuildTime = "未知";
        }
        return BuildTime;
    }

}
