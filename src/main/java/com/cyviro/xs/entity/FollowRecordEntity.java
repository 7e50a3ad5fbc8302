/*
 * Holds one contact follow-up record: its content, time, follower id, nickname and user name.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 联系人跟进记录.
 *
 */
public class FollowRecordEntity implements Serializable {

    public String Content;
    public String FollowTime;
    public String FollowUserId;
    public String NickName;
    public String UserName;

}
