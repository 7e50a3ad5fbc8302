/*
 * Lets an agent withdraw stored gold to a bank account. onCreate attaches a watcher to the amount
 * field and requests the agent's cash summary, and callbackSuccess routes each response by its URL
 * prefix: the summary fills the screen, and a finished withdrawal opens the success screen. The
 * watcher enables the submit listener only for a positive amount not above the available balance.
 * submit posts the uid, token, account id and the last amount the watcher stored in gold. Bank
 * card screens report back through onActivityResult, which either updates the shown card or
 * reloads the summary.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentBankAccountEntity;
import com.cyviro.xs.entity.MyCashEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**储值提现*/
public class GoldWithdrawalActivity extends BaseQueryActivity {

    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.availableGold)
    TextView availableGold;
    @BindView(R.id.gold)
    EditText goldEt;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Holds the same R.id.gold view as goldEt, looked up in onCreate; the watcher reads the amount
     * from it.
     */
    private EditText goldEdt;
    /**
     * Cash summary from the last response, null until it arrives; submit and bankChoose do nothing
     * while it is null.
     */
    private MyCashEntity mEntity;
    /**
     * Latest text of the amount field, written by the watcher and sent unchanged as the gold
     * parameter and to the success screen.
     */
    private String gold;
    private final int defaul = Color.parseColor("#333333");
    private final int no_bank = Color.parseColor("#cccccc");
    /**
     * Red "amount is wrong" message, set as the field error when the amount exceeds the balance or
     * cannot be parsed.
     */
    private final Spanned errorTip = Html.fromHtml("<font color='#F42121'>您输入的金额有误</font>");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_with_drawal_view);
        ButterKnife.bind(this);
        goldEdt = (EditText) findViewById(R.id.gold);
        goldEdt.addTextChangedListener(goldTextWatcher);
        loadData();
    }

    private void loadData() {
        // Credentials go in the query string here, while submit passes them in a parameter map.
        final String url = Define.URL_GET_MY_CASH + "?uid=" + GlobalApplication.sharePreferenceUtil
                .getAgent().agentUid + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent
                ().agentToken;
        ajax(url, null, true);
    }

    @Override
    protected void callbackSuccess(String url, String info) {
        // Compared with startsWith because the summary URL carries an appended query string.
        if (url.startsWith(Define.URL_GET_MY_CASH)) {
            mEntity = JSONHelper.parseObject(info, MyCashEntity.class);
            initMyCash();
        } else if (url.startsWith(Define.URL_POST_WITHDRAW_CASH)) {
            Intent intent = new Intent(this, GoldWithdrawalSuccessActivity.class);
            intent.putExtra("gold", gold);
            // The expected arrival time comes from the summary loaded earlier, so mEntity must
            // already be set when the withdrawal succeeds.
            intent.putExtra("time", mEntity.expectedTime);
            startActivity(intent);
            // Result code 1 tells the caller the withdrawal went through before this screen
            // closes.
            setResult(1);
            finish();
        }
    }

    private void initMyCash() {
        if (mEntity != null) {
            availableGold.setText(mEntity.availableGold + "元");
            time.setText(mEntity.expectedTime);
            // With no bank account the name becomes a grey "add bank card" prompt and the logo is
            // left as it was.
            if (mEntity.bank != null) {
                name.setText(mEntity.bank.accountShortTitle);
                GlideUtil.getInstance().loadImage(mEntity.bank.accountLogo, image);
                name.setTextColor(defaul);
            } else {
                name.setText("添加银行卡");
                name.setTextColor(no_bank);
            }
        }
    }

    TextWatcher goldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s; the watcher is attached to this field, so both hold
            // the same text.
            gold = goldEdt.getText().toString();
            // Empty input clears the error, greys the button, drops its listener and hides the
            // yuan label.
            if (StringUtil.empty(gold)) {
                goldEdt.setError(null);
                submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
                submitBtn.setOnClickListener(null);
                yuan.setVisibility(View.GONE);
            } else {
                try {
                    // Example: with availableGold "100.50", typing "200" fails here and shows the
                    // error, while "50" goes on to the zero check.
                    if (StringUtil.notEmpty(gold) && Float.parseFloat(gold) > Float.parseFloat(mEntity.availableGold)) {
                        goldEdt.setError(errorTip, null);
                        submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
                        submitBtn.setOnClickListener(null);
                    } else {
                        goldEdt.setError(null);
                        // An amount such as "0" or "0.00" passes the balance check but still
                        // leaves submit disabled.
                        if (Float.parseFloat(gold) != 0) {
                            submitBtn.setBackgroundResource(R.drawable.tuan_button);
                            submitBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submit();
                                }
                            });
                        } else {
                            submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
                            submitBtn.setOnClickListener(null);
                        }
                    }
                } catch (Exception e) {
                    goldEdt.setError(errorTip, null);
                    submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
                    submitBtn.setOnClickListener(null);
                }
                // The yuan label shows for any non-empty input, valid or not.
                yuan.setVisibility(View.VISIBLE);
            }
        }
    };

    public void submit() {
        if (mEntity != null) {
            // Reached through the enabled button, so the amount is already checked; a missing bank
            // account stops the request with a toast.
            if (mEntity.bank == null) {
                GlobalApplication.showToast("请添加银行卡");
                return;
            }
            final String url = Define.URL_POST_WITHDRAW_CASH;
            Map<String, String> params = new HashMap<>();
            params.put("uid", GlobalApplication.sharePreferenceUtil
                    .getAgent().agentUid);
            params.put("token", GlobalApplication.sharePreferenceUtil
                    .getAgent().agentToken);
            params.put("account", mEntity.bank.accountId);
            // The amount goes out exactly as typed, e.g. "50.5", with no rounding or formatting.
            params.put("gold", gold);
            ajax(url, params, true);
        }
    }

    /**选择银行卡*/
    public void bankChoose(View view) {
        // Does nothing before the summary loads; with a card, the list screen receives the current
        // one, otherwise the add-card screen opens, both under request code 1.
        if (mEntity != null) {
            if (mEntity.bank != null) {
                Intent intent = new Intent(this, MyBankCardsListActivity.class);
                intent.putExtra("mCashBank", mEntity.bank);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(this, MyBankCardsActivity.class);
                startActivityForResult(intent, 1);
            }
        }
    }

    /**储值提现历史*/
    public void showHistory(View view) {
        startActivity(new Intent(this, GoldWithdrawalHistoryActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked; code 1 brings back a chosen card in the "mCashBank"
        // extra and redraws without a new request.
        if (resultCode == 1) {
            mEntity.bank = (AgentBankAccountEntity) data.getSerializableExtra("mCashBank");
            initMyCash();
        }
        // Code 100 fetches the whole summary again from the server.
        if (resultCode == 100) {
            loadData();
        }
    }
}
