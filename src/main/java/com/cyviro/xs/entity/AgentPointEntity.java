package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * Only points has a default (0). Every String field starts null until it is assigned.
 */
public class AgentPointEntity implements Serializable {

    /**
     * A fixed id keeps existing serialized data readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** 积分变动 */
    public int points = 0;
    /** 积分活动 */
    public String activityId;
    /** 积分活动 */
    public String activityName;
    /** 积分活动奖品图片 */
    public String activityImage;
    /** 积分类型 */
    public String activityType;
    /** 积分奖励编号*/
    public String activityNo;
    /** 奖品兑换码 */
    public String code;
    /** 积分积累类型 0：系统 1：用户 */
    public String pointsOperate;
    /** 周期性质 */
    public String cycleType;
    /** 创建人 */
    public String createUser;
    /** 创建时间 */
    public String createTime;
    /** 修改人 */
    public String updateUser;
    /** 修改时间*/
    public String updateTime;
    /** 赠送数 */
    public String rewardNum;

}
