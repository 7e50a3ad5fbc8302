/*
 * One report post with agent identity, contact and post details, all held as text that defaults to
 * empty. A boolean statu flag starts false for each new entry.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 报备数据
 */
public class ReportListEntity implements Serializable {
    public String agentId = "";
    public String agentName = "";
    public String postTime = "";
    public String postType = "";
    public String agentAvatar = "";
    public String joinDateStr = "";
    public String agentTel = "";
    public String postAddress = "";
    public String postContent = "";
    public String postId = "";

    /**
     * 标记
     */
    public boolean statu = false;
    public ReportListEntity() {
    }
}
