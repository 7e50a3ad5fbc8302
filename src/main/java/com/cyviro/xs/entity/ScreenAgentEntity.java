/*
 * One agent in a screening list, with task state, contact details and recent activity.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 筛选经纪人数据
 */
public class ScreenAgentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String taskId = "";// 任务id
    public int isHaveTask;// 是否有任务
    public String agentUid = "";// 经纪人id
    /**
     * Activity is held twice: taskFollowList as one string, and followList as a list that starts
     * empty rather than null. Nothing here keeps the two in step.
     */
    public String taskFollowList = "";// 任务动态
    public List<String> followList = new ArrayList<>();// 动态list
    public String agentName = "";// 经纪人名称
    public String topStr = "";
    public String agentImg = "";// 经纪人头像
    public String agentTel = "";// 经纪人电话
    public int isShowScrren;// 是否显示筛选
}
