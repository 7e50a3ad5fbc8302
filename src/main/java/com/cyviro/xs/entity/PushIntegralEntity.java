/*
 * One points-change record for a push message, with every value held as text, including the before
 * and after balances. Any arithmetic on lastPoints, nowPoints or points needs parsing first.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 积分推送消息
 *
 */
public class PushIntegralEntity extends XFJEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String detailId;
    public String createTime;
    public String lastPoints;
    public String nowPoints;
    public String pointsId;
    public String points;
    public String expireTime;
    public String pushImage;
    public String pointsType;
    public String pointsOperate;

    public String createTimeStr;

    public String pointsActivityId;
    public String activityImage;

    public String remark;


}
