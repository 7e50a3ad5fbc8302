package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 地图楼盘位置
 */
public class MapHouseVm implements Serializable{

    /**
     * Fixed serial ID; Latitude and Longitude are doubles here, as in HouseProjectEntity.
     */
    public static final long serialVersionUID = -1006532947923539761L;

    /**
     * 小区名
     */
    public String Cantavil;

    /**
     * 楼盘ID
     */
    public String Id;

    /**
     * 纬度
     */
    public double Latitude;

    /**
     * 经度
     */
    public double Longitude;

    /**
     * 区域ID
     */
    public String AreaId;

}
