/*
 * Butter Knife binding for AgentLoginActivity_v4. The constructor finds the agreement check box
 * and three text views under the given root view and assigns them to the activity's fields. It
 * also routes clicks on the three text views to the activity's onViewClicked. unbind reverses this
 * once, clearing the fields and detaching the click listeners.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AgentLoginActivity_v4_ViewBinding implements Unbinder {
  private AgentLoginActivity_v4 target;

  private View agreeTvView;
  private View agentDealTvView;
  private View privacyTvView;

  public AgentLoginActivity_v4_ViewBinding(AgentLoginActivity_v4 target) {
    // The single-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgentLoginActivity_v4_ViewBinding(final AgentLoginActivity_v4 target, View source) {
    this.target = target;

    // The required lookup fails with the quoted field description if the id is not found under
    // source, rather than leaving the field null.
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agree_check_box, "field 'agreeCheckBox'", CheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onViewClicked'");
    target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
    // The view is kept in a field so that unbind can detach the listener from the same view later.
    agreeTvView = view;
    // The debouncing listener forwards a click only when it is not part of a rapid burst, so
    // repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_deal_tv, "field 'agentDealTv' and method 'onViewClicked'");
    target.agentDealTv = Utils.castView(view, R.id.agent_deal_tv, "field 'agentDealTv'", TextView.class);
    agentDealTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacyTv' and method 'onViewClicked'");
    target.privacyTv = Utils.castView(view, R.id.privacy_tv, "field 'privacyTv'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AgentLoginActivity_v4 target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeCheckBox = null;
    target.agreeTv = null;
    target.agentDealTv = null;
    target.privacyTv = null;

    // Removing the listeners drops the anonymous classes, which still refer to the activity
    // through the captured target.
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    agentDealTvView.setOnClickListener(null);
    agentDealTvView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
  }
}
