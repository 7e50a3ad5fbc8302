/*
 * One record of an agent's community-binding history: current and previous project and area names,
 * a time string, a remark, and two int flags. All are stored and returned as given, with no
 * checks.
 */
package com.cyviro.xs.activity.StarAgent;

/**
 * 经纪人绑定小区的一条历史记录
 */
public class StarAgentCommunityHistoryEntity {
    /**
     * Each current name has a matching old-name field. The class never compares the two, so any
     * old/new difference is whatever the caller set.
     */
    private String projectName;
    private String oldProjectName;
    private String areaName;
    private String oldAreaName;
    /**
     * The time is kept as ready-made text. Nothing here parses or formats it.
     */
    private String timeStr;
    private String remark;
    /**
     * Primitive ints, so an unset status or isEnd reads as 0. The class gives no meaning or range
     * to their values.
     */
    private int status;
    private int isEnd;

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getOldProjectName() {
        return oldProjectName;
    }

    public void setOldProjectName(String oldProjectName) {
        this.oldProjectName = oldProjectName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setOldAreaName(String oldAreaName) {
        this.oldAreaName = oldAreaName;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }
}
