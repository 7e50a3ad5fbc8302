/*
 * Plain bean, not Serializable, for one workbench project section: a label, a more-link and a
 * project list, read and written through getters and setters.
 */
package com.cyviro.xs.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：新增的工作台楼盘列表项
 */
public class NewHouseItemEntity {
    private String projectLabelName; // 楼盘标题名称
    private String projectMoreUrl; // 楼盘列表的更多按钮点击要跳转的接口
    private List<ProjectEntity> projectList = new ArrayList<ProjectEntity>(); // 楼盘列表

    public String getProjectLabelName() {
        return projectLabelName;
    }

    public void setProjectLabelName(String projectLabelName) {
        this.projectLabelName = projectLabelName;
    }

    public String getProjectMoreUrl() {
        return projectMoreUrl;
    }

    public void setProjectMoreUrl(String projectMoreUrl) {
        this.projectMoreUrl = projectMoreUrl;
    }

    public List<ProjectEntity> getProjectList() {
        return projectList;
    }

    /**
     * Stores the given list itself, so later changes by the caller show here, and a null argument
     * replaces the empty default.
     */
    public void setProjectList(List<ProjectEntity> projectList) {
        this.projectList = projectList;
    }
}
