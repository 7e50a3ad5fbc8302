/*
 * Connects fifteen view fields of OldFunctionActivity to the views with matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so it
 * works only after setContentView. Each lookup throws, with a message naming the field, when its
 * view is missing or has the wrong type.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OldFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; after that, null marks the binding as released.
   */
  private OldFunctionActivity target;

  public OldFunctionActivity_ViewBinding(OldFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldFunctionActivity_ViewBinding(OldFunctionActivity target, View source) {
    this.target = target;

    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.starAgent = Utils.findRequiredViewAsType(source, R.id.starAgent, "field 'starAgent'", ImageView.class);
    target.myTeamLy = Utils.findRequiredViewAsType(source, R.id.my_team_ly, "field 'myTeamLy'", RelativeLayout.class);
    target.myFamilyLy = Utils.findRequiredViewAsType(source, R.id.my_family_ly, "field 'myFamilyLy'", RelativeLayout.class);
    target.myCompanyLy = Utils.findRequiredViewAsType(source, R.id.my_company_ly, "field 'myCompanyLy'", RelativeLayout.class);
    target.myPoint = Utils.findRequiredViewAsType(source, R.id.my_point, "field 'myPoint'", TextView.class);
    // OldFunctionActivity.onCreate also finds my_point_layout by id, so that field and this one
    // point to the same view.
    target.myPointLayout = Utils.findRequiredViewAsType(source, R.id.my_point_layout, "field 'myPointLayout'", RelativeLayout.class);
    target.allianceCooperation = Utils.findRequiredViewAsType(source, R.id.alliance_cooperation, "field 'allianceCooperation'", RelativeLayout.class);
    target.recommendedSecondHand = Utils.findRequiredViewAsType(source, R.id.recommended_second_hand, "field 'recommendedSecondHand'", RelativeLayout.class);
    target.decorateMakemoney = Utils.findRequiredViewAsType(source, R.id.decorate_makemoney, "field 'decorateMakemoney'", RelativeLayout.class);
    target.dealLy = Utils.findRequiredViewAsType(source, R.id.deal_ly, "field 'dealLy'", RelativeLayout.class);
    target.secondMoney = Utils.findRequiredViewAsType(source, R.id.second_money, "field 'secondMoney'", RelativeLayout.class);
    target.noticeLy = Utils.findRequiredViewAsType(source, R.id.notice_ly, "field 'noticeLy'", RelativeLayout.class);
    target.mycard = Utils.findRequiredViewAsType(source, R.id.my_card, "field 'mycard'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OldFunctionActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; after this, any code
    // reading them gets null.
    target.topbarGoBackBtn = null;
    target.topbarTitle = null;
    target.starAgent = null;
    target.myTeamLy = null;
    target.myFamilyLy = null;
    target.myCompanyLy = null;
    target.myPoint = null;
    target.myPointLayout = null;
    target.allianceCooperation = null;
    target.recommendedSecondHand = null;
    target.decorateMakemoney = null;
    target.dealLy = null;
    target.secondMoney = null;
    target.noticeLy = null;
    target.mycard = null;
  }
}
