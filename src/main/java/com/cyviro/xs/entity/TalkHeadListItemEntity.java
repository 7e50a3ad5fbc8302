/*
 * Serializable talk-skill item with a title and a list of content lines, both non-null from
 * construction.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 话术技巧列表模型 */
public class TalkHeadListItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 技巧标题 */
    public String title = "";
    /** 内容列表 */
    public List<String> contentList = new ArrayList<String>();
}
