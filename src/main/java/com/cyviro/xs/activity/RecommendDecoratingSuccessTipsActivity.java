/*
 * Confirmation screen shown after a decorating recommendation is submitted. It keeps the price,
 * title and content extras it received and passes them on if the user starts another
 * recommendation, or else opens the recommendation list. Both actions close this screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 装修推荐提交成功页面
 *
 */
public class RecommendDecoratingSuccessTipsActivity extends BaseQueryActivity {

    private String priceStr = "";
    private String titleStr = "";
    private String contentStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_decotating_success_tips_activity);
        setTitleAndBackButton(getString(R.string.recommend_decarating_done), true);

        // The three extras are read only when "price" is present; otherwise all three stay empty
        // strings.
        if (getIntent().hasExtra("price")) {
            priceStr = getIntent().getStringExtra("price");
            titleStr = getIntent().getStringExtra("title");
            contentStr = getIntent().getStringExtra("content");
        }
    }

    public void goOnRecommend(View v) {
        Intent it = new Intent(this, RecommendToDecoratingActivity.class);
        // The new recommendation form receives the same price, title and content this screen was
        // given.
        it.putExtra("price", priceStr);
        it.putExtra("title", titleStr);
        it.putExtra("content", contentStr);
        startActivity(it);
        // finish() removes this screen, so Back does not return to the confirmation.
        finish();
    }

    public void doNext(View v) {
        Intent it = new Intent(this, MyRecommendDecoratingListActivity.class);
        startActivity(it);
        finish();
    }
}
