/*
 * Serializable form state for publishing a rental listing: option lists to choose from, the chosen
 * values as strings, and the listing's own fields such as title, price, rooms and contact. All
 * strings and all lists start empty, so the form can be read before any data arrives.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布出租房源某些数据的实体类
 */
public class PublishRentHouseOptionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<OptionValueEntity> houseTypeEntities = new ArrayList<OptionValueEntity>();
    /**
     * Several choices appear twice, as a string such as decoratingOption and a matching list such
     * as decoratingEntities; the two are separate fields and this class does not keep them in
     * step.
     */
    public String decoratingOption = "";

    public List<OptionValueEntity> decoratingEntities = new ArrayList<OptionValueEntity>();

    public String categoryOption = "";
    public String rentStatusOption = "";

    public List<OptionValueEntity> rentStatusEntities = new ArrayList<OptionValueEntity>();

    public String hallOrientationOption = "";

    public List<OptionValueEntity> hallOrientationEntities = new ArrayList<OptionValueEntity>();

    public String rentModeOption = "";
    public List<OptionValueEntity> rentModeEntities = new ArrayList<OptionValueEntity>();

    public List<OptionValueEntity> houseAttrTipsEntities = new ArrayList<OptionValueEntity>();

    public List<OptionValueEntity> houseAttrEntities = new ArrayList<OptionValueEntity>();

    public List<OptionValueEntity> photosEntities = new ArrayList<OptionValueEntity>();

    public String propContents = "";
	public String propOption = "";

    public String rentTitle = "";
    public String customerTel = "";
    public String projectId = "";
    public String buildNo = "";
    public String buildName = "";
    public String roomName = "";
    public String customerName = "";
    public String rentDesc = "";
    public String photos = "";
    public String inFloor = "";
    public String price = "";
    public String floor = "";

    public String wc = "";
    
    public String projectName = "";
    
    public String hall = "";
    
    public String houseArea = "";
    
    public String room = "";
    
    public String slogan = "";

    /**
     * Each appliance flag starts at 0, which is neither of the listed codes 1 and 2, so an
     * untouched flag matches neither has nor has not.
     */
    public int includedWasher = 0;    //是否包含洗衣机     是否有(1:有,2:没有)
    public int includedBed = 0;    //是否包含床     是否有(1:有,2:没有)
    public int includedAirConditioner = 0;    //是否包含空调     是否有(1:有,2:没有)
    public int includedKitchenRange = 0;    //是否包含燃气灶     是否有(1:有,2:没有)
    public int includedWaterHeater = 0;    //是否包含热水器     是否有(1:有,2:没有)
    public int includedBroadband = 0;    //是否包含宽带     是否有(1:有,2:没有)
    public int includedRefrigerator = 0;    //是否包含冰箱     是否有(1:有,2:没有)
    public int includedTelevision = 0;    //是否包含电视     是否有(1:有,2:没有)

	/**
	 * required and requiredList hold the same choices in two forms, per their comments; this class
	 * does not derive one from the other.
	 */
	public String required = ""; //租房要求，具体的数字字符串如："1,2,3,4"
	public List<String> requiredList = new ArrayList<String>(); //租房要求列表，如[关系过滤1, 身份证明2, 收入证明3, 个人征信4]
	public String rentId = ""; //出租的房源id
}
