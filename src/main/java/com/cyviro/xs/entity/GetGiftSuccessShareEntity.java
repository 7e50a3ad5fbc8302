/*
 * Holds the content, title, image and url used to share a successful gift claim.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 领取礼品成功分享.
 *
 */

public class GetGiftSuccessShareEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content;
    public String title;
    public String image;
    public String url;
}
