/*
 * Serializable city entry with id, name, an index letter and a selection flag starting false.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 城市级联实体
 *
 */
public class CityListEntity implements Serializable {
    private static final long serialVersionUID = 4864466771583027247L;
    public String cityId = "";//城市id
    public String cityName = "";//城市名称
    public String sortLetters = "";//名称索引
    public boolean isSeleted = false;
}
