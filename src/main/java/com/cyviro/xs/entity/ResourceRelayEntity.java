/*
 * Share and relay content for a resource: plain text fields, plus styled SpannableString copies
 * for display.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public class ResourceRelayEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String resourceContent = "";
    /**
     * Transient, so serialization skips the styled text and only the plain strings are written.
     */
    public transient SpannableString resourceContentEmoji = new SpannableString("");
    public String shareTitle = "";
    public transient SpannableString shareTitleEmoji = new SpannableString("");
    public String shareImageUrl = "";
    public String shareUrl = "";
    public String shareRemarks = "";
    public String shareContent = "";
    public String houseContentMobile = "";

    public ResourceRelayEntity() {

    }

    /**
     * Deserialization runs no field initializers for this class, so the transient fields would
     * come back null. This method restores the plain fields first, then resets both styled fields
     * to empty SpannableStrings.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        resourceContentEmoji = new SpannableString("");
        shareTitleEmoji = new SpannableString("");
    }
}
