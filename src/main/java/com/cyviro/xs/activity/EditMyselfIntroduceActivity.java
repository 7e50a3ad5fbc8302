/*
 * Lets the user edit a self-introduction of at most 100 characters. On creation it requests the
 * saved text, and callbackSuccess writes it into the editor with the cursor at the end. A template
 * picked on another screen comes back through onActivityResult and goes in at the cursor. Saving
 * posts the text and, once the server answers, closes with RESULT_OK. Both network replies arrive
 * in callbackSuccess and are told apart by their URL prefix.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentDescEntity;
import com.cyviro.xs.util.AnnotateUtil;
import com.cyviro.xs.util.BindView;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.ContainsEmojiEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 个人简介
 *
 */
public class EditMyselfIntroduceActivity extends BaseQueryActivity {

    @BindView(id = R.id.edit_content)
    private ContainsEmojiEditText editText;

    @BindView(id = R.id.count_tv)
    private TextView countTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_myself_introduce_activity);
        // The annotated fields are used right below, so this call stays after setContentView and
        // before any use of editText or countTv.
        AnnotateUtil.initBindView(this);
        setTitleAndBackButton(getString(R.string.myself_introduce_title), true);

        // The cap of 100 matches the counter text; the callback receives the current length, so 37
        // characters show "37/100".
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        editText.setChangeCallback(new ContainsEmojiEditText.TextChangeCallback() {
            @Override
            public void callback(int length) {
                countTv.setText(length + "/100");
            }
        });
        loadSelLabels();
    }

    private void loadSelLabels () {
        // The token goes as a query parameter; the reply is handled in the URL_GET_MYSELF_LABELS
        // branch of callbackSuccess.
        String url = Define.URL_GET_MYSELF_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, true);
    }



    public void insertTemplate (View view) {
        // Request code 235 is the one onActivityResult checks before it takes the returned
        // template.
        startActivityForResult(new Intent(this, MyselfIntroduceTemplateListActivity.class), 235);
    }

    public void saveIntroduce (View view) {
        String content = editText.getText().toString();
        // Empty content shows a toast and sends nothing.
        if (StringUtil.empty(content)) {
            GlobalApplication.showToast(getString(R.string.myself_introduce_text3));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
        map.put("agentDesc", content);
        ajax(Define.URL_SUBMIT_MYSELF_INTRODUCE, map, true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 235) {
            if (resultCode == RESULT_OK && data.hasExtra("text")) {
                String insertTxt = data.getStringExtra("text");
                int curInsertPos = editText.getSelectionStart();
                Editable editable = editText.getEditableText();
                // Inserts at the cursor when it lies inside the text and otherwise appends. With
                // 10 characters, cursor 4 inserts at index 4, while cursor 10 or -1 appends at the
                // end.
                if (curInsertPos >= 0 && curInsertPos < editable.length()) {
                    editable.insert(curInsertPos, insertTxt);
                }
                else {
                    editable.append(insertTxt);
                }
            }
        }
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            // A successful submit returns RESULT_OK to the caller and closes the screen.
            if (url.startsWith(Define.URL_SUBMIT_MYSELF_INTRODUCE)) {
                setResult(RESULT_OK);
                finish();
            }
            else if (url.startsWith(Define.URL_GET_MYSELF_LABELS)) {
                //获取历史标签
                JSONObject json = new JSONObject(result);
                if (json.has("agentDesc")) {
                    // agentDesc holds a JSON string that is parsed into an entity, whose own
                    // agentDesc field is the text.
                    AgentDescEntity descEntity = JSONHelper.parseObject(json.getString("agentDesc"), AgentDescEntity.class);
                    editText.setText(descEntity.agentDesc);
                    if (StringUtil.notEmpty(descEntity.agentDesc)) {
                        // Puts the cursor at the end so typing and template inserts continue after
                        // the loaded text.
                        editText.setSelection(descEntity.agentDesc.length());
                    }
                }
            }
        }
        catch (Exception ex) {
            // Parse failures are only logged, and the editor keeps whatever it already had.
            ex.printStackTrace();
        }
    }
}
