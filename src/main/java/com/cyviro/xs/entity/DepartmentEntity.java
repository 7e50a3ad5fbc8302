/*
 * Holds one level of a department tree: the parent department id, the sub-departments and the
 * staff. Each is a String beside a List whose elements are DepartmentStaffsEntity, and nothing
 * here fills one from the other.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 部门人员信息.
 */

public class DepartmentEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String parentDepartmentId = "";
    public String depts = "";
    public List<DepartmentStaffsEntity> departmentItemEntities = new ArrayList<>();
    public String staffs = "";
    public List<DepartmentStaffsEntity> staffsEntities = new ArrayList<>();
}
