/*
 * Serializable area filter option with id, name, project count and a click flag that starts false.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 区域条件(附近新房区域实体)
 */
public class AreaConditionEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public String areaId = "";
    public String areaName = "";
    public int areaProjectCount ;
    public boolean isAllowClick = false;
}
