package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

public class ResourceRelayEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String resourceContent = "";
    /**
     * Both emoji fields start as empty SpannableStrings rather than null, matching their empty
     * source strings.
     */
    public SpannableString resourceContentEmoji = new SpannableString("");
    public String shareTitle = "";
    public SpannableString shareTitleEmoji = new SpannableString("");
    public String shareImageUrl = "";
    public String shareUrl = "";
    public String shareRemarks = "";
    public String shareContent = "";
    public String houseContentMobile = "";

    public ResourceRelayEntity() {

    }
}
