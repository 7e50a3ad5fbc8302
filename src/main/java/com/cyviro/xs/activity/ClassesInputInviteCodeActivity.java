/*
 * Lets the user enter an invite code for a class, checks it with the server and returns the
 * accepted code to the caller as the activity result. onCreate reads the ClassesDetailEntity from
 * the "entity" extra; its topicId goes into the check URL that submit sends. The base class then
 * calls callbackSuccess or callbackTipWarn for that URL. On success the result intent carries
 * "inviteCode" with RESULT_OK and the screen closes. On a warning the server's description is
 * shown under the field.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ClassesDetailEntity;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import org.json.JSONObject;

public class ClassesInputInviteCodeActivity extends BaseQueryActivity {
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    /**
     * Found by hand in initView for the same edit_content id that editContent is bound to; all
     * input is read through this field.
     */
    private EditText editText;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.err_tv)
    TextView errTv;
    /**
     * Must be present before submit, because its topicId is put into the request path.
     */
    private ClassesDetailEntity classesDetailEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classes_input_invite_code_activity);
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.classes_pay_title), true);
        classesDetailEntity = (ClassesDetailEntity) getIntent().getSerializableExtra("entity");
        initView();
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.edit_content);
        // Input is capped at 11 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the text clears the last server error at once.
                errTv.setText("");
                // Once the field reaches the 11-character cap, the keyboard is hidden.
                if (s.length() == 11) {
                    // 隐藏软件盘
                    Tools.hideSoftKeybord(ClassesInputInviteCodeActivity.this);
                }
            }
        });

    }

    public void submit(View view) {
        String code = editText.getText().toString();
        // An empty code only shows a toast and sends no request.
        if (StringUtil.empty(code)) {
            GlobalApplication.showToast(getResources().getString(R.string.classes_input_invite_code));
            return;
        }
        // With token "t1", topicId "9" and code "123", the path ends in "/t1/9?inviteCode=123".
        String path = Define.URL_GET_CLASSES_INVITE_CODE_VALID + "/" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + classesDetailEntity.topicId + "?inviteCode=" + code;
        ajax(path, null, true);
    }

    @Override
    protected void callbackSuccess(String url, String string) {
        try {
            // The prefix check keeps this handler to the invite-code reply.
            if (url.startsWith(Define.URL_GET_CLASSES_INVITE_CODE_VALID)) {
                JSONObject object = new JSONObject(string);
                Intent intent = new Intent();
                // A code returned by the server wins; if the key is missing or null, the typed
                // text is returned.
                if (!object.isNull("inviteCode")) {
                    String iInviteCode = object.getString("inviteCode");
                    intent.putExtra("inviteCode", iInviteCode);
                } else {
                    intent.putExtra("inviteCode", editText.getText().toString());
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void callbackTipWarn(String url, String code, String description, String detail) {
        if (url.startsWith(Define.URL_GET_CLASSES_INVITE_CODE_VALID)) {
            errTv.setText(description);
        }
    }
}
