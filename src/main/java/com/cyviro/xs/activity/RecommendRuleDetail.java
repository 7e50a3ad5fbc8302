/*
 * Shows the recommendation rules for one project. When the projectID extra is present, it requests
 * that project's rules with the agent's token and puts the raw response text into the detail view.
 * Without the extra, no request is made and only the title is shown.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;

public class RecommendRuleDetail extends BaseQueryActivity {
    TextView ruleDetail;
    TextView topbarTitle;
    private String prijectID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_rule_detail);
        ButterKnife.bind(this);
        topbarTitle.setText("报备规则详情");
        if (getIntent().hasExtra("projectID")) {
            prijectID = getIntent().getStringExtra("projectID");
            // The id is added to the query string as received, without encoding.
            String url = Define.URL_XINFUJIA_NEWS_RECOMMEND_RULE + "?projectId=" + prijectID + "&token="
                    + GlobalApplication.sharePreferenceUtil
                    .getAgent().agentToken;
            ajax(url, null, true);
        }
    }

    @Override
    protected void callbackSuccess(String requestUrl, String strResult) {
        Log.d("extendData == ",strResult);
        ruleDetail.setText(strResult);
        Log.d("url",requestUrl + strResult);
    }
}
