/*
 * Holds one withdrawal detail entry with a status, title, content and time.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 提款详情.
 *
 */

public class GoldWithDrawalDetailEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String status;

    public String title;

    public String content;

    public String time;
}
