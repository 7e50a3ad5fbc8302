/*
 * Pairs a message count, defaulting to 0, with its display text, defaulting to empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 显示推送消息数量
 */
public class PushMSGEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String content = ""; // 显示内容(1,2...)
    public int count = 0; // 数量
}
