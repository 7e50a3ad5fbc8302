/*
 * Serializable city group: a type name, the city list as a string, and a CityListEntity list that
 * starts empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市内容实体
 *
 */
public class CityItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 类型名称 */
    public String cityTypeName = "";

    public String cityList = "";

    /** 城市列表 */
    public List<CityListEntity> cityLists = new ArrayList<>();
}
