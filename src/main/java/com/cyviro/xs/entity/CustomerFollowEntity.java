/*
 * Carries one follow-up record for a customer: its type, raw and preformatted times, the following
 * user's id, name and avatar, related table, column and value keys, images and content text.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

public class CustomerFollowEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String followTypeStr = "";

    public String followTimeStr = "";

    public String followTimeHHmmStr = "";

    public String followTimeMMddHHmmStr = "";

    public String label = "";

    public String forSaleInfo = "";

    public String images = "";

    public String followUserName = "";

    public String followUserAvatar = "";

    public String relTable = "";

    public String relColumn = "";

    public String relValue = "";

    public String followImages = "";

    public String followId = "";

    public String followTable = "";

    public String followColumn = "";

    public String followValue = "";

    public String followUserId = "";

    public String followType = "";

    public String followTime = "";

    public String followContent = "";

    /**
     * Marked transient, so Java serialization skips it. Field initializers do not run when an
     * object is read back, so a deserialized copy holds null here, not an empty SpannableString,
     * and must be set again before use.
     */
    public transient SpannableString followContentEmoji = new SpannableString("");

    public String title = "";

    public String toType = "";

}
