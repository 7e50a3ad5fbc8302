/*
 * Shows a paged feed of posted resources and lets the user like a post, comment on it, reply to
 * comments, delete their own comments, call a poster, open images and, in the own-posts mode,
 * delete posts. The own-posts mode is chosen by the "self" extra; otherwise the city-wide list is
 * shown. ajaxReq asks for a page, and callbackSuccess parses the JSON into entities with
 * precomputed emoji spans. It then fills the QuickAdapter, whose convert binds each row and its
 * nested comment list. Each user action first records its target in clickIndex and clickEntity,
 * plus postId, delPostId or delCommentEntity, then sends a request through ajax. The matching
 * branch of callbackSuccess edits that same entity and writes it back with set, so a response
 * updates the row picked most recently before it arrives.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.google.android.gms.common.api.GoogleApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * page, rows, total, loadType, switcher, ajax and the callback hooks are not declared here, so
 * they come from BaseListActivity. The callbacks are overridden below and tell requests apart by
 * URL prefix.
 */
public class PostBarActivity_v4 extends BaseListActivity {
    public boolean needToLogin = true;
    /**
     * Row index of the post being called or deleted. OnCall and DeleteMyResource parse it from the
     * tapped view's tag, and the delete response removes the row at this index.
     */
    public int delPos = -1;
    /**
     * Starting values only. When onCommentclickClickListener first builds pop, it overwrites both
     * with 140 dp and 30 dp converted through DensityUtil.dip2px.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    public PopupWindow pop = null;
    public PopupWindow delPop = null;
    /**
     * Together with clickEntity, names the post row that the next like, comment or comment-delete
     * response will update. Every handler that opens one of those actions sets both first. -1
     * means no row has been chosen yet.
     */
    private int clickIndex = -1;
    /**
     * The comment picked for deletion. The delete-comment response removes the list entry equal to
     * it from clickEntity.erpsCommentList.
     */
    private ResourceCommentEntity delCommentEntity = new ResourceCommentEntity();
    /**
     * Assigned the running activity in onCreate.
     */
    public static PostBarActivity_v4 instance;
    private AgentEntity agentEntity;
    private GoogleApiClient client;
    private Context context;
    public View view;
    public RelativeLayout titleView;
    public int height;
    public int winHeight;
    private InputMethodManager imm;
    private PublishResourceEntity clickEntity;
    /**
     * Sent as the postId parameter of a comment. It is empty when commenting on the post itself.
     * When replying, it holds the postId of the comment being answered.
     */
    private String postId;
    /**
     * postId of the comment to delete. It is set together with delCommentEntity and read by the
     * del case.
     */
    private String delPostId;
    private TopicRecoverBarPopupWindow recoverPop;
    private int delPopWidth;
    private int delPopHeight;
    private int currentPosition = 0;
    /**
     * Set in onCreate from the "self" extra. It picks the own-posts list URL and the empty view to
     * show. It also shows the per-row delete button and leaves the avatar dialog unbound.
     */
    private boolean isSelf = false;
    /**
     * Base URL of the latest list request. callbackSuccess treats any response whose URL starts
     * with it as a page of posts, and that check runs before the other URL checks.
     */
    private String ajaxUrl = "";
    /**
     * One listener serves several views: the like/comment popup, the unread tip in the list
     * header, the delete popup and the send button of recoverPop. Its cases expect clickEntity to
     * be set already, except the unread tip.
     */
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 点赞
                case R.id.like:
                    pop.dismiss();
                    // The same endpoint is called to like and to unlike. callbackSuccess decides
                    // which happened from clickEntity.isLike as it was before the response, then
                    // flips it.
                    String url = Define.URL_RESOURCE_LIKE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&estateResourceId=" + clickEntity.resourceId;
                    ajax(url, null, false);
                    break;

                case R.id.comment:
                    pop.dismiss();
                    // Clearing postId makes the next send a comment on the post rather than a
                    // reply to an earlier comment.
                    postId = "";
                    initRecoverPop(getResources().getString(R.string.post_comment));
                    recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    // Runs after showAtLocation so the keyboard request follows the popup
                    // appearing.
                    popupInputMethodWindow();
                    break;

                case R.id.un_read_tips:
                    // Resets the stored unread count to "0", so setUnReadMSG keeps the header
                    // hidden when the activity resumes.
                    GlobalApplication.sharePreferenceUtil.setPostUnReadCount("0");
                    headLayout.setVisibility(View.GONE);
                    Intent i = new Intent(PostBarActivity_v4.this, UnReadPostBarMessageListActivity.class);
                    startActivity(i);
                    break;

                case R.id.del:
                    Log.d("shanchu", "111");
                    // The popup is closed before the request is sent. The list only changes when
                    // the delete response arrives in callbackSuccess.
                    delPop.dismiss();
                    Map<String, String> delParams = new HashMap<String, String>();
                    delParams.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    delParams.put("postId", delPostId);
                    delParams.put("estateResourceId", clickEntity.resourceId);
                    Log.d("params == ", "postId=" + delPostId + ", estateResourceId=" + clickEntity.resourceId);
                    ajax(Define.URL_RESOURCE_DEL_COMMENT, delParams, false);
                    break;

