/*
 * Shown after a redeem succeeds. Every exit goes through finish, which always sets result 1000.
 * Leaving by back, by goBack or by doShowMyGift therefore reports the same code. doShowMyGift
 * first opens CustomerGiftListActivity and then closes this screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;

public class ExchangeGifeSuccessActivity extends BaseQueryActivity {

    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.center_tv)
    TextView centerTv;
    @BindView(R.id.explain_ll)
    LinearLayout explainLl;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.check_gift)
    Button checkGift;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_gift_success);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        TopbarTitle.setText(getResources().getString(R.string.exchance_success));

    }

    public void doShowMyGift(View v){
        startActivity(new Intent(this,CustomerGiftListActivity.class));
        setResult(1000);
        finish();
    }

    @Override
    public void goBack(View v){
        finish();
    }

    @Override
    public void finish() {
       // Back presses and goBack also reach this line, so callers always see code 1000 when this
       // screen closes.
       setResult(1000);
        super.finish();
    }
}
