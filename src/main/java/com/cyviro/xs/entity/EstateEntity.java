/*
 * Holds one estate project's id and name.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 楼盘实体
 */
public class EstateEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String projectId = "";

    public String projectName = "";

    /**
     * Unlike the two fields above, this starts null rather than empty.
     */
    public String project_company_id;

}
