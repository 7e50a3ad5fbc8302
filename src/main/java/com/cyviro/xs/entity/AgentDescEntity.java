/*
 * Serializable agent profile blurb: a label and a description keyed by description and agent id.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 经纪人个人简介实体
 *
 */
public class AgentDescEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String descId = "";
    public String agentId = "";
    public String agentLabel = "";
    public String agentDesc = "";
}
