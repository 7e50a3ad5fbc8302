package com.cyviro.xs.entity;

/**
 * 个人中心-小金币-明细
 */
public class MyGoldDetailEntity{
    /**
     * This class is not Serializable, unlike the other entities; all fields start null.
     */
    public String createTime;//创建时间
    public String detailType;//类型 0小金币转小房币，1签到获得小金币，2：发帖获得小金币，3：转发获得小金币，4：提现失败，退回小金币，5：回复获得小金币，6：兑换商品扣小金币,7: 努力工作，加官进禄,8: 抽奖获得小金币
    public String detailTitle;//前面的中文说明如：签到获得
    public String gold;//要加或者减的金币
    public String detailDesc; //小说明如: 0.05元
}
