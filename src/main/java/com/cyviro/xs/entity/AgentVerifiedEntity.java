package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 经纪人提现账户的实体
 */
public class AgentVerifiedEntity implements Serializable {

    /**
     * Only agentRealName, authenticationCardImg and errorRemark default to empty. The other fields
     * start null until they are filled.
     */
    private static final long serialVersionUID = 1L;

    /** 经纪人提现账户id */
    public String authenticationId;
    /** 经纪人帐号 */
    public String agentId;
    /** 经纪人身份证号 */
    public String agentIdCard;
    /** 经纪人真实姓名 */
    public String agentRealName = "";
    /** 支付宝账号 */
    public String alipayAccount;
    /** 支付宝账号是否锁定 */
    public String alipayLock;
    /** 认证状态 */
    public String autStatus;
    /** 是否认证通过【0 未认证；1 认证完成 ；2 认证失败】（分别对应status【0-待审核 1——成功 2-失败】的状态） */
    public String isAuthentication;
    /** 身份证正面照id */
    public String idCardImg;
    /** 身份证正面照 */
    public String authenticationCardImg = "";
    /** 失败原因 */
    public String errorRemark = "";
    /** 认证身份证号 */
    public String authenticationIdCard;

}
