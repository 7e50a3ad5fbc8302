package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 经纪人
 *
 */
public class AgentEntity implements Serializable {
    private static final long serialVersionUID = 784545661743594125L;
    /**
     * 是否为正式员工 true：正式员工；false：非正式员工;
     */
    public String formal = "";
    public String agentId = "";// 经纪人id
    public String agentTel = "";// 经纪人电话
    public String agentName = "";// 经纪人登录账号
    public String agentRealName = "";// 经纪人真实姓名
    public String agentSex = "";// 经纪人性别
    public String agentIdCard = "";// 经纪人身份证号码
    public String newLoginTime = "";// 经纪人登录时间
    public String agentLoginPassword = "";// 经纪人密码
    public String sellerId = "";// 经纪人所属公司编号
    public String sellerShortName = "";// 经纪人所属公司名称
    public String sellerNo = "";// 经纪人所属公司标记
    public String agentUid = "";// 经纪人标识,登录时返回
    public String agentToken = "";// 经纪人标识,登录时返回
    public String agentAvatar = "";// 经纪人头像
    /**
     * Stored as an int: 0 is external, 1 is internal. It defaults to external.
     */
    public int isInnerProjectSales = 0; //是否值内部销售 0：外部 1：内部
    /**
     * Holds several ids joined by commas, for example "12,34", so split on the comma to read them.
     */
    public String projectStr = ""; //内部销售专属楼盘的id（多个id用,分隔）
    public int starLevel = 0;//经纪人最新的星级分数
    public String sellerCityId = "";//所属公司CityId
    /**
     * Kept as a string code. Empty means the value was not set.
     */
    public String sellerTypeV2 = "";//0-线上；1-自然到访；2-日拓到访
}
