/*
 * Holds one edit history entry for a resource: a log type, the editor's name and avatar, and
 * change details. The changes are kept both as raw Strings and as a list of
 * EditResourceUpdateLogEntity.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改资源历史记录.
 */
public class EditResourceHistoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String forSaleUpdateLogEntities = "";

    public String updateLogEntities = "";

    public List<EditResourceUpdateLogEntity> editResourceUpdateLogEntities = new ArrayList<EditResourceUpdateLogEntity>();

    public String logType = "";

    /**
     * These three fields have no initializer, so they are null, not empty, until assigned.
     */
    public String updateCreate;
    public String updateUserName;
    public String updateUserAvatar;

}
