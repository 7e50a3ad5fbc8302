/*
 * Links fourteen MySelfActivity fields to views, for use with ButterKnife. The constructor finds
 * each id under the root view and assigns it to its field. unbind clears the same fourteen fields,
 * and a second call throws. The one-argument form uses the activity window's decor view as the
 * root.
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
import com.cyviro.xs.view.base.CircleImageView;

public class MySelfActivity_ViewBinding implements Unbinder {
    /**
     * A null value means unbind has already run.
     */
    private MySelfActivity target;

    public MySelfActivity_ViewBinding(MySelfActivity target) {
        // Searches the whole window, so every id below must be present in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MySelfActivity_ViewBinding(MySelfActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", CircleImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
        target.signBtn = Utils.findRequiredViewAsType(source, R.id.sign_btn, "field 'signBtn'", Button.class);
        target.loginRl = Utils.findRequiredViewAsType(source, R.id.login_rl, "field 'loginRl'", LinearLayout.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
        target.belongConpony = Utils.findRequiredViewAsType(source, R.id.belongConpony, "field 'belongConpony'", TextView.class);
        target.danweiTv = Utils.findRequiredViewAsType(source, R.id.danwei_tv, "field 'danweiTv'", TextView.class);
        target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
        target.availablePoints = Utils.findRequiredViewAsType(source, R.id.availablePoints, "field 'availablePoints'", TextView.class);
        target.joinImage = Utils.findRequiredViewAsType(source, R.id.join_image, "field 'joinImage'", ImageView.class);
        target.myTeamTitle = Utils.findRequiredViewAsType(source, R.id.my_team_title, "field 'myTeamTitle'", TextView.class);
        target.myDimensionCardLy = Utils.findRequiredViewAsType(source, R.id.my_dimension_card_ly, "field 'myDimensionCardLy'", RelativeLayout.class);
        target.myUnion = Utils.findRequiredViewAsType(source, R.id.my_union, "field 'myUnion'", RelativeLayout.class);
        target.WorkTable = Utils.findRequiredViewAsType(source, R.id.WorkTable, "field 'WorkTable'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is cleared before the fields are nulled, so a repeated unbind throws instead
        // of running twice.
        MySelfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields in the same order as the constructor assigned them.
        target.itemImg = null;
        target.itemName = null;
        target.signBtn = null;
        target.loginRl = null;
        target.commentCount = null;
        target.belongConpony = null;
        target.danweiTv = null;
        target.availableGold = null;
        target.availablePoints = null;
        target.joinImage = null;
        target.myTeamTitle = null;
        target.myDimensionCardLy = null;
        target.myUnion = null;
        target.WorkTable = null;
    }
}
