/*
 * Serializable flat parameter sheet for one project, where every field is a String that starts
 * empty, including ids, coordinates, dates and flags. Nothing here is computed: values such as
 * area and areaWithUnit are separate fields, so setting one does not update the other.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 楼盘参数表实体类
 */
public class ProjectParamEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String area = ""; //面积
    public String decoration = ""; //装修程度，如精装之类
    public String propertyType = ""; //物业类型,如住宅之类
    public String investors = "";//开发商,如天一影业之类
    public String saleAddress = "";
    public String bjyEstateName = "";//楼盘名称
    public String mainHouse = "";//户型特色
    public String houseContentMobile = "";//楼盘详情
    public String agency = "";
    public String promotionCompany = "";
    public String totalArea = ""; //总建筑面积
    public String avgPrice = "";//平均售价
    public String category = "";
    public String sellTime = "";//入市时间
    public String status = "";

    /**
     * Unit-bearing copies of area and totalArea; like the WithUnit fields near the end, they are
     * filled independently of the raw values.
     */
    public String areaWithUnit = ""; //面积+单位
    public String totalAreaWithUnit = ""; //总建筑面积+单位

    public String id = "";
    public String cantavil = "";
    public String address = "";
    public String type = "";
    public String plotRatio = "";
    public String forestRate = "";
    public String numberOfNeighborhood = "";
    public String developer = "";
    public String estateManager = "";
    public String areaId = "";
    public String cityId = "";
    /**
     * Coordinates are strings here, unlike the double latitude and longitude on ProjectEntity, so
     * moving values between the two needs parsing.
     */
    public String latitude = "";
    public String longitude = "";
    public String middleSchool = "";
    public String primarySchool = "";
    public String createTime = "";
    public String createUserId = "";
    public String updateTime = "";
    public String updateUserId = "";
    /**
     * Flags such as isDelete, isTuan and isRecommend are strings too, so tests on them compare
     * text, not numbers.
     */
    public String isDelete = "";
    public String houseContent = "";
    public String spell = "";
    public String firstSpell = "";
    public String houseSmallContent = "";
    public String houseSmallContentMobile = "";
    public String bjyEstateId = "";
    public String isTuan = "";
    public String grade = "";
    public String outLink = "";
    public String isRecommend = "";
    public String parkingSpace = "";
    public String propertyYears = "";
    public String buildingType = "";
    public String houseTypeArea = "";
    public String propertyManagementFee = "";
    public String busLine = "";
    public String shop = "";
    public String hospital = "";
    public String bank = "";
    public String leisure = "";
    public String houseCharacteristic = "";
    public String forestRateWithUnit = "";
    public String numberOfNeighborhoodWithUnit = "";
    public String parkingSpaceWithUnit = "";
    public String propertyYearsWithUnit = "";
    public String propertyManagementFeeWithUnit = "";
}
