/*
 * Binds MyTeamDetailActivity's annotated fields to views in ButterKnife's style. A constructor
 * looks up each required view by id in the source view and assigns it to the matching field. The
 * one-argument form uses the activity window's decor view as the source. unbind nulls every field
 * and may run once; a second call throws IllegalStateException.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.view.base.CircleImageView;

public class MyTeamDetailActivity_ViewBinding implements Unbinder {
  private MyTeamDetailActivity target;

  public MyTeamDetailActivity_ViewBinding(MyTeamDetailActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's content is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyTeamDetailActivity_ViewBinding(MyTeamDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type, and the quoted
    // field name appears in that error message.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.shareBtn, "field 'shareBtn'", Button.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
    target.teamLeadImg = Utils.findRequiredViewAsType(source, R.id.team_lead_img, "field 'teamLeadImg'", CircleImageView.class);
    target.teamLead = Utils.findRequiredViewAsType(source, R.id.team_lead, "field 'teamLead'", TextView.class);
    target.teamLeanTel = Utils.findRequiredViewAsType(source, R.id.team_lean_tel, "field 'teamLeanTel'", TextView.class);
    target.teamInviImg = Utils.findRequiredViewAsType(source, R.id.team_invi_img, "field 'teamInviImg'", CircleImageView.class);
    target.teamInviLead = Utils.findRequiredViewAsType(source, R.id.team_invi_lead, "field 'teamInviLead'", TextView.class);
    target.teamLeanInviTel = Utils.findRequiredViewAsType(source, R.id.team_lean_invi_tel, "field 'teamLeanInviTel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTeamDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call reaches the exception above.
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.shareBtn = null;
    target.imageView1 = null;
    target.itemName = null;
    target.itemDesc = null;
    target.teamLeadImg = null;
    target.teamLead = null;
    target.teamLeanTel = null;
    target.teamInviImg = null;
    target.teamInviLead = null;
    target.teamLeanInviTel = null;
  }
}
