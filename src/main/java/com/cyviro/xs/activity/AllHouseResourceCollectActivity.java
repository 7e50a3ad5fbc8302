package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

/**
 * 房源采集: the second-hand listings gathered for the estates the agent follows,
 * SecondHandHouseResourceListActivity shown inside this screen. The collect page of
 * AllHouseResourceManagerActivity_v6 ("no_title"), or opened alone from SecondHandHouseMainActivity
 * for request 120. Its list asks for SetAttentionProject, which opens the estate-following settings
 * page; on coming back the list reloads if it was empty, and result 120 tells the opener to do the
 * same.
 */
public class AllHouseResourceCollectActivity extends BaseQueryActivityGroup {

    public static AllHouseResourceCollectActivity instat;

    private static final int SET_ATTENTION_PROJECT = 120;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_house_resource_collect);
        instat = this;
        setTitleAndBackButton(getResources().getString(R.string.house_resource_collect_title), true);
        if (getIntent().hasExtra("no_title")) {
            noTitleBar();
        }
        Intent intent = new Intent(this, SecondHandHouseResourceListActivity.class);
        intent.putExtra("no_title", true);
        View listView = getLocalActivityManager().startActivity("Tabs01", intent).getDecorView();
        ((ViewGroup) findViewById(R.id.container)).addView(listView);
    }

    /**
     * 设置关注楼盘
     */
    public void SetAttentionProject() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", Define.URL_SET_ATTENTION_PROJECT + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        startActivityForResult(intent, SET_ATTENTION_PROJECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SET_ATTENTION_PROJECT) {
            SecondHandHouseResourceListActivity listActivity = (SecondHandHouseResourceListActivity) getLocalActivityManager().getActivity("Tabs01");
            if (listActivity != null) {
                listActivity.Refresh();
            }
            setResult(SET_ATTENTION_PROJECT);
        }
    }

    @Override
    public void onDestroy() {
        instat = null;
        super.onDestroy();
    }
}
