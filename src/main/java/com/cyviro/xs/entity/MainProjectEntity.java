/*
 * Groups four lists of project content: news, posters, soft papers and project labels. Unlike most
 * entities here it is not Serializable; every list is null until its setter runs, and setters keep
 * the caller's list itself.
 */
package com.cyviro.xs.entity;

import java.util.List;

public class MainProjectEntity {

    private List<ProjectNewsEntity> newsList;
    private List<ActivityPosterEntity> projectPosterList;
    /**
     * Shares newsList's element type, so the same code can handle both, yet the two remain
     * separate lists.
     */
    private List<ProjectNewsEntity> softPaperList;
    /**
     * Holds NewHouseItemEntity records despite the label-like name.
     */
    private List<NewHouseItemEntity> projectLabelList;

    public List<ProjectNewsEntity> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<ProjectNewsEntity> newsList) {
        this.newsList = newsList;
    }

    public List<ActivityPosterEntity> getProjectPosterList() {
        return projectPosterList;
    }

    public void setProjectPosterList(List<ActivityPosterEntity> projectPosterList) {
        this.projectPosterList = projectPosterList;
    }

    public List<ProjectNewsEntity> getSoftPaperList() {
        return softPaperList;
    }

    public void setSoftPaperList(List<ProjectNewsEntity> softPaperList) {
        this.softPaperList = softPaperList;
    }

    public List<NewHouseItemEntity> getProjectLabelList() {
        return projectLabelList;
    }

    public void setProjectLabelList(List<NewHouseItemEntity> projectLabelList) {
        this.projectLabelList = projectLabelList;
    }



}
