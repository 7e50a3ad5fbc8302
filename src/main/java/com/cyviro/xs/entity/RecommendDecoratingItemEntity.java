/*
 * Holds the display strings of one recommendation row. Every field starts empty, so fields never
 * assigned read as empty text rather than null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class RecommendDecoratingItemEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String createTimeStr = "";

    public String stateStr = "";

    public String customerName = "";

    public String customerTel = "";

    public String contents = "";

}
