/*
 * Holds one follow-up record for a house listing: raw and formatted times, the user's name and
 * avatar, images, follow table, column and value, type, the content with its styled form, a title,
 * a customer id and a related value.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

/**
 * 房源跟进.
 *
 */
public class HosueResourceFollowEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String followTypeStr = "";

    public String followTimeStr = "";

    public String followId = "";

    public String images = "";

    public String followTable = "";

    public String followColumn = "";

    public String followUserAvatar = "";

    public String followValue = "";

    public String followUserName = "";

    public String followType = "";

    public String followTime = "";

    public String followContent = "";

    /**
     * Starts as an empty SpannableString, so it is non-null until replaced.
     */
    public SpannableString followContentEmoji = new SpannableString("");

    public String followTimeHHmmStr = "";

    public String followTimeMMddHHmmStr = "";

    public String title = "";

    public int customerId = 0;

    public String relValue = "";

    public String toType = "";

}
