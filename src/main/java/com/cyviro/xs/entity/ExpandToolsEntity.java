/*
 * Describes one extra tool entry with a name, title, area name, count and visibility flag.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 扩展工具
 *
 */
public class ExpandToolsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;
    public String title;
    public String areaName;
    public int count;
    public boolean isShow;

    /**
     * Sets the Strings to empty, count to 0 and isShow to true, so a new tool is shown by default.
     */
    public ExpandToolsEntity() {
        this.name = "";
        this.title = "";
        this.areaName = "";
        this.count = 0;
        this.isShow = true;
    }
}
