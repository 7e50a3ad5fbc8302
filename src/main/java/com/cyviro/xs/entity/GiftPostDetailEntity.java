/*
 * Holds one gift post log entry: its state, log type and type name, and its formatted creation
 * time.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class GiftPostDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String state;
    public String logType;
    public String logTypeName;
    public String createTimeStr;

}
