package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 学区地图房源
 */
public class SchoolSearchHousesEntity implements Serializable {

    /**
     * Keep this value fixed so instances serialized earlier still load.
     */
    public static final long serialVersionUID = -1264410233443598633L;

    public String Id;// id
    public int Key;// 类型(Type=1就是Key=学校, Type=2就是Key=小区)
    public String Name;// 小区名称
    public int type;
    public int ForSaleNum;// 销售总数
    public double ForSaleMonthPrice;// 销售单月
    public int XiaoquCount;// 小区数量
    public double Latitude;// 纬度
    public double Longitude;// 经度

}