                case R.id.sendform:
                    Log.d("huifu", "111");
                    // The text goes through emojiParser.emojiText before the empty check, so it is
                    // the converted text that must be non-empty.
                    String content = emojiParser.emojiText(recoverPop.getEditTextString());
                    if (StringUtil.empty(content)) {
                        GlobalApplication.showToast(PostBarActivity_v4.this.getResources().getString(R.string.repley_empty_tip));
                    } else {
                        recoverPop.dismiss();
                        Map<String, String> recoverParams = new HashMap<String, String>();
                        recoverParams.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        recoverParams.put("estateResourceId", clickEntity.resourceId);
                        // postId is either empty (comment on the post) or the answered comment's
                        // postId, as set by whichever handler opened recoverPop.
                        recoverParams.put("postId", postId);
                        recoverParams.put("postContent", content);
                        ajax(Define.URL_RESOURCE_COMMENT, recoverParams, false);
                    }
                    break;
            }
        }
    };
    /**
     * Label inside pop that shows either the cancel text or the like text. It is reset each time
     * the popup opens, from the row's isLike.
     */
    TextView likeTextView = null;
    /**
     * Opens the like/comment popup next to a row's tips_pop button, which convert wires to this
     * listener.
     */
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            // The tag is the position string that getAdapterHelper stores on tips_pop, so the
            // adapter item at that index becomes the target row.
            clickIndex = Integer.parseInt("" + v.getTag());
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(clickIndex);
            v.getLocationOnScreen(location);
            // The popup is built once and reused for every row. Only the like label and the
            // position change between uses.
            if (pop == null) {
                LayoutInflater inflater = (LayoutInflater) PostBarActivity_v4.this.getSystemService(PostBarActivity_v4.this.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.comment_like_pop, null);
                RelativeLayout like = (RelativeLayout) view.findViewById(R.id.like);
                like.setOnClickListener(commentAndLikePopOnClickListener);
                RelativeLayout comment = (RelativeLayout) view.findViewById(R.id.comment);
                likeTextView = (TextView) view.findViewById(R.id.like_text);
                comment.setOnClickListener(commentAndLikePopOnClickListener);
                pop = new PopupWindow(PostBarActivity_v4.this);
                pop.setContentView(view);
                viewWidth = DensityUtil.dip2px(PostBarActivity_v4.this, 140f);
                viewHeight = DensityUtil.dip2px(PostBarActivity_v4.this, 30f);
                pop.setWidth(viewWidth);
                pop.setHeight(viewHeight);
                // A background drawable, together with outside-touchable and focusable, lets a
                // touch outside or the back key close the PopupWindow.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);
                pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
            }
            if ("1".equals(clickEntity.isLike)) {
                likeTextView.setText(getResources().getString(R.string.cancel));
            } else {
                likeTextView.setText(getResources().getString(R.string.like));
            }
            // Shown to the left of the button and raised by a quarter of its height. For example,
            // with a popup 280 px wide and 60 px high, and a button at (900, 500), it opens at
            // (620, 485).
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1] - viewHeight / 4);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_bar);
        // context and instance point at this activity for the rest of its life.
        context = this;
        instance = PostBarActivity_v4.this;
        agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();

        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);

        // Chooses the mode. "self" gives the own-posts title and analytics event. Otherwise
        // "no_title" only changes the second argument passed to setTitleAndBackButton.
        if (getIntent().hasExtra("self")) {
            isSelf = true;
            setTitleAndBackButton(getResources().getString(R.string.my_post_bar), true);
            MobclickAgent.onEvent(PostBarActivity_v4.this, "estate_resource_mine_list");
        } else {
            if (getIntent().hasExtra("no_title")) {
                setTitleAndBackButton(getResources().getString(R.string.post_bar), false);
            } else {
                setTitleAndBackButton(getResources().getString(R.string.post_bar), true);
            }
            isSelf = false;
            MobclickAgent.onEvent(PostBarActivity_v4.this, "estate_resource_list");
        }
        // The header goes in before initView installs the adapter, since older ListView versions
        // refuse headers added after setAdapter. It also sets unReadTextView, which onResume
        // needs.
        addListHeadView();
        initView();
        // Comes after initView because responses write into getListAdapter(), which must exist by
        // then.
        onRefresh();
    }

    @Override
    public void onResume() {
        // Refreshes the unread tip each time the screen returns, e.g. after the unread-messages
        // screen reset the count.
        setUnReadMSG();
        // Reloads only if the stored agent's token differs from the one captured earlier, i.e. the
        // signed-in user changed while the activity was in the background.
        if (!agentEntity.agentToken.equals(GlobalApplication.sharePreferenceUtil.getAgent().agentToken)) {
            agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
            onRefresh();
        }
        super.onResume();
    }

    private RelativeLayout headLayout;
    private TextView unReadTextView;

    public void addListHeadView() {
        // 添加头视图
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View fileResouceView = inflater.inflate(R.layout.resource_head_view, null);
        headLayout = (RelativeLayout) fileResouceView.findViewById(R.id.tips_ly);
        unReadTextView = (TextView) fileResouceView.findViewById(R.id.un_read_tips);
        getListView().addHeaderView(fileResouceView);
        unReadTextView.setOnClickListener(commentAndLikePopOnClickListener);
    }

    public void setUnReadMSG() {
        // A count of 3 shows "3" followed by the unread_count_foot text. A count of zero or less
        // hides the whole header area.
        int count = GlobalApplication.sharePreferenceUtil.getPostUnReadCount();
        if (count > 0) {
            unReadTextView.setText(count + getResources().getString(R.string.unread_count_foot));
            headLayout.setVisibility(View.VISIBLE);
        } else {
            headLayout.setVisibility(View.GONE);
        }
    }

    public void AddMyPublish(View view) {
        Intent i = new Intent(this, PublishMyPostActivity_v4.class);
        // Request code 510. onActivityResult reloads the list only when the result code is also
        // 510.
        startActivityForResult(i, 510);
    }

    private String getEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    // 初始化
    private void initView() {


        // Each row is a publish_post_item bound by convert. getAdapterHelper runs first for the
        // same position.
        setListAdapter(new QuickAdapter<PublishResourceEntity>(PostBarActivity_v4.this, R.layout.publish_post_item) {
            @Override
            protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                BaseAdapterHelper helper = super.getAdapterHelper(position, convertView, parent);
                // Row positions are stored as strings on the delete, phone and tips views.
                // DeleteMyResource, OnCall and onCommentclickClickListener parse them back to find
                // the item.
                helper.setTag(R.id.item_del, "" + position);
                helper.setTag(R.id.item_phone, "" + position);
                helper.setTag(R.id.tips_pop, "" + position);
                // Records the position most recently handed to getAdapterHelper. convert copies
                // this field as the row index for the comment adapter's spans and long-click
                // listener.
                currentPosition = position;
                return helper;
            }

            @Override
            protected void convert(final BaseAdapterHelper helper, final PublishResourceEntity item) {
                // A final copy, so the comment adapter, spans and long-click listener created
                // below keep this row's index after currentPosition moves on to the next row.
                final int rowIndex = currentPosition;


                helper.setText(R.id.item_name, item.holdName);
                helper.setText(R.id.item_company, item.holdSellerName);
                helper.setText(R.id.item_time, item.publishTimeStr);

                TextView label = (TextView) helper.getView(R.id.item_label);
                // An empty label string hides the label and clears its icon. Any other value shows
                // it with the label_icon on the left.
                if (item.resourceLabels.equals("")) {
                    label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    label.setVisibility(View.GONE);
                } else {
                    label.setVisibility(View.VISIBLE);
                    label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.label_icon), null, null, null);
                    label.setText(item.resourceLabels);
                }

                // resourceContentEmoji is the spannable prepared in callbackSuccess. It stays
                // unset when resourceContent was empty.
                helper.setText(R.id.item_content, item.resourceContentEmoji);

                if (StringUtil.empty(item.holdAvatar)) {
                    helper.setImageResource(R.id.header_view, R.drawable.icon_push_leftimg);
                } else {

                    // The avatar width asked of the image server is headViewWidth scaled by the HD
                    // factor and cut to int. For example, 100 times 1.5 gives "w_150" in the
                    // resize query.
                    int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setCircleHeadImage(R.id.header_view, Define.URL_NEW_HOUSE_IMG + item.holdAvatar + "?x-oss-process=image/resize,w_" + isHDPhoto);
                }
                // Picks one of four states. Top and world together use the combined icon, either
                // flag alone uses its own icon, and neither hides top_image. The combined case is
                // tested first, so it wins over the single-flag branches.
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

                // Only the city-wide list lets the avatar open the contact dialog. goChat does
                // nothing and goContact goes to MakeCall with the poster's name and phone.
                if (!isSelf) {
                    helper.getView(R.id.header_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChatPersonTipDlg dlg = new ChatPersonTipDlg(PostBarActivity_v4.this, item, new ChatPersonTipDlg.CommonDialogCallback() {
                                @Override
                                public void goChat() {
                                }

                                @Override
                                public void goContact() {
                                    MakeCall(view, item.holdName, item.holdTel);
                                }
                            });
                            dlg.show();
                        }
                    });
                }

                // The grid is shown only when the raw attachment string is non-empty and not "[]".
                // These are the same conditions under which callbackSuccess fills imageAt.
                if (StringUtil.notEmpty(item.attachmentEntities) && !"[]".equals(item.attachmentEntities)) {

                    MGridView gridView = (MGridView) helper.getView(R.id.item_griview);
                    // A new grid adapter is made on every bind, sized from this item's image
                    // count. The click listener gets the same list so a tap opens the matching
                    // image.
                    MyResourceGridAdapter resourceAttachmentAdapter = new MyResourceGridAdapter(item.imageAt, PostBarActivity_v4.this);
                    helper.getView(R.id.item_griview).setVisibility(View.VISIBLE);
                    gridView.setAdapter(resourceAttachmentAdapter);
                    gridView.setOnItemClickListener(new ItemImageClick(item.imageAt));
                } else {
                    helper.getView(R.id.item_griview).setVisibility(View.GONE);
                }

                ImageButton tipsImageButton = (ImageButton) helper.getView(R.id.tips_pop);
                tipsImageButton.setOnClickListener(onCommentclickClickListener);

                // The divider between likes and comments shows only when both lists have entries.
                // The enclosing comment_ly shows when either does.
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
                TextView likeView = (TextView) helper.getView(R.id.resource_like);
                if (item.erpsLikeList.size() > 0) {
                    // The like icon is drawn in place of the four characters "icon" by an
                    // ImageSpan over indices 0 to 4, so the text starts with the icon rather than
                    // that word.
                    Drawable emojiDrawable = getResources().getDrawable(R.drawable.icon_like);
                    emojiDrawable.setBounds(0, 0, emojiDrawable.getIntrinsicWidth(), emojiDrawable.getIntrinsicHeight());
                    ImageSpan span1 = new ImageSpan(emojiDrawable, ImageSpan.ALIGN_BASELINE);
                    SpannableString spannableString1 = new SpannableString("icon");
                    spannableString1.setSpan(span1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    likeView.setText(spannableString1);
                    helper.setSpanString(R.id.resource_like, spannableString1);

                    // Names are joined with " , " after a leading space. For example, likers A, B
                    // and C produce " A , B , C", which is appended after the icon.
                    String likeStr = " ";
                    for (int i = 0; i < item.erpsLikeList.size(); i++) {
                        if (i > 0 && i < item.erpsLikeList.size()) {
                            likeStr += " , ";
                        }
                        likeStr += item.erpsLikeList.get(i).createUser;
                    }

                    likeView.append(likeStr);
                    helper.setVisible(R.id.resource_like, true);
                } else {
                    helper.setVisible(R.id.resource_like, false);
                }
                NoScollList list = (NoScollList) helper.getView(R.id.comment_list);
                if (item.erpsCommentList.size() > 0) {
                    helper.setVisible(R.id.comment_list, true);
                    // A nested adapter over this post's comments. Each comment becomes one
                    // clickable text line in the non-scrolling list.
                    CommonAdapter<ResourceCommentEntity> commentListAdapter = new CommonAdapter<ResourceCommentEntity>(PostBarActivity_v4.this, R.layout.resource_comment_item, item.erpsCommentList) {
                        @Override
                        public void convert(ViewHolder holder, ResourceCommentEntity commentEntity, int position) {
                            TextView commentDelTextView = (TextView) holder.getView(R.id.comment_detail);
                            commentDelTextView.setTag(rowIndex);
                            // The author name gets RecoverOrChatClickSpan: a tap on it offers
                            // delete for an own comment and opens the author's contact dialog
                            // otherwise.
                            SpannableStringBuilder ssb = new SpannableStringBuilder("" + commentEntity.createUser);
                            ssb.setSpan(new RecoverOrChatClickSpan(commentEntity, rowIndex, R.color.comment_name), 0, commentEntity.createUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            commentDelTextView.setText(ssb);

                            // With a reply target, the reply word and the target's name follow the
                            // author, e.g. "A reply B". Both use RecoverOrDelClickSpan, so a tap
                            // offers delete or opens the reply popup.
                            if (commentEntity.commentUserName != null && !"".equals(commentEntity.commentUserName)) {
                                SpannableStringBuilder hui = new SpannableStringBuilder(getResources().getString(R.string.post_bar_reply));
                                hui.setSpan(new RecoverOrDelClickSpan(commentEntity, rowIndex, R.color.C3A), 0, hui.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                commentDelTextView.append(hui);

                                SpannableStringBuilder commentSsb = new SpannableStringBuilder("" + commentEntity.commentUserName);
                                commentSsb.setSpan(new RecoverOrDelClickSpan(commentEntity, rowIndex, R.color.comment_name), 0, commentSsb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                commentDelTextView.append(commentSsb);

                            }
                            // A full-width colon separates the names from the text. It is
                            // clickable like the reply parts.
                            String maohao = new String("：");
                            SpannableStringBuilder masterssb = new SpannableStringBuilder(maohao);
                            masterssb.setSpan(new RecoverOrDelClickSpan(commentEntity, rowIndex, R.color.C3A), 0, maohao.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            commentDelTextView.append(masterssb);

                            if (commentEntity.postContentEmoji != null && !"".equals(commentEntity.postContentEmoji)) {
                                // The click span is attached to a copy of the spannable cached on
                                // the comment entity, so the cached object keeps only its own
                                // spans.
                                SpannableString contentSpan = new SpannableString(commentEntity.postContentEmoji);
                                contentSpan.setSpan(new RecoverOrDelClickSpan(commentEntity, rowIndex, R.color.C3A), 0, contentSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                commentDelTextView.append(contentSpan);
                            }

                            // LinkMovementMethod is needed for ClickableSpan taps to reach
                            // onClick. The transparent highlight removes the tint that would
                            // otherwise mark the tapped span.
                            commentDelTextView.setHighlightColor(Color.TRANSPARENT);
                            commentDelTextView.setMovementMethod(LinkMovementMethod.getInstance());
                            // The tag was set from rowIndex above and is parsed back to an
                            // int for the listener.
                            commentDelTextView.setOnLongClickListener(new MyOnLongClickListener(commentEntity, Integer.parseInt("" + commentDelTextView.getTag())));
                        }
                    };
                    list.setAdapter(commentListAdapter);
                } else {
                    helper.setVisible(R.id.comment_list, false);
                }

                // The delete button is shown only in the own-posts mode. Its tag holds the row
                // position that DeleteMyResource reads.
                if (isSelf) {
                    helper.setVisible(R.id.item_del, true);
                } else {
                    helper.setVisible(R.id.item_del, false);
                }
            }
        });
    }

    /**
     * Builds the comment delete popup on first use and then reuses it. delPopHeight is set here,
     * and the click handlers read it after calling this method to place the popup.
     */
    public void initDelPop() {
        if (delPop == null) {
            LayoutInflater inflater = (LayoutInflater) PostBarActivity_v4.this.getSystemService(PostBarActivity_v4.this.LAYOUT_INFLATER_SERVICE);
            View delView = inflater.inflate(R.layout.comment_single_click_pop, null);
            RelativeLayout del = (RelativeLayout) delView.findViewById(R.id.del);
            del.setOnClickListener(commentAndLikePopOnClickListener);
            delPop = new PopupWindow(PostBarActivity_v4.this);
            delPop.setContentView(delView);
            delPopWidth = DensityUtil.dip2px(PostBarActivity_v4.this, 70f);
            delPopHeight = DensityUtil.dip2px(PostBarActivity_v4.this, 45f);
            delPop.setWidth(delPopWidth);
            delPop.setHeight(delPopHeight);
            delPop.setBackgroundDrawable(new BitmapDrawable());
            delPop.setOutsideTouchable(true);
            delPop.setFocusable(true);
            delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
        }
    }

    /**
     * Creates recoverPop once, with the shared listener so its send button reaches the sendform
     * case. It then sets the hint for the current target on every call.
     */
    private void initRecoverPop(String hint) {
        if (recoverPop == null) {
            recoverPop = new TopicRecoverBarPopupWindow(PostBarActivity_v4.this, commentAndLikePopOnClickListener);
            //设置可以获得焦点 
            recoverPop.setFocusable(true);
        }
        recoverPop.showHint(hint);
    }

    public void OnCall(View v) {
        // Reads the row position from the phone button's tag. An empty tag ends the call with
        // nothing shown.
        String target = v.getTag().toString();
        if (StringUtil.empty(target)) {
            return;
        }
        delPos = Integer.parseInt(target);
        PublishResourceEntity entity = (PublishResourceEntity) getListAdapter().getItem(delPos);
        MakeCall(v, entity.holdName, entity.holdTel);

    }

    private ContactTipsPop_v4 callPop;

    /**
     * The contact popup is created once. Each call only updates the name line and number and shows
     * it at the bottom of the screen.
     */
    private void MakeCall(View v, String name, String holdTel) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(PostBarActivity_v4.this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String content) {
                    //打电话
                    //用intent启动拨打电话
                    Uri uri = Uri.parse("tel:" + content);
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            // Resets the window alpha to fully opaque whenever the contact popup closes, however
            // it was dismissed.
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1.0f);
                }
            });

        }


        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(holdTel);
        //设置popupwindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Used only to post the keyboard request in popupInputMethodWindow. It handles no messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        // The query carries the current token, the page number and page size from the base class,
        // and the current city's id.
        String urlParam = "?token=" + GlobalApplication.CURRENT_USER.agentToken
                + "&pageNum=" + page + "&rowsDisplayed=" + rows
                + "&&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;

        // ajaxUrl is recorded before the request, so callbackSuccess can match the response to
        // this list by prefix.
        if (isSelf) {
            ajaxUrl = Define.URL_GET_MY_PUBLISH_RESOURCE_LIST;
            ajax(ajaxUrl + urlParam, null, false);
        } else {
            ajaxUrl = Define.URL_GET_CITY_PUBLISH_RESOURCE_LIST;
            ajax(ajaxUrl + urlParam, null, false);
        }

    }

    /**
     * Confirms before deleting. The row position is read from the tag only after the user
     * confirms, and an empty tag cancels silently.
     */
    public void DeleteMyResource(final View view) {

        CommonTipsDialog commonDialog = new CommonTipsDialog(this,
                new CommonTipsDialog.CommonDialogCallback() {

                    @Override
                    public void enter() {
                        String target = view.getTag().toString();
                        if (StringUtil.empty(target)) {
                            return;
                        }
                        delPos = Integer.parseInt(target);
                        PublishResourceEntity entity = (PublishResourceEntity) getListAdapter().getItem(delPos);
                        String urlParam = "?token=" + GlobalApplication.CURRENT_USER.agentToken
                                + "&&resourceId=" + entity.resourceId;
                        // Sets the shared loading text before the request, which is sent with true
                        // in ajax's third argument, unlike the other requests here.
                        BaseQueryActivity.loadMessage = getResources().getString(R.string.deleting);
                        MobclickAgent.onEvent(PostBarActivity_v4.this, "estate_resource_delete");
                        ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + urlParam, null, true);
                    }
                });
        commonDialog.SetContent(getResources().getString(R.string.ask_del_for_sure));
        commonDialog.show();

    }

    @Override
    protected void callbackSuccess(String url, String msg) {
        // List page: parse, prepare the nested data, then either replace the data (loadType 0) or
        // append it (loadType 1). Any exception while parsing is printed and leaves the list as it
        // was.
        if (url.startsWith(ajaxUrl)) {
            try {
                JSONObject result = new JSONObject(msg);
                // total is the server's full count across pages. The footer texts and the
                // end-of-list check are derived from it.
                total = Integer.parseInt("" + result.get("total"));
                ArrayList<PublishResourceEntity> entities = (ArrayList<PublishResourceEntity>) JSONHelper.parseCollection((JSONArray) result.get("list"), ArrayList.class, PublishResourceEntity.class);

                // Each nested field arrives as a JSON string and is parsed into its list only when
                // it is non-empty and not "[]". Emoji spannables are built once here, so convert
                // does not parse text on every bind.
                for (int i = 0; i < entities.size(); i++) {
                    if (StringUtil.notEmpty(entities.get(i).attachmentEntities) && !"[]".equals(entities.get(i).attachmentEntities)) {
                        entities.get(i).imageAt = JSONHelper.parseCollection(entities.get(i).attachmentEntities.toString(), ArrayList.class, PublishResourceAttachmentEntity.class);
                    }
                    if (StringUtil.notEmpty(entities.get(i).resourceContent)) {
                        entities.get(i).resourceContentEmoji = emojiParser.string2EmojiSpannableString(PostBarActivity_v4.this, entities.get(i).resourceContent);
                    }
                    if (StringUtil.notEmpty(entities.get(i).erpsLike) && !"[]".equals(entities.get(i).erpsLike)) {
                        entities.get(i).erpsLikeList = JSONHelper.parseCollection(entities.get(i).erpsLike.toString(), ArrayList.class, ResourceCommentEntity.class);
                    }
                    if (StringUtil.notEmpty(entities.get(i).erpsComment) && !"[]".equals(entities.get(i).erpsComment)) {
                        entities.get(i).erpsCommentList = JSONHelper.parseCollection(entities.get(i).erpsComment.toString(), ArrayList.class, ResourceCommentEntity.class);
                        for (int j = 0; j < entities.get(i).erpsCommentList.size(); j++) {
                            if (entities.get(i).erpsCommentList.get(j).postContent != null && !"".equals(entities.get(i).erpsCommentList.get(j).postContent)) {
                                entities.get(i).erpsCommentList.get(j).postContentEmoji = emojiParser.string2EmojiSpannableString(PostBarActivity_v4.this, entities.get(i).erpsCommentList.get(j).postContent);
                            }
                        }
                    }
                }
                // loadType 0 replaces the adapter contents. A total of zero or less shows the
                // empty view for the current mode instead.
                if (loadType == 0) {
                    if (total > 0) {
                        getListAdapter().addAllBeforeClean(entities);
                        getListView().stopRefresh();
                        // Switches to the content view only if child 1 of switcher is not already
                        // visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                        // When total is smaller than one page, the footer shows the full count.
                        // For example, total 7 with rows 10 gives the total text, 7, then the
                        // count suffix.
                        if (total < rows) {
                            getListView().setPullLoadEnable(true);
                            if (total > 0)
                                getListView().setFooterText(getResources().getString(R.string.total) + total + getResources().getString(R.string.data_count_foot));
                        } else {
                            getListView().setPullLoadEnable(true);
                        }
                    } else {
                        if (isSelf) {
                            View emptyView = LayoutInflater.from(PostBarActivity_v4.this).inflate(R.layout.my_resource_empty, null);
                            showError(emptyView);
                        } else {
                            View emptyView = LayoutInflater.from(PostBarActivity_v4.this).inflate(R.layout.collaborate_resource_empty, null);
                            showError(emptyView);
                        }
                    }

                } else if (loadType == 1) {
                    // loadType 1 appends the page and reports what is left. With total 25 and 20
                    // rows loaded, the footer reads the "any" text, 5, then the count suffix; at
                    // 25 loaded it shows no_more_data.
                    getListAdapter().addAll(entities);
                    getListView().stopLoadMore();
                    if (total - getListAdapter().getCount() <= 0) {
                        getListView().setPullLoadEnable(true);
                        getListView().setFooterText(getResources().getString(R.string.no_more_data));
                    } else {
                        getListView().setPullLoadEnable(true);
                        int num = total - getListAdapter().getCount();
                        getListView().setFooterText(getResources().getString(R.string.any) + num + getResources().getString(R.string.data_count_foot));
                    }
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_RESOURCE_LIKE)) {
            ResourceCommentEntity likeEntity = JSONHelper.parseObject(msg.toString(), ResourceCommentEntity.class);
            if ("1".equals(clickEntity.isLike)) {
                clickEntity.isLike = "0";
                for (int j = 0; j < clickEntity.erpsLikeList.size(); j++) {
                    if (clickEntity.erpsLikeList.get(j).postId.equals(likeEntity.postId)) {
                        clickEntity.erpsLikeList.remove(j);
                        break;
                    }
                }
            } else {
                clickEntity.isLike = "1";
                clickEntity.erpsLikeList.add(likeEntity);
            }
            getListAdapter().set(clickIndex, clickEntity);

        } else if (url.startsWith(Define.URL_RESOURCE_COMMENT)) {
            // The new comment is turned into an emoji spannable and added to the post held in
            // clickEntity, so it appears after the set call rebinds the row.
            ResourceCommentEntity commentEntity = JSONHelper.parseObject(msg.toString(), ResourceCommentEntity.class);
            commentEntity.postContentEmoji = emojiParser.string2EmojiSpannableString(PostBarActivity_v4.this, commentEntity.postContent);
            clickEntity.erpsCommentList.add(commentEntity);
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
            // Uses delCommentEntity as chosen by the span or listener that opened the delete
            // popup, not data from the response.
            clickEntity.erpsCommentList.remove(delCommentEntity);
            getListAdapter().set(clickIndex, clickEntity);
        } else if (url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            GlobalApplication.showToast(getResources().getString(R.string.del_success));
            // Removes the row saved in delPos, lowers total by one and rewrites the footer. When
            // no data is left, it shows the own-posts empty view.
            getListAdapter().remove(delPos);
            total--;
            getListView().setFooterText(getResources().getString(R.string.total) + total + getResources().getString(R.string.data_count_foot));
            if (getListAdapter().getDataCount() <= 0) {
                View emptyView = LayoutInflater.from(PostBarActivity_v4.this).inflate(R.layout.my_resource_empty, null);
                showError(emptyView);
            }
        }
    }

    @Override
    protected void callbackError(String url, String errorNo, String strMsg) {
        super.callbackError(url, errorNo, strMsg);
        // After the base handling, failures of like, comment, comment-delete and post-delete
        // requests stop here. Only list requests switch the screen to the network-error view.
        if (url.startsWith(Define.URL_RESOURCE_LIKE) || url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) ||
                url.startsWith(Define.URL_RESOURCE_COMMENT) || url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            return;
        }
        showNetError();
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Same split as callbackError: action requests keep the current list on screen, and list
        // requests show the network error.
        if (url.startsWith(Define.URL_RESOURCE_LIKE) || url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) ||
                url.startsWith(Define.URL_RESOURCE_COMMENT) || url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            return;
        }
        showNetError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the publish screen returns 510 for request 510. Any other result
        // leaves the list unchanged.
        if (requestCode == 510) {
            if (resultCode == 510) {
                onRefresh();
            }
        }
    }

    /**
     * Span on a comment author's name. An own comment opens the delete popup, and anyone else's
     * opens a contact dialog for that author.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan {
        private ResourceCommentEntity t;
        private int colorId;
        private int index;

        /**
         * @param t:回复的vm或聊天对象
         */
        public RecoverOrChatClickSpan(ResourceCommentEntity t, int index, int colorId) {
            this.t = t;
            this.colorId = colorId;
            this.index = index;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Colours the span from the resource id given at construction and removes the default
            // link underline.
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);

        }

        /**
         * Selecting the row here means a later delete response updates the post that holds this
         * comment.
         */
        @Override
        public void onClick(final View widget) {
            // index is the row index captured at bind time. It selects the post that a delete
            // response will update.
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
            clickIndex = index;
            if (t.isOwn != null && "1".equals(t.isOwn)) {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = t;
                initDelPop();
                delPostId = t.postId;
                // The delete popup opens at the span's left edge, raised by five sixths of its
                // height. For example, a height of 90 px gives 90*5/6 = 75 px above the touch row.
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                // Builds a temporary post entity from the comment author's fields, because
                // ChatPersonTipDlg and MakeCall take a post-shaped entity.
                final PublishResourceEntity entity = new PublishResourceEntity();
                entity.holdName = t.createUser;
                entity.holdAvatar = t.createUserAvatar;
                entity.holdTel = t.agentTel;
                entity.starLevel = t.starLevel;
                entity.corporateName = t.corporateName;
                entity.goodProbability = t.goodProbability;
                entity.agentUid = t.agentUidV2;
                ChatPersonTipDlg.CommonDialogCallback ccb = new ChatPersonTipDlg.CommonDialogCallback() {
                    @Override
                    public void goContact() {
                        //跳转到打电话
                        MakeCall(widget, entity.holdName, entity.holdTel);
                    }

                    @Override
                    public void goChat() {
                    }
                };

                new ChatPersonTipDlg(PostBarActivity_v4.this, entity, ccb).show();
            }

        }
    }

    /**
     * Span on the reply words, colon and text of a comment. An own comment gives the delete popup,
     * and another user's comment opens the reply popup aimed at it.
     */
    private class RecoverOrDelClickSpan extends ClickableSpan {
        private ResourceCommentEntity t;
        private int colorId;
        private int index;

        public RecoverOrDelClickSpan(ResourceCommentEntity t, int index, int colorId) {
            this.t = t;
            this.colorId = colorId;
            this.index = index;
        }

        @Override
        public void onClick(View widget) {
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
            clickIndex = index;
            if (t.isOwn != null && "1".equals(t.isOwn)) {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = t;
                initDelPop();
                delPostId = t.postId;
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                // The hint names the comment's author. postId is set to that comment's postId, so
                // the sendform case posts a reply instead of a plain comment.
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + t.createUser + ":");
                postId = t.postId;
                recoverPop.showAtLocation(widget, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
     * Long-click on a comment line. Like the spans, it sets clickIndex, so the response updates
     * this row.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {
        private ResourceCommentEntity entity;
        private int index;

        public MyOnLongClickListener(ResourceCommentEntity entity, int index) {
            this.entity = entity;
            this.index = index;
        }

        @Override
        public boolean onLongClick(View view) {
            // Same choice as the spans. The listener returns true, so the long press is consumed
            // and no normal click follows it.
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
            clickIndex = index;
            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                initDelPop();
                delPostId = entity.postId;
                delCommentEntity = entity;
                delPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop("回复 " + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
            return true;
        }
    }

    /**
     * Click version of the same choice. It sets delCommentEntity before branching, so it is
     * updated on the reply path too.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private ResourceCommentEntity entity;
        private int index;

        public MyOnClickListener(ResourceCommentEntity entity, int index) {
            this.entity = entity;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            delCommentEntity = entity;
            if ("1".equals(entity.isOwn)) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                initDelPop();
                clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
                clickIndex = index;
                delPostId = entity.postId;
                delPop.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                clickIndex = index;
                clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }
    }

    private void popupInputMethodWindow() {
        // Posted through handler with no delay, so it runs after the current click handling, once
        // the popup is on screen. toggleSoftInput flips the keyboard's visibility, so it opens a
        // keyboard that is currently hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Grid adapter for a post's attached images. getItem returns the attachment URL path, which
     * getView turns into a resized image request.
     */
    class MyResourceGridAdapter extends BaseAdapter {
        public Context context;
        List<PublishResourceAttachmentEntity> mData;
        private LayoutInflater mLayoutInflater;
        private int imageWidth;

        public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> data, Context context) {

            mLayoutInflater = LayoutInflater.from(context);
            mData = data;
            // The width left after 60 dp of padding is split in thirds for three or more images
            // and in halves otherwise. For example, a 1080 px screen with 120 px padding gives
            // 960, so 320 or 480 px.
            int padding = DisplayUtil.dip2px(60f, CommonUtil.ScreenHelper.density());
            imageWidth = CommonUtil.ScreenHelper.screenWidth() - padding;
            if (mData.size() > 2) {
                imageWidth = imageWidth / 3;
            } else {
                imageWidth = imageWidth / 2;
            }
        }


        @Override
        public int getCount() {
            // A null list counts as empty, though the constructor already calls size() on it.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public String getItem(int i) {
            return mData.get(i).attachmentUrl;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyGridViewHolder holder;
            // Recycled cells reuse the holder stored in their tag, and only new cells are
            // inflated.
            if (view == null) {

                holder = new MyGridViewHolder();
                view = mLayoutInflater.inflate(R.layout.publish_gridview_item, viewGroup, false);

                holder.imageView = (ImageView) view.findViewById(R.id.item_image);
                view.setTag(holder);
            } else {
                holder = (MyGridViewHolder) view.getTag();
            }
            //显示数据
            int isHDPhoto = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            // Same resize query as the avatar, scaled by the HD factor. Glide shows the nopic
            // drawable until the image loads.
            String url = Define.URL_NEW_HOUSE_IMG + getItem(i) + "?x-oss-process=image/resize,w_" + isHDPhoto;
            GlideUtil.getInstance().loadImageWithPlaceholder(url, R.drawable.nopic, holder.imageView);
            return view;
        }
    }

    private static class MyGridViewHolder {
        ImageView imageView;
    }

    /**
     * Opens the image pager on the tapped grid cell. Full URLs are built from the same attachment
     * list the grid shows, with a "/" between base and path.
     */
    class ItemImageClick implements AdapterView.OnItemClickListener {
        public ArrayList<PublishResourceAttachmentEntity> imageAt;

        public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
            this.imageAt = imageAt;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ArrayList<String> imageList = new ArrayList<String>();
            for (PublishResourceAttachmentEntity entity : imageAt) {
                imageList.add(Define.URL_NEW_HOUSE_IMG + "/" + entity.attachmentUrl);
            }
            Intent intent = new Intent(PostBarActivity_v4.this, ViewPagerNoLoopActivity.class);
            intent.putStringArrayListExtra("imageUrls", imageList);
            // The tapped position is passed as the start index, so the pager opens on the image
            // that was touched.
            intent.putExtra("index", i);
            startActivity(intent);
        }
    }
}
