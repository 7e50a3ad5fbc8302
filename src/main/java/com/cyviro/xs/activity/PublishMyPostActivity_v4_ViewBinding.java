/*
 * Connects six views of the publish screen to its fields, as generated for ButterKnife. Each field
 * is filled with the required view of the matching id and type, and unbind nulls those fields and
 * refuses a second call.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.EmojiEditText;

public class PublishMyPostActivity_v4_ViewBinding implements Unbinder {
    private PublishMyPostActivity_v4 target;

    public PublishMyPostActivity_v4_ViewBinding(PublishMyPostActivity_v4 target) {
        // With no root view given, views are looked up from the activity's window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public PublishMyPostActivity_v4_ViewBinding(PublishMyPostActivity_v4 target, View source) {
        this.target = target;

        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
        target.resourceContent = Utils.findRequiredViewAsType(source, R.id.resource_content, "field 'resourceContent'", EmojiEditText.class);
        target.labelTitle = Utils.findRequiredViewAsType(source, R.id.label_title, "field 'labelTitle'", TextView.class);
        target.photoTips = Utils.findRequiredViewAsType(source, R.id.photo_tips, "field 'photoTips'", TextView.class);
        target.photoTipsLy = Utils.findRequiredViewAsType(source, R.id.photo_tips_ly, "field 'photoTipsLy'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PublishMyPostActivity_v4 target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.TopbarTitle = null;
        target.sendBtn = null;
        target.resourceContent = null;
        target.labelTitle = null;
        target.photoTips = null;
        target.photoTipsLy = null;
    }
}
