/*
 * Serializable holder for one activity poster: project and creator ids, content, image, a share
 * counter, status, agent avatar and a nested share-info object.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class ActivityPosterEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String posterId = "";

    public String projectId = "";

    public String createUser = "";

    public String createTime = "";

    public String content = "";

    public String projectName = "";

    public String posterImg = "";

    public int shareCount;

    public String status = "";

    public String agentAvatar = "";

    public String numStr = "";

    /**
     * Starts as a new object, so readers need no null check.
     */
    public ShareInfoEntity shareInfo = new ShareInfoEntity();
}
