/*
 * Shows a paged, pull-to-refresh feed of shared property resources: the whole city's feed, or only
 * the agent's own when the launching intent carries a "self" extra. From the feed the agent can
 * like, comment, reply, delete own comments, call a publisher and delete own resources. ajaxReq
 * builds the list request, and callbackSuccess parses the JSON reply, turns text into emoji
 * spannables, expands the nested like and comment arrays, and feeds the QuickAdapter built in
 * initView. Row buttons carry their list position as a string tag, and tap handlers turn that tag
 * into clickIndex and clickEntity before sending an action request. callbackSuccess recognises
 * each reply by URL prefix and patches that same row, so those fields must be set before every
 * action request. Filters returned from the search screen are kept in tags and applied on the next
 * refresh.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.ResourceRelayEntity;
import com.cyviro.xs.entity.SearchResourceConditionEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Overrides the base list activity's hooks: ajaxReq builds each page request, and callbackSuccess,
 * callbackError and callbackNetworkError receive the replies for every request sent through ajax.
 */
public class ResourceCollaborateActivity extends BaseListActivity {

    public boolean needToLogin = true;
    /**
     * 删除点击下标
     */
    public int delPos = -1;

    /**
     * These defaults are replaced the first time the like/comment popup is built, by its measured
     * size; viewHeight then also sets the popup's upward offset.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    public int height;
    public int winHeight;
    public View view;
    public PopupWindow pop = null;
    public PopupWindow delPop = null;
    private GoogleApiClient client;
    /**
     * Adapter position of the row that the last like, comment or comment tap acted on, or -1
     * before any tap. callbackSuccess writes the updated clickEntity back at this index.
     */
    private int clickIndex = -1;
    /**
     * Row entity matching clickIndex; like, comment and delete-comment replies change its lists
     * and isLike in place.
     */
    private PublishResourceEntity clickEntity;
    /**
     * Comment picked for deletion by a tap or long press. callbackSuccess removes it from
     * clickEntity.erpsCommentList with remove(Object), so it is taken straight from that list.
     */
    private ResourceCommentEntity delCommentEntity = new ResourceCommentEntity();
    /**
     * 当前界面继承的list在渲染列表时的给定名
     */
    private int currentPosition = 0;
    /**
     * 是否是我的资源
     */
    private boolean isSelf = false;
    /**
     * Base URL of the last list request, used by callbackSuccess to recognise list replies. It
     * starts empty, and every string starts with the empty prefix, so ajaxReq must set it before
     * replies are sorted reliably.
     */
    private String ajaxUrl = "";
    private RelativeLayout headLayout;
    /**
     * postId of the comment to delete, sent by the del case of commentAndLikePopOnClickListener.
     */
    private String delPostId;
    private int delPopWidth;
    private int delPopHeight;
    /**
     * Target comment for the next send: empty for a new comment on the resource, or the tapped
     * comment's postId for a reply.
     */
    private String postId;
    private Context context;
    private TopicRecoverBarPopupWindow recoverPop;
    private InputMethodManager imm;
    private ContactTipsPop_v4 callPop;
    /**
     * Conditions returned by the search screen; the default empty array means no filter. Empty
     * strings and 不限 entries are skipped when the request is built.
     */
    private String[] tags = new String[]{};
    /**
     * One listener shared by the header tip, the like and comment buttons of the row popup, the
     * delete popup and the send button of the reply bar; it dispatches on the view id.
     */
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.un_read_tips:
                    // The unread-tips bar is hidden before the unread list opens.
                    headLayout.setVisibility(View.GONE);
                    Intent tips4 = new Intent(ResourceCollaborateActivity.this, UnReadPostBarMessageListActivity.class);
                    tips4.putExtra("type", 1);
                    startActivity(tips4);
                    break;
                case R.id.like:
                    // The like request works as a toggle: callbackSuccess flips isLike according
                    // to the state it holds when the reply arrives.
                    pop.dismiss();

                    /**
                     * token
                     estateResourceId	资源id
                     */
                    String url = Define.URL_RESOURCE_LIKE
                            + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                            + "&estateResourceId=" + clickEntity.resourceId;
                    // Token and resource id go as query parameters with no body; the resource id
                    // comes from clickEntity, which onCommentclickClickListener set.
                    ajax(Define.URL_RESOURCE_LIKE
                            + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                            + "&estateResourceId=" + clickEntity.resourceId, null, false);
                    break;
                case R.id.comment:
                    pop.dismiss();
                    // Clearing postId makes the send a top-level comment on the resource instead
                    // of a reply to an earlier comment.
                    postId = "";
                    initRecoverPop("咨询");
                    recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The keyboard is toggled after the bar is shown, so the input field can take
                    // focus.
                    popupInputMethodWindow();
                    break;
                case R.id.del:
                    delPop.dismiss();

                    // Token, the comment's postId and the resource id are sent as form parameters;
                    // the success branch then removes delCommentEntity from the row.
                    Map<String, String> params = new HashMap<>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("postId", delPostId);
                    params.put("estateResourceId", clickEntity.resourceId);
                    ajax(Define.URL_RESOURCE_DEL_COMMENT, params, false);
                    break;
                case R.id.sendform:
                    String content = recoverPop.getEditTextString();
                    // Text goes through emojiParser before the empty check, so the check applies
                    // to the converted text. On empty text the bar stays open and nothing is sent.
                    content = emojiParser.emojiText(content);
                    if (StringUtil.empty(content)) {
                        GlobalApplication.showToast("咨询内容不能为空");
                        return;
                    }
                    recoverPop.dismiss();
                    // The keyboard is hidden only once a non-empty message is about to be sent.
                    Tools.hideSoftKeybord(ResourceCollaborateActivity.this);

