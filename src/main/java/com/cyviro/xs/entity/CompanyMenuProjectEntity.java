/*
 * Serializable menu option pairing a project name with its id.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class CompanyMenuProjectEntity implements Serializable{

    public String projectName="";
    public String projectId ="";
}
