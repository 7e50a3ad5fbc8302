/*
 * Serializable news item linked to a project by tuanId, with strings empty by default, int counts
 * at 0 and a share object created with it; browseCount is text while shareCount and
 * shareInitialCount are ints.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 楼盘资讯实体类
 */
public class ProjectNewsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String newsId = "";
    public String title = "";
    public String photoFile = "";
    public String simpleContent = "";
    public String content = "";
    public String browseCount = "";
    public String createTimeStr = "";
    public String shareUrl = "";
    public String coverMobile = "";
    public int shareCount; //分享次数
    public int shareInitialCount; //新闻分享的初始次数
    public String tuanId = "";//楼盘id

    public ShareInfoEntity shareInfo = new ShareInfoEntity(); //分享楼盘的类。
}
