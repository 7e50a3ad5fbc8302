/*
 * Holds one follow-up record: the creation time, raw and formatted, the creator, category, type,
 * source system, apply id, icon type, id, deletion value and permission. All are Strings that stay
 * null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 跟进记录.
 */
public class FollowEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String createTime;
    public String isDelete;
    public String createUserName;
    public String followCategory;
    public String createTimeStr;
    public String content;
    public String createUser;
    public String followType;
    public String fromSys;
    public String applyId;
    public String iconType;
    public String followId;
    public String permission;
}
