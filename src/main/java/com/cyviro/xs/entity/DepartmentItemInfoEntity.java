/*
 * Holds one department's name, id, agent count and department count, all Strings starting empty,
 * so the counts must be parsed before arithmetic.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class DepartmentItemInfoEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String departmentName = "";

    public String departmentId = "";

    public String agentCount = "";

    public String departmentCount = "";

}
