/*
 * Shows one published resource post, fetched by the "resourceId" extra, with its author, text,
 * image grid, likes and comments. It lets the user like the post, comment, reply, delete own
 * comments, call a person or delete the post. onCreate calls loadData, whose response reaches
 * callbackSuccess; that parses the post into clickEntity and renders it through initView. Like,
 * comment and delete responses also return to callbackSuccess, which edits clickEntity's lists
 * locally and re-renders without reloading. The popups, click spans and listeners share postId,
 * delPostId and delCommentEntity: a handler sets them just before showing a popup, and
 * commentAndLikePopOnClickListener reads them when its button is tapped.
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
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialog;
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
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帖子详情
 */
public class PostDetailActivity_v4 extends BaseQueryActivity{
    /**
     * Shows a like icon followed by the names of everyone who liked the post; initView hides it
     * when the like list is empty.
     */
    @Bind(R.id.resource_like)
    TextView resourceLike;

    @Bind(R.id.ease_unread_point)
    ImageView head;
    
    @Bind(R.id.title_head_txt_title)
    TextView TopbarTitle;
    
    @Bind(R.id.title_head_goback)
    ImageButton  goBack;
    
    public boolean needToLogin = true;
 
    @Bind(R.id.header_view)
    CircleImageView headerView;
    
    @Bind(R.id.item_del)
    TextView itemDel;
    
    @Bind(R.id.item_name)
    TextView itemName;
    
    @Bind(R.id.item_company)
    TextView itemCompany;
    
    @Bind(R.id.item_time)
    TextView itemTime;
    
    @Bind(R.id.item_content)
    TextView itemContent;
    
    @Bind(R.id.item_label)
    TextView itemLabel;
    
    @Bind(R.id.item_griview)
    MGridView itemGriview;
    
    /**
     * Opens the like/comment popup through onCommentclickClickListener, which initView attaches.
     */
    @Bind(R.id.tips_pop)
    ImageButton tipsPop;
    
    /**
     * Divider shown only when the post has both likes and comments, separating the like names from
     * the comment list.
     */
    @Bind(R.id.like_line_view)
    View likeLineView;
    
    /**
     * Holds likes and comments together; it is hidden only when both lists are empty.
     */
    @Bind(R.id.comment_ly)
    RelativeLayout commentLy;
    
    @Bind(R.id.comment_list_ly)
    LinearLayout commentListLy;
    
    @Bind(R.id.topic_border_ll)
    RelativeLayout topicBorderLl;
    
    @Bind(R.id.comment_list)
    NoScollList commentList;
    
