/*
 * Serializable menu option pairing an agent name with the agent id.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CompanyMenuTeamEntity implements Serializable {

    public String agentName="";
    public String agentId="";


}
