/*
 * Serializable option data for the house publishing form: option strings, lists of
 * OptionValueEntity choices, and an edit-data object. Strings and lists start empty, while
 * houseEditDataEntity has no initializer and is null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @类说明: 发布房源某些数据的实体类
 * 
 */
public class PublishResourceOptionEntity implements Serializable{
	private static final long serialVersionUID = 1L;

	public String renovations = ""; //装修情况
	public String houseTypes = "";  //物业类型
	public String labes = "";   //共性标签
	public String applyTypes = "";  //带看模式
	public String props = "";   //配套设施
	/**
	 * Two fields share this line, propContents and orientations, both empty strings by default.
	 */
	public String propContents = "";	public String orientations = "";    //楼栋朝向
	public HouseEditDataEntity houseEditDataEntity;
	public List<OptionValueEntity> houseTypeEntities = new ArrayList<OptionValueEntity>();//新房源类型实体集合
	public List<OptionValueEntity> houseAttrEntities = new ArrayList<OptionValueEntity>();//配套设施实体集合
	public List<OptionValueEntity> payTypeEntities = new ArrayList<OptionValueEntity>();//佣金设置实体集合

	public List<OptionValueEntity> houseAttrTipsEntities = new ArrayList<OptionValueEntity>();

    public String lookHouse = "";    //看房
    public String propertyType = "";    //物业
    public String houseTypesTwo = "";   //户型
    public List<OptionValueEntity> buildingTypeEntities = new ArrayList<OptionValueEntity>();    //楼栋号类型集合
    public String currentStuation = "";    //房源现状
    public String promotion = "";   //优惠
    public String data = "";  //discount
    public String stautsStr = "";
    
    public String photos = "";
    public List<OptionValueEntity> photosEntities = new ArrayList<OptionValueEntity>();
        
    /**
     * required holds the codes as one string and requiredList the names as a list; nothing here
     * converts between them, so a change to one does not reach the other.
     */
    public String required = ""; //租房要求，具体的数字字符串如："1,2,3,4"
	public List<String> requiredList = new ArrayList<String>(); //租房要求列表，如[关系过滤1, 身份证明2, 收入证明3, 个人征信4]
}
