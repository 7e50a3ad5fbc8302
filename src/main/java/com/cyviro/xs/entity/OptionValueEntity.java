/*
 * Serializable name and value pair for one option, with int show and check flags defaulting to 0
 * and optional image fields.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 发布房源基础属性实体类
 */
public class OptionValueEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String value = "";
    public String name = "";

    public int isShow = 0;
    public int isCheck = 0;

    public String imgUrl = ""; //h5传过来的图片路径
    public String photoId = ""; //图片对应的id
}
