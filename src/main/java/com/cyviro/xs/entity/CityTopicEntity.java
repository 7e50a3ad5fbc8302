/*
 * Serializable push-message topic extending XFJEntity, with push ids, titles, type, device,
 * sender, content, image URL, receiver text, last read time and unread count.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CityTopicEntity extends XFJEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 推送时间
     */
    public String pushTime;
    public String pid;
    public String sendDevice;
    public String Title;
    public String pushType;
    public String lastReadTime;
    /**
     * Held as a string, so arithmetic on it needs parsing.
     */
    public String unReadCount;
    public String operateObject;
    public String receiverTypeStr;
    public String pushTitle;
    public String pusherId;
    /**
     * 推送内容
     */
    public String pusherContent;
    public String pusherName;
    public String pushId;
    /**
     * 头像Url
     */
    public String imgUrl;

}
