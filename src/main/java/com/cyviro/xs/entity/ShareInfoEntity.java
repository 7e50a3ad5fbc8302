/*
 * Holds shareable strings that all default to empty; TopicListItemEntity embeds a fresh instance
 * of it.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/** 可分享的模型 */
public class ShareInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 主标题 */
    public String mainTitle = "";
    /** 副标题 */
    public String subTitle = "";
    /** 图片 */
    public String image = "";
    /** 链接 */
    public String url = "";
    /** 价格 */
    public String price = "";
    /** 内容 */
    public String content = "";
}
