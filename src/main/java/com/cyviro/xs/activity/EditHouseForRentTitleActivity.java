package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

/**
 * Edits the title of a house for rent, as EditHouseForRentInfoActivity edits its description: the
 * caller's text arrives under the "content" extra and the edited text goes back under the same key
 * (request 130 of EditHouseForRentActivity).
 */
public class EditHouseForRentTitleActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    EditText editContent;
    TextView countTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_rent_house_title_activity);
        // Before setText, whose watcher writes to countTv.
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.edit_rent_house_title), true);
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                countTv.setText(String.valueOf(s.length()));
            }
        });
        if (getIntent().hasExtra("content")) {
            editContent.setText(getIntent().getStringExtra("content"));
        }
    }

    /**
     * An empty title is refused (the publish screen's own words for it); otherwise RESULT_OK with the
     * text under "content".
     */
    public void save(View v) {
        String txt = editContent.getText().toString();
        if (StringUtil.empty(txt)) {
            GlobalApplication.showToast(getString(R.string.publish_rent_house_tip5));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("content", txt);
        setResult(RESULT_OK, intent);
        finish();
    }
}
