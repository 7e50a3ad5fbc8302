/*
 * Holds one project entry, an id and a name, both null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 客户项目列表.
 *
 */

public class CustomersProjectListEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String projectId;

    public String projectName;
}
