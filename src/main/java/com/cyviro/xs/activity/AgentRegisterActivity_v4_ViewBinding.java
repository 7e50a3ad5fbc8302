/*
 * Wires the views of the agent registration screen into the fields of AgentRegisterActivity_v4 and
 * sends taps on its three agreement text views to the activity's onViewClicked. The constructor
 * looks up every view by id under one root view and fails if any is absent. It also keeps the
 * three clickable views so that unbind can detach their listeners. unbind may run only once, and
 * afterwards every bound field on the activity is null.
 */
package com.cyviro.xs.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity until unbind runs; a null target means the bindings have already been
 * released.
 */
public class AgentRegisterActivity_v4_ViewBinding implements Unbinder {
  private AgentRegisterActivity_v4 target;

  /**
   * Kept apart from the activity's agreeTv field because unbind nulls that field first but still
   * needs the view to remove its click listener.
   */
  private View agreeTvView;
  private View agentDealTvView;
  private View privacyTvView;

  /**
   * Uses the window's decor view as the lookup root, so the views are found only once the
   * activity's content view has been set.
   */
  public AgentRegisterActivity_v4_ViewBinding(AgentRegisterActivity_v4 target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentRegisterActivity_v4_ViewBinding(final AgentRegisterActivity_v4 target, View source) {
    this.target = target;

    View view;
    target.topbarGoBackBtn = Utils.findRequiredViewAsType(source, R.id.topbar_go_back_btn, "field 'topbarGoBackBtn'", ImageButton.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryText'", TextView.class);
    target.county = Utils.findRequiredViewAsType(source, R.id.county, "field 'county'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", TextView.class);
    target.countryNumCode = Utils.findRequiredViewAsType(source, R.id.country_num_code, "field 'countryNumCode'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editVerificationCode = Utils.findRequiredViewAsType(source, R.id.editVerificationCode, "field 'editVerificationCode'", EditText.class);
    target.requestVerificationCode = Utils.findRequiredViewAsType(source, R.id.requestVerificationCode, "field 'requestVerificationCode'", Button.class);
    target.loginSmsLayout = Utils.findRequiredViewAsType(source, R.id.login_sms_layout, "field 'loginSmsLayout'", LinearLayout.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'registerButton'", Button.class);
    target.resizeScrollView = Utils.findRequiredViewAsType(source, R.id.resize_scroll_view, "field 'resizeScrollView'", ScrollView.class);
    target.agreeCheckBox = Utils.findRequiredViewAsType(source, R.id.agree_check_box, "field 'agreeCheckBox'", CheckBox.class);
    // Uses findRequiredView followed by castView rather than findRequiredViewAsType because the
    // raw view is also needed for the listener. The description string names both the field and
    // the handler for the error message.
    view = Utils.findRequiredView(source, R.id.agree_tv, "field 'agreeTv' and method 'onViewClicked'");
    target.agreeTv = Utils.castView(view, R.id.agree_tv, "field 'agreeTv'", TextView.class);
    agreeTvView = view;
    // The debouncing listener drops rapid repeat taps before passing the tap on to onViewClicked.
    // onViewClicked receives the tapped view, so one handler can tell the three text views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agent_deal_tv, "field 'agentDealTv' and method 'onViewClicked'");
    target.agentDealTv = Utils.castView(view, R.id.agent_deal_tv, "field 'agentDealTv'", TextView.class);
    agentDealTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacyTv' and method 'onViewClicked'");
    target.privacyTv = Utils.castView(view, R.id.privacy_tv, "field 'privacyTv'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgentRegisterActivity_v4 target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbarGoBackBtn = null;
    target.topbar = null;
    target.countryText = null;
    target.county = null;
    target.go = null;
    target.countryNumCode = null;
    target.editPhone = null;
    target.editVerificationCode = null;
    target.requestVerificationCode = null;
    target.loginSmsLayout = null;
    target.registerButton = null;
    target.resizeScrollView = null;
    target.agreeCheckBox = null;
    target.agreeTv = null;
    target.agentDealTv = null;
    target.privacyTv = null;

    // Clearing the listeners releases the anonymous listener objects, each of which captures the
    // activity.
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    agentDealTvView.setOnClickListener(null);
    agentDealTvView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
  }
}
