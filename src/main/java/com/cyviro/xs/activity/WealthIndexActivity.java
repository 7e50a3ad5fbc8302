/*
 * Wallet screen that shows an agent's total gold, withdrawable gold, the availableXfb value and a
 * tips text, and enables the withdraw button only when the withdrawable amount is positive. Data
 * arrives either as a JSON string passed in the launching intent or from a request built in
 * loadData. Both paths end in callbackSuccess, which stores four string fields and hands off to
 * initView to render them. Child screens are started for a result, and when one returns result
 * code 3 the data is reloaded and isUpdate is set, so goBack reports the current total to the
 * caller.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.util.StringUtil;

import org.json.JSONObject;

/**
 * 钱包主界面
 */

public class WealthIndexActivity extends BaseQueryActivity {
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.main_head_img)
    ImageView mainHeadImg;
    @BindView(R.id.tips)
    TextView tipsTv;
    @BindView(R.id.totalGold)
    TextView totalGoldTv;
    @BindView(R.id.totalGold_rl)
    RelativeLayout totalGoldRl;
    @BindView(R.id.availableGold)
    TextView availableGoldTv;
    @BindView(R.id.availableGold_rl)
    RelativeLayout availableGoldRl;
    @BindView(R.id.availableXfb)
    TextView availableXfbTv;
    @BindView(R.id.availableMoney_rl)
    RelativeLayout availableMoneyRl;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    private static final int TIME = 20;
    private int maxLines;
    private static final int MAX = 3;
    private TextView tipTextView;
    private boolean hasMesure = false;
    public final int REQUES_UPDATE = 3;
    // 钱包里的总金币
    private String totalGold;
    private String availableGold;
    private String availableXfb;
    private String tips;
    /**
     * Points at the most recently created instance; cleared in onDestroy.
     */
    public static WealthIndexActivity instance = null;
    /**
     * Set once a child screen returns result code 3; goBack then sends totalGold back to this
     * screen's caller.
     */
    boolean isUpdate = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wealth_index_view);
        ButterKnife.bind(this);
        instance = this;
        // When the launcher already supplies the wallet JSON under "data", it is parsed directly
        // through callbackSuccess instead of issuing a request.
        if (getIntent().hasExtra("data")) {
            setTitleAndBackButton("钱包", true);
            String str = getIntent().getExtras().getString("data");
            callbackSuccess(Define.URL_GET_MY_GOLE, str);

        } else {
            setTitleAndBackButton("钱包", false);
            loadData();
        }
    }

    @Override
    public void onResume() {
        // Reloads every time the screen comes to the foreground, so balances reflect changes made
        // on other screens; without a login the amounts are zeroed and the withdraw button loses
        // its listener and gets the inactive background.
        if (checkIfLogined()) {
            loadData();
        } else {
            totalGoldTv.setText("0");
            availableGoldTv.setText("0");
            submitBtn.setOnClickListener(null);
            submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        Log.i("MySelfActivity", "onRestart");
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points to this instance, so a newer
        // instance created before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void loadData() {
        AgentEntity user = GlobalApplication.sharePreferenceUtil.getAgent();
        // The agent's uid and token go in the query string; callbackSuccess matches on startsWith,
        // so the appended parameters don't stop the response being recognised.
        String url = Define.URL_GET_MY_GOLE + "?agentUid=" + user.agentUid + "&agentToken=" + user.agentToken;

        ajax(url, null, false);
    }

    /**
     * Renders the stored strings; a NumberFormatException from Float.parseFloat propagates to
     * callbackSuccess's catch, leaving the views after that point unchanged.
     */
    private void initView() {
        // 金币总数
        totalGoldTv.setText(totalGold);
        // An empty total returns here, so the withdrawable amount, button state, availableXfb and
        // tips keep whatever they showed before.
        if (StringUtil.empty(totalGold))
            return;
        // Font shrinks as the total grows: for example "123456" is above 99999 but not above
        // 999999, so it gets 58f.
        if (Float.parseFloat(totalGold) > 999999) {
            totalGoldTv.setTextSize(50f);
        } else if (Float.parseFloat(totalGold) > 99999) {
            totalGoldTv.setTextSize(58f);
        } else {
            totalGoldTv.setTextSize(66f);
        }

        // 可提现余额
        int len = availableGold.length();
        // Size is chosen by character count, decimal point included: "12345.67" has length 8,
        // which is above 7 but not above 8, so it gets 44f.
        if (len > 8) {
            availableGoldTv.setText(availableGold);
            availableGoldTv.setTextSize(38f);
        } else if (len > 7) {
            availableGoldTv.setText(availableGold);
            availableGoldTv.setTextSize(44f);
        } else if (len > 6) {
            availableGoldTv.setText(availableGold);
            availableGoldTv.setTextSize(52f);
        } else if (len > 5) {
            availableGoldTv.setText(availableGold);
            availableGoldTv.setTextSize(60f);
        } else {
            availableGoldTv.setText(availableGold);
            availableGoldTv.setTextSize(65f);
        }


        // info starts hidden and is shown only in the zero-or-negative branch below; a positive
        // amount gives the button the active background and a listener that calls submit.
        info.setVisibility(View.GONE);
        // 可提现余额大于0时可点击提现按钮，否则显示提示
        if (Float.parseFloat(availableGold) > 0) {
            info.setVisibility(View.GONE);
            submitBtn.setBackgroundResource(R.drawable.tuan_button);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        } else {
            info.setVisibility(View.VISIBLE);
            submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
            submitBtn.setOnClickListener(null);
        }
        availableXfbTv.setText(availableXfb);
        tipsTv.setText(tips);
    }

    /**
     * 返回结果定义
     */
    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            // getString throws when any of the four keys is missing; fields read before that key
            // keep their new values, but initView is skipped.
            if (url.startsWith(Define.URL_GET_MY_GOLE)) {
                JSONObject jsonObject = new JSONObject(json);
                totalGold = jsonObject.getString("totalGold");
                availableGold = jsonObject.getString("availableGold");
                availableXfb = jsonObject.getString("availableXfb");
                tips = jsonObject.getString("tips");

                initView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack(View view) {
        // Only after a reload triggered by a child result does the caller receive the latest
        // totalGold string as "data" with RESULT_OK.
        if (isUpdate) {
            Intent intent = new Intent();
            intent.putExtra("data", totalGold);
            setResult(Activity.RESULT_OK, intent);
        }

        super.goBack(view);
    }

    public void submit() {
        Intent intent = new Intent(this, GoldWithdrawalActivity.class);
        // onActivityResult reacts to the result code, not to this request code.
        startActivityForResult(intent, REQUES_UPDATE);
    }

    /**
     * 查看统计
     */
    public void showResults(View view) {
        Intent intent = new Intent(this, WealthIndexResultsActivity.class);
        intent.putExtra("totalGold", totalGold);
        startActivity(intent);
    }

    /**
     * 查看收益
     */
    public void showIncome(View view) {
        Intent intent = new Intent(this, WealthIndexIncomeActivity.class);
        intent.putExtra("availableGold", availableGold);
        startActivityForResult(intent, REQUES_UPDATE);
    }

    /**
     * 查看我的消费币
     */
    public void showMyXfb(View view){
        Intent intent = new Intent(this, WealthIncomeXFBActivity.class);
        intent.putExtra("availableXfb", availableXfb);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回更新结果时重新加载数据
        if (resultCode == REQUES_UPDATE) {
            // Any child returning result code 3, whatever request code started it, marks the
            // wallet as changed and fetches it again.
            isUpdate = true;
            loadData();
        }
    }
}
