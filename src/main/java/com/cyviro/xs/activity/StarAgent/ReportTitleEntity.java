/*
 * Carries text for a report page: rule texts, brokerage descriptions, a protected-period title and
 * body, a list of strings and one boolean flag, all private and reached through accessors. Being
 * Serializable, it can be serialized whole, provided the list held in arrays is itself
 * serializable.
 */
package com.cyviro.xs.activity.StarAgent;

import java.io.Serializable;
import java.util.List;

/**************加H5页面的标题
 ************/
public class ReportTitleEntity implements Serializable {
    private String phoneReportRulesHK;
    private String phoneReportRules;
    private String reportRulesContent;
    private String newBrokerageDes;
    private String brokerageDesc;
    private String projectProtectedPeriodTitle;
    private String projectProtectedPeriodContent;
    private List<String> arrays;
    /**
     * Read through isSellerNoDefault() and written through setIsSellerNoDefault(). It is false
     * until set.
     */
    private boolean isSellerNoDefault;

    public boolean isSellerNoDefault() {
        return isSellerNoDefault;
    }

    public void setIsSellerNoDefault(boolean sellerNoDefault) {
        isSellerNoDefault = sellerNoDefault;
    }

    public String getBrokerageDesc() {
        return brokerageDesc;
    }

    public void setBrokerageDesc(String brokerageDesc) {
        this.brokerageDesc = brokerageDesc;
    }



    public String getProjectProtectedPeriodContent() {
        return projectProtectedPeriodContent;
    }

    public void setProjectProtectedPeriodContent(String projectProtectedPeriodContent) {
        this.projectProtectedPeriodContent = projectProtectedPeriodContent;
    }

    public String getProjectProtectedPeriodTitle() {
        return projectProtectedPeriodTitle;
    }

    public void setProjectProtectedPeriodTitle(String projectProtectedPeriodTitle) {
        this.projectProtectedPeriodTitle = projectProtectedPeriodTitle;
    }

    public String getphoneReportRulesHK() {
        return phoneReportRulesHK;
    }

    /**
     * Unlike the other setters, this one has no set prefix, and the matching getter starts with a
     * lower-case getphone. Callers therefore write phoneReportRulesHK(value) to set it.
     */
    public void phoneReportRulesHK(String phoneReportRulesHK) {
        this.phoneReportRulesHK = phoneReportRulesHK;
    }

    public String getPhoneReportRules() {
        return phoneReportRules;
    }

    public void setPhoneReportRules(String phoneReportRules) {
        this.phoneReportRules = phoneReportRules;
    }



    public String getReportRulesContent() {
        return reportRulesContent;
    }

    public void setReportRulesContent(String reportRulesContent) {
        this.reportRulesContent = reportRulesContent;
    }

    public String getNewBrokerageDes() {
        return newBrokerageDes;
    }

    public void setNewBrokerageDes(String newBrokerageDes) {
        this.newBrokerageDes = newBrokerageDes;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity's state. It
     * is null until setArrays runs.
     */
    public List<String> getArrays() {
        return arrays;
    }

    public void setArrays(List<String> arrays) {
        this.arrays = arrays;
    }

}
