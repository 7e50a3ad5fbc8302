package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 个人页小金币相关详情
 */
public class MyGoldEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String rewardMoney;//积分兑换小房币比率
    public String totalGold;//可兑换小金币总额
    public String totalGoldWithUnit;//可兑换小金币总额 18.0个
    public String totalGoldUnit;//单位：个
    /**
     * Amounts are strings, so parse them before comparing with the minimum and maximum below.
     */
    public String availableGold;//可提现小金币，10000
    public String availableXfb;//可提现小金币，10000
    public String rewardMoneyTitle;//小金币数量标题
    public String discountGoodsId;//折扣商品的id
    public String discountGoodsImage;//折扣商品的图片
    public String goldAccountId; //账号id
    public String tips;//会提示什么，目前是 “你可获得小金币折扣商品一枚！”
    public String availablePoints;//可提现积分，100取整
    public String heroListTitle;     //积分列表的标题
    public String heroListUrl;       //积分列表的接口
    public String pointsTaskUrl;     //做任务赚取积分的h5
    /**
     * These two start as empty strings; the other fields start null.
     */
    public String minimumMoneyWithdrawal = "";  //最小可提现，精确到整数
    public String maximumMoneyWithdrawal = "";  //最大可提现，精确到整数
    public String agentPointsActivities;  //做任务赚取积分标题数组
}
