/*
 * Shows one alliance customer cooperation post, loaded by the cooperation id passed in the
 * launching Intent, and lets the viewer apply to cooperate, ask questions, reply to or delete
 * comments and call people. The post owner can also refresh, withdraw or delete the post. onCreate
 * reads the id and loadData sends the request through the inherited ajax. callbackSuccess tells
 * replies apart by URL prefix, parses the detail into clickEntity (including the nested like and
 * comment JSON lists and emoji text) and hands it to initView, which rebuilds every view from it.
 * User actions send further requests whose replies come back through callbackSuccess and trigger a
 * reload, a local re-render or finish. Handlers share postId, delPostId and delCommentEntity to
 * remember which comment a reply or delete targets, and most of them dereference clickEntity, so
 * they only work after the first detail reply.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.ResourceRelayEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.popupwindow.HouseResourceDetailMenuPopwidow;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 联盟合作客源详情页面
 */
public class AlliedCooperationCustomerDetailActivity extends BaseQueryActivity {

    @Bind(R.id.house_title)
    TextView houseTitle;//房源title
    @Bind(R.id.tips_pop)
    ImageButton tipsPop;//弹框按钮
    @Bind(R.id.goBack)
    ImageButton goBack;//返回按钮
    @Bind(R.id.moreBtn)
    ImageButton moreBtn;//更多按钮
    @Bind(R.id.head)
    ImageView head;
    @Bind(R.id.subTitle)
    TextView subTitle;
    @Bind(R.id.head_view)
    CircleImageView headerView;//头像
    @Bind(R.id.itemName)
    TextView itemName;//发布人名字
    @Bind(R.id.starLayout)
    LinearLayout starLayout;
    @Bind(R.id.recoverTips)
    TextView recoverTips;
    @Bind(R.id.itemTime)
    TextView itemTime;//发布时间
    @Bind(R.id.itemLabel)
    TextView itemLabel;
    @Bind(R.id.itemLabel2)
    TextView itemLabel2;
    @Bind(R.id.relayLy)
    LinearLayout relayLy;//转发内容布局
    @Bind(R.id.commentLy)
    RelativeLayout commentLy;//评论整体布局
    @Bind(R.id.commentListLy)
    LinearLayout commentListLy;//评论上下布局
    @Bind(R.id.commentList)
    NoScollList commentList;//评论
    @Bind(R.id.resourceLike)
    NoScollList resourceLike;//点赞
    @Bind(R.id.itemLy)
    RelativeLayout itemLy;//item布局
    @Bind(R.id.topbar)
    RelativeLayout topbar;
    @Bind(R.id.itemContent)
    TextView itemContent;
    @Bind(R.id.itemPhone)
    ImageView itemPhone;
    @Bind(R.id.itemDel)
    TextView itemDel;
    @Bind(R.id.itemReport)
    TextView itemReport;
    @Bind(R.id.topic_border_ll)
    RelativeLayout topicBorderLl;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.TopbarTitle)
    TextView TopbarTitle;
    @Bind(R.id.price)
    TextView price;
    @Bind(R.id.applyAlready)
    TextView applyAlready;
    @Bind(R.id.apply_tips)
    TextView applyTips;
    @Bind(R.id.like_line_view)
    View likeLineView;

    /**
     * Created lazily by MakeCall on first use, then reused with its name and number updated on
     * each call.
     */
    private ContactTipsPop_v4 callPop;
    /**
     * Reply bar created once by initRecoverPop; its send button is routed to
     * commentAndLikePopOnClickListener under R.id.sendform.
     */
    private TopicRecoverBarPopupWindow recoverPop;//评论popWindow
    /**
     * Null until the first detail reply is parsed, then replaced on each reload; initView and most
     * click handlers read it.
     */
    private PublishResourceEntity clickEntity;
    public RelativeLayout titleView;//head top
    public View view;
    public boolean needToLogin = true;
    public int delPos = -1;
    public int viewWidth = 250;
    public int viewHeight = 70;
    public int height;
    public int winHeight;
    /**
     * Rebuilt from a freshly inflated layout on every tap of the tips button, so it never carries
     * state between taps.
     */
    public PopupWindow pop = null;
    private int currentPosition = 0;
    /**
     * Stays empty when the Intent lacks the extra; in that case onCreate sends no request and
     * showCustomerDetail does nothing.
     */
    private String cooperationId = "";//要查看的合作详情的合作id
    /**
     * Set together with delPostId when the delete popup opens; after the server confirms,
     * callbackSuccess removes this exact object from the comment list.
     */
    private ResourceCommentEntity delCommentEntity = null;//要删除的评论实体对象
    private boolean needToRefresh = false;
    private Intent intent = null;
    private int width = 240;
    private RelativeLayout headLayout;
    private TextView houseSubTitleView;
    /**
     * Reply target: cleared before a top-level question, set to a comment's postId before a reply,
     * and sent as replyId only when non-empty.
     */
    private String postId;

    /**
     * 弹窗点击事件
     */
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.like://点赞
                    pop.dismiss();
                    // The like item is labelled as an apply action in onCommentclickClickListener,
                    // so it opens the apply dialog instead of sending a like.
                    showApplyDlg();
                    break;
                case R.id.comment:
                    pop.dismiss();
                    // Clearing postId makes the next send a top-level question rather than a reply
                    // to whichever comment was targeted last.
                    postId = "";
                    initRecoverPop(getResources().getString(R.string.consult));
                    recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popupInputMethodWindow();
                    break;
                case R.id.sendform://发送评论
                    // Blank input is rejected with a toast and the bar stays open, so no request
                    // is sent.
                    String content = emojiParser.emojiText(recoverPop.getEditTextString());
                    if (StringUtil.empty(content)) {
                        GlobalApplication.showToast(getResources().getString(R.string.consult_edit_empty_err));
                        return;
                    }
                    recoverPop.dismiss();
                    Tools.hideSoftKeybord(AlliedCooperationCustomerDetailActivity.this);
                    Map<String, String> sendParams = new HashMap<String, String>();
                    sendParams.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                    sendParams.put("cooperationId", clickEntity.cooperationId);
                    sendParams.put("replyContent", content);
                    if (StringUtil.notEmpty(postId)) {
                        sendParams.put("replyId", postId);
                    }
                    // replyType "1" marks a comment; showApplyDlg sends "2" to the same URL for an
                    // application, and callbackSuccess handles both by reloading.
                    sendParams.put("replyType", "1");
                    ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, sendParams, false);
                    break;
                case R.id.del:
                    // delPop exists here because the span and long-click handlers call initDelPop
                    // and set delPostId before showing it.
                    delPop.dismiss();
                    MobclickAgent.onEvent(AlliedCooperationCustomerDetailActivity.this, "union_cooperation_customer_delete");
                    Map<String, String> chatParams_v2 = new HashMap<String, String>();
                    // Reads the token from GlobalApplication.CURRENT_USER, while the other
                    // requests in this class read it from the stored agent.
                    chatParams_v2.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    chatParams_v2.put("replyId", delPostId);
                    ajax(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION_COMMENT, chatParams_v2, false);
                    break;
            }
        }
    };

    /**
     * Views from the most recently inflated action popup, reassigned on every tap of the tips
     * button.
     */
    TextView likeTextView = null;
    TextView commentTextView = null;
    View centerLineView = null;
    ImageView likeImageView = null;
    RelativeLayout likeLayout;
    /**
     * Builds and shows the consult/apply popup to the left of the tapped button; it reads
     * clickEntity, so it relies on the detail having loaded.
     */
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Screen coordinates of the button, used to place the popup so that its right edge
            // meets the button's left edge.
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            LayoutInflater mLayoutInflater = (LayoutInflater) AlliedCooperationCustomerDetailActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mLayoutInflater.inflate(R.layout.comment_like_pop_v5, null);

            likeLayout = (RelativeLayout) view.findViewById(R.id.like);
            likeLayout.setOnClickListener(commentAndLikePopOnClickListener);
            RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment);
            commentLayout.setOnClickListener(commentAndLikePopOnClickListener);
            commentTextView = (TextView) view.findViewById(R.id.comment_text);
            commentTextView.setText(getResources().getString(R.string.consult));
            likeTextView = (TextView) view.findViewById(R.id.like_text);
            likeLayout = (RelativeLayout) view.findViewById(R.id.like);//点赞踩布局
            centerLineView = view.findViewById(R.id.line_view);

            // When the viewer already cooperates (isCooperate == 1), the apply item and its
            // divider are hidden and the popup shrinks to 70dp to hold only the consult item;
            // otherwise it is 150dp wide and shows both.
            if (clickEntity.isCooperate == 1) {
                likeLayout.setVisibility(View.GONE);
                centerLineView.setVisibility(View.GONE);
                viewWidth = DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 70);
            } else {
                likeLayout.setVisibility(View.VISIBLE);
                centerLineView.setVisibility(View.VISIBLE);
                viewWidth = DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 150);
            }
            viewHeight = DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 30);
            pop = new PopupWindow(AlliedCooperationCustomerDetailActivity.this);
            pop.setContentView(view);
            pop.setWidth(viewWidth);
            pop.setHeight(viewHeight);
            // A background drawable is set so that touching outside the popup dismisses it,
            // together with setOutsideTouchable.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
            likeTextView.setText(getResources().getString(R.string.apply_cooperation));
            // x is the button's left edge minus the popup width: with the button at 600px and a
            // 150dp popup at density 2 (300px), the popup starts at x = 300.
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1]);
        }
    };

    private InputMethodManager imm;

    /**
     * Used only to post the keyboard Runnable in popupInputMethodWindow; no messages are handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allied_cooperation_customer_detail_activity);
        ButterKnife.bind(this);
        TopbarTitle.setText(getResources().getString(R.string.resource_detail_title));
        MobclickAgent.onEvent(this, "union_cooperation_customer_detail_view");
        intent = getIntent();
        // Avatar resize width, used in initView's image URL query; it scales the base header width
        // by the stored HD photo factor.
        width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        // The detail is loaded only when a cooperation id was passed; the load animation is shown
        // on first entry.
        if (getIntent().hasExtra("cooperationId")) {
            cooperationId = getIntent().getStringExtra("cooperationId");
            loadData(true);
        }
    }

    /**
     * @param needLoad 是否要显示load动画
     * @Function 获取房源详情
     */
    public void loadData(boolean needLoad) {
        // Token and id are concatenated into the query string without encoding; callbackSuccess
        // recognises the reply because the action starts with the base detail URL.
        String params = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cooperationId=" + cooperationId;
        String urls = Define.URL_GET_CUSTOMER_COOPERATION_DETAIL + params;
        ajax(Define.URL_GET_CUSTOMER_COOPERATION_DETAIL + params, null, needLoad);
    }

    /**
     * Only the post owner gets the menu (isMe != 0); before the detail has loaded the method
     * returns immediately. Of the callbacks, only unApply and refresh do anything.
     */
    public void MoreMenu(View view) {
        if (clickEntity == null) return;
        if (clickEntity.isMe == 0) {
            return;
        }

        HouseResourceDetailMenuPopwidow menu = new HouseResourceDetailMenuPopwidow(this, 4, 0, new HouseResourceDetailMenuPopwidow.MenuCallBack() {

            @Override
            public void share() {

            }

            @Override
            public void apply() {

            }

            @Override
            public void math() {

            }

            @Override
            public void saveAsCompanyResource() {

            }

            @Override
            public void saveAsRentHouse() {

            }

            @Override
            public void delete() {

            }

            @Override
            public void edit() {

            }

            // Withdraws the cooperation; on success callbackSuccess shows a toast and reloads with
            // the loading animation.
            @Override
            public void unApply() {
                Map<String, String> chatParams_v2 = new HashMap<String, String>();
                chatParams_v2.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                chatParams_v2.put("cooperationId", clickEntity.cooperationId);
                ajax(Define.URL_DOWN_COORPERATION, chatParams_v2, true);
            }

            @Override
            public void showFollow() {

            }

            @Override
            public void addFollow() {

            }

            @Override
            public void tooKeen() {

            }

            @Override
            public void logout() {

            }

            // Asks for confirmation first; only enter() sends the refresh request, whose success
            // shows a toast and sets the stored allied customer refresh flag.
            @Override
            public void refresh() {
                CommonTipsDialog dialog = new CommonTipsDialog(AlliedCooperationCustomerDetailActivity.this, new CommonTipsDialog.CommonDialogCallback() {
                    @Override
                    public void enter() {
                        MobclickAgent.onEvent(AlliedCooperationCustomerDetailActivity.this, "union_cooperation_customer_refresh_top");
                        Map<String, String> refreshParams = new HashMap<String, String>();
                        refreshParams.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        refreshParams.put("cooperationId", clickEntity.cooperationId);
                        ajax(Define.URL_REFRESH_COOPERATION_LIST, refreshParams, true);
                    }
                });
                dialog.SetContent(getResources().getString(R.string.refresh_cooperation_tips));
                dialog.SetContentMagin(0, DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 20), 0, DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 20));
                dialog.SetContentGravity(Gravity.CENTER);
                dialog.SetButtonText(getResources().getString(R.string.cancel), getResources().getString(R.string.refresh_str));
                dialog.show();
            }

            @Override
            public void collect() {

            }

            @Override
            public void sync() {

            }

            @Override
            public void showEditHistory() {

            }

            @Override
            public void oneKeyPublish() {

            }

            @Override
            public void putAway() {
            }
        });

        // The background is dimmed to 0.7 once the menu is shown and restored to full opacity when
        // it is dismissed.
        menu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        menu.showAsDropDown(view);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Opens the customer details screen with request code 550; onActivityResult reloads this page
     * when that screen returns RESULT_OK.
     */
    public void showCustomerDetail(View v) {
        if (StringUtil.empty(cooperationId)) return;
        Intent intent = new Intent(this, AlliedCustomersDetailsActivity.class);
        intent.putExtra("cooperationId", cooperationId);
        startActivityForResult(intent, 550);
    }

    /**
     * Hands the cooperation id to the report screen under the key resourceId.
     */
    public void ReportResource(View view) {
        Intent intent = new Intent(this, ReportResourceActivity.class);
        intent.putExtra("resourceId", cooperationId);
        startActivity(intent);
    }

    /**
     * Clears star_layout and adds num star icons, each 13dp square with 1dp side margins. For
     * example, num = 3 gives three stars taking 3 × 15dp = 45dp in width; num ≤ 0 leaves the row
     * empty.
     */
    private void SetStarLevel(int num) {
        LinearLayout starLayout = (LinearLayout) findViewById(R.id.star_layout);
        starLayout.removeAllViews();
        for (int i = 0; i < num; i++) {
            LinearLayout.LayoutParams param = null;
            ImageView starView = null;
            starView = new ImageView(this);
            param = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 13),
                    DensityUtil.dip2px(this, 13));
            param.gravity = Gravity.CENTER_HORIZONTAL;
            param.setMargins(DensityUtil.dip2px(this, 1), 0,
                    DensityUtil.dip2px(this, 1), 0);
            starView.setLayoutParams(param);
            starView.setBackgroundResource(R.drawable.icon_evaluate_star);
            starLayout.addView(starView);
        }

    }

    /**
     * Renders the whole post from item. It runs after every detail reply and after a comment
     * deletion, so each text view is cleared before it is appended to, and every visibility is set
     * in both branches.
     */
    private void initView(final PublishResourceEntity item) {
        //判断房源状态
        if ("2".equals(item.status)) {
            // moreBtn is set again further down from isMe, so its final visibility depends on
            // ownership rather than on this status check.
            moreBtn.setVisibility(View.GONE);
        } else {
            moreBtn.setVisibility(View.VISIBLE);
        }

        TextView houseTitleView = (TextView) findViewById(R.id.house_title);
        houseTitleView.setText("");
        // mainTitle holds a JSON array of strings, one per line: ["A","B"] shows "A\nB". A parse
        // failure is swallowed and leaves the title empty.
        if (StringUtil.notEmpty(item.mainTitle) && !"".equals(item.mainTitle)) {
            try {
                JSONArray mainTitleList = new JSONArray(item.mainTitle);
                for (int i = 0; i < mainTitleList.length(); i++) {
                    if (i > 0) {
                        houseTitleView.append("\n");
                    }
                    houseTitleView.append(mainTitleList.optString(i));
                }
            } catch (Exception e) {
            }
        }

        houseSubTitleView = (TextView) findViewById(R.id.sub_title);
        houseSubTitleView.setText("");
        try {
            // subTitle follows the same one-element-per-line layout as the main title; "[]" is
            // skipped without parsing.
            if (StringUtil.notEmpty(item.subTitle) && !"[]".equals(item.subTitle)) {
                String s = item.subTitle.toString();
                JSONArray array = new JSONArray(s);
                for (int i = 0; i < array.length(); i++) {
                    if (i != 0) {
                        houseSubTitleView.append("\n");
                    }
                    houseSubTitleView.append(array.opt(i).toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtil.notEmpty(item.protocolContent)) {
            tips.setText(item.protocolContent);
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }

        itemName.setText(item.holdName);
        itemTime.setText(item.publishTimeStr);

        if (StringUtil.notEmpty(item.starLevel)) {
            // A non-numeric starLevel makes parseInt throw; the exception reaches the try in
            // callbackSuccess, and the rest of this method does not run.
            SetStarLevel(Integer.parseInt(item.starLevel));
        }

        final List<String> subTitle = new ArrayList<String>();
        TextView itemLabelView = (TextView) findViewById(R.id.item_label);
        itemLabelView.setText("");
        // Each array element becomes one line, split on "#", and each non-empty piece is shown as
        // an orange " · " followed by grey text: ["a#b","c"] gives " · a · b\n · c". The label
        // becomes visible only if at least one piece is non-empty.
        if (StringUtil.notEmpty(item.resourcePropertyList) && !"[]".equals(item.resourcePropertyList)) {
            try {
                JSONArray array_v2 = new JSONArray(item.resourcePropertyList.toString());
                for (int i = 0; i < array_v2.length(); i++) {
                    subTitle.add(array_v2.opt(i).toString());
                }
                for (int i = 0; i < subTitle.size(); i++) {
                    String subStrArray[] = subTitle.get(i).split("#");
                    for (String str : subStrArray) {
                        if (str.length() > 0) {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(" · ");
                            spannableStringBuilder.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange)),
                                    0, spannableStringBuilder.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(str);
                            spannableStringBuilder2.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.c93)),
                                    0, spannableStringBuilder2.length(),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            itemLabelView.append(spannableStringBuilder);
                            itemLabelView.append(spannableStringBuilder2);
                            itemLabelView.setVisibility(View.VISIBLE);
                        } else {
                            itemLabelView.append("");
                        }
                    }
                    if (i != subTitle.size() - 1) {
                        itemLabelView.append("\n");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            itemLabelView.setVisibility(View.GONE);
        }
        itemLabel2.setText(item.resourceMoneyScale);
        itemContent.setText(item.resourceContentEmoji);
        //用户头像
        if (item.holdAvatar != null && !StringUtil.empty(item.holdAvatar)) {
            // The avatar URL gets an image resize parameter using the width computed in onCreate;
            // without an avatar a local placeholder is shown.
            String imageUrl = Define.URL_NEW_HOUSE_IMG + item.holdAvatar + "?x-oss-process=image/resize,w_" + width;
            GlideUtil.getInstance().loadHeaderImage(imageUrl, headerView);
        } else {
            headerView.setImageResource(R.drawable.icon_push_leftimg);
        }
        // Tapping the avatar does nothing on one's own post. A cooperating viewer gets the contact
        // dialog; anyone else is first offered the apply dialog.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (item.isMe == 0) {//非自己
                    if (item.isCooperate == 1) {
                        ChatPersonTipDlg dialog = new ChatPersonTipDlg(AlliedCooperationCustomerDetailActivity.this, item, new ChatPersonTipDlg.CommonDialogCallback() {
                            @Override
                            public void goContact() {
                                MakeCall(v, item.holdName, item.holdTel);
                            }

                            @Override
                            public void goChat() {
                            }
                        });
                        dialog.show();
                    } else {
                        CommonTipsDialog dialog = new CommonTipsDialog(AlliedCooperationCustomerDetailActivity.this, new CommonTipsDialog.CommonDialogCallback() {
                            @Override
                            public void enter() {
                                showApplyDlg();
                            }
                        });
                        dialog.SetContent(getResources().getString(R.string.apply_cooperation_frist_tips));
                        dialog.SetContentMagin(0, DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 20), 0, DensityUtil.dip2px(AlliedCooperationCustomerDetailActivity.this, 20));
                        dialog.SetContentGravity(Gravity.CENTER);
                        dialog.SetButtonText(getResources().getString(R.string.cancel), getResources().getString(R.string.apply_cooperation));
                        dialog.show();
                    }
                }
            }
        });

        ImageButton tipsPop = (ImageButton) findViewById(R.id.tips_pop);
        //设置评论点赞点击事件
        tipsPop.setOnClickListener(onCommentclickClickListener);

        // The comment area is shown to the owner if there are applicants or comments or
        // isCooperate is 1; other viewers see it only if there are comments or they cooperate.
        if (item.isMe == 1) {
            moreBtn.setVisibility(View.VISIBLE);
            if (item.erpsLikeList.size() <= 0
                    && item.erpsCommentList.size() <= 0 && item.isCooperate == 0) {
                commentLy.setVisibility(View.GONE);
            } else {
                commentLy.setVisibility(View.VISIBLE);
            }
        } else {
            moreBtn.setVisibility(View.GONE);
            if (item.erpsCommentList.size() <= 0 && item.isCooperate == 0) {
                commentLy.setVisibility(View.GONE);
            } else {
                commentLy.setVisibility(View.VISIBLE);
            }
        }

        // The divider shows only when there are both applicants and comments; the ownership
        // branches below can hide or show it again.
        if (item.erpsLikeList.size() > 0 && item.erpsCommentList.size() > 0) {
            likeLineView.setVisibility(View.VISIBLE);
        } else {
            likeLineView.setVisibility(View.GONE);
        }

        //设置标记点赞的人物信息 自己
        NoScollList resourceLikeList = (NoScollList) findViewById(R.id.resource_like);
        // Owner view: the phone and report actions are hidden, deletion depends on canDelete, and
        // the applicant list is filled from erpsLikeList.
        if (item.isMe == 1) {
            itemPhone.setVisibility(View.GONE);
            if (item.canDelete == 1)
                itemDel.setVisibility(View.VISIBLE);
            else
                itemDel.setVisibility(View.GONE);

            itemReport.setVisibility(View.GONE);
            if (item.erpsLikeList.size() > 0) {
                resourceLikeList.setAdapter(new CommonAdapter<ResourceCommentEntity>(AlliedCooperationCustomerDetailActivity.this, R.layout.resource_like_item, item.erpsLikeList) {
                    @Override
                    public void convert(ViewHolder holder, final ResourceCommentEntity t1, final int poss) {
                        // Tapping an applicant copies that applicant's contact fields into a
                        // temporary PublishResourceEntity so that ChatPersonTipDlg can display
                        // them and MakeCall can dial.
                        holder.getView(R.id.cooperation_ly).setOnClickListener(new View.OnClickListener() {//点击合作人显示联系方式
                            @Override
                            public void onClick(final View v) {
                                final PublishResourceEntity publishResourceEntity = new PublishResourceEntity();
                                ResourceCommentEntity entity = item.erpsLikeList.get(poss);
                                publishResourceEntity.holdName = entity.createUser;
                                publishResourceEntity.holdAvatar = entity.createUserAvatar;
                                publishResourceEntity.holdTel = entity.agentTel;
                                publishResourceEntity.starLevel = entity.starLevel;
                                publishResourceEntity.corporateName = entity.corporateName;
                                publishResourceEntity.goodProbability = entity.goodProbability;
                                publishResourceEntity.agentUid = entity.agentUid;
                                ChatPersonTipDlg dialog = new ChatPersonTipDlg(AlliedCooperationCustomerDetailActivity.this, publishResourceEntity, new ChatPersonTipDlg.CommonDialogCallback() {
                                    @Override
                                    public void goContact() {
                                        MakeCall(v, publishResourceEntity.holdName, publishResourceEntity.holdTel);
                                    }

                                    @Override
                                    public void goChat() {
                                    }
                                });
                                dialog.show();
                            }
                        });

                        // Applicant name in 「」 brackets; an applicant without a message gets a
                        // default good-faith text.
                        holder.setText(R.id.name, "「" + t1.createUser + "」");
                        if (StringUtil.notEmpty(t1.postContent)) {
                            holder.setText(R.id.content, emojiParser.string2EmojiSpannableString(AlliedCooperationCustomerDetailActivity.this, t1.postContent));
                        } else {
                            holder.setText(R.id.content, getResources().getString(R.string.cooperate_in_good_faith));
                        }
                    }
                });
                resourceLike.setVisibility(View.VISIBLE);
                applyTips.setVisibility(View.VISIBLE);
            } else {
                //暂无人申请
                resourceLike.setVisibility(View.GONE);
                applyTips.setVisibility(View.GONE);
                applyAlready.setVisibility(View.GONE);
                likeLineView.setVisibility(View.GONE);
            }
        } else { //非自己标记点赞的人物信息
            // Other viewers never see the applicant list; the "already applied" hint, the tips and
            // the divider appear only when isCooperate is 1.
            if (item.isCooperate == 1)
                itemPhone.setVisibility(View.VISIBLE);
            itemDel.setVisibility(View.GONE);
            itemReport.setVisibility(View.VISIBLE);
            resourceLike.setVisibility(View.GONE);
            if (item.isCooperate == 1) {
                applyTips.setVisibility(View.VISIBLE);
                applyAlready.setVisibility(View.VISIBLE);
                likeLineView.setVisibility(View.VISIBLE);
            } else {
                applyTips.setVisibility(View.GONE);
                likeLineView.setVisibility(View.GONE);
                applyAlready.setVisibility(View.GONE);
            }
        }

        //设置评论内容
        if (item.erpsCommentList.size() > 0) {
            commentList.setVisibility(View.VISIBLE);
            recoverTips.setVisibility(View.VISIBLE);
            commentList.setAdapter(new CommonAdapter<ResourceCommentEntity>(AlliedCooperationCustomerDetailActivity.this, R.layout.resource_comment_item, item.erpsCommentList) {
                @Override
                public void convert(ViewHolder holder, ResourceCommentEntity t1, int poss) {
                    TextView textView = (TextView) holder.getView(R.id.comment_detail);
                    textView.setTag(currentPosition);
                    SpannableString cnName = new SpannableString(t1.createUser);
                    cnName.setSpan(new RecoverOrChatClickSpan(t1, R.color.comment_name), 0, t1.createUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(cnName);

                    if (t1.commentUserName == null || "".equals(t1.commentUserName)) {

                    } else {
                        SpannableString replyName = new SpannableString(getResources().getString(R.string.post_bar_reply));
                        replyName.setSpan(new RecoverOrDelClickSpan(t1, R.color.c3), 0, replyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(replyName);
                        SpannableString cnName2 = new SpannableString(t1.commentUserName);
                        cnName2.setSpan(new RecoverOrDelClickSpan(t1, R.color.comment_name), 0, cnName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(cnName2);
                    }
                    SpannableString spot = new SpannableString("：");
                    spot.setSpan(new RecoverOrDelClickSpan(t1, R.color.c3), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.append(spot);
                    if (t1.postContentEmoji == null || "".equals(t1.postContentEmoji)) {

                    } else {
                        t1.postContentEmoji.setSpan(new RecoverOrDelClickSpan(t1, R.color.c3), 0, t1.postContentEmoji.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(t1.postContentEmoji);
                    }
                    // LinkMovementMethod is required for the ClickableSpans to receive taps; a
                    // highlight colour of 0 removes the tap highlight.
                    textView.setHighlightColor(0);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());

                    // A long press opens the same delete-or-reply choice as tapping a span.
                    textView.setOnLongClickListener(new MyOnLongClickListener(t1));
                }
            });
        } else {
            commentList.setVisibility(View.GONE);
            recoverTips.setVisibility(View.GONE);
        }
    }

    /**
     * Computed in initDelPop and used to lift the delete popup above the tapped comment.
     */
    private int delPopWidth;
    private int delPopHeight;
    /**
     * Comment id sent by the del case of commentAndLikePopOnClickListener; it is set each time the
     * delete popup opens.
     */
    private String delPostId;

    public PopupWindow delPop = null;

    /**
     * Creates the delete popup once (70×45dp) and reuses it; its del item is wired to the shared
     * click listener.
     */
    public void initDelPop() {
        if (delPop == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mLayoutInflater.inflate(
                    R.layout.comment_single_click_pop, null);
            RelativeLayout delLayout = (RelativeLayout) view.findViewById(R.id.del);

            delLayout.setOnClickListener(commentAndLikePopOnClickListener);
            delPop = new PopupWindow(this);
            delPop.setContentView(view);
            delPopWidth = DensityUtil.dip2px(this, 70);
            delPopHeight = DensityUtil.dip2px(this, 45);
            delPop.setWidth(delPopWidth);
            delPop.setHeight(delPopHeight);
            delPop.setBackgroundDrawable(new BitmapDrawable());
            delPop.setOutsideTouchable(true);
            delPop.setFocusable(true);
            delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
        }
    }

    /**
     * Collects an application message and sends it with replyType "2"; a success reloads the page.
     * It reads clickEntity, so the detail must have loaded.
     */
    private void showApplyDlg() {
        final ApplyCollaborateTipDlg applyCollaborateTipDlg = new ApplyCollaborateTipDlg(this,
                new ApplyCollaborateTipDlg.CommonDialogCallback() {
                    @Override
                    public void enter(String content) {
                        Tools.hideSoftKeybord(AlliedCooperationCustomerDetailActivity.this);
                        //申请合作
                        Map<String, String> applyParams = new HashMap<String, String>();
                        applyParams.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        applyParams.put("cooperationId", clickEntity.cooperationId);
                        applyParams.put("replyContent", content);
                        applyParams.put("replyType", "2");
                        ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, applyParams, false);
                    }
                });
        applyCollaborateTipDlg.show();
        // The keyboard is requested right after showing the dialog so that the message field can
        // be typed into at once.
        Tools.popupInputMethodWindow(AlliedCooperationCustomerDetailActivity.this);
    }

    /**
     * Creates the reply bar on first use; each call resets the dismiss listener that hides the
     * keyboard and replaces the hint, for example the consult prompt or "reply X:".
     */
    private void initRecoverPop(String words) {

        if (recoverPop == null) {
            recoverPop = new TopicRecoverBarPopupWindow(this, commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        recoverPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Tools.hideSoftKeybord(AlliedCooperationCustomerDetailActivity.this);
            }
        });
        recoverPop.showHint(words);
    }


    /**
     * Calls the publisher of the post; it needs clickEntity to be loaded.
     */
    public void OnCall(View view) {
        MakeCall(view, clickEntity.holdName, clickEntity.holdTel);
    }


    /**
     * ContactTipsPop_v4 shows the name and number; confirming opens the dialer through ACTION_DIAL
     * with a tel: URI, which lets the user place the call, and then closes the popup.
     */
    private void MakeCall(View view, String name, String num) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent i = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(i);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(num);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 删除自己的房源信息
     */
    public void DeleteMyResource(View v) {
        final CommonTipsDialog dialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
            @Override
            public void enter() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                params.put("cooperationId", cooperationId);
                loadMessage = getResources().getString(R.string.deleting);
                ajax(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION, params, true);
            }
        });
        dialog.SetContent(getResources().getString(R.string.ask_del_for_sure));
        dialog.show();
    }

    @Override
    protected void callbackSuccess(String action, String message) {
        if (action.startsWith(Define.URL_GET_CUSTOMER_COOPERATION_DETAIL)) {
            try {
                clickEntity = JSONHelper.parseObject(message.toString(),
                        PublishResourceEntity.class);
                //解析点赞的人员
                if (StringUtil.notEmpty(clickEntity.erpsLike)
                        && !"[]".equals(clickEntity.erpsLike)) {
                    clickEntity.erpsLikeList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(clickEntity.erpsLike.toString(),
                            ArrayList.class,
                            ResourceCommentEntity.class);
                }

                if (StringUtil.notEmpty(clickEntity.resourceContent)) {
                    clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(AlliedCooperationCustomerDetailActivity.this, clickEntity.resourceContent);
                }

                // With showType 0 the content is plain text; otherwise resourceContent holds a
                // JSON relay object, whose content and share title are converted to emoji
                // spannables.
                if (clickEntity.showType == 0) {
                    if (StringUtil.notEmpty(clickEntity.resourceContent)) {
                        clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(AlliedCooperationCustomerDetailActivity.this, clickEntity.resourceContent);
                    }
                } else {
                    clickEntity.resourceRelayEntity = JSONHelper.parseObject(clickEntity.resourceContent.toString(), ResourceRelayEntity.class);
                    if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.resourceContent)) {
                        clickEntity.resourceRelayEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(AlliedCooperationCustomerDetailActivity.this, clickEntity.resourceRelayEntity.resourceContent);
                    }
                    if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.shareTitle)) {
                        clickEntity.resourceRelayEntity.shareTitleEmoji = emojiParser.string2EmojiSpannableString(AlliedCooperationCustomerDetailActivity.this, clickEntity.resourceRelayEntity.shareTitle);
                    }
                }
                if (StringUtil.notEmpty(clickEntity.erpsComment)
                        && !"[]".equals(clickEntity.erpsComment)) {
                    clickEntity.erpsCommentList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(clickEntity.erpsComment.toString(),
                            ArrayList.class,
                            ResourceCommentEntity.class);
                    //解析评论的信息
                    for (int i = 0; i < clickEntity.erpsCommentList.size(); i++) {
                        if (StringUtil.notEmpty(clickEntity.erpsCommentList.get(i).postContent)) {
                            clickEntity.erpsCommentList.get(i).postContentEmoji = emojiParser.string2EmojiSpannableString(AlliedCooperationCustomerDetailActivity.this, clickEntity.erpsCommentList.get(i).postContent);
                        }
                    }
                }
                initView(clickEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE)) {//申请或者评论
            // After an application or comment, reload without the animation and set the refresh
            // flag for the allied customer resources.
            loadData(false);
            GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(true);
        } else if (action.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION)) { //删除合作之后 返回列表
            GlobalApplication.showToast(getResources().getString(R.string.del_success));
            GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(true);
            finish();
        } else if (action.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION_COMMENT)) {
            // After a deletion the comment is removed locally and the page re-rendered without a
            // new request.
            clickEntity.erpsCommentList.remove(delCommentEntity);
            initView(clickEntity);
        } else if (action.startsWith(Define.URL_REFRESH_COOPERATION_LIST)) {
            GlobalApplication.showToast(getResources().getString(R.string.refresh_success_str));
            GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(true);
        } else if (action.startsWith(Define.URL_DOWN_COORPERATION)) {
            GlobalApplication.showToast(getString(R.string.cancel_coorperation_done));
            loadData(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 550 is the request code used by showCustomerDetail.
        if (requestCode == 550 && resultCode == Activity.RESULT_OK) {
            loadData(false);
            GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(true);
        }
    }

    /**
     * Opens the delete popup when the comment is the viewer's own (isOwn "1"), otherwise the reply
     * bar aimed at that comment.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private ResourceCommentEntity entity;

        public MyOnClickListener(ResourceCommentEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // 1-自己删除，0-别人回复
            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                // Raises the popup by 5/6 of its height from the view's top: at density 2 the 45dp
                // height is 90px, so it sits 75px higher.
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }

    }

    /**
     * Long-press version of the same choice: delete popup for one's own comment, reply bar for
     * anyone else's.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {

        private ResourceCommentEntity entity;

        public MyOnLongClickListener(ResourceCommentEntity entity) {
            this.entity = entity;
        }

        @Override
        public boolean onLongClick(View v) {
            // 1-自己删除，0-别人回复
            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
            // Returning true consumes the long press so that no click is also delivered.
            return true;
        }

    }

    /**
     * Used for the reply marker, the target name, the colon and the content of a comment row;
     * tapping any of them deletes or replies.
     */
    private class RecoverOrDelClickSpan extends ClickableSpan {

        private ResourceCommentEntity t;
        private int colorId;

        public RecoverOrDelClickSpan(ResourceCommentEntity tt, int color) {
            t = tt;
            this.colorId = color;
        }

        @Override
        public void onClick(View v) {
            // 1-自己删除，0-别人回复
            if (t.isOwn != null && "1".equals(t.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = t;
                initDelPop();
                delPostId = t.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + t.createUser + ":");
                postId = t.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Used for the commenter name. The viewer's own comment opens delete; on the viewer's own post
     * the commenter's contact dialog opens; otherwise the reply bar opens.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan {

        private ResourceCommentEntity t;
        private int colorId;

        public RecoverOrChatClickSpan(ResourceCommentEntity tt, int color) {
            t = tt;
            this.colorId = color;
        }

        @Override
        public void onClick(final View v) {
            // 自己的评论-删除；自己的房源-联系评论人；其他-回复
            if (t.isOwn != null && "1".equals(t.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = t;
                initDelPop();
                delPostId = t.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else if (clickEntity.isMe == 1) {
                final PublishResourceEntity entity = new PublishResourceEntity();
                entity.holdName = t.createUser;
                entity.holdAvatar = t.createUserAvatar;
                entity.holdTel = t.agentTel;
                entity.starLevel = t.starLevel;
                entity.corporateName = t.corporateName;
                entity.goodProbability = t.goodProbability;
                entity.agentUid = t.agentUid;
                ChatPersonTipDlg dialog = new ChatPersonTipDlg(AlliedCooperationCustomerDetailActivity.this, entity, new ChatPersonTipDlg.CommonDialogCallback() {
                    @Override
                    public void goContact() {
                        MakeCall(v, entity.holdName, entity.holdTel);
                    }

                    @Override
                    public void goChat() {
                    }
                });
                dialog.show();
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + t.createUser + ":");
                postId = t.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 主动弹出输入法
     */
    private void popupInputMethodWindow() {
        // Posting with zero delay runs the toggle after the current click handling, by which time
        // the popup that was just shown can take focus.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it shows the keyboard only if it is
                // currently hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }
}
