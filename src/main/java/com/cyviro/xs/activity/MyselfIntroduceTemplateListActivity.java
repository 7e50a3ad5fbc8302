/*
 * Lists self-introduction templates fetched from the server and returns the one the user picks.
 * onCreate turns on pull-to-refresh without paging, installs the adapter and calls onRefresh for
 * the first load. ajaxReq builds the request with the user's token, and callbackSuccess replaces
 * the list contents with the parsed labels. Tapping a row's button hands that row's text back to
 * the caller.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.List;

import org.json.JSONObject;

public class MyselfIntroduceTemplateListActivity extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullRefreshEnable(true);
        getListView().setPullLoadEnable(false);
        setTitleAndBackButton(getString(R.string.insert_introduce_title), true);
        initView();
        // Starts the first fetch at once rather than waiting for a pull.
        onRefresh();
    }



    private void initView() {

        QuickAdapter<String> quickAdapter = new QuickAdapter<String>(this, R.layout.insert_introduce_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_text_view, item);
                helper.getView(R.id.item_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The caller reads the chosen template from the "text" extra along with
                        // RESULT_OK, and this screen closes at once.
                        intent.putExtra("text", item);
                        MyselfIntroduceTemplateListActivity.this.setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        setListAdapter(quickAdapter);
    }

    @Override
    public void ajaxReq() {
        String mUSER_ACTAR_LEVEL_URL = Define.URL_GET_MYSELF_INTRODUCE_TEMPLATE;
        mUSER_ACTAR_LEVEL_URL += "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(mUSER_ACTAR_LEVEL_URL, null, false);
    }

    @Override
    protected void callbackSuccess(String requestUrl, String result) {
        try {
            if (requestUrl.startsWith(Define.URL_GET_MYSELF_INTRODUCE_TEMPLATE)) {//template
                JSONObject jo = new JSONObject(result);
                // Without a labels key, the list and its loading state are left as they were.
                if (jo.has("labels")) {
                    List<String> labels = StringUtil.stringToList(jo.getString("labels"));
                    // Old rows are cleared before the new ones are added, so a refresh replaces
                    // the list instead of appending to it.
                    getListAdapter().addAllBeforeClean(labels);
                    showContent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
