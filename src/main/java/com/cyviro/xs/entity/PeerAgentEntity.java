package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * Description：同行经纪人实体类
 */
public class PeerAgentEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String sellerName;//所属公司
    public String agentName;//经纪人姓名
    public String agentAvatar;//头像
    public String createTime;//从业时间
    public String sellerId;
    public String agentId;
    public String agentTel;
    public String alipayLock;
    /**
     * The codes skip 1, so do not assume every value from 0 to 5 is defined.
     */
    public int authenticationId; //0:未认证  2:已认证 3:认证中 4：认证失败， 5：已被禁用
    public int isAuthentication;//代理人认证状态
    public int avgPoints = 0;//代理人评价均分
    public String introduce = "";//代理人简介
    public int starLevel = 0;//代理人等级
}
