/*
 * One stored photo record that links a photo file to a related item. The type, sort order and
 * delete flag are all kept as text.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 二手房房源图片
 */
public class SecondHandHouseImageEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String photoId;//图片id
    public String relatedId;//关联id
    public String relatedType;
    public String photoType;
    public String photoFile;
    public String showSort;
    public String isDelete;

}
