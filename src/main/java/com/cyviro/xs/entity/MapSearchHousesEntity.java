/*
 * Serializable holder for one map cluster bubble; every field is public and has no initializer, so
 * each stays null until filled and readers must expect that.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * Description：地图搜房聚合点用于显示气泡内容
 */
public class MapSearchHousesEntity implements Serializable {
public static final long serialVersionUID = -2495218497386584023L;

public String Count;              //楼盘数量，如果是1，则显示楼盘名称
public String AvgPrice;           //楼盘均价，如果是1楼盘，则显示均价元，央字
public String ImgSrc;             //气泡图片地址
public MapHouseVm HouseVm;        //楼盘实体，用于传入到楼盘列表或者楼盘详情页面，Id参数是楼盘提盘id，Name参数是楼盘名称，Price参数是楼盘价格（走带单位），Lat和Lng参数是坐标点，Features参数是特色标签列表集合
}
