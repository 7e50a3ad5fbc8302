/*
 * Shows one allied cooperation housing resource, fetched by the cooperationId passed in the
 * launching intent, and lets the viewer comment, reply, apply to cooperate, call, report, delete,
 * refresh or withdraw it. onCreate reads the id and calls loadData. The detail response comes back
 * through callbackSuccess, which parses it into clickEntity, turns its nested JSON strings into
 * like and comment lists and emoji spans, and then calls initView to fill the views. Popups,
 * clickable spans and dialogs store their target in shared fields (postId, delPostId,
 * delCommentEntity) before sending a request. callbackSuccess then either refetches the detail,
 * edits the list in place, or closes the screen. clickEntity stays null until the first detail
 * response is parsed, and most handlers read it.
 */
package com.cyviro.xs.activity;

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

import butterknife.BindView;
import butterknife.ButterKnife;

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
import java.util.Map;

import org.json.JSONArray;

public class AlliedCooperationResourceDetailActivity extends BaseQueryActivity {

    //头像
    CircleImageView headerView;
    @BindView(R.id.tips_pop)
    ImageButton tipsPop;
    /**
     * initView writes the joined lines of the main-title JSON array here.
     */
    TextView houseTitle;
    TextView subTitle;
    /**
     * Looked up again from R.id.image_house on every initView before the cover image is loaded
     * into it.
     */
    private ImageView houseImageView;
    /**
     * Looked up on every initView and cleared before the subtitle lines are appended, so a reload
     * never duplicates text.
     */
    private TextView houseSubTitleView;
    private RelativeLayout headLayout;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.item_name)
    TextView itemName;
    //房源详情右边时间
    @BindView(R.id.item_time)
    TextView itemTime;
    @BindView(R.id.star_layout)
    LinearLayout starLayout;
    @BindView(R.id.item_label)
    TextView itemLabel;
    @BindView(R.id.item_label2)
    TextView itemLabel2;
    @BindView(R.id.item_content)
    TextView itemContent;

    //谁点了赞
    @BindView(R.id.resource_like)
    NoScollList resourceLike;
    @BindView(R.id.commentListLy)
    LinearLayout commentListLy;
    @BindView(R.id.comment_list)
    NoScollList commentList;
    @BindView(R.id.relayLy)
    LinearLayout relayLy;
    @BindView(R.id.like_layout)
    RelativeLayout likeLayout;
    @BindView(R.id.comment_ly)
    RelativeLayout commentLy;
    @BindView(R.id.go_back)
    ImageButton goBack;

    @BindView(R.id.header_view)
    ImageView head;

    @BindView(R.id.more_btn)
    ImageButton moreBtn;
    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.image_house)
    ImageView imageHouse;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.item_cooperation_ly)
    RelativeLayout itemLy;
    @BindView(R.id.apply_tips)
    TextView applyTips;
    @BindView(R.id.like_line)
    View likeLineView;
    @BindView(R.id.phone_btn)
    ImageView itemPhone;
    @BindView(R.id.del_btn)
    TextView itemDel;
    @BindView(R.id.report_btn)
    TextView itemReport;
    @BindView(R.id.apply_cooperatio_friend)
    TextView applyAlready;
    @BindView(R.id.recover_tips)
    TextView recoverTips;
    public boolean needToLogin = true;
    public int delPos = -1;
    private int delPopWidth;
    private int delPopHeight;
    public int winHeight;
    public int height;
    /**
     * Comment/apply popup; a new instance is built on each tap of the tips button, and the shared
     * click listener dismisses it.
     */
    public PopupWindow pop = null;
    /**
     * Delete-comment popup, built once by initDelPop and then reused for every comment owned by
     * the viewer.
     */
    public PopupWindow delPop = null;
    /**
     * Content view of the most recent comment/apply popup, inflated again on each tap.
     */
    public View view;
    @BindView(R.id.topic_border_ll)
    RelativeLayout topicBorderLl;
    public RelativeLayout titleView;
    /**
     * Stored as the tag of every comment TextView; nothing in this class changes it from 0.
     */
    private int currentPosition = 0;
    private TopicRecoverBarPopupWindow recoverPop;
    /**
     * The comment selected for deletion; on a successful delete response it is removed from
     * clickEntity.erpsCommentList and the view is rebuilt without a refetch.
     */
    private ResourceCommentEntity delCommentEntity = null;
    private boolean needToRefresh = false;
    /**
     * Parsed detail of the resource currently shown. It is null until the first detail response
     * arrives and is replaced on every reload.
     */
    private PublishResourceEntity clickEntity;
    /**
     * Key for every request about this resource; it stays empty when the intent carries no extra,
     * and then nothing is loaded.
     */
    private String cooperationId = "";//房源id
    private Intent intent = null;
    /**
     * Pixel width asked of the image server through the w_ resize parameter; onCreate replaces the
     * 240 default.
     */
    private int width = 240;
    /**
     * Dial confirmation popup, created once in MakeCall and reused with a new name and number on
     * each call.
     */
    private ContactTipsPop_v4 callPop;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allied_cooperation_resource_detail_activity);
        ButterKnife.bind(this);
        TopbarTitle.setText(getResources().getString(R.string.resource_detail_title));
        // Counts a view of this detail screen in the analytics event stream.
        MobclickAgent.onEvent(this, "union_cooperation_house_detail_view");
        intent = getIntent();
        // Requested image width = head view width × HD factor from preferences, truncated to int;
        // for example a width of 120 with a factor of 2 asks for 240-pixel images.
        width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        // Without the extra no request is sent, so clickEntity stays null and MoreMenu returns at
        // once.
        if (getIntent().hasExtra("cooperationId"))
        {
            cooperationId = getIntent().getStringExtra("cooperationId");
            loadData(true);
        }
    }

    public void loadData(boolean showDialog)
    {
        // Query string of the token and the cooperationId; callbackSuccess recognises the response
        // because the URL starts with the detail endpoint.
        String Link = "?" + "token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&cooperationId=" + cooperationId;
        String url = Define.URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL + Link;
        // showDialog is true for the first load and after withdrawing, and false for silent
        // refreshes after a comment or apply and after returning from the house detail screen.
        ajax(Define.URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL + Link, null, showDialog);
    }

    public void ShowHouseResourceDetail(View view)
    {
        // Guards against opening the house detail with no id; the 550 request code below is
        // matched in onActivityResult to trigger a reload.
        if (StringUtil.empty(cooperationId))
        {
            return;
        }
        Intent intent = new Intent(AlliedCooperationResourceDetailActivity.this, AlliedHouseResourceDetailActivity.class);
        intent.putExtra("cooperationId", cooperationId);
        startActivityForResult(intent, 550);
    }

    public void ReportResource(View view)
    {
        // The report screen gets this cooperationId under the "resourceId" key.
        Intent intent = new Intent(this,ReportResourceActivity.class);
        intent.putExtra("resourceId",cooperationId);
        startActivity(intent);
    }

    private void SetStarLevel(int num)
    {
        // Rebuilds the star row from scratch; removing the old views first keeps stars from piling
        // up when initView runs again after a reload.
        LinearLayout starLayout = (LinearLayout) findViewById(R.id.star_layout);
        starLayout.removeAllViews();
        // One 13dp icon with 1dp side margins per level; for example 3 gives three stars about
        // 45dp wide, and 0 or a negative count leaves the row empty.
        for (int i = 0; i < num; i++)
        {
            ImageView starImg = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 13), DensityUtil.dip2px(this, 13));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.setMargins(DensityUtil.dip2px(this, 1), 0, DensityUtil.dip2px(this, 1), 0);
            starImg.setLayoutParams(params);
            starImg.setBackgroundResource(R.drawable.icon_evaluate_star);
            starLayout.addView(starImg);
        }
    }

    private void initView(final PublishResourceEntity item)
    {
        // Status "2" hides the more-menu. For another agent's resource it is hidden again further
        // down, so the menu shows only on the viewer's own resource whose status is not "2".
        if ("2".equals(item.status))
        {
            moreBtn.setVisibility(View.GONE);
        } else
        {
            moreBtn.setVisibility(View.VISIBLE);
        }

        String mainTitle = "";
        try
        {
            // mainTitle holds a JSON array string; its elements are joined with newlines, so
            // ["A","B"] shows "A" then "B" on two lines. A parse error is printed and leaves the
            // text built so far.
            if(StringUtil.notEmpty(item.mainTitle)&&!"[]".equals(item.mainTitle))
            {

                String id  = item.mainTitle.toString();
                JSONArray array = new JSONArray(id);
                for(int i =0;i<array.length();i++)
                {
                    if(i!=0)
                    {
                        mainTitle += "\n";
                    }
                    mainTitle += array.opt(i).toString();
                }
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        houseTitle.setText(mainTitle);

        price.setText(item.toatlPriceStr);
        houseImageView = (ImageView) findViewById(R.id.image_house);
        // Cover image URL = image host + image path + an OSS resize suffix that asks for the width
        // computed in onCreate.
        GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + width, houseImageView);

        houseSubTitleView = (TextView) findViewById(R.id.sub_title);
        houseSubTitleView.setText("");
        try
        {
            // Same newline join as the main title, but appended straight into the TextView element
            // by element.
            if (StringUtil.notEmpty(item.subTitle) && !"[]".equals(item.subTitle))
            {
                String id = item.subTitle.toString();
                JSONArray array = new JSONArray(id);
                for(int i=0;i<array.length();i++)
                {
                    if(i!=0)
                    {
                        houseSubTitleView.append("\n");
                    }
                    houseSubTitleView.append(array.opt(i).toString());
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // The protocol notice row shows only when protocolContent is non-empty.
        if (StringUtil.notEmpty(item.protocolContent))
        {
            tips.setText(item.protocolContent);
            tips.setVisibility(View.VISIBLE);
        } else
        {
            tips.setVisibility(View.GONE);
        }

        itemName.setText(item.holdName);
        itemTime.setText(item.publishTimeStr);

        // starLevel is parsed as a decimal int; when it is empty the star row keeps whatever it
        // showed before.
        if (StringUtil.notEmpty(item.starLevel))
        {
            SetStarLevel(Integer.parseInt(item.starLevel));
        }

        ArrayList<String> array = new ArrayList<String>();
        TextView itemLabel = (TextView) findViewById(R.id.item_label);
        itemLabel.setText("");
        // Each array entry is split on '#', and each non-empty piece becomes an orange " · "
        // bullet followed by the piece in colour c93. Entries go on separate lines, so ["a#b","c"]
        // gives " · a · b" and then " · c". Empty pieces, as in "a##b", add nothing.
        if (StringUtil.notEmpty(item.resourcePropertyList) && !"[]".equals(item.resourcePropertyList))
        {
            String a = item.resourcePropertyList.toString();
            try
            {
                JSONArray j_array = new JSONArray(a);
                for (int i = 0; i < j_array.length(); i++)
                {
                    array.add(j_array.opt(i).toString());
                }

                for (int i = 0; i < array.size(); i++)
                {
                    String[] className = array.get(i).split("#");
                    for (String text : className)
                        if (text.length() > 0)
                        {
                            SpannableStringBuilder blotSsb = new SpannableStringBuilder(" · ");
                            ForegroundColorSpan blotSs = new ForegroundColorSpan(getResources().getColor(R.color.button_normal_orange));
                            blotSsb.setSpan(blotSs, 0, blotSsb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.c93));
                            ssb.setSpan(colorSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            itemLabel.append(blotSsb);
                            itemLabel.append(ssb);
                            // The row becomes visible only when at least one non-empty piece
                            // exists; with only empty pieces it keeps its previous visibility.
                            itemLabel.setVisibility(View.VISIBLE);
                        } else
                        {
                            itemLabel.append("");
                        }
                    if (i != array.size() - 1)
                    {
                        itemLabel.append("\n");
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        } else
        {
            itemLabel.setVisibility(View.GONE);
        }

        // Money scale and the emoji content prepared in callbackSuccess are shown as they are.
        itemLabel2.setText(item.resourceMoneyScale);
        itemContent.setText(item.resourceContentEmoji);

        // The avatar URL gets the same resize suffix as the cover image; with no avatar a bundled
        // placeholder is shown.
        if (item.holdAvatar != null && !StringUtil.empty(item.holdAvatar))
        {
            String url = Define.URL_NEW_HOUSE_IMG + item.holdAvatar + "?x-oss-process=image/resize,w_" + width;
            GlideUtil.getInstance().loadHeaderImage(url, headerView);
        } else
        {
            headerView.setImageResource(R.drawable.icon_push_leftimg);
        }

        headerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the avatar does something only on another agent's resource. If they
                // already cooperate, a contact dialog leads to MakeCall; otherwise a confirmation
                // dialog leads to the apply dialog.
                if (item.isMe == 0)
                {
                    if (item.isCooperate == 1)
                    {
                        //可以直接联系
                        new ChatPersonTipDlg(AlliedCooperationResourceDetailActivity.this, item, new ChatPersonTipDlg.CommonDialogCallback()
                        {
                            @Override
                            public void goContact()
                            {
                                MakeCall(v, item.holdName, item.holdTel);
                            }

                            @Override
                            public void goChat()
                            {
                            }
                        }).show();
                    } else
                    {
                        //申请协作
                        CommonTipsDialog tipsDlg = new CommonTipsDialog(AlliedCooperationResourceDetailActivity.this, new CommonTipsDialog.CommonDialogCallback()
                        {
                            @Override
                            public void enter()
                            {
                                showApplyDlg();
                            }
                        });
                        // Confirmation text with 20dp vertical margins, centred, and "cancel" /
                        // "apply cooperation" buttons; enter() is the apply button.
                        tipsDlg.SetContent(getResources().getString(R.string.apply_cooperation_frist_tips));
                        tipsDlg.SetContentMagin(0, DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 20), 0, DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 20));
                        tipsDlg.SetContentGravity(Gravity.CENTER);
                        tipsDlg.SetButtonText(getResources().getString(R.string.cancel), getResources().getString(R.string.apply_cooperation));
                        tipsDlg.show();
                    }
                }

            }
        });
        ImageButton tipsPop = (ImageButton) findViewById(R.id.tips_pop);
        // The tips button opens the comment/apply popup built in onCommentclickClickListener.
        tipsPop.setOnClickListener(onCommentclickClickListener);

        // On the owner's own resource the comment area hides only when there are no likes, no
        // comments and no cooperation. On another agent's resource likes are not shown, so only
        // comments and cooperation count.
        if (item.isMe == 1)//我的房源, 可以查看赞和评论
        {
            if (item.erpsLikeList.size() <= 0 && item.erpsCommentList.size() <= 0 && item.isCooperate == 0)
            {
                commentLy.setVisibility(View.GONE);
            } else
            {
                commentLy.setVisibility(View.VISIBLE);
            }
        } else
        {//别人的房源,进来
            moreBtn.setVisibility(View.GONE);
            if (item.erpsCommentList.size() <= 0 && item.isCooperate == 0)
            {
                commentLy.setVisibility(View.GONE);
            } else
            {
                commentLy.setVisibility(View.VISIBLE);
            }
        }

        // Divider between likes and comments shows only when both lists are non-empty; the
        // branches below may set it again.
        if (item.erpsLikeList.size() > 0 && item.erpsCommentList.size() > 0)
        {
            likeLineView.setVisibility(View.VISIBLE);
        } else
        {
            likeLineView.setVisibility(View.GONE);
        }
        //显示赞
        NoScollList resourceLike = (NoScollList) findViewById(R.id.resource_like);
        // Owner view: no phone or report buttons, and the delete button depends on the server's
        // canDelete flag. The like list shows who applied.
        if (item.isMe == 1)
        {
            itemPhone.setVisibility(View.GONE);
            if (item.canDelete == 1)
            {
                itemDel.setVisibility(View.VISIBLE);
            } else
            {
                itemDel.setVisibility(View.GONE);
            }
            itemReport.setVisibility(View.GONE);

            if (item.erpsLikeList.size() > 0)
            {
                // Each liker row opens a contact dialog. The dialog is fed a PublishResourceEntity
                // built from the liker's fields, so ChatPersonTipDlg can show any agent the same
                // way it shows the resource holder.
                resourceLike.setAdapter(new CommonAdapter<ResourceCommentEntity>(AlliedCooperationResourceDetailActivity.this, R.layout.resource_like_item, item.erpsLikeList)
                {
                    @Override
                    public void convert(ViewHolder viewHolder, ResourceCommentEntity item_like, final int position)
                    {
                        viewHolder.getView(R.id.cooperation_ly).setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                final PublishResourceEntity cooperationEntity = new PublishResourceEntity();
                                // Looks up the liker by the row position in the same list the
                                // adapter was built from.
                                ResourceCommentEntity resourceCommentEntity = item.erpsLikeList.get(position);
                                cooperationEntity.holdName = resourceCommentEntity.createUser;
                                cooperationEntity.holdAvatar = resourceCommentEntity.createUserAvatar;
                                cooperationEntity.holdTel = resourceCommentEntity.agentTel;
                                cooperationEntity.starLevel = resourceCommentEntity.starLevel;
                                cooperationEntity.corporateName = resourceCommentEntity.corporateName;
                                cooperationEntity.goodProbability = resourceCommentEntity.goodProbability;
                                cooperationEntity.agentUid = resourceCommentEntity.agentUid;
                                new ChatPersonTipDlg(AlliedCooperationResourceDetailActivity.this, cooperationEntity, new ChatPersonTipDlg.CommonDialogCallback()
                                {
                                    @Override
                                    public void goContact()
                                    {
                                        MakeCall(v, cooperationEntity.holdName, cooperationEntity.holdTel);
                                    }

                                    @Override
                                    public void goChat()
                                    {

                                    }
                                }).show();
                            }
                        });

                        // Liker name is wrapped in corner brackets. An empty message falls back to
                        // a fixed "cooperate in good faith" text.
                        viewHolder.setText(R.id.name, "「" + item_like.createUser + "」");
                        if (StringUtil.notEmpty(item_like.postContent))
                        {
                            viewHolder.setText(R.id.content, emojiParser.string2EmojiSpannableString(AlliedCooperationResourceDetailActivity.this, item_like.postContent));
                        } else
                        {
                            viewHolder.setText(R.id.content, getResources().getString(R.string.cooperate_in_good_faith));
                        }
                    }
                });
                resourceLike.setVisibility(View.VISIBLE);
                applyTips.setVisibility(View.VISIBLE);
            } else
            {
                resourceLike.setVisibility(View.GONE);
                applyTips.setVisibility(View.GONE);
                applyAlready.setVisibility(View.GONE);
                likeLineView.setVisibility(View.GONE);
            }
        } else
        {
            // Other agent's view: the phone button is shown only when already cooperating, the
            // report button is always offered, and the like list is never shown.
            if (item.isCooperate == 1)
            {
                itemPhone.setVisibility(View.VISIBLE);
            }
            itemDel.setVisibility(View.GONE);
            itemReport.setVisibility(View.VISIBLE);
            resourceLike.setVisibility(View.GONE);
            // When cooperating, the applied-already label and the divider appear in place of the
            // like list.
            if (item.isCooperate == 1)
            {
                applyTips.setVisibility(View.VISIBLE);
                applyAlready.setVisibility(View.VISIBLE);
                likeLineView.setVisibility(View.VISIBLE);
            } else
            {
                applyTips.setVisibility(View.GONE);
                likeLineView.setVisibility(View.GONE);
                applyAlready.setVisibility(View.GONE);
            }
        }

        if (item.erpsCommentList.size() > 0)
        {
            commentList.setVisibility(View.VISIBLE);
            recoverTips.setVisibility(View.VISIBLE);
            // Each comment row is one TextView of spans: the author name (reply-or-contact span),
            // then for replies the reply label and target name, then a colon and the content
            // (reply-or-delete spans). For example, Ann replying to Bob shows Ann, the reply
            // label, Bob, "：", then the text.
            commentList.setAdapter(new CommonAdapter<ResourceCommentEntity>(AlliedCooperationResourceDetailActivity.this, R.layout.resource_comment_item, item.erpsCommentList)
            {
                @Override
                public void convert(ViewHolder viewHolder, final ResourceCommentEntity item_comment, int position)
                {
                    TextView comment_detail = (TextView) viewHolder.getView(R.id.comment_detail);
                    comment_detail.setTag(currentPosition);
                    SpannableString spanComment = new SpannableString(item_comment.createUser);
                    // The span covers the whole author name, so the name's length sets its end
                    // index.
                    spanComment.setSpan(new RecoverOrChatClickSpan(item_comment, R.color.comment_name), 0, item_comment.createUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    comment_detail.setText(spanComment);

                    // The reply part is added only when commentUserName is neither null nor "".
                    if (!(item_comment.commentUserName == null || "".equals(item_comment.commentUserName)))
                    {
                        SpannableString ssbuilder = new SpannableString(getResources().getString(R.string.post_bar_reply));
                        ssbuilder.setSpan(new RecoverOrDelClickSpan(item_comment, R.color.c3), 0, ssbuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        comment_detail.append(ssbuilder);
                        SpannableString commentUserName = new SpannableString(item_comment.commentUserName);
                        commentUserName.setSpan(new RecoverOrDelClickSpan(item_comment, R.color.comment_name), 0, commentUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        comment_detail.append(commentUserName);
                    }
                    SpannableString colon = new SpannableString("：");
                    colon.setSpan(new RecoverOrDelClickSpan(item_comment, R.color.c3), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    comment_detail.append(colon);
                    if (!(item_comment.postContentEmoji == null || "".equals(item_comment.postContentEmoji)))
                    {
                        // The span is set directly on the entity's cached emoji spannable before
                        // it is appended.
                        item_comment.postContentEmoji.setSpan(new RecoverOrDelClickSpan(item_comment, R.color.c3), 0, item_comment.postContentEmoji.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        comment_detail.append(item_comment.postContentEmoji);
                    }
                    // Highlight colour 0 stops the tapped span from being painted with a
                    // highlight. LinkMovementMethod is needed for ClickableSpan.onClick to receive
                    // taps at all.
                    comment_detail.setHighlightColor(0);
                    comment_detail.setMovementMethod(LinkMovementMethod.getInstance());

                    // Long-pressing the row does the same delete-or-reply choice as tapping a
                    // span.
                    comment_detail.setOnLongClickListener(new MyOnLongClickListener(item_comment));
                }
            });
        } else
        {
            commentList.setVisibility(View.GONE);
            recoverTips.setVisibility(View.GONE);
        }
    }

    public void MoreMenu(final View view)
    {
        // Does nothing until the detail has loaded, and nothing on a resource that is not the
        // viewer's.
        if (clickEntity == null)
        {
            return;
        }
        if (clickEntity.isMe == 0)
        {//不是自己的房源
            return;
        }
        // Of the menu callbacks, only unApply and refresh send anything; the other items have
        // empty handlers.
        HouseResourceDetailMenuPopwidow popwidow = new HouseResourceDetailMenuPopwidow(this, 4, 0, new HouseResourceDetailMenuPopwidow.MenuCallBack()
        {
            @Override
            public void share()
            {

            }

            @Override
            public void saveAsCompanyResource()
            {

            }

            @Override
            public void edit()
            {

            }

            @Override
            public void putAway()
            {

            }

            @Override
            public void oneKeyPublish()
            {

            }

            @Override
            public void math()
            {

            }

            @Override
            public void logout()
            {

            }

            @Override
            public void addFollow()
            {

            }

            @Override
            public void showFollow()
            {

            }

            @Override
            public void showEditHistory()
            {

            }

            @Override
            public void tooKeen()
            {

            }

            @Override
            public void saveAsRentHouse()
            {

            }

            @Override
            public void sync()
            {

            }

            @Override
            public void unApply()
            {//取消协作
                // Withdraws cooperation. On success callbackSuccess shows a toast and reloads the
                // detail with a progress dialog.
                Map<String, String> param = new HashMap<String, String>();
                param.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                param.put("cooperationId", clickEntity.cooperationId);
                ajax(Define.URL_DOWN_COORPERATION, param, true);
            }

            @Override
            public void collect()
            {

            }

            @Override
            public void apply()
            {

            }

            @Override
            public void refresh()
            {//刷新
                // Refresh asks for confirmation first. On success callbackSuccess shows a toast
                // and marks the allied list for refresh, without reloading this screen.
                CommonTipsDialog tipsDlg = new CommonTipsDialog(AlliedCooperationResourceDetailActivity.this, new CommonTipsDialog.CommonDialogCallback()
                {
                    @Override
                    public void enter()
                    {
                        MobclickAgent.onEvent(AlliedCooperationResourceDetailActivity.this, "union_cooperation_house_refresh_top");
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        param.put("cooperationId", clickEntity.cooperationId);
                        ajax(Define.URL_REFRESH_COOPERATION_LIST, param, true);
                    }
                });
                tipsDlg.SetContent(getResources().getString(R.string.refresh_cooperation_tips));
                tipsDlg.SetContentMagin(0, DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 20), 0, DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 20));
                tipsDlg.SetContentGravity(Gravity.CENTER);
                tipsDlg.SetButtonText(getResources().getString(R.string.cancel), getResources().getString(R.string.refresh_str));
                tipsDlg.show();
            }

            @Override
            public void delete()
            {
            }
        });

        // Dimming to 0.7 is applied right after the menu is shown, and this listener restores full
        // opacity however the menu closes.
        popwidow.setOnDismissListener(new PopupWindow.OnDismissListener()
        {

            @Override
            public void onDismiss()
            {
                SetBackgroundAlpha(1f);

            }
        });
        popwidow.showAsDropDown(view);
        SetBackgroundAlpha(0.7f);
    }

    /**
     * Pixel size of the comment/apply popup; both values are recomputed in dp on every tap, so
     * these starting values are replaced before use.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    //赞和评论浮动窗中的点击
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.comment:
                    pop.dismiss();
                    // Clearing postId makes the next send a top-level consultation rather than a
                    // reply to an earlier comment.
                    postId = "";
                    initRecoverPop(getResources().getString(R.string.consult));
                    recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popupInputMethodWindow();
                    break;
                case R.id.like:
                    pop.dismiss();
                    showApplyDlg();
                    break;
                case R.id.del:
                    delPop.dismiss();
                    MobclickAgent.onEvent(AlliedCooperationResourceDetailActivity.this, "union_cooperation_house_delete");
                    Map<String, String> param = new HashMap<String, String>();
                    // delPostId must already be set by the span or listener that opened the delete
                    // popup. The response is matched by the comment-delete URL prefix in
                    // callbackSuccess.
                    param.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    param.put("replyId", delPostId);
                    ajax(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION_COMMENT, param, false);
                    break;
                case R.id.sendform:
                    // Input is converted by emojiParser.emojiText before the empty check, so the
                    // check applies to the converted text.
                    String content = emojiParser.emojiText(recoverPop.getEditTextString());
                    if (StringUtil.empty(content))
                    {
                        GlobalApplication.showToast(getResources().getString(R.string.consult_edit_empty_err));
                    } else
                    {
                        recoverPop.dismiss();
                        Tools.hideSoftKeybord(AlliedCooperationResourceDetailActivity.this);
                        Map<String, String> app_param = new HashMap<String, String>();
                        app_param.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        app_param.put("cooperationId", clickEntity.cooperationId);
                        app_param.put("replyContent", content);
                        // replyId is sent only when replying to a comment; replyType "1" marks a
                        // comment, while the apply dialog sends "2" to the same endpoint.
                        if (StringUtil.notEmpty(postId))
                        {
                            app_param.put("replyId", postId);
                        }
                        app_param.put("replyType", "1");
                        ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, app_param, false);
                    }
                default:
                    break;
            }
        }
    };
    /**
     * Views of the latest comment/apply popup, reassigned every time it is inflated.
     */
    TextView likeTextView = null;
    TextView commentTextView = null;
    View centerLineView = null;
    ImageView likeImageView = null;

    //点击评论弹出的浮动窗
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            int[] location = new int[2];
            // Screen position of the tips button, used to place the popup flush against its left
            // side.
            v.getLocationOnScreen(location);

            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); //要获取popwindow的contenview，需要渲染器
            view = mLayoutInflater.inflate(R.layout.comment_like_pop_v5, null);

            likeLayout = (RelativeLayout) view.findViewById(R.id.like);
            likeLayout.setOnClickListener(commentAndLikePopOnClickListener);

            RelativeLayout commentLayout = (RelativeLayout) view.findViewById(R.id.comment);
            commentLayout.setOnClickListener(commentAndLikePopOnClickListener);

            commentTextView = (TextView) view.findViewById(R.id.comment_text);
            commentTextView.setText(getResources().getString(R.string.consult));

            likeTextView = (TextView) view.findViewById(R.id.like_text);
            likeLayout = (RelativeLayout) view.findViewById(R.id.like);
            centerLineView = view.findViewById(R.id.line_view);

            // When already cooperating, only the consult item shows and the popup is 70dp wide;
            // otherwise the apply item and its divider are shown and it is 150dp. This reads
            // clickEntity, which is set only after the detail has loaded.
            if (clickEntity.isCooperate == 1)
            {
                likeLayout.setVisibility(View.GONE);
                centerLineView.setVisibility(View.GONE);
                viewWidth = DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 70);
            } else
            {
                likeLayout.setVisibility(View.VISIBLE);
                centerLineView.setVisibility(View.VISIBLE);
                viewWidth = DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 150);
            }

            viewHeight = DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 30);

            pop = new PopupWindow(AlliedCooperationResourceDetailActivity.this);
            pop.setContentView(view);
            pop.setWidth(viewWidth);
            pop.setHeight(viewHeight);

            // An empty background drawable lets PopupWindow dismiss on outside touch together with
            // setOutsideTouchable.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
            likeTextView.setText(getResources().getString(R.string.apply_cooperation));

            // x = button x − popup width, so the popup ends at the button's left edge; for example
            // a button at x=600 with a 450px popup places it at x=150.
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1]);
        }
    };


    //删除自己的评论
    public void initDelPop()
    {
        // The popup is built only once; later calls keep the existing instance and its size.
        if (delPop == null)
        {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE); //要获取popwindow的contenview，需要渲染器
            View delPopView = mLayoutInflater.inflate(R.layout.comment_single_click_pop, null);

            RelativeLayout del = (RelativeLayout) delPopView.findViewById(R.id.del);
            del.setOnClickListener(commentAndLikePopOnClickListener);
            delPop = new PopupWindow(this);
            delPop.setContentView(delPopView);


            // 70×45dp popup. Callers raise it by five sixths of its height so it sits just above
            // the tapped text, for example 75px up when the height is 90px.
            delPopWidth = DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 70);
            delPopHeight = DensityUtil.dip2px(AlliedCooperationResourceDetailActivity.this, 45);

            delPop.setWidth(delPopWidth);
            delPop.setHeight(delPopHeight);

            delPop.setBackgroundDrawable(new BitmapDrawable());
            delPop.setOutsideTouchable(true);
            delPop.setFocusable(true);
            delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
        }
    }

    //申请合作
    private void showApplyDlg()
    {
        //申请协作
        ApplyCollaborateTipDlg tipsDlg = new ApplyCollaborateTipDlg(this, new ApplyCollaborateTipDlg.CommonDialogCallback()
        {
            @Override
            public void enter(String text)
            {
                Tools.hideSoftKeybord(AlliedCooperationResourceDetailActivity.this);
                Map<String, String> param = new HashMap<String, String>();
                param.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                param.put("cooperationId", clickEntity.cooperationId);
                param.put("replyContent", text);
                param.put("replyType", "2");
                ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, param, false);
            }
        });
        tipsDlg.show();
        // Raises the soft keyboard for the dialog's input right after it is shown.
        Tools.popupInputMethodWindow(this);
    }
    private void initRecoverPop(String titleName)
    {
        // The reply bar is created once with the shared click listener, so its send button ends up
        // in the sendform case.
        if (recoverPop == null)
        {
            recoverPop = new TopicRecoverBarPopupWindow(this, commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        // The dismiss listener is set again on each call; it hides the keyboard whenever the bar
        // closes.
        recoverPop.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                Tools.hideSoftKeybord(AlliedCooperationResourceDetailActivity.this);
            }
        });
        // Sets the bar's hint, for example the reply label + author + ":" when replying.
        recoverPop.showHint(titleName);
    }

    //联系
    public void OnCall(final View v)
    {
        // Calls the resource holder, using clickEntity's name and number.
        MakeCall(v, clickEntity.holdName, clickEntity.holdTel);
    }

    private void MakeCall(final View v, String name, String tel)
    {
        // The popup is created once. Its confirm button opens the dialer with a tel: URI through
        // ACTION_DIAL, which lets the user place the call rather than calling at once.
        if (callPop == null)
        {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback()
            {
                @Override
                public void enter(String phone)
                {
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        // Label and number are updated on every call, because the same popup serves the holder,
        // likers and commenters.
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    //删除自己的房源
    public void DeleteMyResource(final View view)
    {
        // After confirmation, the resource is deleted with a progress dialog showing the deleting
        // text. On success callbackSuccess marks the list for refresh and finishes this activity.
        CommonTipsDialog tipsDlg = new CommonTipsDialog(AlliedCooperationResourceDetailActivity.this, new CommonTipsDialog.CommonDialogCallback()
        {
            @Override
            public void enter()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                params.put("cooperationId", cooperationId);
                loadMessage = getResources().getString(R.string.deleting);
                ajax(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION, params, true);
            }
        });
        tipsDlg.SetContent(getResources().getString(R.string.ask_del_for_sure));
        tipsDlg.show();
    }

    //回复或联系
    private class RecoverOrChatClickSpan extends ClickableSpan
    {
        private ResourceCommentEntity t;
        private int colorId;

        public RecoverOrChatClickSpan(ResourceCommentEntity t, int colorId)
        {
            this.t = t;
            this.colorId = colorId;
        }

        @Override
        public void onClick(final View widget)
        {
            // isOwn is a string flag; only "1" counts as the viewer's own comment, and null or any
            // other value falls through.
            if (t.isOwn != null && "1".equals(t.isOwn))
            {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                // The entity and its postId are stored before the popup is shown, because the
                // popup's del handler and the success branch read these fields later.
                delCommentEntity = t;
                AlliedCooperationResourceDetailActivity.this.initDelPop();
                delPostId = t.postId;
                // Position uses the TextView's top-left rather than the span's own bounds, raised
                // by five sixths of the popup height.
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else
            {
                if (clickEntity.isMe == 1)
                {//联系
                    // Builds a holder-shaped entity from the commenter's fields, so
                    // ChatPersonTipDlg can show any agent.
                    final PublishResourceEntity cooperationEntity = new PublishResourceEntity();
                    cooperationEntity.holdName = t.createUser;
                    cooperationEntity.holdAvatar = t.createUserAvatar;
                    cooperationEntity.holdTel = t.agentTel;
                    cooperationEntity.starLevel = t.starLevel;
                    cooperationEntity.corporateName = t.corporateName;
                    cooperationEntity.goodProbability = t.goodProbability;
                    cooperationEntity.agentUid = t.agentUid;
                    new ChatPersonTipDlg(AlliedCooperationResourceDetailActivity.this, cooperationEntity, new ChatPersonTipDlg.CommonDialogCallback()
                    {
                        @Override
                        public void goContact()
                        {
                            MakeCall(widget, cooperationEntity.holdName, cooperationEntity.holdTel);
                        }

                        @Override
                        public void goChat()
                        {
                        }
                    }).show();
                } else
                {
                    //回复
                    AlliedCooperationResourceDetailActivity.this.initRecoverPop(getResources().getString(R.string.post_bar_reply1) + t.createUser + ":");
                    // postId is set after initRecoverPop, and the sendform case sends it as
                    // replyId.
                    postId = t.postId;
                    recoverPop.showAtLocation(widget, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // Delayed posting of the keyboard toggle lets the reply bar show first.
                    popupInputMethodWindow();
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            super.updateDrawState(ds);
            // Paints the span in its own colour without the default link underline.
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }

    //回复或删除
    private class RecoverOrDelClickSpan extends ClickableSpan
    {
        private ResourceCommentEntity t;
        private int colorId;

        public RecoverOrDelClickSpan(ResourceCommentEntity t, int colorId)
        {
            this.t = t;
            this.colorId = colorId;
        }

        @Override
        public void onClick(View widget)
        {
            if (t.isOwn != null && "1".equals(t.isOwn))
            {
                int[] location = new int[2];
                widget.getLocationOnScreen(location);
                delCommentEntity = t;
                AlliedCooperationResourceDetailActivity.this.initDelPop();
                delPostId = t.postId;
                delPop.showAtLocation(widget, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else
            {
                //回复
                AlliedCooperationResourceDetailActivity.this.initRecoverPop(getResources().getString(R.string.post_bar_reply1) + t.createUser + ":");
                postId = t.postId;
                recoverPop.showAtLocation(widget, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }

    /**
     * View-level click listener with the same delete-or-reply rule as RecoverOrDelClickSpan.
     */
    public class MyOnClickListener implements View.OnClickListener
    {
        private ResourceCommentEntity entity;

        public MyOnClickListener(ResourceCommentEntity entity)
        {
            this.entity = entity;
        }

        @Override
        public void onClick(View v)
        {
            if (entity.isOwn != null && "1".equals(entity.isOwn))
            {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else
            {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
        }
    }

    /**
     * Long-press form of the same rule, attached to each comment row in initView.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener
    {
        private ResourceCommentEntity entity;

        public MyOnLongClickListener(ResourceCommentEntity entity)
        {
            this.entity = entity;
        }

        @Override
        public boolean onLongClick(View v)
        {
            if (entity.isOwn != null && "1".equals(entity.isOwn))
            {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                delCommentEntity = entity;
                initDelPop();
                delPostId = entity.postId;
                delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPopHeight * 5 / 6);
            } else
            {
                initRecoverPop(getResources().getString(R.string.post_bar_reply1) + entity.createUser + ":");
                postId = entity.postId;
                recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                popupInputMethodWindow();
            }
            // Returning true consumes the long press, so no normal click runs after it.
            return true;
        }
    }

    /**
     * Dispatches on the endpoint the request URL starts with. Because matching is by prefix and
     * the checks run in order, an endpoint constant that is a prefix of a later one would take
     * that one's responses.
     */
    @Override
    protected void callbackSuccess(String url, String result)
    {
        if (url.startsWith(Define.URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL))
        {
            try
            {
                // Replaces clickEntity with the fresh parse; initView below rebuilds every section
                // from it.
                clickEntity = JSONHelper.parseObject(result.toString(),
                        PublishResourceEntity.class);
                // erpsLike arrives as a JSON string and is parsed into erpsLikeList only when it
                // is non-empty and not "[]".
                if (StringUtil.notEmpty(clickEntity.erpsLike) && !"[]".equals(clickEntity.erpsLike))
                {
                    String likeStr = clickEntity.erpsLike.toString();
                    ArrayList<ResourceCommentEntity> mTempLikeList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(likeStr, ArrayList.class, ResourceCommentEntity.class);
                    clickEntity.erpsLikeList = mTempLikeList;
                }
                if (StringUtil.notEmpty(clickEntity.resourceContent))
                {
                    clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.resourceContent);
                }
                //默认是用文字分享的
                if (clickEntity.showType == 0)
                {
                    if (StringUtil.notEmpty(clickEntity.resourceContent))
                    {
                        clickEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.resourceContent);
                    }
                } else
                {
                    clickEntity.resourceRelayEntity = JSONHelper.parseObject(clickEntity.resourceContent.toString(), ResourceRelayEntity.class);

                    if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.resourceContent))
                    {
                        clickEntity.resourceRelayEntity.resourceContentEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.resourceRelayEntity.resourceContent);
                    }
                    if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.shareTitle))
                    {
                        clickEntity.resourceRelayEntity.shareTitleEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.resourceRelayEntity.shareTitle);
                    }
                }
                // Comments are parsed the same way, and each non-empty postContent is turned into
                // an emoji spannable that the comment row appends.
                if (StringUtil.notEmpty(clickEntity.erpsComment) && !"[]".equals(clickEntity.erpsComment))
                {
                    String commentStr = clickEntity.erpsComment.toString();
                    ArrayList<ResourceCommentEntity> mTempList = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(commentStr, ArrayList.class, ResourceCommentEntity.class);
                    clickEntity.erpsCommentList = mTempList;

                    for (int i = 0; i < clickEntity.erpsCommentList.size(); i++)
                    {
                        if (StringUtil.notEmpty(clickEntity.erpsCommentList.get(i).postContent))
                        {
                            clickEntity.erpsCommentList.get(i).postContentEmoji = emojiParser.string2EmojiSpannableString(this, clickEntity.erpsCommentList.get(i).postContent);
                        }

                    }
                }
                initView(clickEntity);

            } catch (Exception e)
            {
                // Any parse failure is printed and skips initView, so the screen keeps its
                // previous content.
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE))
        {
            // After a comment or apply, the detail reloads without a dialog and the allied list is
            // flagged for refresh.
            loadData(false);
            GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
        } else if (url.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION))
        {
            GlobalApplication.showToast(getResources().getString(R.string.del_success));
            GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
            finish();
        } else if (url.startsWith(Define.URL_DEL_HOUSE_RESOURCE_COOPERATION_COMMENT))
        {
            // Removes the stored comment from the current list and re-renders without asking the
            // server again.
            clickEntity.erpsCommentList.remove(delCommentEntity);
            initView(clickEntity);
        } else if (url.startsWith(Define.URL_REFRESH_COOPERATION_LIST))
        {
            GlobalApplication.showToast(getResources().getString(R.string.refresh_success_str));
            GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
        } else if (url.startsWith(Define.URL_DOWN_COORPERATION))
        {
            GlobalApplication.showToast(getString(R.string.cancel_coorperation_done));
            loadData(true);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 550 is the request code used by ShowHouseResourceDetail; only a RESULT_OK return reloads
        // and flags the list.
        if (requestCode == 550 && resultCode == RESULT_OK)
        {
            loadData(false);
            GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
        }
    }

    private void popupInputMethodWindow()
    {
        // A zero delay still posts to the message queue, so the keyboard toggle runs after the
        // popup that triggered it has been shown.
        handler.postDelayed(new Runnable()
        {
            public void run()
            {
                imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as the popup
                // dismiss listeners do.
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 0);
    }

    /**
     * Has no message handling; it is used only to post Runnables to the main thread.
     */
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
        }
    };
    /**
     * Comment being replied to; empty or null means a top-level consultation, and the comment menu
     * item clears it.
     */
    private String postId;
    /**
     * Comment id sent by the del action; set just before the delete popup is shown.
     */
    private String delPostId;
    private InputMethodManager imm;
}
