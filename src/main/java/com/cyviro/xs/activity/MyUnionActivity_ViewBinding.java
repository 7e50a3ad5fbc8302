/*
 * Connects MyUnionActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each id in source, casts the view and assigns the matching field. unbind nulls the same fields
 * and drops the target.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class MyUnionActivity_ViewBinding implements Unbinder {
  private MyUnionActivity target;

  /**
   * setContentView must have run first, because the lookups search the current decor view.
   */
  public MyUnionActivity_ViewBinding(MyUnionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyUnionActivity_ViewBinding(MyUnionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type, so the layout must contain every one of these ids.
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.companyCode = Utils.findRequiredViewAsType(source, R.id.company_code, "field 'companyCode'", TextView.class);
    target.teamLeadImg = Utils.findRequiredViewAsType(source, R.id.team_lead_img, "field 'teamLeadImg'", ImageView.class);
    target.teamLead = Utils.findRequiredViewAsType(source, R.id.team_lead, "field 'teamLead'", TextView.class);
    target.teamLeanTel = Utils.findRequiredViewAsType(source, R.id.team_lean_tel, "field 'teamLeanTel'", TextView.class);
    target.teamInviLead = Utils.findRequiredViewAsType(source, R.id.team_invi_lead, "field 'teamInviLead'", TextView.class);
    target.changeTeam = Utils.findRequiredViewAsType(source, R.id.change_team, "field 'changeTeam'", TextView.class);
    target.bingBelongCompony = Utils.findRequiredViewAsType(source, R.id.bing_belong_compony, "field 'bingBelongCompony'", TextView.class);
  }

  @Override
  public void unbind() {
    MyUnionActivity target = this.target;
    // A second unbind call throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.itemName = null;
    target.companyCode = null;
    target.teamLeadImg = null;
    target.teamLead = null;
    target.teamLeanTel = null;
    target.teamInviLead = null;
    target.changeTeam = null;
    target.bingBelongCompony = null;
  }
}
