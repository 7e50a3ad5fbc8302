/*
 * Collects a name and phone number to sign up for a project's group-buy offer. onCreate fills the
 * project title, about text and optional gift line from the "detail" extra. A logged-in user gets
 * both fields prefilled from the stored agent and locked. Otherwise the phone field is watched so
 * the keyboard hides once a full number is typed. submit validates the input and posts it. Both a
 * success and a warning reply hand off to TipsShowingsActivity with type 1 and then finish this
 * screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 团购报名页面
 *
 */
public class GroupBuyActivity extends BaseQueryActivity implements TextWatcher {
    TextView TopbarTitle;
    private EditText editName; // 姓名
    private EditText editPhoneNumber; // 电话号码
    TextView title;
    TextView info;
    TextView giftInfo;
    TableRow giftTr;
    private ProjectEntity detail;
    ScrollView resizeScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_buy_view);
        ButterKnife.bind(this);
        editName = (EditText) findViewById(R.id.name);
        editPhoneNumber = (EditText) findViewById(R.id.phone);
        // detail is dereferenced right away and again in submit and callbackTipWarn, so the
        // launching intent must supply it.
        detail = (ProjectEntity) getIntent().getSerializableExtra("detail");
        title.setText(detail.projectName);
        info.setText(detail.tuanAboutPhone);
        if(StringUtil.notEmpty(detail.tuanGiftPhone)){
            giftInfo.setText(detail.tuanGiftPhone);
        }else{
            // With no gift text, the whole table row is hidden rather than left blank.
            giftTr.setVisibility(View.GONE);
        }
        if (checkIfLogined()) {
            editName.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentName);
            editName.setEnabled(false);
            editPhoneNumber.setEnabled(false);
            editPhoneNumber.setText(GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
        } else {
            editPhoneNumber.addTextChangedListener(this);
        }

    }

    /**
     * 提交
     *
     * @param view
     */
    public void submit(View view) {
        // Rejects the form when either field is empty and sends nothing.
        if (StringUtil.empty(editName.getText().toString()) || StringUtil.empty(editPhoneNumber.getText().toString())) {
            GlobalApplication.showToast("姓名和手机不能为空");
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            // Credentials and the agent id are added whenever a stored phone number exists,
            // without consulting checkIfLogined.
            if (StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentTel)) {
                params.put("username", GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
                params.put("password", GlobalApplication.sharePreferenceUtil.getAgent().agentLoginPassword);
                params.put("xfjid", GlobalApplication.sharePreferenceUtil.getAgent().agentId);
            }
            params.put("tuanid", detail.tuanId);
            params.put("nickname", editName.getText().toString());
            params.put("phone", editPhoneNumber.getText().toString());
            ajax(Define.URL_GROUP_BUY_APPLY, params, true);
        }
    }

    @Override
    protected void callbackSuccess(String tag, String result) {
        Intent sucess = new Intent(GroupBuyActivity.this, TipsShowingsActivity.class);
        sucess.putExtra("type", 1);
        // Status 1 marks success; the warning path below sends 0 along with the group-buy id.
        sucess.putExtra("status", 1);
        startActivity(sucess);
        finish();
    }

    @Override
    protected void callbackTipWarn(String tag, String result, String code, String message) {
        Intent warn = new Intent(GroupBuyActivity.this, TipsShowingsActivity.class);
        warn.putExtra("type", 1);
        warn.putExtra("status", 0);
        warn.putExtra("id", detail.tuanId);
        startActivity(warn);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Eleven characters counts as a full phone number. The keyboard is hidden every time an
        // edit leaves the text at exactly that length.
        if (s.length() == 11) {
            Tools.hideSoftKeybord(GroupBuyActivity.this);
        }
    }
}
