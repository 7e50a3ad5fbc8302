/*
 * Serializable project record that gathers listing text, figures, coordinates, images and nested
 * objects for one project, and may hold other projects in recommendList. Most strings start empty
 * and most lists and nested objects are created up front, so a fresh object reads as blank rather
 * than null; label and newsTitleList are exceptions and start null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘实体类
 */
public class ProjectEntity implements Serializable {
    private static final long serialVersionUID = 1L;

	public String projectId = "";

	public String projectName = "";
	public String recommendPolicy = "";
	public String tuanAboutPhone = "";
	/**
	 * Counts such as joinCount and visitCount are kept as strings, so any arithmetic on them needs
	 * parsing first.
	 */
	public String joinCount = "";//报备数
	public String visitCount = "";//到访数
	public String endDate = "";//结束时间
	public String houseContentMobile = ""; // 房源详情
	public String sellTime = "";//入市时间，如果为空则获取sellTimeStr，若不为空，获取的是formartDate(sellTime, "yyyy.MM")的值
	public String sellTimeStr = ""; //如果为空情况，则显示该数据
	public String saleAddress = "";
	public String projectTag = ""; // 标签
	public boolean isEmpty = false;
	public String typeTitle = "";
	public ArrayList<ProjectPhotoEntity> photoList = new ArrayList<>();
	/**
	 * Items are of this same class, so serializing a project also writes every project in this
	 * list and, in turn, their own lists.
	 */
	public ArrayList<ProjectEntity> recommendList = new ArrayList<ProjectEntity>();

	public String commissionAgentPrice = "";
	public String commissionAgentPriceV5 = "";
	public String tuanId = "";//楼盘id
	public String mainImage = "";
	public String areaName = "";

    /**
     * Both default to 0.0 when not set; isValidCoordinates, false by default, is kept alongside
     * them.
     */
    public double latitude;
    public double longitude;
    public String tuanGiftPhone = ""; //礼品电话
    public String tuanPolicyFriend = ""; //楼盘政策

    public String endDateStr = ""; // 截止时间
    public String isFilingRules = ""; // 是否有报备规则
    public String xflbTitle = ""; // 新房楼吧网址title
    public String xflbUrl = ""; // 新房楼吧网址
    
    /**
     * Unlike most lists here this has no initializer and stays null until assigned, as does
     * newsTitleList below.
     */
    public List<String> label;//楼盘共性特点H5传入
    
	public List<ProjectNewsEntity> newsTitleList;//资讯栏目H5传入
    
    public String targetCustomer = ""; // 寻客客户
    public String findCustomerTips = ""; // 寻客提示

    /**
     * Defaults to 0, which by the code list beside it is the deleted state, so a project whose
     * type was never set reads as deleted.
     */
    public int type;//0:删除状态； 1：推广,自己可操作状态； 2：推广,不可自己操作状态；3：个人报备状态；4：正常状态
    public String commissionContent = ""; // 个人报备状态直接展示的摈金

    /**
     * Created with the object, as is projectParam below, so both are non-null unless replaced.
     */
    public ShareInfoEntity shareInfo = new ShareInfoEntity(); //分享楼盘的类。

	public int cacheType = 0; //楼盘缓存类型：0为缓存，1为延迟加载的缓存

    public ProjectParamEntity projectParam = new ProjectParamEntity();

    public List<ApartmentDisplays> projectApartmentDisplays = new ArrayList<ApartmentDisplays>(); //房源列表跳转楼盘必须字段，格式化保存

	public List<ExpandToolsEntity> extensionCustomerTool = new ArrayList<ExpandToolsEntity>();//拓客工具列表

	public String nearbyCoverPic = "";

	public List<TalkSkillEntity> projectExpandingWordsList = new ArrayList<TalkSkillEntity>();

	public List<TalkHeadListItemEntity> projectExpandingWordsProposals = new ArrayList<TalkHeadListItemEntity>();

	public boolean isValidCoordinates;

	public String brokerageDescSimple = ""; //简略的简述

	public String firstSaleSimple = "";    //首开策略

	public String takeOffSimple = "";   //带看奖励

	public String raffleTicketsSimple = "";    //抽奖券

	public String brokerageDesc = "";    //摈金简述

    public String projectSlogan = "";    //楼盘简述

	public String applyCount = "";    //新增报备数量

    public String projectBookUrl = "";    //手册连接

	public String showPicSquare = "";    //首页返回的方形图片,再有结果地址时优先使用

	public String showPic = "";    // 常规的首页 图片版本

	public List<GroupBuyAwardEntity> rewards = new ArrayList<>(); //团购楼盘的奖励列表
    
	public String cityName = "";//所属城市
	public String vrModelId = ""; //创世ID
	public String commissionAgentRate = "";    //楼盘描述
	public String recommendAwardStr = "";    //团购推荐奖励

	public String vrModelPhoto =""; //手绘户型
	
	public List<ReportRuleEntity> projectProtectedPeriod = new ArrayList<ReportRuleEntity>();    //报备保护期
    
	public List<CommissionerEntity> sales = new ArrayList<CommissionerEntity>();    // 新接口：项目经理
}
