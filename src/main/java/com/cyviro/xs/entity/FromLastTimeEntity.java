/*
 * Holds a form id with its last view time and unread count.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 最后查看时间
 */
public class FromLastTimeEntity implements Serializable {

    public String formId;
    public String formLastTime;
    public int unReadCount;

    public String getFormId() {
        return formId;
    }

    /**
     * Two instances are equal when their formId values match, and formLastTime and unReadCount are
     * ignored. A null argument or an object of another type gives false. A null formId on the
     * argument throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FromLastTimeEntity) {
            return ((FromLastTimeEntity) o).getFormId().equals(getFormId());
        }
        return false;
    }

}
