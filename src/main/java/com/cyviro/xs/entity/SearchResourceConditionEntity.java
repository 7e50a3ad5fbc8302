/*
 * Holds the current search conditions for resources: a free-text keyword plus one text selection
 * for each filter.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 *
 * 搜索项目返回Entity
 */
public class SearchResourceConditionEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String keyWord = "";// 关键字
    /**
     * Every selection starts as the same literal 不限, while keyWord starts empty. A filter the user
     * never changed therefore still equals that literal, and the comparison must use equals rather
     * than ==.
     */
    public String selType = "不限";// 用途
    public String selRoom = "不限";// 几室
    public String selOffice = "不限";// 几厅
    public String selToilet = "不限";// 几卫生间
    public String selAcreage = "不限";// 面积要求
    public String selOritation = "不限";// 朝向要求
    public String selBuyBudget = "不限";// 购房预算
    public String selBuyHouseType = "不限";// 购房用途
    public String selRentOutType = "不限";// 出租类型
    public String selRentOutsecond = "不限";// 第二筛选
    public String selRentOutTypeString = "不限";// 类型
    public String selRentBudget = "不限";// 租房预算
    public String selRentInType = "不限";// 租房类型
    public String selArea = "不限";// 区域
    public String selSurporting = "不限";// 配套

    public SearchResourceConditionEntity() {

    }

}
