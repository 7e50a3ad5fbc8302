/*
 * Binds the rule-detail text view and the top-bar title of RecommendRuleDetail, and nulls them in
 * unbind. The layout must contain both ids with TextView-compatible classes, or binding fails when
 * the activity binds.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RecommendRuleDetail_ViewBinding implements Unbinder {
  private RecommendRuleDetail target;

  public RecommendRuleDetail_ViewBinding(RecommendRuleDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecommendRuleDetail_ViewBinding(RecommendRuleDetail target, View source) {
    this.target = target;

    target.ruleDetail = Utils.findRequiredViewAsType(source, R.id.recommend_rule_detail, "field 'ruleDetail'", TextView.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendRuleDetail target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ruleDetail = null;
    target.topbarTitle = null;
  }
}
