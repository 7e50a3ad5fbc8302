/*
 * Shows a paged list of shared property resources and lets the user like, comment on, reply to and
 * delete them. The list is either the city-wide feed or, when the launching intent carries a
 * "self" extra, the user's own posts. ajaxReq builds the list request, and callbackSuccess routes
 * each response by URL prefix: list pages are parsed and emoji-rendered before reaching the
 * adapter, while like, comment and delete responses patch the affected resource and rebind its
 * row. Row listeners and popups share state through fields such as clickIndex, clickEntity,
 * postId, delPostId and delPos, so a row listener must set them before a popup action sends its
 * request.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 房源合作
 *
 */
public class ResourceCollaborateActivity_v4 extends BaseListActivity {
    public RelativeLayout titleView;
    public View view;
    public int height;
    public int winHeight;
    public boolean needToLogin = true;
    /**
     * Row position of the resource a phone or delete button was tapped on, parsed from that
     * button's string tag. It is -1 until a row is chosen, and the delete-success branch of
     * callbackSuccess removes this position.
     */
    public int delPos = -1;
    /**
     * Starting popup size; both are replaced by 140dp by 30dp converted to pixels the first time
     * the like/comment popup is built.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    public PopupWindow pop = null;
    public PopupWindow delPop = null;
    /**
     * Comment picked by a row click or long click; the delete-comment success branch removes this
     * very object from clickEntity's comment list.
     */
    private ResourceCommentEntity delCommentEntity = new ResourceCommentEntity();
    /**
     * Written by getAdapterHelper for the row being bound and read by convert as rowPosition,
     * which becomes the tag of that row's comment views.
     */
    private int currentPosition = 0;// 当前position
    /**
     * Chooses the list URL in ajaxReq and whether rows show a delete button (own posts) or a phone
     * button (others).
     */
    private boolean isSelf = false;
    /**
     * URL of the last list request. callbackSuccess recognises list responses by checking that the
     * response URL starts with it.
     */
    private String ajaxUrl = "";
    private TopicRecoverBarPopupWindow recoverPop;
    private int delPopWidth;
    private int delPopHeight;
    private InputMethodManager imm;
    private GoogleApiClient client;
    private Context context;
    private ContactTipsPop_v4 callPop;
    /**
     * Comment id sent with a new comment: empty for a top-level comment, or the postId of the
     * comment being replied to.
     */
    private String postId;
    /**
     * Id of the comment to delete, sent as "postId" when the delete popup is tapped.
     */
    private String delPostId;
    private RelativeLayout noLoginLayout;
    private RelativeLayout emptyLayout;
    private RelativeLayout headLayout;
    private RelativeLayout netErrLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_publish_resource_v4);
        context = this;
        MobclickAgent.onEvent(this, "estate_resource_list");
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);

        // Only the presence of the "self" extra matters, not its value. isSelf must be set before
        // initView, because row binding reads it when it picks which buttons to show.
        if (getIntent().hasExtra("self")) {
            isSelf = true;
            aq.id(R.id.TopbarTitle).text("我的资源");
        } else {
            aq.id(R.id.TopbarTitle).text("资源合作");
            isSelf = false;
        }
        // The header is added before initView installs the adapter. onRefresh then starts the
        // first page load through ajaxReq.
        addListHeadView();
        initView();
        onRefresh();

        netErrLayout = (RelativeLayout) findViewById(R.id.layout_network_err);
        // Tapping the error layout hides it and reloads from the first page. callbackError and
        // callbackNetworkError show it again if the list request fails.
        netErrLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                netErrLayout.setVisibility(View.GONE);
                onRefresh();
            }
        });
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    /**
     * Adds the unread-message banner as a list header. With a stored count of 3 it reads "3条未读消息";
     * with 0 or less it stays hidden. Tapping it resets the count, hides the banner and opens the
     * unread list.
     */
    @SuppressLint("InflateParams")
    public void addListHeadView() {

        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.resource_head_view, null);
        headLayout = (RelativeLayout) view.findViewById(R.id.tips_ly);
        TextView unReadTextView = (TextView) view.findViewById(R.id.un_read_tips);

        getListView().addHeaderView(view);

        unReadTextView.setOnClickListener(commentAndLikePopOnClickListener);
        int unReadCount = GlobalApplication.sharePreferenceUtil.getHouseResourceUnReadCount();
        if (unReadCount > 0) {
            unReadTextView.setText(unReadCount + "条未读消息");
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 510 pairs with onActivityResult, which reloads the list only when the publish
     * screen also returns 510 as its result code.
     */
    public void AddMyPublish(View v) {
        Intent intent = new Intent(this, PublishMyResourceActivity_v5.class);
        startActivityForResult(intent, 510);
    }

    /**
     * Converts a Unicode code point into a Java string. Code points above U+FFFF, where many emoji
     * live, become two chars (a surrogate pair), which a plain char cast could not hold.
     */
    private String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    /**
     * Builds the row adapter for resources and installs it. Each row shows the holder, labels,
     * text, image grid, likes and comments, and tags its buttons with the row position so the
     * click handlers can look the resource up again through getItem.
     */
    private void initView() {
        QuickAdapter<PublishResourceEntity> mAdapter = new QuickAdapter<PublishResourceEntity>(
                this, R.layout.publish_resource_item) {

            @Override
            protected void convert(BaseAdapterHelper helper,
                    PublishResourceEntity item) {
                helper.setText(R.id.item_name, item.holdName);

                helper.setText(R.id.item_company, item.holdSellerName);

                helper.setText(R.id.item_time, item.publishTimeStr);

                TextView lableTextView = helper.getView(R.id.item_label);
                // An empty label string hides the view and clears its icon, so a recycled row does
                // not keep the icon from an earlier item.
                if (item.resourceLabels.equals("")) {
                    lableTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    lableTextView.setVisibility(View.GONE);
                } else {
                    lableTextView.setVisibility(View.VISIBLE);
                    lableTextView.setCompoundDrawablesWithIntrinsicBounds(getResources()
                            .getDrawable(R.drawable.label_icon), null, null, null);
                    lableTextView.setText(item.resourceLabels);
                }

                helper.setText(R.id.item_content, item.resourceContentEmoji);

                // Rows without an avatar path fall back to a bundled image; otherwise the stored
                // path is appended to the image host URL.
                if (StringUtil.empty(item.holdAvatar)) {
                    helper.setImageResource(R.id.header_view, R.drawable.icon_push_leftimg);
                } else {
                    String url = Define.URL_NEW_HOUSE_IMG + item.holdAvatar;
                    helper.setHeadImageUrl(R.id.header_view, url);
                }
                // Both flags set to "1" picks the combined icon, then pinned alone, then world
                // alone; with neither flag the badge is hidden.
                if (item.isTop != null && "1".equals(item.isTop) && item.isWorld != null
                        && "1".equals(item.isWorld)) {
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

                // Uses the same test as callbackSuccess, which fills imageAt only when
                // attachmentEntities is non-empty and not "[]", so the grid is built only for
                // items that have parsed attachments.
                if (StringUtil.notEmpty(item.attachmentEntities)
                        && !"[]".equals(item.attachmentEntities)) {
                    MGridView gridview = helper.getView(R.id.item_griview);
                    MyResourceGridAdapter mAdapter = new MyResourceGridAdapter(item.imageAt, ResourceCollaborateActivity_v4.this);
                    gridview.setAdapter(mAdapter);
                    helper.getView(R.id.item_griview).setVisibility(View.VISIBLE);
                    gridview.setOnItemClickListener(new ItemImageClick(item.imageAt));
                    // 滑动和拖拽的时候不加载图片
                    gridview.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
                } else {
                    helper.getView(R.id.item_griview).setVisibility(View.GONE);
                }
                // The button's tag, set in getAdapterHelper, is the row position that
                // onCommentclickClickListener parses to find this resource.
                ImageButton popButton = helper.getView(R.id.tips_pop);
                popButton.setOnClickListener(onCommentclickClickListener);

                // The divider between likes and comments shows only when both lists are non-empty,
                // while the block holding them shows when either is.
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
                TextView likeTextView = helper.getView(R.id.resource_like);
                if (item.erpsLikeList.size() > 0) {
                    Drawable d = getResources().getDrawable(R.drawable.icon_like);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                    // The four placeholder chars "icon" are covered by an ImageSpan, so the like
                    // icon is drawn in their place. The liker names are then appended after it.
                    SpannableString spanString = new SpannableString("icon");
                    spanString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    likeTextView.setText(spanString);
                    helper.setSpanString(R.id.resource_like, spanString);
                    // For likers A, B and C the loop gives " A", then " A , B", then " A , B , C".
                    // A separator goes before every name except the first.
                    String likeString = " ";
                    for (int i = 0; i < item.erpsLikeList.size(); i++) {
                        if (i > 0 && i < item.erpsLikeList.size()) {
                            likeString = likeString + " , ";
                        }
                        likeString = likeString + item.erpsLikeList.get(i).createUser;
                    }
                    likeTextView.append(likeString);
                    helper.setVisible(R.id.resource_like, true);
                } else {
                    helper.setVisible(R.id.resource_like, false);
                }
                NoScollList commentList = helper.getView(R.id.comment_list);
                // The position is copied into a final local so the anonymous comment adapter below
                // can capture it.
                final int rowPosition = currentPosition;
                if (item.erpsCommentList.size() > 0) {
                    helper.setVisible(R.id.comment_list, true);

                    commentList
                            .setAdapter(new CommonAdapter<ResourceCommentEntity>(
                                    ResourceCollaborateActivity_v4.this,
                                    R.layout.resource_comment_item, item.erpsCommentList) {

                                @Override
                                public void convert(ViewHolder holder,
                                        ResourceCommentEntity comment, int position) {
                                    TextView commentTextView = holder.getView(R.id.comment_detail);
                                    SpannableStringBuilder style = null;
                                    String content = "";
                                    int index = 0;
                                    // For a reply, the content is "Li 回复 Wang：". "Li" is coloured
                                    // over 0..2 and "Wang", which starts right after "Li 回复 ", from
                                    // 6 to 10. A plain comment colours only the author before "：".
                                    if (!"".equals(comment.commentUserName)) {
                                        content = comment.createUser + " 回复 "
                                                + comment.commentUserName + "：";
                                        style = new SpannableStringBuilder(content);
                                        index = comment.createUser.length() + " 回复 ".length();
                                        style.setSpan(
                                                new ForegroundColorSpan(getResources().getColor(
                                                        R.color.comment_name)), 0,
                                                comment.createUser.length(),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                        style.setSpan(
                                                new ForegroundColorSpan(getResources().getColor(
                                                        R.color.comment_name)),
                                                index,
                                                index + comment.commentUserName.length(),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    } else {
                                        content = comment.createUser + "：";
                                        style = new SpannableStringBuilder(content);
                                        style.setSpan(
                                                new ForegroundColorSpan(getResources().getColor(
                                                        R.color.comment_name)), 0,
                                                comment.createUser.length(),
                                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    }

                                    // rowPosition is the row position recorded by getAdapterHelper
                                    // when this row was bound. It is stored as a tag and parsed back so
                                    // the listeners can fetch the enclosing resource with getItem.
                                    commentTextView
                                            .setTag(Integer.valueOf(rowPosition));
                                    commentTextView.setText(style);
                                    if (comment.postContentEmoji != null) {
                                        commentTextView.append(comment.postContentEmoji);
                                    }
                                    commentTextView.setOnClickListener(new MyOnClickListener(comment,
                                            Integer.parseInt("" + commentTextView.getTag())));
                                    if ("1".equals(comment.isOwn)) {
                                        commentTextView
                                                .setOnLongClickListener(new MyOnLongClickListener(
                                                        comment, Integer.parseInt(""
                                                                + commentTextView.getTag())));
                                    } else {
                                        commentTextView.setOnLongClickListener(null);
                                    }
                                }
                            });
                } else {
                    helper.setVisible(R.id.comment_list, false);
                }

                // Own posts show a delete button and no phone button; the feed shows the reverse.
                if (isSelf) {
                    helper.setVisible(R.id.item_del, true);
                    helper.setVisible(R.id.item_phone, false);
                } else {
                    helper.setVisible(R.id.item_phone, true);
                    helper.setVisible(R.id.item_del, false);
                }
            }

            // Tags the delete, phone and popup buttons with the position as a string, and records
            // currentPosition, before convert fills the row.
            protected BaseAdapterHelper getAdapterHelper(int position, View convertView,
                    ViewGroup parent) {
                BaseAdapterHelper helper = super.getAdapterHelper(position, convertView, parent);
                helper.setTag(R.id.item_del, "" + position);
                helper.setTag(R.id.item_phone, "" + position);
                helper.setTag(R.id.tips_pop, "" + position);
                currentPosition = position;
                return helper;
            }
        };
        setListAdapter(mAdapter);

        // 滑动和拖拽的时候不加载图片
        getListView().setOnScrollListener(
                new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    }

    /**
     * Single handler shared by the like/comment popup, the delete popup, the unread banner and the
     * reply bar's send button (passed to TopicRecoverBarPopupWindow). Each case acts on the
     * resource and comment fields that a row listener set earlier.
     */
    public View.OnClickListener commentAndLikePopOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // The same request serves both like and unlike. callbackSuccess reads
            // clickEntity.isLike to decide whether to add or remove the like returned by the
            // server.
            case R.id.like:
                pop.dismiss();
                String url = Define.URL_RESOURCE_LIKE + "?token="
                        + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                        + "&estateResourceId=" + clickEntity.resourceId;
                ajax(Define.URL_RESOURCE_LIKE + "?token="
                        + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                        + "&estateResourceId=" + clickEntity.resourceId, null, false);
                break;
            case R.id.comment:
                pop.dismiss();
                // Clearing postId makes the next send a top-level comment rather than a reply.
                postId = "";
                initRecoverPop("评论");
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
                break;

            case R.id.del:
                delPop.dismiss();
                Map<String, String> params = new HashMap<String, String>();

                // The token comes from CURRENT_USER here and in the send case, while the like case
                // reads it from the stored agent.
                params.put("token", GlobalApplication.CURRENT_USER.agentToken);

                params.put("postId", delPostId);
                params.put("estateResourceId", clickEntity.resourceId);
                ajax(Define.URL_RESOURCE_DEL_COMMENT, params, false);
                break;
            // Opening the unread list counts as reading all messages, so the stored count is
            // zeroed and the banner hidden before the activity starts.
            case R.id.un_read_tips:
                GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
                headLayout.setVisibility(View.GONE);
                Intent intent = new Intent(ResourceCollaborateActivity_v4.this,
                        UnReadCommentAndLikeListActivity.class);
                startActivity(intent);
                break;
            case R.id.sendform:
                // The input is converted by emojiParser.emojiText before the empty check. If the
                // result is empty a toast is shown and the reply bar stays open.
                String content = emojiParser.emojiText(recoverPop.getEditTextString());
                if (StringUtil.empty(content)) {
                    GlobalApplication.showToast("评论内容不能为空");
                    return;
                }
                recoverPop.dismiss();
                Map<String, String> params1 = new HashMap<String, String>();

                params1.put("token", GlobalApplication.CURRENT_USER.agentToken);

                params1.put("estateResourceId", clickEntity.resourceId);
                // postId is empty for a new comment or the target comment's id for a reply. It was
                // set by the comment case or by MyOnClickListener.
                params1.put("postId", postId);
                params1.put("postContent", content);
                ajax(Define.URL_RESOURCE_COMMENT, params1, false);
                break;
            }

        }
    };

    /**
     * Views inside the like/comment popup, kept so each later opening can relabel the like entry
     * without searching again.
     */
    TextView likeTextView = null;
    ImageView likeImageView = null;
    /**
     * Resource the current popup action applies to. callbackSuccess changes it in place and writes
     * it back at clickIndex.
     */
    private PublishResourceEntity clickEntity;

    /**
     * Adapter position of clickEntity; -1 until a row's popup button or comment is tapped.
     */
    private int clickIndex = -1;
    /**
     * Opens the like/comment popup next to a row's button after recording which resource it
     * belongs to, via the position tag from getAdapterHelper.
     */
    public OnClickListener onCommentclickClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // 弹出pop
            int[] location = new int[2];
            clickIndex = Integer.parseInt("" + v.getTag());
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(clickIndex);
            v.getLocationOnScreen(location);
            // The popup and its views are created once and reused. Only the like label and the
            // position change on each tap.
            if (pop == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.comment_like_pop, null);
                RelativeLayout likeLayout = view.findViewById(R.id.like);
                likeLayout.setOnClickListener(commentAndLikePopOnClickListener);
                RelativeLayout commentLayout = view.findViewById(R.id.comment);
                likeTextView = view.findViewById(R.id.like_text);
                likeImageView = view.findViewById(R.id.like_image);
                commentLayout.setOnClickListener(commentAndLikePopOnClickListener);
                pop = new PopupWindow(ResourceCollaborateActivity_v4.this);
                pop.setContentView(view);
                viewWidth = DensityUtil.dip2px(ResourceCollaborateActivity_v4.this, 140);
                viewHeight = DensityUtil.dip2px(ResourceCollaborateActivity_v4.this, 30);
                pop.setWidth(viewWidth);
                pop.setHeight(viewHeight);
                // Giving the popup a background together with outside-touchable lets a touch
                // outside it dismiss the window.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);
                pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
            }
            // The label reflects the current state: "取消" when already liked ("1"), otherwise "赞".
            if ("1".equals(clickEntity.isLike)) {
                likeTextView.setText("取消");
            } else {
                likeTextView.setText("赞");
            }
            // The popup's right edge lines up with the button's left edge, and it is raised by a
            // quarter of its height (integer division).
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1]
                    - viewHeight / 4);

        }
    };

    /**
     * Builds the single-entry delete popup once. Later calls reuse it, so callers invoke this
     * before every show.
     */
    public void initDelPop() {
        if (delPop == null) {
            View delView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.comment_single_click_pop, null);
            RelativeLayout delLayout = delView.findViewById(R.id.del);
            delLayout.setOnClickListener(commentAndLikePopOnClickListener);
            // 定义PopupWindow
            delPop = new PopupWindow(ResourceCollaborateActivity_v4.this);
            delPop.setContentView(delView);
            delPopWidth = DensityUtil.dip2px(ResourceCollaborateActivity_v4.this, 70);
            delPopHeight = DensityUtil.dip2px(ResourceCollaborateActivity_v4.this, 45);
            delPop.setWidth(delPopWidth);
            delPop.setHeight(delPopHeight);
            delPop.setBackgroundDrawable(new BitmapDrawable());
            delPop.setOutsideTouchable(true);
            delPop.setFocusable(true);
            delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
        }
    }

    /**
     * Creates the reply bar once with the shared click handler, then updates only its hint. The
     * hint is "评论" for a comment or "回复 name:" for a reply.
     */
    private void initRecoverPop(String hintString) {
        if (recoverPop == null) {
            recoverPop = new TopicRecoverBarPopupWindow(ResourceCollaborateActivity_v4.this,
                    commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        recoverPop.showHint(hintString);
    }

    /**
     * Has no message handling; it is used only to post the keyboard Runnable in
     * popupInputMethodWindow.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * The phone button's tag is the row position. An empty tag does nothing, and the parsed
     * position is also stored in delPos.
     */
    public void OnCall(View view) {
        String tag = view.getTag().toString();
        if (!StringUtil.empty(tag)) {
            delPos = Integer.parseInt(tag);
            PublishResourceEntity newEntity = (PublishResourceEntity) getListAdapter().getItem(
                    delPos);

            MakeCall(view, newEntity.holdName, newEntity.holdTel);
        }
    }

    /**
     * Creates the call popup once and updates its name and number on each use.
     */
    private void MakeCall(View view, String name, String tel) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(ResourceCollaborateActivity_v4.this,
                    new ContactTipsPop_v4.ContactCallback() {
                        @Override
                        public void enter(String tel) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call itself.
                            Uri telUri = Uri.parse("tel:" + tel);
                            Intent telIntent = new Intent(Intent.ACTION_DIAL, telUri);
                            startActivity(telIntent);
                            callPop.dismiss();
                        }
                    });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, SetBackgroundAlpha is called with 1f.
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName("打电话给：" + name);
        callPop.setTel(tel);
        callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests one page of the list for the current city using the base class's page and rows
     * values, and picks the own-posts URL or the city URL by isSelf.
     */
    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);

        String params = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&pageNum="
                + page + "&rowsDisplayed=" + rows + "&&cityId="
                + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

        if (isSelf) {
            ajaxUrl = Define.URL_GET_MY_PUBLISH_RESOURCE_LIST;
            // ajaxUrl is stored before the request so callbackSuccess can tell the list response
            // apart from action responses.
            ajax(ajaxUrl + params, null, false);
        } else {
            ajaxUrl = Define.URL_GET_CITY_PUBLISH_RESOURCE_LIST;
            ajax(ajaxUrl + params, null, false);
        }
    }

    /**
     * Asks for confirmation first. Only enter() reads the button's position tag and sends the
     * delete request, so cancelling changes nothing.
     */
    public void DeleteMyResource(final View view) {
        CommonTipsDialog commonTipsDialog = new CommonTipsDialog(ResourceCollaborateActivity_v4.this,
                new com.cyviro.xs.dialog.CommonTipsDialog.CommonDialogCallback() {

                    @Override
                    public void enter() {
                        String tag = view.getTag().toString();
                        if (!StringUtil.empty(tag)) {
                            delPos = Integer.parseInt(tag);
                            PublishResourceEntity newEntity = (PublishResourceEntity) getListAdapter()
                                    .getItem(delPos);

                            String params = "?token=" + GlobalApplication.CURRENT_USER.agentToken
                                    + "&&resourceId=" + newEntity.resourceId;

                            // Sets the shared static loading text before the request is sent.
                            BaseQueryFragmentActivity.loadMessage = "正在删除...";

                            ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + params, null, true);
                        }
                    }
                });
        commonTipsDialog.SetContent("确定要删除吗？");
        commonTipsDialog.show();
    }

    /**
     * Dispatches on the response URL's prefix. The list branch refills or extends the adapter; the
     * like, comment and delete branches change clickEntity or remove delPos and rebind only that
     * row.
     */
    @Override
    protected void callbackSuccess(String url, String extendData) {
        if (url.startsWith(ajaxUrl)) {
            try {
                JSONObject jsonObject = new JSONObject(extendData);
                // total is read through string concatenation, so it parses whether the JSON holds
                // a number or a numeric string. The base class uses it to decide how many rows
                // remain.
                String totalstr = "" + jsonObject.get("total");
                total = Integer.parseInt(totalstr);
                JSONArray list = (JSONArray) jsonObject.get("list");
                List<PublishResourceEntity> arrs = JSONHelper.parseCollection(list,
                        ArrayList.class, PublishResourceEntity.class);

                // Each entity arrives with its attachments, likes and comments as JSON strings.
                // They are parsed into lists here, once per page, so row binding does no parsing.
                for (int i = 0; i < arrs.size(); i++) {
                	if (StringUtil.notEmpty(arrs.get(i).attachmentEntities)
        					&& !"[]".equals(arrs.get(i).attachmentEntities)) {
        				arrs.get(i).imageAt = JSONHelper.parseCollection(
        						arrs.get(i).attachmentEntities.toString(),
        						ArrayList.class,
        						PublishResourceAttachmentEntity.class);
        			}
                    // Text is demojized and then emotified into a SpannableString, so emoji show
                    // as images when the row sets item_content.
                    if (StringUtil.notEmpty(arrs.get(i).resourceContent)) {
                        String text = emojiParser.demojizedText(arrs.get(i).resourceContent);
                        arrs.get(i).resourceContentEmoji = new SpannableString(text);
                        emojiParser.emotifySpannable(context, arrs.get(i).resourceContentEmoji);
                    }
                    // Empty or "[]" like and comment strings are left unparsed, so the row keeps
                    // whatever erpsLikeList and erpsCommentList the entity already holds.
                    if (StringUtil.notEmpty(arrs.get(i).erpsLike)
                            && !"[]".equals(arrs.get(i).erpsLike)) {
                        arrs.get(i).erpsLikeList = JSONHelper.parseCollection(arrs.get(i).erpsLike
                                .toString(), ArrayList.class, ResourceCommentEntity.class);
                    }
                    if (StringUtil.notEmpty(arrs.get(i).erpsComment)
                            && !"[]".equals(arrs.get(i).erpsComment)) {
                        arrs.get(i).erpsCommentList = JSONHelper.parseCollection(
                                arrs.get(i).erpsComment.toString(), ArrayList.class,
                                ResourceCommentEntity.class);
                        // Comments with null or empty text get no postContentEmoji. The row
                        // binding skips appending for those.
                        for (int k = 0; k < arrs.get(i).erpsCommentList.size(); k++) {
                            if (arrs.get(i).erpsCommentList.get(k).postContent != null
                                    && !"".equals(arrs.get(i).erpsCommentList.get(k).postContent)) {
                                String text = emojiParser
                                        .demojizedText(arrs.get(i).erpsCommentList.get(k).postContent);
                                arrs.get(i).erpsCommentList.get(k).postContentEmoji = new SpannableString(
                                        text);
                                emojiParser.emotifySpannable(context, arrs.get(i).erpsCommentList
                                        .get(k).postContentEmoji);
                            }
                        }
                    }
                }
                // loadType 0 is a refresh: the adapter is cleared and refilled. A total of 0 shows
                // the empty screen instead.
                if (loadType == 0) {
                    if (total > 0) {
                        getListAdapter().addAllBeforeClean(arrs);
                        getListView().stopRefresh();

                        // The content view is shown only if the switcher's second child is not
                        // already visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }

                        // When the whole result fits in one page, for example total 7 with rows
                        // 10, the footer shows the total ("共7条数据").
                        if (total < rows) {
                            getListView().setPullLoadEnable(true);
                            if (total > 0) {
                                getListView().setFooterText("共" + total + "条数据");
                            }
                        } else {
                            getListView().setPullLoadEnable(true);
                        }
                    } else {
                        showCollaborateResourceEmpty();
                    }
                } else if (loadType == 1) {
                    // loadType 1 appends a further page. With total 25 and 20 rows now in the
                    // adapter, the footer reads "还有5条数据"; once nothing remains it reads "没有数据了".
                    getListAdapter().addAll(arrs);
                    getListView().stopLoadMore();
                    if (total - getListAdapter().getCount() <= 0) {
                        getListView().setPullLoadEnable(true);
                        getListView().setFooterText("没有数据了");
                    } else {
                        getListView().setPullLoadEnable(true);
                        int count = (total - getListAdapter().getCount());
                        getListView().setFooterText("还有" + count + "条数据");
                    }
                }
                getListView().setRefreshTime("刚刚");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_RESOURCE_LIKE)) {
            // The response carries the like record. Unliking removes the first like whose postId
            // matches it, and liking appends it.
            ResourceCommentEntity commentEntity = JSONHelper.parseObject(extendData.toString(),
                    ResourceCommentEntity.class);
            if ("1".equals(clickEntity.isLike)) {
                clickEntity.isLike = "0";
                for (int i = 0; i < clickEntity.erpsLikeList.size(); i++) {
                    if (clickEntity.erpsLikeList.get(i).postId.equals(commentEntity.postId)) {
                        clickEntity.erpsLikeList.remove(i);
                        break;
                    }
                }

            } else {
                clickEntity.isLike = "1";
                clickEntity.erpsLikeList.add(commentEntity);
            }
            // Writing the changed entity back at clickIndex makes the adapter rebind that row with
            // the new likes.
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_RESOURCE_COMMENT)) {
            // The new comment's text goes through the same demojize and emotify steps as the list
            // comments, so it renders the same way before being appended.
            ResourceCommentEntity commentEntity = JSONHelper.parseObject(extendData.toString(),
                    ResourceCommentEntity.class);
            String text = emojiParser.demojizedText(commentEntity.postContent);
            commentEntity.postContentEmoji = new SpannableString(text);
            emojiParser.emotifySpannable(context, commentEntity.postContentEmoji);
            clickEntity.erpsCommentList.add(commentEntity);
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
            // Removes the comment captured by the click or long-click listener, then rebinds the
            // row.
            clickEntity.erpsCommentList.remove(delCommentEntity);
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            GlobalApplication.showToast("删除成功");
            // Removes the row at delPos and lowers total by one, so the footer count stays in step
            // without a reload.
            getListAdapter().remove(delPos);
            total = total - 1;
            getListView().setFooterText("共" + total + "条数据");

            // The empty screen is shown only after the last row is deleted.
            if (getListAdapter().getDataCount() <= 0) {
                showMyResourceEmpty();
            }
        }
    }

    /**
     * After the base handling, only list-load failures reveal the retry layout. Failures of like,
     * comment, delete-comment and delete-resource requests leave the list as it is.
     */
    @Override
    protected void callbackError(String url, String title, String content) {
        super.callbackError(url, title, content);
        if (!url.startsWith(Define.URL_RESOURCE_LIKE)
                && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
                && !url.startsWith(Define.URL_RESOURCE_COMMENT)
                && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            netErrLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as callbackError: network failures of action requests do not replace the list,
     * while a failed list load shows the network-error state and the retry layout.
     */
    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        if (!url.startsWith(Define.URL_RESOURCE_LIKE)
                && !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)
                && !url.startsWith(Define.URL_RESOURCE_COMMENT)
                && !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            showAllNewsNetError();
            netErrLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 510 matches the request code used in AddMyPublish. Any other result leaves the list
     * unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 510 && resultCode == 510) {
            onRefresh();// 刷新列表
        }
    }

    /**
     * Posting with zero delay runs the toggle after the current click has finished, so the reply
     * bar is already showing. toggleSoftInput opens the keyboard when it is hidden.
     */
    private void popupInputMethodWindow() {
        // 通过handler投递到消息队列后再弹出软键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Handles a tap on a comment line. The user's own comment opens the delete popup; anyone
     * else's opens the reply bar addressed to its author. The captured index names the resource
     * row the comment belongs to.
     */
    public class MyOnClickListener implements OnClickListener {
        private ResourceCommentEntity entity;
        private int index;

        public MyOnClickListener(ResourceCommentEntity commentEntity, int itemIndex) {
            entity = commentEntity;
            index = itemIndex;
        }

        @Override
        public void onClick(View v) {
            // Every tap records the comment first, so a delete that follows works on this comment.
            delCommentEntity = entity;
            if ("1".equals(entity.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                initDelPop();
                clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
                clickIndex = index;
                delPostId = entity.postId;
                // The delete popup appears at the comment's left edge, raised by five sixths of
                // its height. For a height of 90 px that is 75 px.
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight
                        * 5 / 6);
            } else {
                clickIndex = index;
                clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
                initRecoverPop("回复 " + entity.createUser + ":");
                // The replied comment's id becomes postId, so the send action posts a reply rather
                // than a top-level comment.
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }
    }

    /**
     * Attached only to the user's own comments. A long press opens the same delete popup as a tap
     * on such a comment.
     */
    public class MyOnLongClickListener implements OnLongClickListener {
        private ResourceCommentEntity entity;
        private int index;

        public MyOnLongClickListener(ResourceCommentEntity commentEntity, int itemIndex) {
            entity = commentEntity;
            index = itemIndex;
        }

        @Override
        public boolean onLongClick(View v) {

            int[] location = new int[2];
            v.getLocationOnScreen(location);

            initDelPop();
            clickIndex = index;
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
            delPostId = entity.postId;
            delCommentEntity = entity;
            delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight
                    * 5 / 6);

            // Returning true marks the long press as consumed.
            return true;
        }

    }

    /**
     * Holds the image view of a grid cell so recycled cells skip findViewById.
     */
    private static class MyGridViewHolder {
		ImageView imageView;
	}
    
    /**
	 * 九宫格
	 *
	 */
	class MyResourceGridAdapter extends BaseAdapter {
		private int imageWidth;
		private LayoutInflater mLayoutInflater;
		public Context context;
		List<PublishResourceAttachmentEntity> mData;

		@SuppressWarnings("deprecation")
		public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> attachments, Context context) {
			mLayoutInflater = LayoutInflater.from(context);
			mData = attachments;
			// Cell width is the screen width less a 60dp margin, split into thirds for three or
			// more images and halves otherwise. If that margin converts to 180 px on a 1080 px
			// screen, three images get 300 px each and two get 450 px.
			int pixel = DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
			imageWidth = CommonUtil.ScreenHelper.screenWidth() - pixel;
			if (attachments.size() > 2) {
				imageWidth = imageWidth / 3;
			} else {
				imageWidth = imageWidth / 2;
			}
		}

		@Override
		public int getCount() {
			// A null attachment list counts as zero cells instead of failing.
			return mData == null ? 0 : mData.size();
		}

		/**
		 * Returns the stored attachment path, not the entity. getView joins it to the image host.
		 */
		@Override
		public String getItem(int position) {
			return mData.get(position).attachmentUrl;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MyGridViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new MyGridViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.publish_gridview_item, parent, false);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyGridViewHolder) convertView.getTag();
			}
			// A fixed suffix is added to the attachment path when building the thumbnail URL for
			// the grid cell.
			String url = Define.URL_NEW_HOUSE_IMG + getItem(position) + "@200w_100Q_1x.jpg";
			// Cells show a placeholder while loading and cache the result in memory and on disk.
			// RGB_565 uses two bytes per pixel, half of ARGB_8888.
			DisplayImageOptions options = new DisplayImageOptions.Builder() //
					.showImageOnLoading(R.drawable.nopic) // 设置图片在下载期间显示的图片
					.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
					.cacheOnDisc(true) // 设置下载的图片是否保存在SD卡中
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
			ImageLoader.getInstance().displayImage(url, viewHolder.imageView, options);
			return convertView;
		}
	}
	
	/**
	 * 点击浏览图片
	 *
	 */
	class ItemImageClick implements AdapterView.OnItemClickListener {
		/**
		 * Attachments of one resource. Tapping any cell opens a viewer over all of them.
		 */
		public ArrayList<PublishResourceAttachmentEntity> imageAt;
		public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> size) {
			imageAt = size;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 获取大图
			ArrayList<String> imageUrls = new ArrayList<String>();
			// Unlike the grid thumbnails, these URLs put "/" between host and path and add no
			// suffix.
			for (PublishResourceAttachmentEntity images : imageAt) {
				imageUrls.add(Define.URL_NEW_HOUSE_IMG + "/" + images.attachmentUrl);
			}
			Intent intent = new Intent(ResourceCollaborateActivity_v4.this, ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", imageUrls);
			// The tapped cell's position sets which image the viewer opens on.
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}
	
}
