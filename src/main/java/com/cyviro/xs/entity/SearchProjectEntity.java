/*
 * Holds the parsed ProjectEntity list, read through a single getter with no setter.
 */
package com.cyviro.xs.entity;

import java.util.List;

/**
 * 楼盘搜索结果（SearchNewHouseActivity 解析 Extend）
 */
public class SearchProjectEntity {
    private List<ProjectEntity> projects;

    public List<ProjectEntity> getProjects() {
        return projects;
    }
}
