/*
 * Holds one staff member's id, avatar, name, phone and uid, plus a sort letter, a type, deptsAll
 * and a department info object.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class DepartmentStaffsEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String agentId = "";
    public String agentAvatar = "";
    public String agentName = "";
    public String agentTel = "";
    public String agentUid = "";
    /**
     * Starts as "*", and type starts at 0, so every entry has these values before any are
     * assigned.
     */
    public String sortLetters = "*";
    public int type = 0;
    public String deptsAll = "";
    public DepartmentItemInfoEntity deptInfo = new DepartmentItemInfoEntity();
}
