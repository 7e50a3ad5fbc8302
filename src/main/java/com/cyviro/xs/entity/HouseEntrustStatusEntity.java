/*
 * Tracks the stages of a house entrustment: agreement, dispatch, approval, delegation, business
 * and settlement. Each stage has a raw time with a formatted String beside it, and there are also
 * ApproveStatus, Pass and NoPass values. All fields start null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class HouseEntrustStatusEntity implements Serializable {

    /**
     * The same value appears in HouseCommunity; it only has to stay fixed across versions of this
     * one class for older serialized copies to load.
     */
    private static final long serialVersionUID = -8712084734423002050L;

    //委托时间
    public String AgreementTime;
    //委托时间：格式化时间
    public String AgreementTimeStr;
    /**
     * Pass and NoPass have no formatted time pair, unlike the stage fields around them.
     */
    public String Pass;
    public String NoPass;
    //已派单时间
    public String DispatchingTime;
    //已派单 格式化
    public String DispatchingTimeStr;
    //委托审核
    public String ApproveStatus;
    //委托审核时间
    public String ApproveTime;
    //委托审核时间：格式化时间
    public String ApproveTimeStr;
    //放盘完成时间
    public String DelegateTime;
    //放盘完成时间
    public String DelegateTimeStr;
    //存量较客时间
    public String BusinessTime;
    //存量较客时间
    public String BusinessTimeeStr;
    //成交跟踪
    public String SettlementTime;
    //成交跟踪
    public String SettlementTimeStr;

}
