/*
 * Connects GoldWithdrawalActivity_v4's package-private view fields to widgets in its layout and
 * clears them again. The constructor looks up each widget by id in a root view, checks its type
 * and assigns it to the matching field. unbind drops the target and sets every field to null.
 * Binding must come before unbind, and a second unbind on one instance throws.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyviro.xs.R;

public class GoldWithdrawalActivity_v4_ViewBinding implements Unbinder {
  private GoldWithdrawalActivity_v4 target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  public GoldWithdrawalActivity_v4_ViewBinding(GoldWithdrawalActivity_v4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoldWithdrawalActivity_v4_ViewBinding(GoldWithdrawalActivity_v4 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. So every id here must exist in the layout.
    target.TopbarTitle = Utils.findRequiredViewAsType(source, R.id.TopbarTitle, "field 'TopbarTitle'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.availableGold = Utils.findRequiredViewAsType(source, R.id.availableGold, "field 'availableGold'", TextView.class);
    target.countErr = Utils.findRequiredViewAsType(source, R.id.count_err, "field 'countErr'", TextView.class);
    target.feeTips = Utils.findRequiredViewAsType(source, R.id.fee_tips, "field 'feeTips'", TextView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.unCerTips = Utils.findRequiredViewAsType(source, R.id.un_cer_tips, "field 'unCerTips'", TextView.class);
    target.personCount = Utils.findRequiredViewAsType(source, R.id.person_count, "field 'personCount'", EditText.class);
    target.checkDealImg = Utils.findRequiredViewAsType(source, R.id.check_deal_img, "field 'checkDealImg'", ImageButton.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.allLy = Utils.findRequiredViewAsType(source, R.id.all_ly, "field 'allLy'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    GoldWithdrawalActivity_v4 target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so afterwards this instance holds no
    // reference to the activity.
    this.target = null;

    target.TopbarTitle = null;
    target.topbar = null;
    target.availableGold = null;
    target.countErr = null;
    target.feeTips = null;
    target.personName = null;
    target.unCerTips = null;
    target.personCount = null;
    target.checkDealImg = null;
    target.submitBtn = null;
    target.allLy = null;
    target.scrollView = null;
  }
}
