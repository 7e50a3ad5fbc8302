/*
 * Binds the eleven views of FeedBackDetailActivity by id into its package-visible fields and
 * clears them on unbind. The one-argument constructor searches under the activity window's decor
 * view.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.base.EmojiTextView;

public class FeedBackDetailActivity_ViewBinding implements Unbinder {
    private FeedBackDetailActivity target;

    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws, quoting the field description, when the id is missing or the
     * view has another type; titleTv must be an EmojiTextView in the layout.
     */
    public FeedBackDetailActivity_ViewBinding(FeedBackDetailActivity target, View source) {
        this.target = target;

        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", EmojiTextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.pointTv = Utils.findRequiredViewAsType(source, R.id.point_tv, "field 'pointTv'", TextView.class);
        target.newReply = Utils.findRequiredViewAsType(source, R.id.new_reply, "field 'newReply'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.replyLy = Utils.findRequiredViewAsType(source, R.id.reply_ly, "field 'replyLy'", RelativeLayout.class);
        target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Taking and clearing target first turns a second unbind into an IllegalStateException.
        FeedBackDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Afterwards the activity holds no references to these views, and any later use of them
        // throws NullPointerException.
        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.topbar = null;
        target.titleTv = null;
        target.timeTv = null;
        target.pointTv = null;
        target.newReply = null;
        target.image = null;
        target.replyLy = null;
        target.fragmentLayout = null;
    }
}
