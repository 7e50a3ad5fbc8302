/*
 * Serializable city area with id, name, parent city id, sort and show strings, a selection flag
 * and a Baidu map LatLng.
 */
package com.cyviro.xs.entity;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

/**
 * 城市内：区域实体
 *
 */
public class AreaEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String areaId;
    public String areaName;
    public boolean isSel = false;
    public String cityId;
    public String sort;//排序
    public String isShow;//是否显示(0否;1显示)
    public LatLng latLng;

}
