/*
 * Lets the user edit a rental-house text and returns it to the caller as an activity result.
 * onCreate binds views, sets the title, wires the 400-character limit and the counter, and then
 * preloads any text passed in under the "content" extra. save hands the edited text back under the
 * same "content" key.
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

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.StringUtil;

public class EditHouseForRentInfoActivity extends BaseQueryActivity {

    private String contentStr = "";
    private EditText editText;

    public EditHouseForRentInfoActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_rent_house_info_activity);
        // This must run before initView and the preload, because the text watcher writes to
        // countTv, which ButterKnife assigns here.
        ButterKnife.bind(this);
        setTitleAndBackButton(this.getString(R.string.edit_rent_house_res_info), true);
        initView();
        if (getIntent().hasExtra("content")) {
            contentStr = getIntent().getStringExtra("content");
            // Setting the text after the watcher is attached fires afterTextChanged, so the
            // counter shows the preloaded length at once.
            editText.setText(contentStr);
        }
    }

    private void initView() {
        // Uses the same id as the bound editContent, so editText and editContent refer to one
        // view; the watcher and save act on the same field.
        editText = (EditText) this.findViewById(R.id.edit_content);
        // limit input to 400 characters and show the running count
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 37 characters shows "37/400". The length filter keeps the count
                // from going above 400.
                countTv.setText(s.length() + "/400");
            }
        });

    }

    public void save(View v) {
        String txt = editContent.getText().toString();
        // When StringUtil.empty reports the text empty, a toast is shown and the screen stays open
        // with no result set.
        if (StringUtil.empty(txt)) {
            GlobalApplication.showToast(getString(R.string.publish_rent_house_tip6));
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("content", txt);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Package-private so the binding class in the same package can assign and clear them.
     */
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    EditText editContent;
    TextView countTv;
}
