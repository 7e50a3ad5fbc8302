/*
 * Serializable record of an unread resource message. It pairs the plain post and resource content
 * with their emoji-rendered SpannableString forms, and adds ids, times, a link and read and like
 * flags as strings. Every field starts null except cooperationType, which starts empty, so null
 * checks are needed before reading the others.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

/** 获取资源未读数据Model */
public class UnReadResourceMsgEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 客维ID */
    public String postId;
    
    /** 客维类型 */
    public String postType;
    
    /** 客维创建时间 */
    public String createTime;
    
    /** 客维时间字符串 */
    public String createTimeStr;
    
    /** 客维创建用户 */
    public String createUser;
    
    /** 客维头像 */
    public String agentAvatar;
    
    /** 客维内容 */
    public String postContent;
    
    /** 客维内容（带表情） */
    public SpannableString postContentEmoji;
    
    /** 资源内容 */
    public String resourceContent;
    
   /** 资源内容（带表情） */
    public SpannableString resourceContentEmoji;
    
    /** 图片链接 */
    public String attachmentUrl;
    
    /** 状态 */
    public String postStatus;
    
    /** 资源ID */
    public String estateResourceId;
    
    /** ERP创建时间 */
    public String erpCreateTime;
    
  /** 用户的通知ID */
    public String postNotificationId;
    
    /** 是否已读 */
    public String isRead;
    
    /**
     * Has no field comment; it sits among the read-state fields and is also a nullable string.
     */
    public String notificationUserId;
    
    /** 阅读时间 */
    public String readTime;
    
    /** 是否已点赞 */
    public String isLike;
    /** 类型*/
    public String cooperationType = "";
}
