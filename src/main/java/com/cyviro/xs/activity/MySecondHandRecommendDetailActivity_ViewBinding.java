/*
 * Links MySecondHandRecommendDetailActivity's @BindView fields to views, for use with ButterKnife.
 * The constructor finds each id under the given root and stores it in the matching field. unbind
 * sets every bound field to null and allows this only once. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.base.CircleImageView;

public class MySecondHandRecommendDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; a null value marks the bindings as released.
     */
    private MySecondHandRecommendDetailActivity target;

    public MySecondHandRecommendDetailActivity_ViewBinding(MySecondHandRecommendDetailActivity target) {
        // Searches the whole window, so every bound id must be in the activity's content layout.
        this(target, target.getWindow().getDecorView());
    }

    public MySecondHandRecommendDetailActivity_ViewBinding(MySecondHandRecommendDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception that quotes the field description when
        // the id is missing or the view has the wrong type, so a layout change surfaces at bind
        // time.
        target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.intentionTv = Utils.findRequiredViewAsType(source, R.id.intention_tv, "field 'intentionTv'", TextView.class);
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tip1, "field 'tip1'", TextView.class);
        target.tipImg = Utils.findRequiredViewAsType(source, R.id.tip_img, "field 'tipImg'", ImageView.class);
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tip2, "field 'tip2'", TextView.class);
        target.tipsItem = Utils.findRequiredViewAsType(source, R.id.tips_item, "field 'tipsItem'", RelativeLayout.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", CircleImageView.class);
        target.secName = Utils.findRequiredViewAsType(source, R.id.sec_name, "field 'secName'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", Button.class);
        target.chatBtn = Utils.findRequiredViewAsType(source, R.id.chat_btn, "field 'chatBtn'", Button.class);
        target.callBtn = Utils.findRequiredViewAsType(source, R.id.call_btn, "field 'callBtn'", Button.class);
        target.btnItem = Utils.findRequiredViewAsType(source, R.id.btn_item, "field 'btnItem'", LinearLayout.class);
        // The activity also finds this list itself and keeps it in mListView, so both fields hold
        // the same view.
        target.viewList = Utils.findRequiredViewAsType(source, R.id.view_List, "field 'viewList'", NoScollList.class);
        target.xfxmItem = Utils.findRequiredViewAsType(source, R.id.xfxm_item, "field 'xfxmItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The reference is copied and cleared before the fields are nulled; a second call finds
        // null and throws.
        MySecondHandRecommendDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so later code must not touch them.
        target.TopbarTitle = null;
        target.name = null;
        target.phone = null;
        target.intentionTv = null;
        target.tip1 = null;
        target.tipImg = null;
        target.tip2 = null;
        target.tipsItem = null;
        target.tipTv = null;
        target.itemImg = null;
        target.secName = null;
        target.phoneTv = null;
        target.grade = null;
        target.commentBtn = null;
        target.chatBtn = null;
        target.callBtn = null;
        target.btnItem = null;
        target.viewList = null;
        target.xfxmItem = null;
    }
}
