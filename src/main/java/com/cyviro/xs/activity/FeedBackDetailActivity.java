/*
 * Shows one feedback entry: onCreate reads the "id" extra, and loadData requests that entry's
 * detail with the agent token. callbackSuccess parses the response into a FeedBackEntity, which
 * initView spreads over the views. A reviewed entry shows its content lines joined by newlines,
 * and otherwise the reply text is hidden and replyLy is shown. Images fill a four-column grid
 * fragment, whose layout is hidden when there are none.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.FeedBackEntity;
import com.cyviro.xs.fragment.ImageGridViewFragment;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.EmojiTextView;

import java.util.List;

/**
 * 意见反馈详情
 */
@SuppressWarnings("ConstantConditions")
public class FeedBackDetailActivity extends BaseQueryActivity {
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    EmojiTextView titleTv;
    TextView timeTv;
    TextView pointTv;
    TextView newReply;
    ImageView image;
    RelativeLayout replyLy;
    RelativeLayout fragmentLayout;

    private String feedBackId = "";
    private ImageGridViewFragment imageGridViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back_detail);
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.advice_feed_back), true);
        feedBackId = getIntent().getStringExtra("id");
        loadData();
    }

    /**
     * 获取反馈详情
     */
    private void loadData() {
        String token = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(Define.URL_GET_FEED_BACK_DETAIL + "?token=" + token + "&feedbackId=" + feedBackId, null, true);
    }

    private void initView(FeedBackEntity entity) {
        titleTv.setText(entity.title);
        pointTv.setText(entity.pointsTitle);
        timeTv.setText(entity.crateTime);
        // Only the value 1 shows the reply text; every other value hides it and shows replyLy.
        if (entity.isReview == 1) {
            String content = "";
            for (String s : StringUtil.stringToList(entity.content)) {
                // Items are joined with a newline between them, so ["a","b","c"] gives "a\nb\nc";
                // while content still counts as empty, the next item replaces it rather than being
                // appended.
                if (StringUtil.notEmpty(content))
                    content = content + "\n" + s;//第二行开始回车换行
                else
                    content = s;

            }
            newReply.setText(content);
            newReply.setVisibility(View.VISIBLE);

        } else {
            newReply.setVisibility(View.GONE);
            replyLy.setVisibility(View.VISIBLE);
        }
        // The grid fragment is looked up by id on each response rather than kept from onCreate.
        imageGridViewFragment = (ImageGridViewFragment) getFragmentManager().
                findFragmentById(R.id.grid_view_fragment);
        List<String> lists = StringUtil.stringToList(entity.images);
        // With at least one image the grid gets four columns and the list; an empty list hides the
        // whole fragment layout.
        if (lists.size()>0){
            imageGridViewFragment.setNumColumns(4);
            imageGridViewFragment.setDataNotification(lists);
            fragmentLayout.setVisibility(View.VISIBLE);
        }else {
            fragmentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            // Parse or view errors are caught and printed, leaving the screen as the layout first
            // drew it.
            if (url.startsWith(Define.URL_GET_FEED_BACK_DETAIL)) {
                FeedBackEntity entity = JSONHelper.parseObject(response, FeedBackEntity.class);
                initView(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
