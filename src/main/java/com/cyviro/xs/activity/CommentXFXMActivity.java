/*
 * Screen for rating a new-house project agent on three scales and sending a written comment.
 * onCreate reads the SecondHandRecommendDetailEntity passed in the intent extra "entity", requests
 * the agent's detail by its xfxmAgentId, and builds three clickable five-star rows preset to five
 * stars. The detail reply fills the agent card: name, avatar, team, description, score and a
 * read-only star row. submit turns each row's label back into a number and posts it with the
 * comment text and the entity's taskId. Both replies arrive in callbackSuccess, which tells them
 * apart by URL prefix.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.entity.SecondHandRecommendDetailEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 对新房项目经纪人进行评价
 */
public class CommentXFXMActivity extends BaseQueryActivity {

    /**
     * Filled by CommentXFXMActivity_ViewBinding during ButterKnife.bind; these fields are null
     * before that call and after unbind.
     */
    TextView TopbarTitle;

    RelativeLayout topbar;
    ImageView peerAgent;
    TextView agentName;
    LinearLayout starLayout;
    TextView agentGrade;
    TextView agentTeam;
    TextView introduceTv;
    RelativeLayout peerAgentItem;

    /**
     * formTv, attitudeTv and abilityTv hold the score label that SetStarLevelGrade writes and
     * submit parses back, so that text is the only record of the chosen grade.
     */
    LinearLayout formStar;
    TextView formTv;

    LinearLayout attitudeStar;
    TextView attitudeTv;

    LinearLayout abilityStar;
    TextView abilityTv;

    /**
     * The same views as formStar, attitudeStar and abilityStar, looked up again by id in initView.
     */
    private LinearLayout formLayout;
    private LinearLayout attitudeLayout;
    private LinearLayout abilityLayout;

    private List<MyFollowEntity> arrs;
    /**
     * Set only when the intent carries an "entity" extra; loadData reads its fields, so the screen
     * must be opened with that extra.
     */
    private SecondHandRecommendDetailEntity entity;

    private EmojiEditText editContent;

    long lastClick;

