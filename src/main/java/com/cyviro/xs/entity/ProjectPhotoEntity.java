/*
 * Serializable photo record with its path, title, description, id, category code and category
 * name, each an empty string by default.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 楼盘相册实体类
 */
public class ProjectPhotoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String fullPath = "";
    public String title = "";
    
    public String desc = "";

    public String photoId = "";

    public String photoType = ""; //对应着photoTypeName的图片分类
    public String photoTypeName = ""; //楼盘个图片类型的名字

}
