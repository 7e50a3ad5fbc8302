/*
 * Assigns every @BindView field of UpdateSellerActivity from the view tree and clears them again
 * in unbind. The one-argument constructor uses the window's decor view as the root, so it must run
 * after setContentView, which onCreate does before ButterKnife.bind. Each lookup is required, so a
 * missing id or wrong view type fails at bind time with the field's description in the message.
 * editSellerNo is not bound here; initView finds it by hand.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdateSellerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private UpdateSellerActivity target;

  public UpdateSellerActivity_ViewBinding(UpdateSellerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateSellerActivity_ViewBinding(UpdateSellerActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageButton.class);
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    target.errorInfo = Utils.findRequiredViewAsType(source, R.id.error_info, "field 'errorInfo'", TextView.class);
    target.errorInfoLl = Utils.findRequiredViewAsType(source, R.id.error_info_ll, "field 'errorInfoLl'", LinearLayout.class);
    target.changeTitle = Utils.findRequiredViewAsType(source, R.id.change_title, "field 'changeTitle'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.teamLead = Utils.findRequiredViewAsType(source, R.id.team_lead, "field 'teamLead'", TextView.class);
    target.teamLeanTel = Utils.findRequiredViewAsType(source, R.id.team_lean_tel, "field 'teamLeanTel'", TextView.class);
    target.teamInviLead = Utils.findRequiredViewAsType(source, R.id.team_invi_lead, "field 'teamInviLead'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.joinTipTv = Utils.findRequiredViewAsType(source, R.id.join_tip_tv, "field 'joinTipTv'", TextView.class);
    target.teamInfoLl = Utils.findRequiredViewAsType(source, R.id.team_info_ll, "field 'teamInfoLl'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.registerScrollView = Utils.findRequiredViewAsType(source, R.id.register_scroll_view, "field 'registerScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    UpdateSellerActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the old view hierarchy. Any use of
    // these fields after unbind would meet null.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.titleTv = null;
    target.phoneView = null;
    target.searchLy = null;
    target.errorInfo = null;
    target.errorInfoLl = null;
    target.changeTitle = null;
    target.itemName = null;
    target.teamImg = null;
    target.teamLead = null;
    target.teamLeanTel = null;
    target.teamInviLead = null;
    target.loginButton = null;
    target.joinTipTv = null;
    target.teamInfoLl = null;
    target.linearLayout = null;
    target.registerScrollView = null;
  }
}
