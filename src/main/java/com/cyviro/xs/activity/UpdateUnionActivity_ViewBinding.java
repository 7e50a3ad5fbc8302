/*
 * Connects the activity's annotated view fields to views found by id under a root view, and unbind
 * later clears them. Each lookup requires the view to exist with the declared type, and unbind may
 * run only once.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class UpdateUnionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private UpdateUnionActivity target;

  @UiThread
  public UpdateUnionActivity_ViewBinding(UpdateUnionActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUnionActivity_ViewBinding(UpdateUnionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", ImageButton.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'phoneView'", ImageButton.class);
    target.errorInfo = Utils.findRequiredViewAsType(source, R.id.error_info, "field 'errorInfo'", TextView.class);
    target.errorInfoLl = Utils.findRequiredViewAsType(source, R.id.error_info_ll, "field 'errorInfoLl'", LinearLayout.class);
    target.searchLy = Utils.findRequiredViewAsType(source, R.id.search_ly, "field 'searchLy'", LinearLayout.class);
    target.changeTitle = Utils.findRequiredViewAsType(source, R.id.change_title, "field 'changeTitle'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.teamImg = Utils.findRequiredViewAsType(source, R.id.team_img, "field 'teamImg'", ImageView.class);
    target.teamLead = Utils.findRequiredViewAsType(source, R.id.team_lead, "field 'teamLead'", TextView.class);
    target.teamLeanTel = Utils.findRequiredViewAsType(source, R.id.team_lean_tel, "field 'teamLeanTel'", TextView.class);
    target.teamInviLead = Utils.findRequiredViewAsType(source, R.id.team_invi_lead, "field 'teamInviLead'", TextView.class);
    target.joinTipTv = Utils.findRequiredViewAsType(source, R.id.join_tip_tv, "field 'joinTipTv'", TextView.class);
    target.teamInfoLl = Utils.findRequiredViewAsType(source, R.id.team_info_ll, "field 'teamInfoLl'", LinearLayout.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", Button.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.banhdingText = Utils.findRequiredViewAsType(source, R.id.banhding_text, "field 'banhdingText'", LinearLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.registerScrollView = Utils.findRequiredViewAsType(source, R.id.register_scroll_view, "field 'registerScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before nulling the field, so a second unbind call hits the
    // IllegalStateException while this call can still clear the views.
    UpdateUnionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views after unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.titleTv = null;
    target.phoneView = null;
    target.errorInfo = null;
    target.errorInfoLl = null;
    target.searchLy = null;
    target.changeTitle = null;
    target.itemName = null;
    target.teamImg = null;
    target.teamLead = null;
    target.teamLeanTel = null;
    target.teamInviLead = null;
    target.joinTipTv = null;
    target.teamInfoLl = null;
    target.loginButton = null;
    target.textTitle = null;
    target.textTv = null;
    target.textPhone = null;
    target.banhdingText = null;
    target.linearLayout = null;
    target.registerScrollView = null;
  }
}
