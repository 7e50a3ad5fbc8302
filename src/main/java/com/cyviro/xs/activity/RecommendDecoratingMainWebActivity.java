/*
 * Web-page introduction screen for decorating recommendations that hides the refresh and share
 * buttons and links to the user's own recommendation list.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 介绍页面
 *
 */
public class RecommendDecoratingMainWebActivity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_decorating_main_web);
        init();
    }

    @Override
    public void onResume(){
        // Both buttons are hidden on every resume, before the superclass's onResume runs.
        findViewById(R.id.refresh_btn).setVisibility(View.GONE);
        findViewById(R.id.share_btn).setVisibility(View.GONE);
        super.onResume();
    }

    //我的推荐
    public void showMyRecommend(View v){
        Intent it = new Intent(this, MyRecommendDecoratingListActivity.class);
        startActivity(it);
    }
}