    @Bind(R.id.item_phone)
    ImageView itemPhone;//通话
    public int delPos = -1;
    public View view;
    /**
     * Defaults that are replaced by 140x30 dp converted to pixels when the like/comment popup is
     * first built; viewHeight then also sets that popup's vertical offset.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    /**
     * Like/comment popup, created on the first tap of tipsPop and reused afterwards.
     */
    public PopupWindow pop = null;
    /**
     * Popup for deleting one's own comment, built lazily by initDelPop.
     */
    public PopupWindow delPop = null;
    // 删除评论的高度和宽度
    private int delPopWidth;
    /**
     * Pixel height of delPop, which stays 0 until initDelPop has run; every show call reads it
     * only after calling initDelPop.
     */
    private int delPopHeight;
    /**
     * Bottom input popup used both for new comments and for replies; its hint text changes with
     * each use.
     */
    private TopicRecoverBarPopupWindow recoverPop;
    private int currentPosition = 0;
    /**
     * Id taken from the launching intent; while it stays empty no detail request is made.
     */
    private String resourceId = "";
    /**
     * The loaded post, null until the detail response arrives; every popup action reads its
     * resourceId, isLike or lists, so those actions depend on the detail having loaded.
     */
    private PublishResourceEntity clickEntity;
    /**
     * Comment picked for deletion; it is removed from the local list once the delete request
     * succeeds.
     */
    private ResourceCommentEntity delCommentEntity = null;
    /**
     * postId of the comment to delete, sent as the postId form field of the delete request.
     */
    private String delPostId;
    /**
     * Target of the next comment: an empty string for a top-level comment, or the postId of the
     * comment being answered; it is sent with the comment request.
     */
    private String postId;
    private RelativeLayout headLayout;//头部区域   
    /**
     * Call confirmation popup, created once in MakeCall and reused with a new name and number each
     * time.
     */
    private ContactTipsPop_v4 callPop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_detail);
        ButterKnife.bind(this);
        TopbarTitle.setText(getResources().getString(R.string.post_detail_title));
        if (getIntent().hasExtra("resourceId")) {
            resourceId = getIntent().getStringExtra("resourceId");
            loadData();
       }
    }
    /**
     * Renders the whole post from item, and runs again on the same entity after each local change.
     * It reads the sizes of erpsLikeList and erpsCommentList directly, so both lists must be
     * non-null.
     */
    private void initView(final PublishResourceEntity item) {
        itemName.setText(item.holdName);
        itemCompany.setText(item.holdSellerName);
        itemTime.setText(item.publishTimeStr);
        // Looks up the same view as the bound itemLabel field. The label icon is shown only when
        // there is label text; otherwise icon and text are both cleared, so a re-render leaves
        // nothing stale.
        TextView itemLabel = (TextView) findViewById(R.id.item_label);
        if (item.resourceLabels != null && !"".equals(item.resourceLabels)) {
        	Drawable drawable= getResources().getDrawable(R.drawable.label_icon);
        	itemLabel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            itemLabel.setText(item.resourceLabels);
        } else {
        	itemLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        	itemLabel.setText("");
        }
        itemContent.setText(item.resourceContentEmoji);

        if (item.holdAvatar != null && !StringUtil.empty(item.holdAvatar)) {
            // The requested avatar width is Define.headViewWidth times the factor from
            // getIsHDPhoto(), passed as a resize query on the image URL. A missing avatar falls
            // back to a bundled image.
            int headViewWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            String endString="?x-oss-process=image/resize,w_" + headViewWidth;
            String url = Define.URL_NEW_HOUSE_IMG + item.holdAvatar+ endString;
            GlideUtil.getInstance().loadImage(url, headerView);
        } else {
            headerView.setImageResource(R.drawable.icon_push_leftimg);
        }
        // Final local copy, so the anonymous listener can pass it to MakeCall as the popup anchor.
        // The person dialog is attached only when isMe is 0.
        final CircleImageView headerView = (CircleImageView) findViewById(R.id.header_view);
        if (item.isMe == 0) {
            headerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ChatPersonTipDlg(PostDetailActivity_v4.this, item, new ChatPersonTipDlg.CommonDialogCallback() {
                        @Override
                        public void goContact() {
                            MakeCall(headerView, item.holdName, item.holdTel);
                        }

                        @Override
                        public void goChat() {
                        }
                    }).show();
                }
            });
        }
        // Attachment JSON is parsed only when it is non-empty and not "[]". The same list feeds
        // both the grid adapter and the full-screen viewer listener, so their positions match.
        if (item.attachmentEntities != null &&  StringUtil.notEmpty(item.attachmentEntities)&&!"[]".equals(item.attachmentEntities)) {
            ArrayList<PublishResourceAttachmentEntity> imageAt = (ArrayList<PublishResourceAttachmentEntity>) JSONHelper.parseCollection(item.attachmentEntities.toString(), ArrayList.class, PublishResourceAttachmentEntity.class);
            MGridView gridView = (MGridView) findViewById(R.id.item_griview);
            MyResourceGridAdapter myResourceGridAdapter = new MyResourceGridAdapter(imageAt, this);
            gridView.setAdapter(myResourceGridAdapter);
            itemGriview.setVisibility(View.VISIBLE);
            gridView.setOnItemClickListener(new ItemImageClick(imageAt));
        } else {
            itemGriview.setVisibility(View.GONE);
        }
        
        ImageButton tipsPop = (ImageButton) findViewById(R.id.tips_pop);
        tipsPop.setOnClickListener(onCommentclickClickListener);
        // The divider needs both likes and comments, while the container below needs only one of
        // them.
        if (item.erpsLikeList.size() > 0 && item.erpsCommentList.size() > 0) {
            likeLineView.setVisibility(View.VISIBLE);
        } else {
            likeLineView.setVisibility(View.GONE);
        }
        if (item.erpsLikeList.size() > 0 || item.erpsCommentList.size() > 0) {
            commentLy.setVisibility(View.VISIBLE);
        } else {
            commentLy.setVisibility(View.GONE);
        }
        TextView resourceLike = (TextView) findViewById(R.id.resource_like);
        if (item.erpsLikeList.size() > 0) {
            Drawable d = getResources()
                    .getDrawable(R.drawable.icon_like);// 取得图片
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()); // 图片大小
            ImageSpan imageSpan = new ImageSpan(d,ImageSpan.ALIGN_BASELINE);
            // The ImageSpan covers all four characters of the placeholder "icon", so the TextView
            // draws the like drawable in their place, ahead of the names.
            SpannableString spanString = new SpannableString("icon");
            spanString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            resourceLike.setText(spanString);

            // Names are joined after a leading space, with " , " between them; for likers A and B
            // the text becomes " A , B".
            String erpsLikeName = " ";
            for (int i = 0; i < item.erpsLikeList.size(); i++) {
                if (i > 0 && i < item.erpsLikeList.size()) {
                    erpsLikeName += " , ";
                }
                erpsLikeName += item.erpsLikeList.get(i).createUser;
            }
            resourceLike.append(erpsLikeName);
            // this. selects the bound field, which the local variable of the same name shadows;
            // both refer to R.id.resource_like.
            this.resourceLike.setVisibility(View.VISIBLE);
        } else {
            this.resourceLike.setVisibility(View.GONE);
        }
        NoScollList commentList = (NoScollList) findViewById(R.id.comment_list);
        if (item.erpsCommentList.size() > 0) {
            findViewById(R.id.comment_list).setVisibility(View.VISIBLE);
            // Each comment row is built as: name, then optionally the reply word and the name
            // being answered, a colon, then the content. The author name opens the person dialog,
            // or the delete popup for one's own comments; every other part opens the reply or
            // delete popup.
            CommonAdapter<ResourceCommentEntity> adapter = new CommonAdapter<ResourceCommentEntity>(this, R.layout.resource_comment_item, item.erpsCommentList) {
                @Override
                public void convert(ViewHolder helper, ResourceCommentEntity entity, int position) {
                    TextView commentDetail = helper.getView(R.id.comment_detail);
                    SpannableString createUser = new SpannableString(entity.createUser);
                    createUser.setSpan(new RecoverOrChatClickSpan(entity, R.color.comment_name), 0, entity.createUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentDetail.setText(createUser);
                    if (entity.commentUserName != null && !"".equals(entity.commentUserName)) {
                        SpannableString reply = new SpannableString(getResources().getString(R.string.post_bar_reply));
                        reply.setSpan(new RecoverOrDelClickSpan(entity, R.color.C3A), 0, reply.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        commentDetail.append(reply);
                        SpannableString commentUserName = new SpannableString(entity.commentUserName);
                        commentUserName.setSpan(new RecoverOrDelClickSpan(entity, R.color.comment_name), 0, commentUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        commentDetail.append(commentUserName);
                    }
                    SpannableString colon = new SpannableString("：");
                    colon.setSpan(new RecoverOrDelClickSpan(entity, R.color.C3A), 0, colon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentDetail.append(colon);
                    if (entity.postContentEmoji != null && !"".equals(entity.postContentEmoji)) {
                        // The click span is set on the entity's stored spannable itself before
                        // that spannable is appended.
                        entity.postContentEmoji.setSpan(new RecoverOrDelClickSpan(entity, R.color.C3A), 0, entity.postContentEmoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        commentDetail.append(entity.postContentEmoji);
                    }
                    commentDetail.setTag(currentPosition);
                    // A transparent highlight keeps a tapped span from flashing a background.
                    // LinkMovementMethod is what routes taps to the ClickableSpans.
                    commentDetail.setHighlightColor(Color.TRANSPARENT);
                    // 设置commentDetail的movementMethod属性为LinkMovementMethod
                    commentDetail.setMovementMethod(LinkMovementMethod.getInstance());
                    // A long press anywhere on the row gives the same delete-or-reply choice as
                    // tapping a span.
                    commentDetail.setOnLongClickListener(new PostDetailActivity_v4.MyOnLongClickListener(entity));
                }
            };
            commentList.setAdapter(adapter);
        } else {
            findViewById(R.id.comment_list).setVisibility(View.GONE);
        }
        // The post-level delete and phone icons stay hidden on this page.
        itemDel.setVisibility(View.GONE);
        itemPhone.setVisibility(View.GONE);
    }
    public void loadData() {
        // The token comes from the stored agent. callbackSuccess recognises the response by its
        // URL_RESOURCE_DETAIL prefix.
        String token = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        String url = "?token=" + token + "&resourceId=" +resourceId;
        ajax(Define.URL_RESOURCE_DETAIL + url, null, true);
    }
    /**
     * Click span for the reply word, the name being answered, the colon and the content. Own
     * comments (isOwn "1") get the delete popup; others get the reply input.
     */
    private class RecoverOrDelClickSpan extends ClickableSpan {
        private ResourceCommentEntity entity;
        private int colorId;

        public RecoverOrDelClickSpan(ResourceCommentEntity e, int colorId) {
            this.entity = e;
            this.colorId = colorId;
        }
        @Override
        public void onClick(View widget) {

            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                // Places the popup above the widget: x matches its left edge, and y is raised by
                // five sixths of the popup height. With a 45 dp height at density 2 (90 px), the
                // popup starts 75 px above the top of the text, so its bottom 15 px overlaps the
                // text. initDelPop must run first, or delPopHeight is still 0.
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                // The hint names the author being answered. postId is recorded so that the send
                // action posts a reply rather than a top-level comment.
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(widget, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }

        /**
         * Colors the span with its resource color and removes the default link underline, so
         * clickable parts look like plain colored text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Click span for the comment author's name. Own comments open the delete popup. For anyone
     * else, a PublishResourceEntity is filled from the comment's author fields and passed to
     * ChatPersonTipDlg, whose contact callback calls MakeCall with that number.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan {
        private ResourceCommentEntity entity;
        private int colorId;

        public RecoverOrChatClickSpan(ResourceCommentEntity e, int colorId) {
            this.entity = e;
            this.colorId = colorId;
        }
        @Override
        public void onClick(final View widget) {

            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                final PublishResourceEntity publishResourceEntity = new PublishResourceEntity();
                publishResourceEntity.holdName = entity.createUser;
                publishResourceEntity.holdAvatar = entity.createUserAvatar;
                publishResourceEntity.holdTel = entity.agentTel;
                publishResourceEntity.starLevel = entity.starLevel;
                publishResourceEntity.corporateName = entity.corporateName;
                publishResourceEntity.goodProbability = entity.goodProbability;
                publishResourceEntity.agentUid = entity.agentUid;
                new ChatPersonTipDlg(PostDetailActivity_v4.this, publishResourceEntity, new ChatPersonTipDlg.CommonDialogCallback() {
                    @Override
                    public void goContact() {
                        MakeCall(widget, publishResourceEntity.holdName, publishResourceEntity.holdTel);
                    }

                    @Override
                    public void goChat() {
                    }
                }).show();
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
     * Long-press handler for a whole comment row. Returning true consumes the event, so no click
     * follows it.
     */
    public class MyOnLongClickListener implements OnLongClickListener {
        private ResourceCommentEntity entity;
        public MyOnLongClickListener(ResourceCommentEntity e) {
            this.entity = e;
        }

        @Override
        public boolean onLongClick(View v) {
            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
            return true;
        }
    }
    
    /**
     * Plain-click counterpart of the long-press listener.
     */
    public class MyOnClickListener implements OnClickListener {
        private ResourceCommentEntity entity;
        public MyOnClickListener(ResourceCommentEntity e) {
            this.entity = e;
        }

        @Override
        public void onClick(View v) {
            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                initDelPop();
                delPostId = entity.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId =entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
               popupInputMethodWindow();
            }
        }
    }
    /**
     * Builds delPop only once; later calls just return. The 70x45 dp size is converted to pixels
     * here, and every caller reads delPopHeight right after this returns.
     */
    public void initDelPop() {
        if (delPop == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.comment_single_click_pop, null);
            RelativeLayout commentBtnll = (RelativeLayout) view.findViewById(R.id.del);
            commentBtnll.setOnClickListener(commentAndLikePopOnClickListener);
            delPop = new PopupWindow(this);
            delPop.setContentView(view);
            delPopWidth = DensityUtil.dip2px(this, 70);
            delPopHeight = DensityUtil.dip2px(this, 45);
            delPop.setWidth(delPopWidth);
            delPop.setHeight(delPopHeight);
            // A background drawable, together with outside-touchable and focusable, lets a tap
            // outside the popup or the back key dismiss it.
            delPop.setBackgroundDrawable(new BitmapDrawable());
            delPop.setOutsideTouchable(true);
            delPop.setFocusable(true);
            delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
        }
    }
    /**
     * Shared dispatcher, chosen by view id, for the buttons of the like/comment popup, the delete
     * popup, the input popup and the unread-tips view. Each network case only sends its request;
     * the lists are changed later in callbackSuccess.
     */
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.comment:
                    pop.dismiss();
                    // An empty postId marks a top-level comment and clears any reply target left
                    // over from an earlier reply.
                    postId = "";
                    initRecoverPop(getResources().getString(R.string.post_comment));
                    recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popupInputMethodWindow();
                    break;
                case R.id.like:
                    pop.dismiss();
                    String url = Define.URL_RESOURCE_LIKE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&estateResourceId=" + clickEntity.resourceId;
                    // Like and unlike use the same URL; callbackSuccess works out which one
                    // happened from clickEntity.isLike.
                    ajax(Define.URL_RESOURCE_LIKE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&estateResourceId=" + clickEntity.resourceId, null, false);
                    break;
                case R.id.del:
                    delPop.dismiss();
                    // The delete request sends the token, the comment's postId and the post's
                    // resource id as form fields.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    map.put("postId", delPostId);
                    map.put("estateResourceId", clickEntity.resourceId);
                    ajax(Define.URL_RESOURCE_DEL_COMMENT, map, false);
                    break;
                case R.id.sendform:
                      String val = emojiParser.emojiText(recoverPop.getEditTextString());// 输入框中的字符
                      // Empty input shows a toast and breaks before the dismiss, so the input
                      // popup stays open for editing.
                      if(StringUtil.empty(val)){
                          GlobalApplication.showToast(getResources().getString(R.string.repley_empty_tip));
                          break;
                      }
                      recoverPop.dismiss();

                    // postId holds whatever the last comment or reply action stored: empty for a
                    // new comment, otherwise the id of the comment being answered.
                    Map<String, String> map2 = new HashMap<String, String>();
                    map2.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    map2.put("estateResourceId", clickEntity.resourceId);
                    map2.put("postId", postId);
                    map2.put("postContent", val);
                    ajax(Define.URL_RESOURCE_COMMENT, map2, false);
                    break;
                case R.id.un_read_tips:
                	//清空未读数并进入提醒列表
                	GlobalApplication.sharePreferenceUtil.setPostUnReadCount("0");
            		headLayout.setVisibility(View.GONE);
                	Intent intent2=new Intent(PostDetailActivity_v4.this,UnReadPostBarMessageListActivity.class);
            		startActivity(intent2);
            		break;
            }
        }
    };
    TextView likeTextView = null;
    ImageView likeImageView = null;
    /**
     * Tap handler for tipsPop. It builds the like/comment popup once, then before every show sets
     * the like button's text from clickEntity.isLike ("1" shows the cancel text).
     */
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            if (pop == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.comment_like_pop, null);
                RelativeLayout likell = (RelativeLayout) view.findViewById(R.id.like);
                likell.setOnClickListener(commentAndLikePopOnClickListener);
                RelativeLayout commentBtnll = (RelativeLayout) view.findViewById(R.id.comment);
                commentBtnll.setOnClickListener(commentAndLikePopOnClickListener);
                likeTextView = (TextView) view.findViewById(R.id.like_text);
                pop = new PopupWindow(PostDetailActivity_v4.this);
                pop.setContentView(view);
                viewWidth = DensityUtil.dip2px(PostDetailActivity_v4.this, 140);
                viewHeight = DensityUtil.dip2px(PostDetailActivity_v4.this, 30);
                pop.setWidth(viewWidth);
                pop.setHeight(viewHeight);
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
            // x puts the popup's right edge at the button's left edge; y lifts it by a quarter of
            // its height. For example, 30 dp at density 2 is 60 px, so the popup moves 15 px up.
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1] - viewHeight / 4);
        }
    };

    /**
     * Opens the full-screen viewer with every attachment URL, using the tapped position as the
     * start index.
     */
    class ItemImageClick implements AdapterView.OnItemClickListener {
        public ArrayList<PublishResourceAttachmentEntity> imageAt;

        public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
            this.imageAt = imageAt;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(PostDetailActivity_v4.this, ViewPagerNoLoopActivity.class);
            ArrayList<String> imagesUrl = new ArrayList<>();
            for (PublishResourceAttachmentEntity attachmentEntity : imageAt) {
                imagesUrl.add(Define.URL_NEW_HOUSE_IMG+ "/" + attachmentEntity.attachmentUrl);
            }
            intent.putStringArrayListExtra("imageUrls", imagesUrl);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }
    
    /**
     * Caches the image view of a recycled grid cell, so getView skips findViewById.
     */
    private static class MyGridViewHolder {
        ImageView imageView;
    }

    /**
     * Grid of attachment thumbnails; the requested thumbnail width depends on how many images
     * there are.
     */
    class MyResourceGridAdapter extends BaseAdapter {
        public Context context;
        List<PublishResourceAttachmentEntity> mData;
        private LayoutInflater mLayoutInflater;
        private int imageWidth;

        public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> imageAt, Context context) {

            mLayoutInflater = LayoutInflater.from(context);
            mData = imageAt;
            // Width starts as the screen width minus 60 dp. It is split into three columns for
            // more than two images, or two otherwise, then scaled by getIsHDPhoto(). For a 1080 px
            // screen at density 3: 1080 − 180 = 900, so three images give 300 times the factor and
            // two give 450. The division is integer division, done before the multiply.
            int space = DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
            imageWidth = CommonUtil.ScreenHelper.screenWidth() - space;
            if (imageAt.size() > 2) {
                imageWidth = (int) (imageWidth / 3 *GlobalApplication.sharePreferenceUtil.getIsHDPhoto() );
            } else {
                imageWidth = (int) (imageWidth / 2 *GlobalApplication.sharePreferenceUtil.getIsHDPhoto() );
            }
        }

        @Override
        public int getCount() {
            // A null list counts as an empty grid.
            return mData == null ? 0 : mData.size();
        }

        /**
         * Returns the attachment path rather than the entity; getView appends it to the image base
         * URL.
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
            // Inflates once per cell and keeps the holder in the tag; recycled views reuse it.
            if (convertView == null) {
                viewHolder = new MyGridViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.publish_gridview_item, parent, false);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyGridViewHolder) convertView.getTag();
            }
            String endString="?x-oss-process=image/resize,w_" + imageWidth;
            String url = Define.URL_NEW_HOUSE_IMG + getItem(position)+endString;
            GlideUtil.getInstance().loadImage(url, viewHolder.imageView);
            return convertView;
        }
    }
    /**
     * Created with the activity on the main thread and bound to its looper; it serves only to post
     * the keyboard toggle.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // Posting with zero delay runs the toggle after the current click has finished and the
        // popup is showing. toggleSoftInput flips the keyboard state, so it opens the keyboard
        // only if it is currently closed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 得到InputMethodManager的实例
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 切换软键盘的开启与关闭状态
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Routes each finished request by URL prefix. The detail branch rebuilds clickEntity from
     * JSON; the like, comment and delete branches edit clickEntity's lists in place. Every path
     * ends at initView, so the screen shows local changes without reloading.
     */
    @Override
    protected void callbackSuccess(String url, String result) {
        if (url.startsWith(Define.URL_RESOURCE_DETAIL)) {
            try {
                clickEntity = JSONHelper.parseObject(result.toString(), PublishResourceEntity.class);
                // Likes and comments arrive as JSON strings and become lists only when non-empty
                // and not "[]". Each comment's text is converted to an emoji spannable once here,
                // so rows don't parse it again.
                if (StringUtil.notEmpty(clickEntity.erpsLike)&&!"[]".equals(clickEntity.erpsLike)) {
                    clickEntity.erpsLikeList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(clickEntity.erpsLike.toString(), ArrayList.class, ResourceCommentEntity.class);
                }
                if (StringUtil.notEmpty(clickEntity.resourceContent)) {
                    clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.resourceContent);
                }
                if (StringUtil.notEmpty(clickEntity.erpsComment) && !"[]".equals(clickEntity.erpsComment)) {
                    clickEntity.erpsCommentList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(clickEntity.erpsComment.toString(), ArrayList.class, ResourceCommentEntity.class);
                    for (int i = 0; i < clickEntity.erpsCommentList.size(); i++) {
                        if (StringUtil.notEmpty(clickEntity.erpsCommentList.get(i).postContent)) {
                            clickEntity.erpsCommentList.get(i).postContentEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.erpsCommentList.get(i).postContent);
                        }
                    }
                }
                initView(clickEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }  else if (url.startsWith(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST)) {
        } else if (url.startsWith(Define.URL_RESOURCE_LIKE)) {
            ResourceCommentEntity commentEntity = JSONHelper.parseObject(result.toString(), ResourceCommentEntity.class);
            // isLike "1" means the request just unliked the post: the like entry whose postId
            // matches the response is removed and the flag cleared. Otherwise the returned entry
            // is appended and the flag set.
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
        } else if (url.startsWith(Define.URL_RESOURCE_COMMENT)) {
            ResourceCommentEntity entity = JSONHelper.parseObject(result.toString(), ResourceCommentEntity.class);
            // The new comment arrives as an entity; it is converted to emoji text and appended at
            // the end of the list.
            entity.postContentEmoji = emojiParser.string2EmojiSpannableString(this, entity.postContent);
            clickEntity.erpsCommentList.add(entity);
        }
         else if (url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
             // Removes the comment that was captured when the delete popup opened.
             clickEntity.erpsCommentList.remove(delCommentEntity);
        }
        initView(clickEntity);
    }
    public int height, winHeight;
    private InputMethodManager imm;

    /**
     * Creates the input popup only once, wired to commentAndLikePopOnClickListener, whose sendform
     * case reads its text. Every call replaces the hint.
     */
    private void initRecoverPop(String replyHint) {
        if (recoverPop == null) {
            recoverPop = new TopicRecoverBarPopupWindow(this, commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        recoverPop.showHint(replyHint);
    }
    /**
     * Calls the post author using clickEntity, so the detail response must already be loaded.
     */
    public void OnCall(View v) {
        MakeCall(v, clickEntity.holdName, clickEntity.holdTel);
    }
    /**
     * Reuses one call popup, replacing its name line and number on each call. Confirming opens the
     * dialer with a tel: URI; ACTION_DIAL only fills in the number, and the user still places the
     * call.
     */
    private void MakeCall(View parentView, String personName, final String phone) {
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String phone) {
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Calls SetBackgroundAlpha(1f) whenever the call popup closes, by any route.
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + personName);
        callPop.setTel(phone);
        callPop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks for confirmation first. Only on confirm does it set the loading message, log the
     * "estate_resource_delete" analytics event and send the delete request for clickEntity's
     * resource.
     */
    public void DeleteMyResource(View v) {
        CommonTipsDialog d = new CommonTipsDialog(PostDetailActivity_v4.this, new CommonTipsDialog.CommonDialogCallback() {
            @Override
            public void enter() {
                String url = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&&resourceId=" + clickEntity.resourceId;
                loadMessage = getResources().getString(R.string.deleting);
                MobclickAgent.onEvent(PostDetailActivity_v4.this, "estate_resource_delete");
                ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + url, null, true);
            }
        });
        d.SetContent(getResources().getString(R.string.ask_del_for_sure));
        d.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
