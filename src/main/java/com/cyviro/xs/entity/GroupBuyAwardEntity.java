/*
 * Holds a group buy reward's title and content, both set to empty by the constructor.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 团购奖励.
 */

public class GroupBuyAwardEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content;
    public String title;

    public GroupBuyAwardEntity() {
        this.content = "";
        this.title = "";
    }
}
