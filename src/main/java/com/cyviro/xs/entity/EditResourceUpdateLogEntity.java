/*
 * Records one changed item of a resource edit: its type and its content before and after the
 * change.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 修改资源历史记录.
 */
public class EditResourceUpdateLogEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String type = "";

    public String afterContent = "";

    public String beforeContent = "";
}