                    Map<String, String> params1 = new HashMap<>();
                    params1.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params1.put("estateResourceId", clickEntity.resourceId);
                    params1.put("postId", postId);
                    params1.put("postContent", content);
                    // postId separates a new comment (empty) from a reply (target postId).
                    // callbackSuccess appends the returned comment to clickEntity's list.
                    ajax(Define.URL_RESOURCE_COMMENT, params1, false);
                    break;
            }
        }
    };
    /**
     * Views inside the shared like/comment popup; they are found once when the popup is built and
     * relabelled each time it is shown.
     */
    TextView likeTextView = null;
    ImageView likeImageView = null;
    TextView commentTextView = null;
    /**
     * Handles the per-row tips_pop button: it records which row was tapped, then shows the
     * like/comment popup next to the button.
     */
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            // The tag is the position string set in getAdapterHelper, so a tag of "3" gives
            // clickIndex 3 and the entity at adapter position 3.
            clickIndex = Integer.parseInt("" + v.getTag());
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(clickIndex);
            v.getLocationOnScreen(location);
            // The popup is built once and reused; later taps only relabel and reposition it.
            if (pop == null) {
                LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mLayoutInflater.inflate(R.layout.comment_like_pop, null);
                RelativeLayout like = (RelativeLayout) view.findViewById(R.id.like);
                like.setOnClickListener(commentAndLikePopOnClickListener);
                RelativeLayout comment = (RelativeLayout) view.findViewById(R.id.comment);
                commentTextView = (TextView) view.findViewById(R.id.comment_text);
                commentTextView.setText("咨询");
                likeTextView = (TextView) view.findViewById(R.id.like_text);
                comment.setOnClickListener(commentAndLikePopOnClickListener);
                pop = new PopupWindow(ResourceCollaborateActivity.this);
                pop.setContentView(view);
                viewWidth = DensityUtil.dip2px(ResourceCollaborateActivity.this, 140);
                viewHeight = DensityUtil.dip2px(ResourceCollaborateActivity.this, 30);
                // With EXACTLY specs the measured size equals the requested dip2px values, so the
                // popup gets a fixed width and height.
                view.measure(View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(viewHeight, View.MeasureSpec.EXACTLY));

                viewWidth = view.getMeasuredWidth();
                viewHeight = view.getMeasuredHeight();
                pop.setWidth(viewWidth);
                pop.setHeight(viewHeight);
                // A non-null background together with setOutsideTouchable lets a tap outside the
                // popup close it.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);
                pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
            }
            // The label reflects the row's current state: 取消 when already liked, otherwise 赞.
            if ("1".equals(clickEntity.isLike)) {
                likeTextView.setText("取消");
            } else {
                likeTextView.setText("赞");
            }
            // x places the popup's right edge at the button's left edge; y lifts it by a quarter
            // of its height, e.g. 15px up for a 60px-tall popup.
            pop.showAtLocation(v, 0,
                    location[0] - pop.getWidth(), location[1] - viewHeight / 4);
        }
    };
    /**
     * Used only to post the keyboard toggle in popupInputMethodWindow; handleMessage does nothing.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    TextView TopbarTitle;
    ImageButton goBack;
    Button searchImg;
    @BindView(R.id.erp_listview)
    XListView list;
    @BindView(R.id.profile_switcher)
    ViewAnimator profileSwitcher;
    @BindView(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @BindView(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @BindView(R.id.functionTitle)
    public RelativeLayout titleView;
    @BindView(R.id.listview_error_view)
    FrameLayout errorView;
    @BindView(R.id.search_condition)
    TextView searchCondition;
    @BindView(R.id.img_btn)
    ImageView imgbtn;
    /**
     * Clears any stored search condition, sets the mode from the intent, then adds the header,
     * sets the adapter and starts the first load, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_collaborate);
        ButterKnife.bind(this);
        context = this;
        // A fresh empty condition entity is stored so an earlier search filter does not carry into
        // this screen.
        GlobalApplication.sharePreferenceUtil.setSearchResourseCondition(new SearchResourceConditionEntity());
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        // Only the presence of the "self" extra matters, not its value: it switches to the agent's
        // own resources, hides the search button and logs a separate analytics event.
        if (getIntent().hasExtra("self")) {
            isSelf = true;
            TopbarTitle.setText("我的资源");
            searchImg.setVisibility(View.GONE);
            MobclickAgent.onEvent(ResourceCollaborateActivity.this, "esf_estate_resource_mine_list");
        } else {
            TopbarTitle.setText("资源合作");
            isSelf = false;
            MobclickAgent.onEvent(ResourceCollaborateActivity.this, "esf_estate_resource_list");
        }
        // The header is added here, before initView calls setListAdapter.
        addListHeadView();
        initView();
        onRefresh();
    }

    /**
     * Inflates the unread-tips header and routes its tap through the shared listener, which hides
     * the tips bar when it opens the unread list.
     */
    public void addListHeadView() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headView = mLayoutInflater.inflate(R.layout.resource_head_view, null);
        headLayout = (RelativeLayout) headView.findViewById(R.id.tips_ly);
        TextView un_read_tips = (TextView) headView.findViewById(R.id.un_read_tips);
        un_read_tips.setOnClickListener(commentAndLikePopOnClickListener);
        getListView().addHeaderView(headView);
    }

    /**
     * Request code 510 is checked in onActivityResult, which refreshes only when the publish
     * screen also returns result code 510.
     */
    public void AddMyPublish(View view) {
        Intent it = new Intent(this, PublishMyResourceActivity.class);
        startActivityForResult(it, 510);
    }

    /**
     * Turns a Unicode code point into a String; a code point above 0xFFFF such as 0x1F600 becomes
     * a two-char surrogate pair.
     */
    private String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Binds one resource row. Each view property is set on both branches, so recycled rows
        // never keep the state of an earlier item.
        final QuickAdapter<PublishResourceEntity> lvadapter = new QuickAdapter<PublishResourceEntity>(this, R.layout.publish_resource_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final PublishResourceEntity item) {
                TextView content = (TextView) helper.getView(R.id.item_content);
                helper.setText(R.id.item_name, item.holdName);
                helper.setText(R.id.item_company, item.holdSellerName);
                helper.setText(R.id.item_time, item.publishTimeStr);
                TextView item_label2 = (TextView) helper.getView(R.id.item_label2);
                TextView item_label = (TextView) helper.getView(R.id.item_label);
                // The avatar tap opens the chat/contact dialog only for other publishers'
                // resources; its contact choice goes on to MakeCall.
                if (!isSelf) {
                    helper.getView(R.id.header_view).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            ChatPersonTipDlg dialog = new ChatPersonTipDlg(ResourceCollaborateActivity.this, item, new ChatPersonTipDlg.CommonDialogCallback() {
                                @Override
                                public void goChat() {
                                }

                                @Override
                                public void goContact() {
                                    MakeCall(v, item.holdName, item.holdTel);
                                }
                            });
                            dialog.show();
                        }
                    });
                }
                // Cleared first because a recycled row still holds the previous item's tags, and
                // append below would add to them.
                item_label.setText("");
                if (StringUtil.notEmpty(item.resourceTag)) {
                    // Tags are split on '#'; "a#b" shows as " · a · b" with orange dots and grey
                    // text, and empty pieces, such as the one before a leading '#', are skipped.
                    String[] array = item.resourceTag.split("#");
                    for (String a : array) {
                        if (a.length() > 0) {
                            final SpannableStringBuilder resourceTag1 = new SpannableStringBuilder(" \u00b7 ");
                            final ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange));
                            resourceTag1.setSpan(foregroundColorSpan1, 0, resourceTag1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                            final SpannableStringBuilder resourceTag2 = new SpannableStringBuilder(a);
                            final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.c93));
                            resourceTag2.setSpan(foregroundColorSpan2, 0, resourceTag2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            item_label.append(resourceTag1);
                            item_label.append(resourceTag2);
                            item_label.setVisibility(View.VISIBLE);
                        } else {
                            item_label.append("");
                        }
                    }
                } else {
                    item_label.setVisibility(View.GONE);
                }
                // An empty money scale hides the label and also clears the icon; otherwise the
                // scale icon sits left of the text.
                if (item.resourceMoneyScale.equals("")) {
                    item_label2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    item_label2.setVisibility(View.GONE);
                } else {
                    item_label2.setVisibility(View.VISIBLE);
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_scale_type);
                    item_label2.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    item_label2.setText(item.resourceMoneyScale);
                }

                // An empty avatar gets the placeholder; otherwise the image URL asks for a
                // server-side resize.
                if (StringUtil.empty(item.holdAvatar)) {
                    helper.setImageResource(R.id.header_view, R.drawable.icon_push_leftimg);
                } else {
                    // Width is the base head size times the stored HD factor, truncated to int.
                    int width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setHeadImageUrl(R.id.header_view, Define.URL_NEW_HOUSE_IMG + item.holdAvatar + "?x-oss-process=image/resize,w_" + width);
                }

                // Both flags give the combined icon, one flag gives its own icon, and neither
                // hides the badge; only the string "1" counts as set.
                if (item.isTop != null && "1".equals(item.isTop) && item.isWorld != null && "1".equals(item.isWorld)) {
                    helper.setVisible(R.id.top_image, true);
                    helper.setImageResource(R.id.top_image, R.drawable.icon_top_world);
                } else if (item.isTop != null && "1".equals(item.isTop)) {
                    helper.setVisible(R.id.top_image, true);
                    helper.setImageResource(R.id.top_image, R.drawable.icon_top);
                } else if (item.isWorld != null && "1".equals(item.isWorld)) {
                    helper.setVisible(R.id.top_image, true);
                    helper.setImageResource(R.id.top_image, R.drawable.icon_world);
                } else {
                    helper.setVisible(R.id.top_image, false);
                }

                // showType 1 is a relayed share shown as a link card with no image grid; every
                // other value is native content with optional images.
                if (item.showType == 1) {
                    helper.getView(R.id.item_griview).setVisibility(View.GONE);
                    helper.getView(R.id.relay_ly).setVisibility(View.VISIBLE);
                    int resourceLabelLen = item.resourceLabels.length();
                    if (resourceLabelLen > 0) {

                        // For labels "出售" (length 2) the text is "[出售]" plus the content, and the
                        // orange span covers 0 to 4, the brackets included.
                        final SpannableStringBuilder resourceLabel = new SpannableStringBuilder("[" + item.resourceLabels + "]" + item.resourceRelayEntity.resourceContentEmoji);
                        final ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange));
                        // 使用ForegroundColorSpan来设置文字的颜色
                        resourceLabel.setSpan(foregroundColorSpan1, 0, resourceLabelLen + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.C3A));
                        // Content colour runs from just after the closing bracket to the end.
                        resourceLabel.setSpan(foregroundColorSpan2, resourceLabelLen + 2, resourceLabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        content.setText(resourceLabel);
                    } else {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(item.resourceRelayEntity.resourceContentEmoji);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.C3A));
                        ssb.setSpan(fcs, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        content.setText(ssb);
                    }
                    // Title and content were already turned into emoji spannables in
                    // callbackSuccess, so binding only reads them.
                    helper.setText(R.id.relay_title, item.resourceRelayEntity.shareTitleEmoji);
                    helper.setText(R.id.relay_from, item.resourceRelayEntity.shareRemarks);
                    helper.setImageLoadUrl(R.id.relay_image, item.resourceRelayEntity.shareImageUrl);
                    // Tapping the card opens the shared page in WebViewActivity.
                    helper.getView(R.id.relay_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent relay = new Intent(
                                    ResourceCollaborateActivity.this,
                                    WebViewActivity.class);
                            relay.putExtra("url", item.resourceRelayEntity.shareUrl);
                            startActivity(relay);
                        }
                    });
                } else {
                    // Same label and content colouring as the relay branch, applied to the
                    // resource's own text.
                    int resourceLabelLen = item.resourceLabels.length();
                    if (resourceLabelLen > 0) {

                        final SpannableStringBuilder resourceLabel = new SpannableStringBuilder("[" + item.resourceLabels + "]" + item.resourceContentEmoji);
                        final ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange));
                        // 使用ForegroundColorSpan来设置文字的颜色
                        resourceLabel.setSpan(foregroundColorSpan1, 0, resourceLabelLen + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.C3A));
                        resourceLabel.setSpan(foregroundColorSpan2, resourceLabelLen + 2, resourceLabel.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        content.setText(resourceLabel);
                    } else {

                        SpannableStringBuilder ssb = new SpannableStringBuilder(item.resourceContentEmoji);
                        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.C3A));
                        ssb.setSpan(fcs, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        content.setText(ssb);
                    }


                    helper.getView(R.id.relay_ly).setVisibility(View.GONE);

                    // The grid is shown only when the attachments string is non-empty and not the
                    // JSON "[]"; those are the same conditions under which callbackSuccess filled
                    // imageAt.
                    if (StringUtil.notEmpty(item.attachmentEntities) && !"[]".equals(item.attachmentEntities)) {
                        MGridView grid = (MGridView) helper.getView(R.id.item_griview);
                        // A new grid adapter per bind, so a recycled row shows only this item's
                        // images.
                        grid.setAdapter(new MyResourceGridAdapter(item.imageAt, ResourceCollaborateActivity.this));

                        helper.getView(R.id.item_griview).setVisibility(View.VISIBLE);
                        grid.setOnItemClickListener(new ItemImageClick(item.imageAt));
                    } else {
                        helper.getView(R.id.item_griview).setVisibility(View.GONE);
                    }
                }
                // The row's tips_pop tag holds the position that onCommentclickClickListener reads
                // back.
                ImageButton pop = (ImageButton) helper.getView(R.id.tips_pop);
                pop.setOnClickListener(onCommentclickClickListener);

                // The divider between likes and comments is shown only when both lists are
                // non-empty, while the block holding them is shown when either one is.
                if (item.erpsLikeList.size() > 0 && item.erpsCommentList.size() > 0) {
                    helper.setVisible(R.id.like_line_view, true);
                } else {
                    helper.setVisible(R.id.like_line_view, false);
                }
                if (item.erpsLikeList.size() > 0 || item.erpsCommentList.size() > 0) {
                    helper.setVisible(R.id.comment_ly, true);
                } else {
                    helper.setVisible(R.id.comment_ly, false);
                }
                TextView like = (TextView) helper.getView(R.id.resource_like);
                if (item.erpsLikeList.size() > 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_like);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // The four placeholder chars "icon" are replaced by the like drawable, so the
                    // line starts with the icon.
                    SpannableString spannableString = new SpannableString("icon");
                    spannableString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    like.setText(spannableString);
                    helper.setSpanString(R.id.resource_like, spannableString);
                    // Names are joined with " , " from the second on, so ["A","B","C"] gives " A ,
                    // B , C" after the icon.
                    String likeString = " ";
                    for (int i = 0; i < item.erpsLikeList.size(); i++) {
                        if (i > 0 && i < item.erpsLikeList.size()) {
                            likeString = likeString + " , ";
                        }
                        likeString = likeString + item.erpsLikeList.get(i).createUser;
                    }
                    like.append(likeString);
                    helper.setVisible(R.id.resource_like, true);
                } else {
                    helper.setVisible(R.id.resource_like, false);
                }
                NoScollList comment_list = (NoScollList) helper.getView(R.id.comment_list);
                // Read once per row and captured by the inner adapter, so every comment in this
                // row maps back to the same outer position.
                final Object rowTag = helper.getView(R.id.tips_pop).getTag();
                if (item.erpsCommentList.size() > 0) {
                    helper.setVisible(R.id.comment_list, true);
                    // The nested adapter colours the author names and wires each comment line: a
                    // tap replies or opens delete, and a long press opens delete only on own
                    // comments.
                    CommonAdapter<ResourceCommentEntity> adapter = new CommonAdapter<ResourceCommentEntity>(ResourceCollaborateActivity.this, R.layout.resource_comment_item, item.erpsCommentList) {
                        @Override
                        public void convert(ViewHolder holder, final ResourceCommentEntity entity, int pos) {
                            SpannableStringBuilder commentUser;
                            TextView commentDetail = (TextView) holder.getView(R.id.comment_detail);
                            // With a reply target, "Ann 回复 Bob：" colours 0..3 for Ann and, because
                            // " 回复 " is 4 chars, 7..10 for Bob.
                            if (!"".equals(entity.commentUserName)) {
                                String postName = entity.createUser + " 回复 " + entity.commentUserName + "：";
                                commentUser = new SpannableStringBuilder(postName);
                                int index = entity.createUser.length() + " 回复 ".length();
                                int last = entity.createUser.length();
                                final ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.comment_name));
                                commentUser.setSpan(foregroundColorSpan1, 0, last, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                final ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.comment_name));
                                commentUser.setSpan(foregroundColorSpan2, index, index + entity.commentUserName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                String postName = entity.createUser + "：";
                                commentUser = new SpannableStringBuilder(postName);
                                int last = entity.createUser.length();
                                final ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.comment_name));
                                commentUser.setSpan(foregroundColorSpan1, 0, last, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            }
                            // rowTag is the position string of the outer row that owns this
                            // comment list. The comment tap and long-press listeners below use it
                            // as the outer list index when they look up the resource.
                            commentDetail.setTag(rowTag);
                            commentDetail.setText(commentUser);
                            if (entity.postContentEmoji != null) {
                                commentDetail.append(entity.postContentEmoji);
                            }
                            // The tap listener gets the outer row index, not the comment position,
                            // because it looks up the resource in the outer adapter.
                            commentDetail.setOnClickListener(new MyOnClickListener(entity, Integer.parseInt("" + commentDetail.getTag())));
                            //只有自己可删除
                            if ("1".equals(entity.isOwn)) {
                                commentDetail.setOnLongClickListener(new MyOnLongClickListener(entity, Integer.parseInt("" + commentDetail.getTag())));
                            } else {
                                // Cleared because a recycled line may still carry the long-press
                                // listener of an own comment.
                                commentDetail.setOnLongClickListener(null);
                            }
                        }
                    };
                    comment_list.setAdapter(adapter);
                } else {
                    helper.setVisible(R.id.comment_list, false);
                }

                //如果是我的资源就显示删除按钮  是合作资源就显示电话按钮
                if (isSelf) {
                    // Own resources show the delete button, others show the phone button.
                    helper.setVisible(R.id.item_del, true);
                    helper.setVisible(R.id.item_phone, false);
                } else {
                    helper.setVisible(R.id.item_phone, true);
                    helper.setVisible(R.id.item_del, false);
                }
            }

            // Stores the row position as a string tag on the delete, phone and popup buttons,
            // which their click handlers parse back into an adapter index.
            @Override
            protected BaseAdapterHelper getAdapterHelper(int position,
                                                         View convertView, ViewGroup parent) {
                BaseAdapterHelper helper = super.getAdapterHelper(position, convertView,
                        parent);
                helper.setTag(R.id.item_del, "" + position);
                helper.setTag(R.id.item_phone, "" + position);
                helper.setTag(R.id.tips_pop, "" + position);
                currentPosition = position;
                return helper;
            }
        };
        setListAdapter(lvadapter);
    }

    /**
     * Builds the delete popup on first use only; the tap and long-press handlers call it before
     * each show.
     */
    public void initDelPop() {
        if (delPop == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewDel = mLayoutInflater.inflate(
                    R.layout.comment_single_click_pop, null);

            RelativeLayout del = (RelativeLayout) viewDel.findViewById(R.id.del);
            del.setOnClickListener(commentAndLikePopOnClickListener);

            delPop = new PopupWindow(ResourceCollaborateActivity.this);

            delPop.setContentView(viewDel);

            // 窗口的宽度
            delPopWidth = DensityUtil.dip2px(ResourceCollaborateActivity.this, 70);
            // The fixed height is also used to lift the popup above the tapped comment.
            delPopHeight = DensityUtil.dip2px(ResourceCollaborateActivity.this, 45);
            delPop.setWidth(delPopWidth);
            delPop.setHeight(delPopHeight);

            // 设置空的背景
            delPop.setBackgroundDrawable(new BitmapDrawable());
            // 点击外面消失
            delPop.setOutsideTouchable(true);
            // 设置可以获得焦点
            delPop.setFocusable(true);
            // As with the row popup, the empty background plus outside touch lets a tap elsewhere
            // close it.
            delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
        }
    }

    /**
     * Request code 50 pairs with onActivityResult, which reads the chosen conditions only when
     * result code 50 comes back.
     */
    public void SearchResource(View view) {
        Intent it = new Intent(this, AddResourceSearchConditionActivity.class);
        startActivityForResult(it, 50);
    }

    /**
     * Creates the reply bar once, wired to the shared listener so its send button reaches the
     * sendform case; every call only changes the hint.
     */
    private void initRecoverPop(String hint) {
        if (recoverPop == null) {
            recoverPop = new TopicRecoverBarPopupWindow(this, commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        recoverPop.showHint(hint);
    }

    /**
     * Calls the publisher of the row whose position is in the tapped view's tag; an empty tag does
     * nothing.
     */
    public void OnCall(final View view) {
        String posStr = view.getTag().toString();
        if (StringUtil.empty(posStr)) {
            return;
        }
        delPos = Integer.parseInt(posStr);
        PublishResourceEntity entity = (PublishResourceEntity) getListAdapter().getItem(delPos);
        MakeCall(view, entity.holdName, entity.holdTel);
    }

    /**
     * 打电话
     *
     * @param view
     * @param holdName
     * @param holdTel
     */
    private void MakeCall(final View view, String holdName, String holdTel) {
        // The call popup is built once; its name and number are updated on every call below.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tels) {
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call, then the popup closes.
                    Uri uri = Uri.parse("tel:" + tels);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            // Closing the popup resets the window alpha to fully opaque.
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }

        callPop.setName("打电话给：" + holdName);
        callPop.setTel(holdTel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds the page request from the current page, rows, city and tag filters, and records which
     * list URL was used so callbackSuccess can match the reply.
     */
    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(ResourceCollaborateActivity.this);
        // Example: page 2 and rows 20 give
        // "?token=…&resourceType=1&pageNum=2&rowsDisplayed=20&cityId=…".
        String url = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&resourceType=1" + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        // Each usable tag adds its own "&tags=" pair, so tags {"A","不限"} add only "&tags=A".
        if (tags.length > 0) {
            for (int i = 0; i < tags.length; i++) {
                if (!"".equals(tags[i]) && !"不限".equals(tags[i]))
                    url += "&tags=" + tags[i];
            }
        }
        if (isSelf) {
            ajaxUrl = Define.URL_GET_MY_PUBLISH_RESOURCE_LIST;
            ajax(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST + url, null, false);
        } else {
            ajaxUrl = Define.URL_GET_ALL_RESOURCE_LIST;
            ajax(Define.URL_GET_ALL_RESOURCE_LIST + url, null, false);
        }

    }


    /**
     * Asks for confirmation first; the row position is read from the view's tag only after the
     * user confirms.
     */
    public void DeleteMyResource(final View view) {
        final CommonTipsDialog dialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
            @Override
            public void enter() {
                String posStr = view.getTag().toString();
                if (StringUtil.empty(posStr)) {
                    return;
                }
                delPos = Integer.parseInt(posStr);
                PublishResourceEntity entity = (PublishResourceEntity) getListAdapter().getItem(delPos);
                String url = "?token="
                        + GlobalApplication.CURRENT_USER.agentToken + "&&resourceId="
                        + entity.resourceId;
                // Sets the shared static loading text before this request.
                BaseQueryActivity.loadMessage = "正在删除...";
                if (isSelf) {
                    MobclickAgent.onEvent(ResourceCollaborateActivity.this, "esf_estate_resource_delete");
                }
                // The reply is matched in callbackSuccess by the delete URL prefix and removes the
                // row at delPos.
                ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + url, null, true);
            }
        });
        dialog.SetContent("确定要删除吗？");
        dialog.show();
    }

    /**
     * 网络请求成功后的回调 我的资源数据
     *
     * @param url
     * @param response
     */
    @Override
    protected void callbackSuccess(String url, String response) {
        // List replies are checked first, then the like, comment, delete-comment and
        // delete-resource prefixes, in that order.
        if (url.startsWith(ajaxUrl)) {
            try {
                // Parsing happens inside try, so a malformed reply stops both refresh and
                // load-more and shows the network error view.
                JSONArray j = (JSONArray) new JSONObject(response).get("list");

                List<PublishResourceEntity> itemList = (List<PublishResourceEntity>) JSONHelper.parseCollection(j, ArrayList.class,
                        PublishResourceEntity.class);

                // Nested JSON strings are expanded and emoji text built here once, so convert only
                // reads ready fields when rows scroll.
                for (int i = 0; i < itemList.size(); i++) {
                    if (StringUtil.notEmpty(itemList.get(i).attachmentEntities) && !"[]".equals(itemList.get(i).attachmentEntities)) {
                        itemList.get(i).imageAt = JSONHelper.parseCollection(itemList.get(i).attachmentEntities.toString(), ArrayList.class,
                                PublishResourceAttachmentEntity.class);
                    }
                    // For showType 0 resourceContent is plain text; for any other value it is
                    // itself a JSON object parsed into the relay entity.
                    if (itemList.get(i).showType == 0) {
                        if (StringUtil.notEmpty(itemList.get(i).resourceContent)) {
                            itemList.get(i).resourceContentEmoji = emojiParser.string2EmojiSpannableString(ResourceCollaborateActivity.this, itemList.get(i).resourceContent);
                        }
                    } else {
                        itemList.get(i).resourceRelayEntity = JSONHelper.parseObject(itemList.get(i).resourceContent.toString(), ResourceRelayEntity.class);
                        if (StringUtil.notEmpty(itemList.get(i).resourceRelayEntity.resourceContent)) {
                            itemList.get(i).resourceRelayEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(ResourceCollaborateActivity.this, itemList.get(i).resourceRelayEntity.resourceContent);
                        }
                        if (StringUtil.notEmpty(itemList.get(i).resourceRelayEntity.shareTitle)) {
                            itemList.get(i).resourceRelayEntity.shareTitleEmoji = emojiParser.string2EmojiSpannableString(ResourceCollaborateActivity.this, itemList.get(i).resourceRelayEntity.shareTitle);
                        }
                    }
                    // The like and comment arrays arrive as strings; empty and "[]" are skipped
                    // and leave the entity's lists as they are.
                    if (StringUtil.notEmpty(itemList.get(i).erpsLike) && !"[]".equals(itemList.get(i).erpsLike)) {
                        itemList.get(i).erpsLikeList = JSONHelper.parseCollection(itemList.get(i).erpsLike.toString(), ArrayList.class,
                                ResourceCommentEntity.class);
                    }
                    if (StringUtil.notEmpty(itemList.get(i).erpsComment) && !"[]".equals(itemList.get(i).erpsComment)) {
                        itemList.get(i).erpsCommentList = JSONHelper.parseCollection(itemList.get(i).erpsComment.toString(), ArrayList.class,
                                ResourceCommentEntity.class);
                        for (int j1 = 0; j1 < itemList.get(i).erpsCommentList.size(); j1++) {
                            if (itemList.get(i).erpsCommentList.get(j1).postContent != null && !"".equals(itemList.get(i).erpsCommentList.get(j1).postContent)) {
                                itemList.get(i).erpsCommentList.get(j1).postContentEmoji = emojiParser.string2EmojiSpannableString(ResourceCollaborateActivity.this, itemList.get(i).erpsCommentList.get(j1).postContent);
                            }

                        }
                    }
                }

                // loadType 0 replaces the data (refresh), and 1 appends the next page.
                if (loadType == 0) {  //刷新列表
                    if (itemList.size() > 0) {
                        getListAdapter().addAllBeforeClean(itemList);
                        getListView().stopRefresh();
                        // showContent is called only when the switcher's second child is not
                        // already visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                    } else {
                        LayoutInflater showErrorView = LayoutInflater.from(ResourceCollaborateActivity.this);
                        View myResourceEmptyView = showErrorView.inflate(R.layout.my_resource_empty, null);
                        TextView tips = (TextView) myResourceEmptyView.findViewById(R.id.tips_text_view);
                        // The empty message depends on mode and on whether tags is non-empty, even
                        // when every tag is 不限.
                        if (isSelf) {
                            if (tags.length > 0) {
                                tips.setText("没有相关合作资源");
                            } else {
                                tips.setText("您还没有发布资源,快发布吧");
                            }
                        } else {
                            if (tags.length > 0) {
                                tips.setText("没有相关合作资源");
                            } else {
                                tips.setText("本城市暂无资源");
                            }
                        }

                        showError(myResourceEmptyView);
                    }
                } else if (loadType == 1) {//加载下一页
                    getListAdapter().addAll(itemList);
                    getListView().stopLoadMore();
                }
                // A page of 20 or more keeps pull-to-load enabled; a shorter page, e.g. 7, marks
                // the end and disables it.
                if (itemList.size() >= 20) {
                    getListView().setPullLoadEnable(true);
                } else {
                    getListView().setPullLoadEnable(false);
                    getListView().setFooterTextHeight("\n\n\n");
                }
                getListView().setRefreshTime("刚刚");
            } catch (Exception e) {
                e.printStackTrace();
                getListView().stopRefresh();
                getListView().stopLoadMore();
                showNetError();
            }
        } else if (url.startsWith(Define.URL_RESOURCE_LIKE)) {
            // The reply holds the like record; its postId is what an unlike uses to find the entry
            // to remove.
            ResourceCommentEntity entity = JSONHelper.parseObject(response.toString(), ResourceCommentEntity.class);
            // In the unlike branch, the first like with a matching postId is removed and the loop
            // stops there.
            if ("1".equals(clickEntity.isLike)) {
                clickEntity.isLike = "0";
                for (int i = 0; i < clickEntity.erpsLikeList.size(); i++) {
                    if (clickEntity.erpsLikeList.get(i).postId.equals(entity.postId)) {
                        clickEntity.erpsLikeList.remove(i);
                        break;
                    }
                }
            } else {
                clickEntity.isLike = "1";
                clickEntity.erpsLikeList.add(entity);
            }
            // Setting the row back at clickIndex makes the adapter rebind it with the new like
            // state.
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_RESOURCE_COMMENT)) {
            ResourceCommentEntity entity = JSONHelper.parseObject(response.toString(), ResourceCommentEntity.class);
            // The new comment's text gets the same emoji conversion that callbackSuccess applies
            // to comments loaded with the list.
            entity.postContentEmoji = emojiParser.string2EmojiSpannableString(ResourceCollaborateActivity.this, entity.postContent);
            clickEntity.erpsCommentList.add(entity);
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {

            // Removes the object saved by the tap or long press, which was taken from this same
            // comment list.
            clickEntity.erpsCommentList.remove(delCommentEntity);
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            GlobalApplication.showToast("删除成功");
            // After deleting the last row the empty layout is shown.
            getListAdapter().remove(delPos);
            if (getListAdapter().getDataCount() <= 0) {
                LayoutInflater showErrorView = LayoutInflater.from(ResourceCollaborateActivity.this);
                View myResourceEmptyView = showErrorView.inflate(R.layout.my_resource_empty, null);
                TextView tips = (TextView) myResourceEmptyView.findViewById(R.id.tips_text_view);
                showError(myResourceEmptyView);
            }
        }
    }

    @Override
    protected void callbackError(String url, String error, String msg) {
        super.callbackError(url, error, msg);
        // The four action requests are left out, so a failed like, comment or delete does not
        // replace the list with the network-error view; list loads and any other request still
        // show it.
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) &&
                !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            showNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        // Same rule as callbackError, for requests that fail at the network level.
        super.callbackNetworkError(url);
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) &&
                !url.startsWith(Define.URL_RESOURCE_COMMENT) && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            showNetError();
        }
    }

    /**
     * Publishing (510/510) triggers a refresh; search (50/50) stores new filters, updates the
     * condition bar, then refreshes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 510) {
            if (resultCode == 510) {
                onRefresh();
            }
        }
        if (requestCode == 50) {
            if (resultCode == 50) {
                // The chosen conditions replace tags, which ajaxReq reads on the refresh below.
                tags = data.getStringArrayExtra("condition");
                String condition = "";

                // Tags {"住宅","不限",""} give ";住宅", and substring(1) drops the leading separator to
                // show "住宅".
                for (int a = 0; a < tags.length; a++) {
                    if (StringUtil.notEmpty(tags[a]) && !"不限".equals(tags[a])) {
                        condition += ";" + tags[a];
                    }
                }
                if (!"".equals(condition)) {
                    searchCondition.setText(condition.substring(1, condition.length()));
                    searchCondition.setVisibility(View.VISIBLE);
                } else {
                    searchCondition.setText("");
                    searchCondition.setVisibility(View.GONE);
                }
                onRefresh();
                return;
            }
        }
    }

    /**
     * A 0ms post runs the toggle after the current message has finished, once the reply bar has
     * been shown; toggleSoftInput shows the keyboard when hidden and hides it when shown.
     */
    private void popupInputMethodWindow() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Caches the grid cell's ImageView so recycled cells skip findViewById.
     */
    private static class MyGridViewHolder {
        ImageView imageView;
    }

    /**
     * Grid adapter for a resource's attachment images; each cell loads a resized copy of the
     * attachment URL.
     */
    class MyResourceGridAdapter extends BaseAdapter {
        List<PublishResourceAttachmentEntity> mData;
        private LayoutInflater mLayoutInflater;
        public Context context;

        private int imageWidth;

        public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> data, Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mData = data;
            // Example: 1080px screen at density 3 gives 180px padding and 900px, then 300px for
            // three or more images and 450px for one or two.
            int padding = DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
            imageWidth = CommonUtil.ScreenHelper.screenWidth() - padding;
            if (data.size() > 2) {
                imageWidth = imageWidth / 3;
            } else {
                imageWidth = imageWidth / 2;
            }
        }

        @Override
        public int getCount() {
            // A null list gives zero cells.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the attachment path, which getView prefixes with the image host.
            return mData.get(position).attachmentUrl;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard holder pattern: a cell is inflated only when no convertView is given.
            MyGridViewHolder holder;
            if (convertView == null) {
                holder = new MyGridViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.publish_gridview_item,
                        parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (MyGridViewHolder) convertView.getTag();
            }
            // Cells request the same resize width as avatars, the base head size times the HD
            // factor.
            int imgWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            String imgUrl = Define.URL_NEW_HOUSE_IMG + getItem(position) + "?x-oss-process=image/resize,w_" + imgWidth;
            GlideUtil.getInstance().loadImage(imgUrl, holder.imageView);
            return convertView;
        }
    }

    /**
     * Opens the full-screen image pager at the tapped image, listing every attachment of the
     * resource.
     */
    class ItemImageClick implements AdapterView.OnItemClickListener {
        public ArrayList<PublishResourceAttachmentEntity> imageAt;

        public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
            this.imageAt = imageAt;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ArrayList<String> mImages = new ArrayList<>();
            for (PublishResourceAttachmentEntity entity : imageAt) {
                // Here a "/" is placed between host and path, unlike the grid thumbnail URL.
                mImages.add(Define.URL_NEW_HOUSE_IMG + "/" + entity.attachmentUrl);
            }
            Intent it = new Intent(ResourceCollaborateActivity.this, ViewPagerNoLoopActivity.class);
            it.putStringArrayListExtra("imageUrls", mImages);
            it.putExtra("index", position);
            startActivity(it);
        }
    }

    /**
     * Handles a tap on a comment line: own comments (isOwn "1") open the delete popup, any other
     * comment opens a reply bar aimed at it.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private ResourceCommentEntity entity;
        private int i;

        public MyOnClickListener(ResourceCommentEntity entity, int index) {
            this.entity = entity;
            this.i = index;
        }

        @Override
        public void onClick(View v) {
            // Recorded on both branches; it is used only when a delete request follows.
            delCommentEntity = entity;
            // 删除功能
            if ("1".equals(entity.isOwn)) {
                int[] locations = new int[2];
                v.getLocationOnScreen(locations);
                initDelPop();
                clickEntity = (PublishResourceEntity) getListAdapter().getItem(i);
                clickIndex = i;
                delPostId = entity.postId;
                // The popup opens at the comment's left edge, lifted by 5/6 of its height; for
                // 135px that is 112px, by integer division.
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, locations[0],
                        locations[1] - delPopHeight * 5 / 6);
            }
            // 回复
            else {
                // Sets the row and target comment so sendform posts a reply on this resource to
                // this comment.
                clickIndex = i;
                clickEntity = (PublishResourceEntity) getListAdapter().getItem(i);
                initRecoverPop("回复 " + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }

        }

    }

    /**
     * Long press on an own comment opens the delete popup with the same row and comment
     * bookkeeping as a tap.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {
        private ResourceCommentEntity entity;
        private int i;

        public MyOnLongClickListener(ResourceCommentEntity entity, int index) {
            this.entity = entity;
            this.i = index;
        }

        @Override
        public boolean onLongClick(View v) {
            int[] locations = new int[2];
            v.getLocationOnScreen(locations);
            initDelPop();
            clickIndex = i;
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(i);
            delPostId = entity.postId;
            delCommentEntity = entity;
            delPop.showAtLocation(v, Gravity.NO_GRAVITY, locations[0],
                    locations[1] - delPopHeight * 5 / 6);
            // Returning true consumes the long press, so the line's tap listener does not fire as
            // well.
            return true;
        }

    }

}
