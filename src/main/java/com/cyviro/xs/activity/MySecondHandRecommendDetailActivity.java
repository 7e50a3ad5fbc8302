/*
 * Shows the detail of one recommended customer task. onCreate reads the task id from the launching
 * intent, and loadData sends it with the user's token through ajax. callbackSuccess parses the
 * reply into a SecondHandRecommendDetailEntity and passes it to initView and then initSEC, in that
 * order. initView fills the customer fields and builds the follow-step adapter. initSEC fills the
 * handling-agent panel and loads follow steps into that adapter, so initSEC must run after
 * initView. The entity is kept in detail once parsed.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.SecondHandRecommendDetailEntity;
import com.cyviro.xs.entity.XFXMFollowStepEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MySecondHandRecommendDetailActivity extends BaseQueryActivity {

    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.intention_tv)
    TextView intentionTv;
    @BindView(R.id.tip1)
    TextView tip1;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip2)
    TextView tip2;
    @BindView(R.id.tips_item)
    RelativeLayout tipsItem;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.item_img)
    CircleImageView itemImg;
    @BindView(R.id.sec_name)
    TextView secName;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.grade)
    TextView grade;
    @BindView(R.id.comment_btn)
    Button commentBtn;
    @BindView(R.id.chat_btn)
    Button chatBtn;
    @BindView(R.id.call_btn)
    Button callBtn;
    @BindView(R.id.btn_item)
    LinearLayout btnItem;
    @BindView(R.id.view_List)
    NoScollList viewList;
    @BindView(R.id.xfxm_item)
    LinearLayout xfxmItem;
    /**
     * Replaced in onCreate by the "taskId" extra, which MySecondhandRecommendActivity puts when a
     * row is tapped; loadData sends it as the taskId query parameter.
     */
    private String taskId = "";
    /**
     * Last parsed server reply, set in callbackSuccess before the views are filled from it.
     */
    private SecondHandRecommendDetailEntity detail;
    /**
     * Stays null until initAdapter runs on the first successful reply; initSEC fills it with
     * follow steps, so initAdapter must come first.
     */
    private QuickAdapter<XFXMFollowStepEntity> listAdpeter;
    /**
     * Looked up by the same id as viewList in initView, and must be set before initAdapter calls
     * setAdapter on it.
     */
    private NoScollList mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_second_hand_recommend_detail_view);
        ButterKnife.bind(this);

        // Nothing is drawn from data here; every field waits for the reply that loadData requests.
        taskId = getIntent().getStringExtra("taskId");

        loadData();
    }

    private void initView(SecondHandRecommendDetailEntity detailEntity) {
        // Assigned before initAdapter at the end of this method, because the adapter is attached
        // to this list.
        mListView = (NoScollList) this.findViewById(R.id.view_List);
        name.setText(detailEntity.customerName);
        phone.setText(detailEntity.customerTel);
        TextView tv = (TextView) this.findViewById(R.id.intention_tv);
        // Cleared first because the loop below only appends.
        tv.setText("");
        List<String> tmpS = new ArrayList<>();
        // titles holds JSON array text; an empty value or "[]" leaves the view blank. For example,
        // ["a","b"] is shown as "a", a line break, then "b".
        if (StringUtil.notEmpty(detailEntity.titles) && !"[]".equals(detailEntity.titles)) {
            // If the text is not a valid array, the constructor throws before anything is
            // appended, the view stays empty, and initAdapter still runs.
            try {
                JSONArray tmpValueS = new JSONArray(detailEntity.titles);
                for (int j = 0; j < tmpValueS.length(); j++) {
                    tmpS.add(tmpValueS.opt(j).toString());
                }

                for (int i = 0; i < tmpS.size(); i++) {
                    // A break goes between entries, so there is none before the first or after the
                    // last.
                    if (i > 0) tv.append("\n");
                    tv.append(tmpS.get(i));
                }
            } catch (Exception ee) {
            }
        }

        // Kept last so that mListView is set before the adapter is attached and listAdpeter exists
        // before initSEC uses it.
        initAdapter();
    }

    /**
     * Chooses one of two panels: the agent panel with its buttons and follow steps, or the tips
     * panel when no agent id is present.
     */
    private void initSEC(final SecondHandRecommendDetailEntity detailEntity) {
        // A non-empty xfxmAgentId shows the agent panel and hides the tips; otherwise the else
        // branch does the reverse.
        if (StringUtil.notEmpty(detailEntity.xfxmAgentId)) {
            tipsItem.setVisibility(View.GONE);
            xfxmItem.setVisibility(View.VISIBLE);

            secName.setText(detailEntity.xfxmName);
            phoneTv.setText(detailEntity.xfxmTel);
            // The score is placed between two string resources; with xfxmPoints 4.5 the text is
            // text1 + "4.5" + text2.
            grade.setText(getResources().getString(R.string.sec_recommend_detail_text1) + detailEntity.xfxmPoints + getResources().getString(R.string.sec_recommend_detail_text2));
            final ImageView imageView = (ImageView) findViewById(R.id.item_img);
            int w = Define.headViewWidth;
            float isHDHead = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
            String url = Define.URL_NEW_HOUSE_IMG + detailEntity.xfxmImage;

            // The image address is the base URL joined to xfxmImage, drawn into the round head
            // view.
            GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + detailEntity.xfxmImage, imageView);

            final Button chatBtn = (Button) this.findViewById(R.id.chat_btn);
            Button callBtn = (Button) this.findViewById(R.id.call_btn);

            // Without an xfxmUid, the chat button's listener is set to null.
            if (StringUtil.notEmpty(detailEntity.xfxmUid)) {
                chatBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            } else {
                chatBtn.setOnClickListener(null);
            }

            // No listener is set when there is no telephone number.
            if (StringUtil.notEmpty(detailEntity.xfxmTel)) {
                callBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pop-up hands the chosen contact to enter, which opens the dialer
                        // with a "tel:" URI; ACTION_DIAL only fills in the number and does not
                        // place the call.
                        ContactTipsPop_v4 addressBook_bottom_pop = new ContactTipsPop_v4(MySecondHandRecommendDetailActivity.this, new ContactTipsPop_v4.ContactCallback() {
                            @Override
                            public void enter(String contact) {
                                Uri uri = Uri.parse("tel:" + contact);
                                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(it);
                            }
                        });
                        addressBook_bottom_pop.setName(getResources().getString(R.string.call_to) + detailEntity.xfxmName);
                        addressBook_bottom_pop.setTel(detailEntity.xfxmTel);
                        // Shown against the tapped button with NO_GRAVITY and zero offsets.
                        addressBook_bottom_pop.showAtLocation(v,
                                Gravity.NO_GRAVITY, 0, 0);
                    }
                });
            }

            // ApplyTaskFollows is a JSON list of follow steps; an empty value or "[]" leaves the
            // list as it was, and a parse failure is only printed.
            if (StringUtil.notEmpty(detailEntity.ApplyTaskFollows) && !"[]".equals(detailEntity.ApplyTaskFollows)) {
                try {
                    List<XFXMFollowStepEntity> list = (List<XFXMFollowStepEntity>) JSONHelper.parseCollection(detailEntity.ApplyTaskFollows, ArrayList.class, XFXMFollowStepEntity.class);
                    listAdpeter.addAllBeforeClean(list);
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }

            // Sends the whole entity as the "entity" extra, so the comment screen gets the same
            // data shown here.
            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MySecondHandRecommendDetailActivity.this, CommentXFXMActivity.class);
                    intent.putExtra("entity", detailEntity);
                    startActivity(intent);
                }
            });

        } else {
            xfxmItem.setVisibility(View.GONE);
            tipsItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the row binder for follow steps. Each row gets the state label and its colour, the
     * agent name, the time, and the follow contents joined line by line.
     */
    private void initAdapter() {
        listAdpeter = new QuickAdapter<XFXMFollowStepEntity>(MySecondHandRecommendDetailActivity.this,
                R.layout.second_hand_recommend_detail_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final XFXMFollowStepEntity item) {
                helper.setText(R.id.type_tv, item.state);
                // Each listed state label sets a background colour on the badge; any other state
                // sets no colour here.
                switch (item.state) {
                    case "\u6210\u4ea4":
                        helper.setBackgroundColor(R.id.type_tv, getResources().getColor(R.color.red));
                        break;
                    // Both labels in this pair get the same yellow.
                    case "\u8ddf\u9032":
                    case "\u8ddf\u8fdb":
                        helper.setBackgroundColor(R.id.type_tv, getResources().getColor(R.color.resource_yellow));
                        break;
                    // Both labels in this pair get the same green.
                    case "\u5e36\u770b":
                    case "\u5e26\u770b":
                        helper.setBackgroundColor(R.id.type_tv, getResources().getColor(R.color.green));
                        break;
                    default:
                        break;
                }

                helper.setText(R.id.sec_name, item.agentRealName);
                helper.setText(R.id.time_tv, item.createTimeStr);

                TextView tv = helper.getView(R.id.intention_tv);
                tv.setText("");
                List<String> tmpS = new ArrayList<>();
                // followContents is joined like titles in initView: array entries are separated by
                // line breaks, and empty text, "[]" or a malformed array leaves the view blank.
                if (StringUtil.notEmpty(item.followContents) && !"[]".equals(item.followContents)) {
                    try {
                        JSONArray tmpValueS = new JSONArray(item.followContents);
                        for (int j = 0; j < tmpValueS.length(); j++) {
                            tmpS.add(tmpValueS.opt(j).toString());
                        }

                        for (int i = 0; i < tmpS.size(); i++) {
                            if (i > 0) tv.append("\n");
                            tv.append(tmpS.get(i));
                        }
                    } catch (Exception ee) {
                    }
                }
            }
        };
        // Attached while still empty; rows appear once initSEC adds the parsed steps.
        mListView.setAdapter(listAdpeter);
    }

    private void loadData() {
        // The query string is built by plain concatenation from the logged-in user's token and the
        // task id read in onCreate.
        String url = Define.URL_MY_SECOND_HAND_RECOMMEND_DETAIL + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&taskId=" + taskId;

        // The reply is handled in callbackSuccess below.
        ajax(url, null, true);
    }

    @Override
    protected void callbackSuccess(String url, String obj) {

        try {
            // A failure here or in either init call is only printed, leaving the screen without
            // data.
            detail = JSONHelper.parseObject(obj.toString(), SecondHandRecommendDetailEntity.class);
            initView(detail);
            initSEC(detail);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
