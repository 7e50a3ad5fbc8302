/*
 * Serializable message record extending XFJEntity. It adds content, which starts empty, and
 * nullable type, value, values, last-time and fid strings.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class UnMessageEntity extends XFJEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String content = "";
    public String type;
    public String value;
    public String values;
    public String lastTime;
    public String fid;
}
