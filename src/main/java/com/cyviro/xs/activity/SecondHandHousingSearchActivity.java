/*
 * Lets the user edit a search keyword, prefilled from the "keyword" extra, and returns it to the
 * calling screen when the search button is pressed.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SecondHandHousingSearchActivity extends BaseQueryActivity implements View.OnClickListener {
    private Button searchBtn;
    private EditText editKeyword;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_hand_house_search);
        initView();
    }

    private void initView() {
        searchBtn = (Button) findViewById(R.id.search_btn);
        searchBtn.setOnClickListener(this);
        editKeyword = (EditText) findViewById(R.id.edit_keyword);
        editKeyword.setText(this.getIntent().getStringExtra("keyword"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn://搜索房源
                doSearchHouses();
                break;
        }
    }

    /**
     * 搜索房源
     */
    private void doSearchHouses() {
        Intent intent = new Intent();
        intent.putExtra("keyword", editKeyword.getText().toString());
        // Returns result code 1 with the current text under "keyword", even when the text is
        // empty.
        setResult(1, intent);
        finish();
    }


}
