/*
 * One community project tied to an agent: a numeric id, current and old names, and an int status.
 * Plain accessors with no validation.
 */
package com.cyviro.xs.activity.StarAgent;

/**
 * 经纪人绑定（或预绑定）的一个小区及其状态
 */
public class StarAgentCommunityProjectEntity {
    /**
     * The id is a primitive int, so an unset id reads as 0, never null.
     */
    private int projectId;
    private String projectName;
    private String oldProjectName;
    /**
     * The status value is stored raw. Nothing here restricts its range.
     */
    private int status;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
