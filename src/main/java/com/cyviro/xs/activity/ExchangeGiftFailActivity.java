/*
 * Shows the failed-redeem screen with a fixed title. Its button handler, dofailBack, hands the
 * tapped view to goBack from the base class. The title is set in initView, right after the views
 * are bound in onCreate.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;

public class ExchangeGiftFailActivity extends BaseQueryActivity {

  @BindView(R.id.TopbarTitle)
  TextView TopbarTitle;
  @BindView(R.id.topbar)
  RelativeLayout topbar;
  @BindView(R.id.explain_tv)
  LinearLayout explainTv;
  @BindView(R.id.submit_button)
  Button submitButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exchange_gift_fail);
    // Binding must follow setContentView so the title view exists when initView writes to it.
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    TopbarTitle.setText("兑换失败");
  }

  public void dofailBack(View v) {
    goBack(v);
  }
}
