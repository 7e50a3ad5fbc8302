/*
 * Shows one published resource fetched by id. The screen covers the owner, star level, property
 * labels, text or forwarded-link card, images, the applicant (like) list and comments, and lets
 * the viewer apply to cooperate, consult, reply, delete their own comments or delete their own
 * resource. onCreate calls loadData, whose response reaches callbackSuccess; that parses the JSON
 * fields into clickEntity and calls initView to bind it. Most later actions send a request through
 * ajax and are handled by another URL-prefix branch of callbackSuccess, which either edits
 * clickEntity and rebinds or reloads the whole detail. Click handlers set clickEntity, postId,
 * delPostId and delCommentEntity before the popup or request that reads them, and the popups are
 * built once and reused. needToRefresh, raised by changing responses, makes finish refresh sibling
 * lists and return a result.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.ResourceRelayEntity;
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
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Extends BaseQueryActivity, whose ajax method sends the requests. Responses come back to
 * callbackSuccess with the request URL, so every handler below matches its response by URL prefix.
 */
public class ResourceDetailActivity_v5 extends BaseQueryActivity {

    public boolean needToLogin = true;
    public int delPos = -1;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.item_content)
    TextView itemContent;
    @BindView(R.id.item_griview)
    MGridView itemGriview;
    @BindView(R.id.run_out_msg)
    public RelativeLayout titleView;
    /**
     * Defaults only: onCommentclickClickListener overwrites both with dp-based sizes when it first
     * builds pop.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    /**
     * Apply/consult popup, created lazily by onCommentclickClickListener and then reused. Its
     * items route to commentAndLikePopOnClickListener.
     */
    public PopupWindow pop = null;
    /**
     * Small delete popup, built once by initDelPop and shown above the tapped comment.
     */
    public PopupWindow delPop = null;
    @BindView(R.id.goBack)
    ImageButton goBack;
    @BindView(R.id.Topbar_title)
    TextView TopbarTitle;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.item_phone)
    ImageView itemPhone;
    @BindView(R.id.item_label)
    TextView itemLabel;
    @BindView(R.id.item_label2)
    TextView itemLabel2;
    @BindView(R.id.relay_image)
    ImageView relayImage;
    @BindView(R.id.relay_title)
    TextView relayTitle;
    @BindView(R.id.relay_from)
    TextView relayFrom;
    @BindView(R.id.relay_ly)
    LinearLayout relayLy;
    @BindView(R.id.item_del)
    TextView itemDel;
    @BindView(R.id.item_report)
    TextView itemReport;
    @BindView(R.id.like_line_view_v3)
    View likeLineView;
    @BindView(R.id.resource_like)
    NoScollList resourceLike;
    @BindView(R.id.tips_pop)
    ImageButton tipsPop;
    @BindView(R.id.apply_tips)
    TextView applyTips;
    @BindView(R.id.apply_already)
    TextView applyAlready;
    @BindView(R.id.comment_list)
    NoScollList commentList;
    @BindView(R.id.comment_ly)
    RelativeLayout commentLy;
    @BindView(R.id.comment_list_ly)
    LinearLayout commentListLy;
    @BindView(R.id.un_read_tips)
    TextView recoverTips;
    @BindView(R.id.item_ly)
    RelativeLayout itemLy;
    @BindView(R.id.tips)
    TextView tips;
    private RelativeLayout headLayout;
    /**
     * Holds the content inflated for pop.
     */
    public View view;
    @BindView(R.id.head_view)
    CircleImageView headerView;
    @BindView(R.id.top_border_ll)
    RelativeLayout topicBorderLl;
    @BindView(R.id.star_ly)
    LinearLayout starLayout;
    /**
     * Reply input bar, built once by initRecoverPop. Only its hint changes between uses.
     */
    private TopicRecoverBarPopupWindow recoverPop;
    private int delPopWidth;
    /**
     * Set in initDelPop and used to lift delPop above the tapped comment.
     */
    private int delPopHeight;
    //发表回复默认数据
    private int currentPosition = 0;
    /**
     * Parent comment id sent with the next comment. It is empty for a new consultation and holds
     * the tapped comment's postId for a reply.
     */
    private String postId;
    /**
     * Id of the comment to delete. The click handlers set it just before showing delPop, and the
     * del case reads it.
     */
    private String delPostId;
    /**
     * Resource currently shown. It is null until the first detail response parses, and most
     * handlers dereference it, so they only work after that.
     */
    private PublishResourceEntity clickEntity;
    /**
     * Stays empty unless the launching intent carries resourceId. loadData sends it as is.
     */
    private String resourceId = "";
    /**
     * Removed from erpsCommentList once the delete-comment request succeeds. List.remove(Object)
     * matches it by equals.
     */
    private ResourceCommentEntity delCommentEntity = null;
    /**
     * Raised by responses that change server data. finish then refreshes the sibling lists and
     * returns result 510.
     */
    private boolean needToRefresh = false;
    /**
     * Launch intent, handed back as the result data in finish.
     */
    private Intent intent = null;

    //获取手机窗口大小
    public int height;// 窗口的高度，不包含虚拟按键的状态栏高度
    public int winHeight; // 窗口的高度
    /**
     * Dial popup, built once by MakeCall. Its name and number are reset on every call.
     */
    private ContactTipsPop_v4 callPop;
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_detail_v5);
        // Binding must come before any use of the annotated views, including TopbarTitle on the
        // next line.
        ButterKnife.bind(this);
        TopbarTitle.setText(getResources().getString(R.string.resource_detail_title));
        intent = getIntent();
        // Without a resourceId extra nothing is requested, and the views keep their layout
        // defaults.
        if (getIntent().hasExtra("resourceId")) {
            resourceId = getIntent().getStringExtra("resourceId");
            loadData(true);
        }

    }

    /**
     * Requests the resource tips with only the agent token. It passes false in the same third
     * argument that loadData fills from isShowLoading.
     */
    private void LoadTips() {
        String param = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(Define.URL_GET_RESOURCE_TIPS + param, null, false);
    }

    /**
     * Opens the report screen for the resource id this activity was launched with, which is empty
     * if none was passed.
     */
    public void ReportResource(View v) {
        Intent intent = new Intent(this, ReportResourceActivity.class);
        intent.putExtra("resourceId", resourceId);
        startActivity(intent);
    }

    /**
     * Rebuilds star_layout with level copies of the star icon, each 13dp square with 1dp side
     * margins. Clearing first keeps repeated initView calls from stacking stars. Level 3 gives
     * three stars; zero or a negative level leaves the row empty.
     */
    private void SetStarLevel(int level) {
        LinearLayout starContainer = (LinearLayout) findViewById(R.id.star_layout);
        starContainer.removeAllViews();

        for (int i = 0; i < level; i++) {
            ImageView star = new ImageView(this);
            //设置子view参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 13),
                    DensityUtil.dip2px(this, 13));
            //对齐方式
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(DensityUtil.dip2px(this, 1), 0, DensityUtil.dip2px(this, 1), 0);
            star.setLayoutParams(params);
            //设置星星背景
            star.setBackgroundResource(R.drawable.icon_evaluate_star);
            starContainer.addView(star);
        }

    }

    /**
     * Binds every part of the screen from item and wires the click handlers. It runs again after
     * local changes such as a like toggle or a comment removal, so most branches set visibility
     * both ways rather than relying on layout defaults.
     */
    private void initView(final PublishResourceEntity item) {

        // 协议提示
        if (StringUtil.notEmpty(item.protocolContent)) {
            tips.setText(item.protocolContent);
            tips.setVisibility(View.VISIBLE);
        } else {
            tips.setVisibility(View.GONE);
        }

        //提供方 + 时间
        itemName.setText(item.holdName);
        itemTime.setText(item.publishTimeStr);
        //星级
        if (StringUtil.notEmpty(item.starLevel)) {
            // parseInt throws NumberFormatException on non-numeric text. On the detail path
            // callbackSuccess catches it, and the rest of the view is left unbound.
            int starLevel = Integer.parseInt(item.starLevel);
            SetStarLevel(starLevel);
        }
        //资源属性
        List<String> resorceLabelList = new ArrayList<String>();
        TextView labelView = (TextView) findViewById(R.id.item_label);
        // Cleared first because the loop below appends; without it a rerun would duplicate the
        // labels.
        labelView.setText("");
        // resourcePropertyList is a JSON array of strings, each holding labels separated by '#'.
        // For ["a#b","c"] the view shows ' · a · b', a newline, then ' · c', with each dot orange
        // and each label in c93.
        if (StringUtil.notEmpty(item.resourcePropertyList) && !"[]".equals(item.resourcePropertyList)) {
            try {
                JSONArray labels = new JSONArray(item.resourcePropertyList.toString());
                for (int i = 0; i < labels.length(); i++) {
                    resorceLabelList.add(labels.opt(i).toString());
                }
                for (int i = 0; i < resorceLabelList.size(); i++) {
                    String[] singResorceLabels = resorceLabelList.get(i).split("#");
                    // Empty pieces, such as from a leading or doubled '#', add nothing. If every
                    // piece is empty, the view's visibility is left as it was before.
                    for (String v : singResorceLabels) {
                        if (v.length() > 0) {
                            SpannableStringBuilder text = new SpannableStringBuilder(" \u00b7 ");
                            text.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange)),
                                    0, text.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            SpannableStringBuilder text2 = new SpannableStringBuilder(v);
                            text2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c93)), 0,
                                    text2.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                            labelView.append(text);
                            labelView.append(text2);
                            labelView.setVisibility(View.VISIBLE);
                        } else {
                            labelView.append("");
                        }
                    }
                    // Adds a newline between groups only, not after the last one.
                    if (i != resorceLabelList.size() - 1) {
                        labelView.append("\n");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            labelView.setVisibility(View.GONE);
        }

        itemLabel2.setText(item.resourceMoneyScale);

        itemContent.setText(item.resourceContentEmoji);

        if (null != item.holdAvatar && !StringUtil.empty(item.holdAvatar)) {
            // The requested width is the header width scaled by the HD photo factor and truncated
            // to int. For example, 100 × 1.5 requests w_150 in the resize query.
            int w = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            String path = Define.URL_NEW_HOUSE_IMG + item.holdAvatar + "?x-oss-process=image/resize,w_" + w;
            GlideUtil.getInstance().loadHeaderImage(path, headerView);
        } else {
            headerView.setImageResource(R.drawable.icon_push_leftimg);
        }

        // 点击动作
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens the contact dialog only on someone else's resource
                // (isMe 0). On your own resource it does nothing.
                if (item.isMe == 0) {
                    new ChatPersonTipDlg(ResourceDetailActivity_v5.this, item,
                            new ChatPersonTipDlg.CommonDialogCallback() {
                                @Override
                                public void goContact() {
                                    // goContact reuses MakeCall with the owner's name and phone.
                                    MakeCall(v, item.holdName, item.holdTel);
                                }

                                @Override
                                public void goChat() {
                                }
                            }).show();
                }
            }
        });

        // showType 1 is a forwarded link: the grid is hidden and the relay card shows the title,
        // remarks and image from resourceRelayEntity. callbackSuccess parsed that entity from
        // resourceContent for any showType other than 0.
        if (item.showType == 1) {
            itemGriview.setVisibility(View.GONE);
            relayLy.setVisibility(View.VISIBLE);
            SpannableStringBuilder itemContentBuilder = new SpannableStringBuilder(
                    item.resourceRelayEntity.resourceContentEmoji);
            itemContentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c3)), 0,
                    itemContentBuilder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
            itemContent.setText(itemContentBuilder);
            relayTitle.setText(item.resourceRelayEntity.shareTitleEmoji);
            relayFrom.setText(item.resourceRelayEntity.shareRemarks);
            GlideUtil.getInstance().loadImage(item.resourceRelayEntity.shareImageUrl, relayImage);
            // Opens the shared URL in WebViewActivity.
            relayLy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ResourceDetailActivity_v5.this, WebViewActivity.class);
                    intent.putExtra("url", item.resourceRelayEntity.shareUrl);
                    startActivity(intent);
                }
            });
        } else {

            // resourceLabels must be non-null here, since its length is read directly.
            int labelLength = item.resourceLabels.length();
            if (labelLength > 0) {
                // The bracketed label prefix is coloured orange over labelLength + 2 characters so
                // both brackets are included. For example, labels 'New' (3 characters) colour
                // '[New]', indices 0 to 5, and the remaining text is c3.
                SpannableStringBuilder itemContentBuilder = new SpannableStringBuilder(
                        "[" + item.resourceLabels + "]" + item.resourceContentEmoji);
                itemContentBuilder.setSpan(
                        new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange)), 0,
                        labelLength + 2, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                itemContentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c3)),
                        labelLength + 2, itemContentBuilder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                itemContent.setText(itemContentBuilder);
            } else {
                SpannableStringBuilder itemContentBuilder = new SpannableStringBuilder(item.resourceContentEmoji);
                itemContentBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c3)), 0,
                        itemContentBuilder.length(), SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                itemContent.setText(itemContentBuilder);
            }

            relayLy.setVisibility(View.GONE);
            // 图片展示
            if (StringUtil.notEmpty(item.attachmentEntities) && !"[]".equals(item.attachmentEntities)) {
                // attachmentEntities is a JSON array parsed into attachment objects. The same list
                // feeds both the grid adapter and the tap handler, so grid positions match viewer
                // indices.
                ArrayList<PublishResourceAttachmentEntity> itemList = (ArrayList<PublishResourceAttachmentEntity>) JSONHelper.parseCollection(item.attachmentEntities.toString(), ArrayList.class, PublishResourceAttachmentEntity.class);
                MGridView itemGriview = (MGridView) findViewById(R.id.item_griview);

                // gridview显示
                QuickAdapter itemAdapter = new QuickAdapter<PublishResourceAttachmentEntity>(this, R.layout.publish_gridview_item) {
                    @Override
                    protected void convert(BaseAdapterHelper helper, PublishResourceAttachmentEntity item) {
                        // Thumbnail width is 240 times the HD factor; for example, factor 2
                        // requests w_480.
                        int w = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 240 * 1f);
                        helper.setImageLoadUrl(R.id.item_image,Define.URL_NEW_HOUSE_IMG + item.attachmentUrl + "?x-oss-process=image/resize,w_" + w);
                    }
                };

                itemGriview.setAdapter(itemAdapter);
                itemAdapter.addAllBeforeClean(itemList);
                itemGriview.setVisibility(View.VISIBLE);
                // Each rerun installs a fresh adapter and listener with the current list.
                itemGriview.setOnItemClickListener(new ItemImageClick(itemList));

            } else {
                itemGriview.setVisibility(View.GONE);
            }
        }

        ImageButton commentPop = (ImageButton) findViewById(R.id.tips_pop);
        // The button's listener opens the apply/consult popup beside it.
        commentPop.setOnClickListener(onCommentclickClickListener);

        // 点赞和评论之间分割线显示
        if (item.erpsLikeList.size() > 0 && item.erpsCommentList.size() > 0) {
            likeLineView.setVisibility(View.VISIBLE);
        } else {
            likeLineView.setVisibility(View.GONE);
        }

        // 点赞和评论列表
        if (item.erpsLikeList.size() > 0 || item.erpsCommentList.size() > 0 || item.isCooperate != 0) {
            commentLy.setVisibility(View.VISIBLE);
        } else {
            commentLy.setVisibility(View.GONE);
        }
        NoScollList resourceLike = (NoScollList) findViewById(R.id.resource_like);

        // isMe 1 means the viewer owns the resource: delete replaces report, and the applicant
        // list is shown.
        if (item.isMe == 1) {
            // 我的发布
            itemDel.setVisibility(View.VISIBLE);
            itemReport.setVisibility(View.GONE);
            if (item.erpsLikeList.size() > 0) {

                // Adapter over the same erpsLikeList that the like response edits in place. Each
                // row opens a contact dialog for that person.
                CommonAdapter<ResourceCommentEntity> likeListAdapter = new CommonAdapter<ResourceCommentEntity>(this, R.layout.resource_like_item, item.erpsLikeList) {
                    @Override
                    public void convert(final ViewHolder holder, ResourceCommentEntity item1, final int position) {
                        holder.getView(R.id.cooperation_ly).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PublishResourceEntity chatItem = new PublishResourceEntity();
                                // Reads by position from item's list, which is the adapter's own
                                // list, so the row and the person match.
                                ResourceCommentEntity personEntity = item.erpsLikeList.get(position);
                                chatItem.holdName = personEntity.createUser;
                                chatItem.holdAvatar = personEntity.createUserAvatar;
                                chatItem.holdTel = personEntity.agentTel;
                                chatItem.starLevel = personEntity.starLevel;
                                chatItem.corporateName = personEntity.corporateName;
                                chatItem.goodProbability = personEntity.goodProbability;
                                chatItem.agentUid = personEntity.agentUid;
                                new ChatPersonTipDlg(ResourceDetailActivity_v5.this, chatItem,
                                        new ChatPersonTipDlg.CommonDialogCallback() {
                                            @Override
                                            public void goContact() {
                                                MakeCall(v, chatItem.holdName, chatItem.holdTel);
                                            }

                                            @Override
                                            public void goChat() {
                                            }
                                        }).show();
                            }
                        });

                        // The name is wrapped in corner brackets.
                        holder.setText(R.id.name, "「" + item1.createUser + "」");

                        // 点赞内容显示
                        if (StringUtil.notEmpty(item1.postContent)) {
                            holder.setText(R.id.content,
                                    emojiParser.string2EmojiSpannableString(ResourceDetailActivity_v5.this, item1.postContent));
                        } else {
                            holder.setText(R.id.content, ResourceDetailActivity_v5.this.getResources()
                                    .getString(R.string.cooperate_in_good_faith));
                        }
                    }
                };
                resourceLike.setAdapter(likeListAdapter);

                resourceLike.setVisibility(View.VISIBLE);
                applyTips.setVisibility(View.VISIBLE);
            } else {
                resourceLike.setVisibility(View.GONE);
                applyTips.setVisibility(View.GONE);
                applyAlready.setVisibility(View.GONE);
                likeLineView.setVisibility(View.GONE);
            }
        } else {
            // 有人发布
            itemDel.setVisibility(View.GONE);
            itemReport.setVisibility(View.VISIBLE);
            resourceLike.setVisibility(View.GONE);
            // On someone else's resource the applicant list never shows. isCooperate 1 shows the
            // applied notice and the divider.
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
        // Each comment renders as one TextView made of clickable spans.
        if (item.erpsCommentList.size() > 0) {
            commentList.setVisibility(View.VISIBLE);
            recoverTips.setVisibility(View.VISIBLE);
            CommonAdapter adapter = new CommonAdapter<ResourceCommentEntity>(this, R.layout.resource_comment_item, item.erpsCommentList) {
                @Override
                public void convert(ViewHolder holder, ResourceCommentEntity item2, int position1) {

                    TextView commentDetail = (TextView) holder.getView(R.id.comment_detail);
                    commentDetail.setTag(currentPosition);
                    //添加点击事件监听
                    SpannableString innerName = new SpannableString(item2.createUser);
                    innerName.setSpan(new RecoverOrChatClickSpan(item2, R.color.comment_name), 0, item2.createUser.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    //设置内容
                    commentDetail.setText(innerName);

                    //重要提醒这里一定要判空,若空值直接setText会报错的
                    if (item2.commentUserName != null && !"".equals(item2.commentUserName)) {
                        SpannableString innerText1 = new SpannableString(getResources().
                                getString(R.string.post_bar_reply));
                        innerText1.setSpan(new RecoverOrDelClickSpan(item2, R.color.c3), 0,
                                innerText1.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        commentDetail.append(innerText1);

                        SpannableString innerReply = new SpannableString(item2.commentUserName);
                        innerReply.setSpan(new RecoverOrDelClickSpan(item2, R.color.comment_name), 0,
                                innerReply.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        commentDetail.append(innerReply);
                    }

                    //设置评论
                    SpannableString innerText2 = new SpannableString("：");
                    innerText2.setSpan(new RecoverOrDelClickSpan(item2, R.color.c3), 0, 1,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commentDetail.append(innerText2);

                    // postContentEmoji was built from postContent in callbackSuccess. A comment
                    // with empty text ends at the colon.
                    if (item2.postContentEmoji != null && !"".equals(item2.postContentEmoji)) {
                        item2.postContentEmoji.setSpan(new RecoverOrDelClickSpan(item2, R.color.c3), 0,
                                item2.postContentEmoji.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        commentDetail.append(item2.postContentEmoji);
                    }

                    //响应点击事件的话必须设置以下属性
                    commentDetail.setHighlightColor(Color.TRANSPARENT);
                    commentDetail.setMovementMethod(LinkMovementMethod.getInstance());

                    // A long press on the row offers the same reply or delete choice for this
                    // comment.
                    commentDetail.setOnLongClickListener(new MyOnLongClickListener(item2));
                }
            };
            commentList.setAdapter(adapter);
        } else {
            commentList.setVisibility(View.GONE);
            recoverTips.setVisibility(View.GONE);
        }

        itemPhone.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the detail for resourceId with the agent token; the first branch of callbackSuccess
     * handles the response. After a change it is called with false, so the reload runs without the
     * loading flag.
     */
    public void loadData(boolean isShowLoading) {
        String param = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
                "&resourceId=" + resourceId;
        ajax(Define.URL_RESOURCE_DETAIL_V5 + param, null, isShowLoading);
    }

    /**
     * Builds the delete popup once at 70x45 dp, with its del item routed to
     * commentAndLikePopOnClickListener. The empty background drawable together with
     * outside-touchable lets a touch outside dismiss it.
     */
    public void initDelPop() {
        if (delPop == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View delView = mLayoutInflater.inflate(R.layout.comment_single_click_pop, null);
            RelativeLayout delLayout = (RelativeLayout) delView.findViewById(R.id.del);
            delLayout.setOnClickListener(this.commentAndLikePopOnClickListener);

            delPop = new PopupWindow(this);
            delPop.setContentView(delView);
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
     * Creates the reply bar on first use with the shared click listener. It then sets the hint for
     * this use: the consult text for a new comment, or the reply prefix plus a name.
     */
    private void initRecoverPop(String hint) {
        if (recoverPop == null) {
            recoverPop = new TopicRecoverBarPopupWindow(this, commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        recoverPop.showHint(hint);
    }

    /**
     * Calls the resource owner, so clickEntity must already be loaded.
     */
    public void OnCall(View v) {
        MakeCall(v, clickEntity.holdName, clickEntity.holdTel);
    }

    /**
     * Builds the dial popup once. Its enter callback opens the dialer through ACTION_DIAL, which
     * fills in the number without placing the call. Dismissing the popup restores full background
     * alpha. Name and number are set on every call because the popup is shared.
     */
    private void MakeCall(View v, final String name, final String tel) {
        if (null == this.callPop) {
            this.callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {

                @Override
                public void enter(String tel) {
                    // The callback's own tel argument is the number dialled.
                    Uri uri = Uri.parse("tel:" + tel);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            this.callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        this.callPop.setName(getResources().getString(R.string.call_to) + name);
        this.callPop.setTel(tel);
        this.callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks for confirmation, then deletes clickEntity's resource. On success callbackSuccess shows
     * a toast and finishes with needToRefresh set.
     */
    public void DeleteMyResource(View v) {
        CommonTipsDialog tpdialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
            @Override
            public void enter() {
                String param = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&&resourceId=" + clickEntity.resourceId;
                // Set just before a request that passes true as its loading flag, so this message
                // goes with that request.
                loadMessage = getResources().getString(R.string.deleting);
                ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + param, null, true);
            }
        });
        tpdialog.SetContent(getResources().getString(R.string.ask_del_for_sure));
        tpdialog.show();
    }

    /**
     * Dispatches on the request URL prefix. Only the detail branch is wrapped in try/catch; if
     * parsing fails, the previous view stays on screen.
     */
    @Override
    protected void callbackSuccess(String URI, String o) {

        if (URI.startsWith(Define.URL_RESOURCE_DETAIL_V5)) {
            try {
                // Fields arrive as JSON strings and are turned into typed lists and emoji
                // spannables here, so initView only reads ready values.
                clickEntity = JSONHelper.parseObject(o.toString(), PublishResourceEntity.class);
                // erpsLikeList is replaced only when erpsLike is non-empty and not '[]'.
                if (StringUtil.notEmpty(clickEntity.erpsLike) && !"[]".equals(clickEntity.erpsLike)) {
                    clickEntity.erpsLikeList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(
                            clickEntity.erpsLike.toString(), ArrayList.class, ResourceCommentEntity.class);
                }

                if (StringUtil.notEmpty(clickEntity.resourceContent)) {
                    clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(this,
                            clickEntity.resourceContent);
                }

                // showType 0 is plain text. Any other value treats resourceContent as JSON
                // describing a forwarded link.
                if (clickEntity.showType == 0) {
                    if (StringUtil.notEmpty(clickEntity.resourceContent)) {
                        clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(this,
                                clickEntity.resourceContent);
                    }
                } else {
                    clickEntity.resourceRelayEntity = JSONHelper.parseObject(clickEntity.resourceContent.toString(),
                            ResourceRelayEntity.class);
                    if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.resourceContent)) {
                        clickEntity.resourceRelayEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(
                                this, clickEntity.resourceRelayEntity.resourceContent);
                    }
                    if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.shareTitle)) {
                        clickEntity.resourceRelayEntity.shareTitleEmoji = emojiParser.string2EmojiSpannableString(this,
                                clickEntity.resourceRelayEntity.shareTitle);
                    }
                }
                // Each comment's text becomes an emoji spannable. Comments with empty text keep
                // postContentEmoji unset, and initView skips it.
                if (StringUtil.notEmpty(clickEntity.erpsComment) && !"[]".equals(clickEntity.erpsComment)) {
                    clickEntity.erpsCommentList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(
                            clickEntity.erpsComment.toString(), ArrayList.class, ResourceCommentEntity.class);

                    for (int i = 0; i < clickEntity.erpsCommentList.size(); i++) {
                        if (StringUtil.notEmpty(clickEntity.erpsCommentList.get(i).postContent)) {
                            clickEntity.erpsCommentList.get(i).postContentEmoji = emojiParser.string2EmojiSpannableString(
                                    this, clickEntity.erpsCommentList.get(i).postContent);
                        }
                    }
                }
                initView(clickEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (URI.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)) {
            // 申请合作
            needToRefresh = true;
            loadData(false);
        } else if (URI.startsWith(Define.URL_RESOURCE_LIKE)) {
            // The response body is the like record itself.
            ResourceCommentEntity entity = JSONHelper.parseObject(o.toString(), ResourceCommentEntity.class);
            // 点赞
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
            initView(clickEntity);
        } else if (URI.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            // Resource deleted: needToRefresh is raised before finish so the lists get refreshed.
            com.cyviro.xs.app.GlobalApplication.showToast(getResources().getString(R.string.del_success));
            needToRefresh = true;
            finish();
        } else if (URI.startsWith(Define.URL_RESOURCE_COMMENT)) {
            // 评论
            needToRefresh = true;
            loadData(false);
        } else if (URI.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
            // Removes the comment locally instead of reloading. delCommentEntity was set by the
            // handler that opened delPop.
            clickEntity.erpsCommentList.remove(delCommentEntity);
            initView(clickEntity);
        }
    }

    /*
     * 回复、点赞弹出popupwindow监听事件
     * */
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                //申请合作
                case R.id.like:
                    // With isCooperate 1 the apply goes out at once with empty cooperationContent.
                    // Otherwise a dialog collects a message, encoded with Uri.encode, before
                    // sending.
                    pop.dismiss();
                    if (clickEntity.isCooperate == 1) {
                        // 申请合作
                        String param = "?token="
                                + GlobalApplication.CURRENT_USER.agentToken
                                + "&estateResourceId=" + clickEntity.resourceId
                                + "&cooperationContent=";
                        ajax(Define.URL_APPLY_RESOURCE_COOPERATION + param, null, false);
                    } else {
                        new ApplyCollaborateTipDlg(ResourceDetailActivity_v5.this, new ApplyCollaborateTipDlg.CommonDialogCallback() {
                            @Override
                            public void enter(String content) {
                                Tools.hideSoftKeybord(ResourceDetailActivity_v5.this);
                                String param = "?token="
                                        + GlobalApplication.CURRENT_USER.agentToken
                                        + "&estateResourceId=" + clickEntity.resourceId
                                        + "&cooperationContent=" + Uri.encode(content);
                                ajax(Define.URL_APPLY_RESOURCE_COOPERATION
                                        + param, null, false);
                            }
                        }).show();
                        // Raises the keyboard for the dialog's input.
                        Tools.popupInputMethodWindow(ResourceDetailActivity_v5.this);
                    }
                    break;
                //评论
                case R.id.comment:
                    pop.dismiss();
                    // Cleared so the comment is sent as a top-level consultation, not as a reply
                    // to the last tapped comment.
                    postId = "";
                    initRecoverPop(getResources().getString(R.string.consult));
                    recoverPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    //弹出输入法
                    popupInputMethodWindow();
                    break;
                //删除
                case R.id.del:
                    // Posts the token, the comment id and the resource id. On success the comment
                    // is removed locally.
                    delPop.dismiss();
                    Map<String, String> entityParams = new HashMap<String, String>();
                    entityParams.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    entityParams.put("postId", delPostId);
                    entityParams.put("estateResourceId", clickEntity.resourceId);
                    ajax(Define.URL_RESOURCE_DEL_COMMENT, entityParams, false);
                    break;
                //右下角发送按钮
                case R.id.sendform:
                    String content = recoverPop.getEditTextString();
                    // The empty check runs on the converted text. An empty result shows a toast
                    // and keeps the bar open.
                    content = emojiParser.emojiText(content);
                    if (StringUtil.empty(content)) {
                        GlobalApplication.showToast(getResources().getString(R.string.consult_edit_empty_err));
                        break;
                    }
                    recoverPop.dismiss();
                    Tools.hideSoftKeybord(ResourceDetailActivity_v5.this);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("estateResourceId", clickEntity.resourceId);
                    // Empty for a consultation, or the parent comment id for a reply.
                    params.put("postId", postId);
                    params.put("postContent", content);
                    ajax(Define.URL_RESOURCE_COMMENT, params, false);
                    break;
                //我的账号推送消息查看
                case R.id.un_read_tips:
                    //保存我的发帖未读的条数为0
                    GlobalApplication.sharePreferenceUtil.setPostUnReadCount("0");
                    headLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(ResourceDetailActivity_v5.this, UnReadPostBarMessageListActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * Views from pop's layout, filled the first time pop is built. likeTextView is reused on every
     * show to update its label.
     */
    TextView likeTextView = null;
    TextView commentTextView = null;
    TextView likeLayout = null;
    View centerLineView = null;

    ImageView likeImageView = null;

    /*弹出式菜单 申请合作、评论*/
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            // 用于PopupWindow的View
            if (pop == null) {
                LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mLayoutInflater.inflate(R.layout.comment_like_pop_v5, null);
                RelativeLayout likeLayout = (RelativeLayout) view.findViewById(R.id.like);
                // ===点赞点击监听
                likeLayout.setOnClickListener(commentAndLikePopOnClickListener);
                // ===评论点击监听
                RelativeLayout replyLayout = (RelativeLayout) view.findViewById(R.id.comment);
                replyLayout.setOnClickListener(commentAndLikePopOnClickListener);
                // 评论字体
                commentTextView = (TextView) view.findViewById(R.id.comment_text);
                commentTextView.setText(getResources().getString(R.string.consult));
                //点赞背景框
                likeTextView = (TextView) view.findViewById(R.id.like_text);
                likeLayout = (RelativeLayout) view.findViewById(R.id.like);
                centerLineView = view.findViewById(R.id.line_view);
                if (clickEntity.isMe == 1) {
                    likeLayout.setVisibility(View.GONE);
                    centerLineView.setVisibility(View.GONE);
                    viewWidth = DensityUtil.dip2px(ResourceDetailActivity_v5.this, 70);
                } else {
                    likeLayout.setVisibility(View.VISIBLE);
                    centerLineView.setVisibility(View.VISIBLE);
                    viewWidth = DensityUtil.dip2px(ResourceDetailActivity_v5.this, 150);
                }
                viewHeight = DensityUtil.dip2px(ResourceDetailActivity_v5.this, 30);
                pop = new PopupWindow(ResourceDetailActivity_v5.this);
                pop.setContentView(view);
                pop.setWidth(viewWidth);
                pop.setHeight(viewHeight);
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);
                pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
            }
            // The label is refreshed on every show: isLike '1' shows cancel, anything else shows
            // apply.
            if ("1".equals(clickEntity.isLike)) {
                likeTextView.setText(getResources().getString(R.string.cancel_cooperation));
            } else {
                likeTextView.setText(getResources().getString(R.string.apply_cooperation));
            }

            // x is the button's left edge minus the popup width, so the popup ends at the button;
            // y aligns its top with the button's. For example, a button at 600px with a 300px
            // popup gives x 300.
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1]);
        }
    };

    /**
     * When something changed, refreshes the two AllResourceCollaborateActivity tabs hosted in
     * AllMyResourceActivity if they exist, and sets result 510 with the launch intent. setResult
     * runs before super.finish so the result is delivered.
     */
    @Override
    public void finish() {
        if (needToRefresh) {
            if (AllMyResourceActivity.instat != null) {
                AllResourceCollaborateActivity activityDemo = (AllResourceCollaborateActivity) AllMyResourceActivity.instat
                        .getLocalActivityManager().getActivity("AllResourceCollaborateActivity01");
                if (activityDemo != null) {
                    activityDemo.RefreshList();
                }
                AllResourceCollaborateActivity activityDemo2 = (AllResourceCollaborateActivity) AllMyResourceActivity.instat
                        .getLocalActivityManager().getActivity("AllResourceCollaborateActivity02");
                if (activityDemo2 != null) {
                    activityDemo2.RefreshList();
                }
            }
            setResult(510, intent);
        }

        super.finish();
    }

    //弹出输入法
    private void popupInputMethodWindow() {
        // Posting, even with zero delay, runs the toggle after the current event, once the popup
        // is on screen. toggleSoftInput toggles, so it opens the keyboard only when the keyboard
        // is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 0);

    }

    /**
     * Click handler for one comment. For the viewer's own comment (isOwn '1') it records the
     * comment and shows delPop; otherwise it opens the reply bar with 'reply name:' and sets
     * postId to that comment.
     */
    public class MyOnClickListener implements View.OnClickListener {

        private ResourceCommentEntity entity;

        public MyOnClickListener(ResourceCommentEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            if (entity.isOwn != null && "1".equals(entity.isOwn)) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                // delPop is raised by five sixths of its height. At 45dp and density 2 that height
                // is 90px, so the popup starts 75px above the view's top and overlaps its top
                // 15px.
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //弹出输入法
                popupInputMethodWindow();
            }
        }
    }

    /**
     * Makes the same own-comment/other-comment choice as MyOnClickListener, on long press.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {

        private ResourceCommentEntity entity;

        public MyOnLongClickListener(ResourceCommentEntity entity) {
            this.entity = entity;
        }

        @Override
        public boolean onLongClick(View v) {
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
                //弹出输入法
                popupInputMethodWindow();
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * Span for the reply marker, replied name, colon and text. Own comments offer delete; others
     * open the reply bar.
     */
    private class RecoverOrDelClickSpan extends ClickableSpan {

        private ResourceCommentEntity t;
        private int colorId;

        public RecoverOrDelClickSpan(ResourceCommentEntity t, int colorId) {
            this.t = t;
            this.colorId = colorId;
        }

        @Override
        public void onClick(View widget) {
            //如果动作是删除
            // 只有自己评论的可以删除
            if (t.isOwn != null && "1".equals(t.isOwn)) {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = t;
                initDelPop();
                delPostId = t.postId;
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else {
                //如果动作是回复
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + t.createUser + ":");
                postId = t.postId;
                recoverPop.showAtLocation(widget, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                //弹出输入法
                popupInputMethodWindow();
            }
        }

        @Override
        public void updateDrawState(TextPaint p) {
            super.updateDrawState(p);
            p.setColor(getResources().getColor(colorId));
            p.setUnderlineText(false);
        }
    }

    /**
     * Span for the commenter's name. Own comments offer delete; others open a contact dialog built
     * from the commenter's fields.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan {

        private ResourceCommentEntity t;
        private int colorId;

        public RecoverOrChatClickSpan(ResourceCommentEntity t, int colorId) {
            this.t = t;
            this.colorId = colorId;
        }

        @Override
        public void onClick(final View widget) {
            //如果动作是删除
            // 只有自己评论的可以删除
            if (t.isOwn != null && "1".equals(t.isOwn)) {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = t;
                initDelPop();
                delPostId = t.postId;
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0],
                        location[1] - delPopHeight * 5 / 6);
            } else {
                //如果动作是聊天
                final PublishResourceEntity entity = new PublishResourceEntity();
                entity.holdName = t.createUser;
                entity.holdAvatar = t.createUserAvatar;
                entity.holdTel = t.agentTel;
                entity.starLevel = t.starLevel;
                entity.corporateName = t.corporateName;
                entity.goodProbability = t.goodProbability;
                entity.agentUid = t.agentUid;
                // goContact calls the commenter, anchoring the dial popup on the tapped text.
                new ChatPersonTipDlg(ResourceDetailActivity_v5.this, entity, new ChatPersonTipDlg.CommonDialogCallback() {
                    @Override
                    public void goContact() {
                        MakeCall(widget, entity.holdName, entity.holdTel);
                    }

                    @Override
                    public void goChat() {
                    }
                }).show();
            }
        }

        @Override
        public void updateDrawState(TextPaint p) {
            super.updateDrawState(p);
            p.setColor(getResources().getColor(colorId));
            p.setUnderlineText(false);
        }
    }

    /**
     * Row cache for MyResourceGridAdapter, stored in each row's tag.
     */
    private static class MyGridViewHolder {
        ImageView imageView;
    }

    /**
     * Grid adapter whose image width depends on screen width and image count.
     */
    class MyResourceGridAdapter extends BaseAdapter {
        List<PublishResourceAttachmentEntity> mData;
        private LayoutInflater mLayoutInflater;
        private int imageWidth;
        public Context context;

        public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> mDatas, Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mData = mDatas;
            // Width is (screen width − 60dp) divided by 3 for more than two images, or by 2
            // otherwise, then multiplied by the HD factor. For example, 1080px at density 3 gives
            // 1080 − 180 = 900; four images give 300, and factor 1 keeps 300. The constructor
            // reads mData.size(), so the list must be non-null here.
            int photoCommentWidth = CommonUtil.ScreenHelper.screenWidth()
                    - DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
            if (mData.size() > 2) {
                photoCommentWidth = photoCommentWidth / 3;
            } else {
                photoCommentWidth = photoCommentWidth / 2;
            }
            float isHDPhoto = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
            this.imageWidth = (int) (photoCommentWidth * isHDPhoto);
        }

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public String getItem(int arg0) {
            // The item is the attachment's relative path; getView prefixes the host and adds the
            // resize width.
            return mData.get(arg0).attachmentUrl;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyGridViewHolder holder;
            // Reuses a recycled row through its tag, avoiding another inflate and lookup.
            if (null == convertView) {
                holder = new MyGridViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.publish_gridview_item, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
                // 添加tag
                convertView.setTag(holder);
            } else {
                holder = (MyGridViewHolder) convertView.getTag();
            }
            String path = Define.URL_NEW_HOUSE_IMG + getItem(position) + "?x-oss-process=image/resize,w_" + imageWidth;
            GlideUtil.getInstance().loadImage(path, holder.imageView);
            return convertView;
        }
    }

    /**
     * Opens the full-screen viewer on the tapped image.
     */
    class ItemImageClick implements AdapterView.OnItemClickListener {

        public ArrayList<PublishResourceAttachmentEntity> imageAt;

        public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
            this.imageAt = imageAt;

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Builds full-size URLs, without the resize query, for every image so the viewer can
            // page through all of them starting at the tapped index.
            ArrayList<String> imageUrls = new ArrayList<String>();
            for (PublishResourceAttachmentEntity ett : imageAt) {
                imageUrls.add(Define.URL_NEW_HOUSE_IMG + ett.attachmentUrl);
            }
            Intent intent = new Intent(ResourceDetailActivity_v5.this, ViewPagerNoLoopActivity.class);
            intent.putStringArrayListExtra("imageUrls", imageUrls);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }

    /**
     * Created with the activity on the UI thread, so runnables posted by popupInputMethodWindow
     * run there. Messages fall through to the default handling.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
