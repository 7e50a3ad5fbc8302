/*
 * Holds one community's id, name, count, label, sufficiency flag and slot label for star-agent
 * pages. Being Serializable, it can travel whole in an Intent extra. The getters and setters only
 * store and return fields, with no checks.
 */
package com.cyviro.xs.activity.StarAgent;

import java.io.Serializable;

/**
 * 明星经纪人申请或更换的一个小区
 */
public class StarAgentCommunityEntity implements Serializable {
    private int projectId;
    private String projectName;
    private int projectNum;
    private String label;
    /**
     * 0 when the community has too few houses, shown in red.
     */
    private int isEnough;
    /**
     * The slot label on the apply page, e.g. "小区1".
     */
    private String num;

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

    public int getProjectNum() {
        return projectNum;
    }

    public void setProjectNum(int projectNum) {
        this.projectNum = projectNum;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsEnough() {
        return isEnough;
    }

    public void setIsEnough(int isEnough) {
        this.isEnough = isEnough;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
