/*
 * Pairs a deptsAll String with a DepartmentItemInfoEntity that starts non-null, so deptInfo fields
 * can be read before assignment.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class DepartmentItemEntity implements Serializable {

    public String deptsAll = "";

    private static final long serialVersionUID = 1L;
    public DepartmentItemInfoEntity deptInfo = new DepartmentItemInfoEntity();
}
