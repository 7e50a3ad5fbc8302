/*
 * Serializable course detail that merges a topic and one of its courses into one object. Topic
 * fields cover ids, title, brief and HTML content, slogan and cover images, subscriber counts,
 * prices in fen kept as strings, and validity text; course fields cover the media id, audio or
 * video type, duration, size and publish time, each with a display form beside the raw value.
 * Share URLs, invite-code texts, the teacher's name and verification state, an Aliyun play
 * credential and a nested share object complete the view. Strings start empty and shareInfo starts
 * as a new object, so unset values read blank.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 学习课程详情的实体
 */
public class ClassesDetailEntity implements Serializable {
    /**
     * Declared explicitly so the serialized stream id stays fixed when the class is recompiled or
     * edited.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 话题详情
     **/
    /** 话题id */
    public String topicId = "";
    /** 讲师id */
    public String teacherId = "";
    /** 话题标题 */
    public String topicTitle = "";
    /** 话题摘要 */
    public String topicBrief = "";
    /** 话题订阅数量 */
    public String subscribeCount = "";
    /** 将课程的内容做了html处理返回给前端 */
    public String topicContent = "";
    /** 课程宣传语图片编号fileId*/
    public String topicSloganImg = "";
    /** 课程封面图 */
    public String topicCoverImg = "";
    /** 用户已订阅的话题数量 */
    public int userSubscribeCount = 0;
    /** 订阅价格(单位分) */
    public String subscribePrice = "";
    /** 原价描述 */
    public String topicOriginalPriceDesc = "";
    /** 话题订阅有效期时长描述 */
    public String subscribeValidTimePeriod = "";
    /** 限时抢购价格(单位分) */
    public String limitTimePrice = "";
    /** 课程id */
    public String courseId = "";
    /** 音频或者视频id */
    public String videoId = "";
    /** 课程标题 */
    public String courseTitle = "";
    /** 课程详情(将课程内容做了html处理之后返回) */
    public String courseContent = "";
    /** 简要描述 */
    public String courseBrief = "";
    /** 对应的类型(0：音频课程，1视频课程) */
    public String courseType = "";
    /** 0不显示，1展示*/
    public String playType = "";
    /** 时长 */
    public String courseDuration = "";
    /** 时长转换之后 */
    public String courseDurationDesc = "";
    /** 课程大小 */
    public String courseSize = "";
    /** 发布时间 */
    public String publishTime = "";
    /** 发布时间转换成前端展示格式 */
    public String publishTimeDesc = "";
    /** 课程封面图 */
    public String courseCoverImg = "";
    /** 分享时提示语 */
    public String shareWarnMsg = "";
    /** 话题的分享地址 */
    public String topicShareUrl = "";
    /** 课程的分享地址 */
    public String courseShareUrl = "";
    /** 邀请返现地址 */
    public String inviteCashBackUrl = "";

    /** 邀请码描述 */
    public String inviteCodeDiscountDesc = "";
    /** 如果用户使用了邀请码进行折扣返回邀请码已使用折扣描述 */
    public String usedInviteCodeDiscountDesc = "";
    /** 如果用户使用了邀请码进行折扣返回邀请码更改描述 */
    public String changeInviteCodeDesc = "";

    /** 0找讲师（代表没有通过） 1设置讲师（代表已通过） */
    public int isVerifyPass = 0;
    /** 讲师姓名 */
    public String teacherName = "";


    /** 阿里云视频播放凭证视频订阅相关播放的  */
    public String videoPlayAuth = "";

    /** 分享的实体 */
    public ShareInfoEntity shareInfo = new ShareInfoEntity();
}
