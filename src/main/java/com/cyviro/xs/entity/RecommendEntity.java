/*
 * A customer recommended to a project, with project, status and contact fields. All fields are
 * strings and null until set, including tuanId, which RecommendDetailEntity02.CustomerBean stores
 * as an int.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 推荐客户给项目对象
 */
public class RecommendEntity implements Serializable {

    private static final long serialVersionUID = 3556480246402314353L;
    public String projectName;
    public String areaName;
    public String tuanId;
    public String applyId;
    public String createTime;
    public String address;
    public String recommendPolicy;

    public String iconType;
    public String status;
    public String userName;
    public String userPhone;
    public String statusName;

    public RecommendEntity() {

    }

}
