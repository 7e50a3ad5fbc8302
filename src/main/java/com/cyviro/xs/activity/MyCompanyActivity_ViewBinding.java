package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Copies each of MyCompanyActivity's view fields from the source view by id, and fails if a view
 * is missing or has the wrong type. unbind clears the fields and may run only once, because a
 * second call throws. The one-argument constructor uses the window's decor view as the source, so
 * the activity's content view must already be set.
 */
public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCompanyActivity_ViewBinding(MyCompanyActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.applyBtn = Utils.findRequiredViewAsType(source, R.id.applyBtn, "field 'applyBtn'", Button.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.teamLeadImg = Utils.findRequiredViewAsType(source, R.id.team_lead_img, "field 'teamLeadImg'", ImageView.class);
    target.teamLead = Utils.findRequiredViewAsType(source, R.id.team_lead, "field 'teamLead'", TextView.class);
    target.teamLeanTel = Utils.findRequiredViewAsType(source, R.id.team_lean_tel, "field 'teamLeanTel'", TextView.class);
    target.teamInviLead = Utils.findRequiredViewAsType(source, R.id.team_invi_lead, "field 'teamInviLead'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCompanyActivity target = this.target;
    // The target is dropped before the fields are cleared, so a repeated unbind is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.applyBtn = null;
    target.itemName = null;
    target.teamLeadImg = null;
    target.teamLead = null;
    target.teamLeanTel = null;
    target.teamInviLead = null;
  }
}
