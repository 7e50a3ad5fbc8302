/*
 * Writes a feedback to the app's team and lists the agent's earlier feedbacks. onCreate caps the
 * input at MAX_LENGTH, wires the live character counter and the submit button, builds the list
 * adapter, and loads the list. submit checks the text and posts it. callbackSuccess matches the
 * answer by URL prefix: a list answer replaces the rows, and a send answer clears the input and
 * reloads the list so the new feedback appears. Each row opens FeedBackDetailActivity with its
 * feedbackId.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.FeedBackEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.EmojiEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 意见反馈: writes a feedback to the app's team (URL_CUSTOMER_FEEBACK) and lists the agent's earlier
 * ones (URL_GET_FEED_BACK_LIST), each opening FeedBackDetailActivity. Opened by the push receiver.
 */
public class CustomerFeedbackActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    TextView pointTv;
    EmojiEditText customerFollowTv;
    TextView countTv;
    Button btnSubmit;
    NoScollList noScrollListView;

    /**
     * The most characters a feedback takes, as on the other feedback screen (SendSuggestActivity).
     */
    private static final int MAX_LENGTH = 300;

    private QuickAdapter<FeedBackEntity> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_feedback);
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.advice_feed_back), true);
        // The editor enforces the cap, and its callback reports the current count, for example
        // "12/300".
        customerFollowTv.setEditMaxEms(MAX_LENGTH);
        customerFollowTv.setEditChangeCallback(new EmojiEditText.EditChangeCallback() {
            @Override
            public void afterTextChanged(int editCounts) {
                countTv.setText(editCounts + "/" + MAX_LENGTH);
            }
        });
        // Sets the counter before any typing, since the callback fires only on changes.
        countTv.setText("0/" + MAX_LENGTH);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        adapter = new QuickAdapter<FeedBackEntity>(this, R.layout.customer_feedback_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final FeedBackEntity item) {
                helper.setText(R.id.title_tv, item.title);
                helper.setText(R.id.time_tv, item.crateTime);
                helper.setText(R.id.points_title_tv, item.pointsTitle);
                // The listener is set again each time a row is bound, so a reused row view opens
                // the item it now shows, not an earlier one.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CustomerFeedbackActivity.this, FeedBackDetailActivity.class);
                        intent.putExtra("id", item.feedbackId);
                        startActivity(intent);
                    }
                });
            }
        };
        noScrollListView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // The list request carries the token in the query string, while the send request carries
        // it as a form parameter.
        ajax(Define.URL_GET_FEED_BACK_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    private void submit() {
        String content = customerFollowTv.getEmojiText();
        // Input made only of spaces is refused with a toast, though text that passes is sent with
        // its spaces kept.
        if (StringUtil.empty(content.trim())) {
            GlobalApplication.showToast(getString(R.string.customer_feedback_empty));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("content", content);
        ajax(Define.URL_CUSTOMER_FEEBACK, params, true);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            if (url.startsWith(Define.URL_GET_FEED_BACK_LIST)) {
                List<FeedBackEntity> list = (List<FeedBackEntity>) JSONHelper.parseCollection(result, ArrayList.class, FeedBackEntity.class);
                // Replaces all rows, so a reload after sending shows the full list once.
                adapter.addAllBeforeClean(list);
            } else if (url.startsWith(Define.URL_CUSTOMER_FEEBACK)) {
                GlobalApplication.showToast(getString(R.string.customer_feedback_sent));
                // Clearing the box also resets the counter through the editor's change callback.
                customerFollowTv.setText("");
                loadData();
            }
        } catch (Exception e) {
            // A failed parse is only printed, so the list keeps what it showed before.
            e.printStackTrace();
        }
    }
}
