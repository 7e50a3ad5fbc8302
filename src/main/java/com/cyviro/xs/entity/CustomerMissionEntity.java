/*
 * Holds one task given to the user: the secretary's uid, phone, real name and avatar, the task
 * text, a remark and the creation time.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 我的任务详情.
 *
 */

public class CustomerMissionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String sercretaryUid = "";

    public String contents = "";

    public String remark = "";

    public String sercretaryTel = "";

    public String sercretaryRealName = "";

    public String taskCreateTime = "";

    public String sercretaryAvatar = "";
}
