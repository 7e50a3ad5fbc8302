/*
 * Serializable project staff group: a project name, staff content as a string, and an AgentEntity
 * list that starts empty.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttacheEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 楼盘名称 */
    public String projectName = "";

    /** 楼盘人员内容 */
    public String agentVos = "";

    public List<AgentEntity> agentEntities = new ArrayList<>();
}
