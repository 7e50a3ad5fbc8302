/*
 * Holds one feedback item: content, title, creation time, review flag, id, images and the review
 * result title.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class FeedBackEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content;
    public String title;
    public String crateTime;
    public int isReview;
    public String feedbackId;
    public String images;
    public String pointsTitle;//审核结果

    /**
     * Gives every String an empty value and sets isReview to 0, so a freshly built instance has no
     * null fields.
     */
    public FeedBackEntity() {
        this.content = "";
        this.title = "";
        this.crateTime = "";
        this.feedbackId = "";
        this.isReview = 0;
        this.images = "";
        this.pointsTitle = "";
    }
}
