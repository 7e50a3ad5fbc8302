/*
 * Shows one text box for a customer remark, filled from the "content" intent extra with the cursor
 * at its end. When save runs on non-empty text, that text is returned as the "content" extra with
 * RESULT_OK and the screen closes; empty text only shows a hint toast and keeps the screen open.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.StringUtil;

/**
 * 编辑客户备注
 */

public class EditCustomerRemarkActivity extends BaseQueryActivity {

    /**
     * Found by id in initView, so it points at the same edit_content view that ButterKnife binds
     * to editContent; onCreate fills this reference and save reads the other.
     */
    private EditText editText ;
    private String contentStr = "" ;


    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.edit_content)
    EditText editContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_customer_remark_activity);
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.edit_customer_remark_title), true);
        initView();
        // Must run after initView, because editText stays null until then.
        if (getIntent().hasExtra("content")) {
            contentStr = getIntent().getStringExtra("content");
            editText.setText(contentStr);
            if (contentStr.length() > 0) {
                editText.setSelection(contentStr.length());
            }

        }


    }


    private void initView() {

        editText = (EditText) findViewById(R.id.edit_content);
    }


    public void save(View v) {

        String s = editContent.getText().toString();
        if (StringUtil.empty(s)) {
            GlobalApplication.showToast(getString(R.string.edit_customer_remark_hint));
        } else {
            Intent intent = new Intent();
            intent.putExtra("content", s);
            setResult(RESULT_OK, intent);
            this.finish();
        }
    }

}
