package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 影像实体类
 */
public class ImageItemEntity implements Serializable {

    /**
     * 影像ID
     */
    public String imageId;

    /**
     * 缩略图存放路径
     */
    public String thumbnailPath;

    /**
     * 图片存放路径
     */
    public String imagePath;

    /**
     * 缩略图是否选中状态
     */
    public boolean isSelected = false;

    /**
     * 是否预选择状态
     */
    public boolean preSelected = false;

}
