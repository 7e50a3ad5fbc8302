/*
 * Binds the views of ClassesPayActivity by id and releases them again. The constructor looks up
 * each view id used by a @BindView field in a root view and assigns it to the activity field.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the same
 * fields and may be called only once; views that initView finds itself are not touched.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;
import com.cyviro.xs.view.RoundImageView;

public class ClassesPayActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private ClassesPayActivity target;

    public ClassesPayActivity_ViewBinding(ClassesPayActivity target) {
        // Uses the window's decor view as the root, so setContentView must run before binding, as
        // it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public ClassesPayActivity_ViewBinding(ClassesPayActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when the id is missing or the view
        // has another type.
        target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
        target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.headerImge = Utils.findRequiredViewAsType(source, R.id.header_imge, "field 'headerImge'", RoundImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
        target.limitPriceTv = Utils.findRequiredViewAsType(source, R.id.limit_price_tv, "field 'limitPriceTv'", TextView.class);
        target.useInviteCodeTipTv = Utils.findRequiredViewAsType(source, R.id.use_invite_code_tip_tv, "field 'useInviteCodeTipTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.addInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.add_invite_code_tv, "field 'addInviteCodeTv'", TextView.class);
        target.aliPayBtn = Utils.findRequiredViewAsType(source, R.id.ali_pay_btn, "field 'aliPayBtn'", Button.class);
        target.wechatPayBtn = Utils.findRequiredViewAsType(source, R.id.wechat_pay_btn, "field 'wechatPayBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ClassesPayActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call takes
        // the error path above.
        this.target = null;

        target.topbarGoBackBtn = null;
        target.topbarTitle = null;
        target.shareBtn = null;
        target.topbar = null;
        target.headerImge = null;
        target.titleTv = null;
        target.teacherNameTv = null;
        target.limitPriceTv = null;
        target.useInviteCodeTipTv = null;
        target.priceTv = null;
        target.addInviteCodeTv = null;
        target.aliPayBtn = null;
        target.wechatPayBtn = null;
    }
}
