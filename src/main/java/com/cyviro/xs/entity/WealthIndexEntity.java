/*
 * Serializable entry with name, gold and top strings, all null until set.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/** 财富指数模型*/
public class WealthIndexEntity implements Serializable {
    private static final long serialVersionUID = -6651415332094890553L;
    public String name;
    public String gold;
    public String top;
}
