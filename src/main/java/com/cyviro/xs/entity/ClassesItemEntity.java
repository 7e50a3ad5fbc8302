/*
 * Serializable course list row with ids, title, raw and display forms of duration and publish
 * time, size, subscription data, and int flags for play mode, media type, audition link, view
 * count and a white overlay. Unlike the detail entity, playType and courseType are ints here, and
 * isShowShadow starts at 1 while the other flags start at 0.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 课程列表的实体
 */
public class ClassesItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /** 课程id */
    public String courseId = "";
    /** 音频或者视频id */
    public String videoId = "";
    /** 课程标题 */
    public String courseTitle = "";
    /** 0不显示，1展示*/
    public int playType = 0;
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
    /** 用户订阅数量 */
    public String userSubscribeCount = "";
    /** 订阅有效时间段 */
    public String subscribeValidTimePeriod = "";
    /** 课程类型(音频 0；视频 1) */
    public int courseType;
    /** 是否展示跳转订阅页 */
    public int isShowAudition = 0;
    /** 浏览次数 */
    public int browseTimes = 0;

    //是否显示白色蒙层
    public int isShowShadow = 1;
}