    private int commentType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_xfxm);
        // Must come after setContentView so the binding can find the inflated views.
        ButterKnife.bind(this);

        MobclickAgent.onEvent(this, "agent_comment_edit");

        if (getIntent().hasExtra("entity")) {
            entity = (SecondHandRecommendDetailEntity) getIntent().getSerializableExtra("entity");
        }

        // The detail request is sent before the star rows are built; its reply only touches the
        // agent card, so the order of these two calls does not affect the rows.
        loadData();
        initView();
    }

    private void loadData() {
        // The agent id goes in as a query parameter; callbackSuccess recognises the reply because
        // its URL starts with URL_XFXM_DETAIL.
        String url = Define.URL_XFXM_DETAIL + "?agentId=" + entity.xfxmAgentId;
        ajax(Define.URL_XFXM_DETAIL + "?agentId=" + entity.xfxmAgentId, null, true);
    }

    private void initView() {
        formLayout = (LinearLayout) findViewById(R.id.form_star);
        // grade is a zero-based index, so 4 with 5 stars presets each row to all five filled and
        // the label to 5 followed by the suffix string.
        SetStarLevelGrade(formLayout, 5, 4, R.id.form_tv);

        attitudeLayout = (LinearLayout) findViewById(R.id.attitude_star);
        SetStarLevelGrade(attitudeLayout, 5, 4, R.id.attitude_tv);

        abilityLayout = (LinearLayout) findViewById(R.id.ability_star);
        SetStarLevelGrade(abilityLayout, 5, 4, R.id.ability_tv);

        editContent = (EmojiEditText) findViewById(R.id.edit_content);
    }

    /**
     * 可点击的星级显示
     *
     * @param layout 星级容器
     * @param num    星级数量
     * @param grade  选中星级的下标
     * @param id     显示星级等级的文本控件 id
     */
    private void SetStarLevelGrade(final LinearLayout layout, final int num, final int grade, final int id) {
        ImageView imageView;
        LinearLayout.LayoutParams params;
        final TextView gradeView = (TextView) findViewById(id);
        // The label is the one-based count plus a suffix resource; submit strips that same suffix
        // to recover the number, so both places must use the same resource.
        gradeView.setText((grade + 1) + getResources().getString(R.string.sec_recommend_detail_text2));
        // Clearing first means each click rebuilds the whole row rather than adding more stars to
        // it.
        layout.removeAllViews();
        for (int i = 0; i < num; i++) {
            // A captured copy of the loop index, so each star's listener re-runs this method with
            // its own position as the new grade.
            final int index = i;
            imageView = new ImageView(this);
            params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 23), DensityUtil.dip2px(this, 23));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(DensityUtil.dip2px(this, 3), 0, DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 0));
            imageView.setLayoutParams(params);
            final int padding = DensityUtil.dip2px(this, 3);
            imageView.setPadding(padding, padding, padding, padding);
            // Every star starts empty; the second loop fills in the chosen ones.
            imageView.setBackgroundResource(R.drawable.icon_evaluate_star_empty);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the third star (index 2) rebuilds the row with stars 0 to 2 filled
                    // and sets the label to 3 plus the suffix.
                    SetStarLevelGrade(layout, num, index, id);
                }
            });
            layout.addView(imageView);
        }
        // Fills positions 0 through grade inclusive, which is grade + 1 stars.
        for (int i = 0; i <= grade; i++) {
            if (grade <= layout.getChildCount()) {
                imageView = (ImageView) layout.getChildAt(i);
                imageView.setBackgroundResource(R.drawable.icon_evaluate_star);
            }
        }
    }

    /**
     * 设置星级显示
     *
     * @param layout 星级容器
     * @param grade  星级数
     */
    private void SetStarLevel(LinearLayout layout, int grade) {
        ImageView imageView;
        LinearLayout.LayoutParams params;
        layout.removeAllViews();
        // Draws exactly grade filled 15dp stars and no empty ones; a grade of 0 or less leaves the
        // row empty.
        for (int i = 0; i < grade; i++) {
            imageView = new ImageView(this);
            params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 15), DensityUtil.dip2px(this, 15));
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(DensityUtil.dip2px(this, 1), 0, DensityUtil.dip2px(this, 1), DensityUtil.dip2px(this, 0));
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(R.drawable.icon_evaluate_star);
            layout.addView(imageView);
        }
    }

    public void SearchPeerAgent() {
        Intent intent = new Intent(this, SearchPeerAgentActivity.class);
        // Opens the agent search screen for a result, using request code 100.
        startActivityForResult(intent, 100);
    }

    public void submit(View v) {
        if (entity != null) {
            // The text goes through emojiParser before the emptiness check, so the check applies
            // to the converted text.
            String commentContent = emojiParser.emojiText(editContent.getText().toString());
            if (StringUtil.notEmpty(commentContent)) {
                Map<String, String> params = new HashMap<String, String>();
                // The logged-in agent's token from shared preferences identifies who is
                // commenting; the agent being rated is the entity's xfxmAgentId.
                params.put("agentToken", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                params.put("targetAgentId", entity.xfxmAgentId);
                // Example: a label of 4 plus the suffix becomes "4" once the suffix is replaced
                // with an empty string.
                String formLevel = formTv.getText().toString().replace(getResources().getString(R.string.sec_recommend_detail_text2), "");
                String attitudeLevel = attitudeTv.getText().toString().replace(getResources().getString(R.string.sec_recommend_detail_text2), "");
                String abilityLevel = abilityTv.getText().toString().replace(getResources().getString(R.string.sec_recommend_detail_text2), "");

                params.put("dressingPoint", formLevel);
                params.put("servicePoint", attitudeLevel);
                params.put("professionalPoint", abilityLevel);
                // Fixed values; relTable and relId tie the comment to the entity's task record.
                params.put("sourceType", "3");
                params.put("relTable", "xft_apply_task");
                params.put("relId", entity.taskId);
                params.put("commentContent", commentContent);
                MobclickAgent.onEvent(this, "agent_comment_submit");
                ajax(Define.URL_COMMENT_XFXM, params, true);
            } else {
                GlobalApplication.showToast(getResources().getString(R.string.input_comment_detail));
            }
        }
        // lastClick is updated on every call, including when nothing is sent.
        lastClick = System.currentTimeMillis();
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // A successful comment shows a toast and closes the screen.
        if (url.startsWith(Define.URL_COMMENT_XFXM)) {
            GlobalApplication.showToast(getResources().getString(R.string.comment_success));
            finish();
        } else if (url.startsWith(Define.URL_XFXM_DETAIL)) {
            try {
                // Each key is applied only when it is present and non-null; a parse error stops at
                // that point, is printed, and leaves fields already set as they are.
                JSONObject json = new JSONObject(result);
                if (!json.isNull("agentPoint"))
                    agentGrade.setText(getResources().getString(R.string.sec_recommend_detail_text1) + json.getString("agentPoint") + getResources().getString(R.string.sec_recommend_detail_text2));
                if (!json.isNull("desc"))
                    introduceTv.setText(json.getString("desc"));
                if (!json.isNull("sellerName"))
                    agentTeam.setText(json.getString("sellerName"));
                if (!json.isNull("agent")) {
                    AgentEntity agent = JSONHelper.parseObject(json.getString("agent"), AgentEntity.class);
                    agentName.setText(agent.agentName);
                    // Avatar width is the base head-view width scaled by a factor read from shared
                    // preferences; it is sent as the resize width in the image URL's query.
                    int width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + "/" + agent.agentAvatar + "?x-oss-process=image/resize,w_" + width, peerAgent);
                    // The agent's starLevel drives the read-only row, which is separate from the
                    // three editable rows.
                    SetStarLevel(starLayout, agent.starLevel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
