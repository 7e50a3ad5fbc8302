/*
 * Fills the activity's view fields with views found under a root view and clears them again on
 * unbind. Each lookup needs the view to exist and have the expected type, and names the quoted
 * field in its error message. unbind nulls the stored target first, so a second call throws.
 */
package com.cyviro.xs.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.AdaptHeightViewPager;

public class MyInviteListActivity_v5_ViewBinding implements Unbinder {
  private MyInviteListActivity_v5 target;

  @UiThread
  public MyInviteListActivity_v5_ViewBinding(MyInviteListActivity_v5 target) {
    // The activity's window decor view serves as the root, so every id is searched in the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteListActivity_v5_ViewBinding(MyInviteListActivity_v5 target, View source) {
    this.target = target;

    // Must run after setContentView, or the required lookups fail.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.invitePerson = Utils.findRequiredViewAsType(source, R.id.invite_person, "field 'invitePerson'", Button.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.changeTeam = Utils.findRequiredViewAsType(source, R.id.change_team, "field 'changeTeam'", TextView.class);
    target.teamLeadImg = Utils.findRequiredViewAsType(source, R.id.team_lead_img, "field 'teamLeadImg'", ImageView.class);
    target.teamLead = Utils.findRequiredViewAsType(source, R.id.team_lead, "field 'teamLead'", TextView.class);
    target.teamLeanTel = Utils.findRequiredViewAsType(source, R.id.team_lean_tel, "field 'teamLeanTel'", TextView.class);
    target.teamInviLead = Utils.findRequiredViewAsType(source, R.id.team_invi_lead, "field 'teamInviLead'", TextView.class);
    target.familyTv = Utils.findRequiredViewAsType(source, R.id.family_tv, "field 'familyTv'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.recommend_tv, "field 'recommendTv'", TextView.class);
    target.visitTv = Utils.findRequiredViewAsType(source, R.id.visit_tv, "field 'visitTv'", TextView.class);
    target.dealTv = Utils.findRequiredViewAsType(source, R.id.deal_tv, "field 'dealTv'", TextView.class);
    target.idIvTabline = Utils.findRequiredViewAsType(source, R.id.id_iv_tabline, "field 'idIvTabline'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AdaptHeightViewPager.class);
    target.contentLy = Utils.findRequiredViewAsType(source, R.id.content_ly, "field 'contentLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteListActivity_v5 target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Each field is set back to null so the activity keeps no reference to these views after
    // unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.invitePerson = null;
    target.topbar = null;
    target.itemName = null;
    target.changeTeam = null;
    target.teamLeadImg = null;
    target.teamLead = null;
    target.teamLeanTel = null;
    target.teamInviLead = null;
    target.familyTv = null;
    target.recommendTv = null;
    target.visitTv = null;
    target.dealTv = null;
    target.idIvTabline = null;
    target.viewPager = null;
    target.contentLy = null;
  }
}
