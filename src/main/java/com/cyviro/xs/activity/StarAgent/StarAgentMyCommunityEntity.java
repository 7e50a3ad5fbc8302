/*
 * One row of the agent's communities: area and project names, a preview string, and three counts.
 * All are kept as given through plain accessors.
 */
package com.cyviro.xs.activity.StarAgent;

/**
 * 我的小区：一个小区及其房源数
 */
public class StarAgentMyCommunityEntity {
    private String areaName;
    private String projectName;
    /**
     * The preview is just a string. Nothing in this class loads, checks or shortens it.
     */
    private String preview;
    /**
     * The three counts are primitive ints that default to 0 when never set. The class neither sums
     * them nor rejects negative values.
     */
    private int xfjNum;
    private int myNum;
    private int companyNum;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public int getXfjNum() {
        return xfjNum;
    }

    public void setXfjNum(int xfjNum) {
        this.xfjNum = xfjNum;
    }

    public int getMyNum() {
        return myNum;
    }

    public void setMyNum(int myNum) {
        this.myNum = myNum;
    }

    public int getCompanyNum() {
        return companyNum;
    }

    public void setCompanyNum(int companyNum) {
        this.companyNum = companyNum;
    }
}
