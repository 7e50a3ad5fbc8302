/*
 * Screen for adding a follow-up note to one customer. onCreate reads the customer from the
 * "detail" intent extra, caps the emoji text box at 400 with a live counter, and requests that
 * customer's existing follow-ups. submit posts the new note. callbackSuccess tells the two
 * requests apart by URL prefix: it fills the history list for the first, and for the second it
 * flags a customer refresh and closes the screen. The customer must be set before either request
 * is built.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CustomerFollowEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新增跟进
 */
public class AddMyFollowActivity_v4 extends BaseQueryActivity {

    // 按钮双击时间
    long lastClick;

    /**
     * Customer passed by the caller; its customerId feeds both the list query string and the
     * submit path.
     */
    private MyCustomersEntity myCustomersEntity;
    private List<MyFollowEntity> arrs;
    private String followContent;
    private EmojiEditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_my_follow_v4);
        MobclickAgent.onEvent(AddMyFollowActivity_v4.this, "customer_follow_list");
        myCustomersEntity = new MyCustomersEntity();
        myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("detail");

        editContent = (EmojiEditText) findViewById(R.id.edit_content);
        // The callback receives the editor's current count and shows it against the same 400
        // limit, so 12 characters reads "12/400".
        editContent.setEditMaxEms(400);
        editContent.setEditChangeCallback(new EmojiEditText.EditChangeCallback() {
            @Override
            public void afterTextChanged(int editCounts) {
                ((TextView) findViewById(R.id.word_count_tv)).setText(editCounts + "/400");
            }
        });

        loadMyFollowData();
    }

    private void loadMyFollowData(){
        AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        // The query carries the agent token and the customer id as followValue; the response is
        // handled in callbackSuccess.
        String a_url = Define.URL_GET_MY_CUSTOMERS_FOLLOW_LIST + "?token=" + agent.agentToken + "&followValue="+myCustomersEntity.customerId;
        ajax(a_url, null, false);
    }

    /**
     * 提交跟进
     */
    public void submit(View v) {
        MobclickAgent.onEvent(AddMyFollowActivity_v4.this, "customer_add_follow");
        // Taps within one second of the last counted attempt are ignored. A tap at t and another
        // at t+800 ms give one attempt, because the early return skips the lastClick update.
        // lastClick is updated even when the text is empty.
        if ((System.currentTimeMillis() - lastClick) <= 1000) {
            return;
        }
        followContent = editContent.getEmojiText();
        if (StringUtil.notEmpty(followContent)) {

            GlobalApplication.sharePreferenceUtil.getAgent();
            String ver = Define.getVerName(this);

            Map<String, String> map = new HashMap<>();
            map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
            map.put("ver", ver);

            map.put("customerId", "" + myCustomersEntity.customerId);
            map.put("content", followContent);


            // The customer id, token and version are sent twice, in the form map and in the path.
            // For customer 12 the path is "12/<token>/<ver>.json", appended to the add URL.
            String a_url = myCustomersEntity.customerId + "/" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + ver+ ".json";
            ajax(Define.URL_ADD_MY_FOLLOW + a_url, map, false);

        } else {
            GlobalApplication.showToast(getResources().getString(R.string.input_follow_tips));
        }

        lastClick = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        // Matching by prefix works because loadMyFollowData appends a query string to the list
        // URL, while submit appends a path to the add URL.
        if (url.startsWith(Define.URL_GET_MY_CUSTOMERS_FOLLOW_LIST)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The follow-ups are expected under "sellerSourceFollows". A missing key or a
                // different type throws, the exception is only printed, and the list stays
                // unfilled.
                JSONArray jsonArray = (JSONArray) jsonObject.get("sellerSourceFollows");
                List<CustomerFollowEntity> listData = (List<CustomerFollowEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, CustomerFollowEntity.class);

                for (CustomerFollowEntity item : listData) {
                    // Each note is converted into an emoji spannable at size 16 once, here, so
                    // convert only has to set ready text.
                    item.followContentEmoji = emojiParser.string2EmojiSpannableString(this, item.followContent, 16);
                }

                NoScollList followListView = (NoScollList) findViewById(R.id.follow_list);

                QuickAdapter<CustomerFollowEntity> adapter = new QuickAdapter<CustomerFollowEntity>(AddMyFollowActivity_v4.this, R.layout.my_customer_follow_item) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, CustomerFollowEntity item, int position) {
                        // Visibility is set explicitly for every position. The first row hides its
                        // upper dotted line so the timeline starts at the first item.
                        if (position == 0) {
                            helper.setVisible(R.id.above_dot_line, false);
                        } else {
                            helper.setVisible(R.id.above_dot_line, true);
                        }
                        helper.setText(R.id.my_follow_time, item.followTimeMMddHHmmStr);
                        helper.setText(R.id.my_follow_content, item.followContentEmoji);

                    }

                    @Override
                    protected void convert(BaseAdapterHelper helper, CustomerFollowEntity item) {
                    }
                };

                followListView.setAdapter(adapter);
                adapter.addAllBeforeClean(listData);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (url.startsWith(Define.URL_ADD_MY_FOLLOW)) {
            // The customer data is marked for reload and the screen closes; nothing in the add
            // response body is read.
            GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
            finish();
        }

    }

}
