/*
 * Holds one reporting protection rule as a value, a type key and a description, the same three
 * fields as RecommendDetailEntity02.ProtectedPeriodsBean. The fields are public and also have
 * plain getters and setters, so both access paths read and write the same value.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 报备规则
 */
public class ReportRuleEntity implements Serializable {

    /**
     * All three fields stay null until assigned. The value is text, so a numeric period must be
     * parsed before use.
     */
    public String protectedPeriodValue;
    public String protectedPeriodType;
    public String protectedPeriodDescription;

    public String getProtectedPeriodValue() {
        return protectedPeriodValue;
    }

    public void setProtectedPeriodValue(String protectedPeriodValue) {
        this.protectedPeriodValue = protectedPeriodValue;
    }

    public String getProtectedPeriodType() {
        return protectedPeriodType;
    }

    public void setProtectedPeriodType(String protectedPeriodType) {
        this.protectedPeriodType = protectedPeriodType;
    }

    public String getProtectedPeriodDescription() {
        return protectedPeriodDescription;
    }

    public void setProtectedPeriodDescription(String protectedPeriodDescription) {
        this.protectedPeriodDescription = protectedPeriodDescription;
    }
}
