/*
 * Serializable application record linking an agent and a customer, by name and phone, to a
 * project, with apply id, date and status.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CompanyDetailEntity implements Serializable {

    public String applyId = "";
    public String agentTel = "";
    public String projectName = "";
    public String agentName = "";
    public String projectId = "";
    public String customerTel = "";
    public String applyDate = "";
    public String customerName = "";
    public String agentRelaName = "";
    public String applyStatus = "";
}
