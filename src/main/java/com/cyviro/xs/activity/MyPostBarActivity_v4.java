/*
 * Shows the signed-in agent's own published resources as a pull-to-refresh, load-more list whose
 * rows carry the author, labels, an image grid, likes and comments, and lets the user delete a
 * resource, like it, comment on it, reply to a comment or delete their own comment. Every network
 * action goes through ajax(), and callbackSuccess() dispatches on the URL prefix: a list response
 * fills or extends the adapter, a like, comment or comment-delete response triggers onRefresh(),
 * and a resource delete removes the row at delPos. The click handlers share state through fields:
 * clickIndex and clickEntity name the tapped row, postId names the comment being replied to and
 * delPostId the comment to delete, so each must be set before the matching send in
 * commentAndLikePopOnClickListener. Row positions travel as string view tags set in
 * getAdapterHelper() and are parsed back by the comment, reply and delete handlers.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的资源 新版
 */
public class MyPostBarActivity_v4 extends BaseListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_bar);
        // Binding has to come after setContentView, because it looks views up in the layout that
        // call inflates.
        ButterKnife.bind(this);
        //统计我的资源列表
        MobclickAgent.onEvent(this, "estate_resource_mine_list");
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        topbarTitle.setText("我的资源");
        initView();
        // Starts the first load at once; its response comes back through callbackSuccess under the
        // list URL prefix.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // 发布资源
    public void AddMyPublish(View view) {
        // Request code 510 is matched in onActivityResult, which reloads the list only when the
        // publish screen also returns result code 510.
        startActivityForResult(new Intent(this, PublishMyPostActivity_v4.class), 510);
    }

    /**
     * Installs the list adapter: convert fills each row's views, and getAdapterHelper stamps the
     * row position onto the delete button so the handlers below can find the row again.
     */
    private void initView() {
        setListAdapter(new QuickAdapter<PublishResourceEntity>(this, R.layout.publish_post_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, PublishResourceEntity post) {
                helper.setText(R.id.item_name, post.holdName);
                helper.setText(R.id.item_company, post.holdSellerName);
                helper.setText(R.id.item_time, post.publishTimeStr);
                //label
                TextView item_label = helper.getView(R.id.item_label);
                // resourceLabels is dereferenced here, so it must not be null; an empty string
                // clears both the icon and the text, which keeps a recycled row from showing an
                // earlier row's label.
                if (post.resourceLabels.equals("")) {
                    item_label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    item_label.setText("");
                } else {
                    item_label.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.label_icon), null, null, null);
                    item_label.setText(post.resourceLabels);
                }
                helper.setText(R.id.item_content, post.resourceContent);
                if (StringUtil.empty(post.holdAvatar)) {
                    helper.setImageResource(R.id.header_view, R.drawable.icon_push_leftimg);
                } else {
                    // The avatar URL asks the image service for a width scaled by the HD-photo
                    // factor and truncated by the int cast; for example a base width of 100 with a
                    // factor of 1.5 makes the URL end in resize,w_150.
                    int headViewWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    helper.setHeadImageUrl(R.id.header_view, Define.URL_NEW_HOUSE_IMG + post.holdAvatar + "?x-oss-process=image/resize,w_" + headViewWidth);
                }

                // 图片附件的处理
                if (StringUtil.notEmpty(post.attachmentEntities) && !"[]".equals(post.attachmentEntities)) {
                    ArrayList<PublishResourceAttachmentEntity> imageAt = null;
                    imageAt = (ArrayList<PublishResourceAttachmentEntity>) JSONHelper.parseCollection(post.attachmentEntities.toString(), ArrayList.class, PublishResourceAttachmentEntity.class);
                    MGridView gv = (MGridView) helper.getView(R.id.item_griview);
                    // A fresh grid adapter is made on every bind, and the number of images decides
                    // the thumbnail width inside it.
                    MyResourceGridAdapter gridAdapter = new MyResourceGridAdapter(imageAt, MyPostBarActivity_v4.this);
                    gv.setAdapter(gridAdapter);
                    helper.getView(R.id.item_griview).setVisibility(View.VISIBLE);
                    // The click listener gets the same parsed list, so the full-screen viewer can
                    // open at the tapped image.
                    gv.setOnItemClickListener(new ItemImageClick(imageAt));
                } else {
                    helper.getView(R.id.item_griview).setVisibility(View.GONE);
                }

                // 评论按钮
                final int rowPosition = Integer.parseInt("" + helper.getView(R.id.item_del).getTag());
                ImageButton tips_pop = helper.getView(R.id.tips_pop);
                tips_pop.setTag(rowPosition);
                tips_pop.setOnClickListener(onCommentclickClickListener);

                // 中间横线的判断
                if (StringUtil.empty(post.erpsLike) || "[]".equals(post.erpsLike)) {
                    if (StringUtil.empty(post.erpsComment) || "[]".equals(post.erpsComment)) {
                        helper.setVisible(R.id.like_line_view, false);
                    } else {
                        helper.setVisible(R.id.like_line_view, false);
                    }
                } else if (StringUtil.empty(post.erpsComment) || "[]".equals(post.erpsComment)) {
                    helper.setVisible(R.id.like_line_view, false);
                } else {
                    helper.setVisible(R.id.like_line_view, true);
                }


                // && binds tighter than ||, so each side tests one list, and the block is shown
                // when at least one of the two lists has entries.
                if (!StringUtil.empty(post.erpsLike) && !"[]".equals(post.erpsLike) || !StringUtil.empty(post.erpsComment) && !"[]".equals(post.erpsComment)) {
                    helper.setVisible(R.id.comment_ly, true);
                } else {
                    helper.setVisible(R.id.comment_ly, false);
                }
                // 赞
                TextView resource_like = helper.getView(R.id.resource_like);
                // The like line is built as a placeholder word covered by the like icon, after
                // which the likers' names are appended.
                if (StringUtil.notEmpty(post.erpsLike) && !"[]".equals(post.erpsLike)) {
                    ArrayList<ResourceCommentEntity> list = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(post.erpsLike.toString(), ArrayList.class, ResourceCommentEntity.class);
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_like);
                    ImageSpan span = new ImageSpan(MyPostBarActivity_v4.this, bmp);
                    SpannableString spannableString = new SpannableString("icon");
                    // The span covers indices 0 to 4, exactly the four characters of "icon", so
                    // the icon replaces the word and the word itself is never shown.
                    spannableString.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    resource_like.setText(spannableString);
                    helper.setSpanString(R.id.resource_like, spannableString);
                    String appName = " ";
                    // Names are joined with " , " after a single leading space; for example likers
                    // A, B and C give " A , B , C" after the icon.
                    for (int i = 0; i < list.size(); i++) {
                        if (i > 0 && i < list.size()) {
                            appName += " , ";
                        }
                        appName += list.get(i).createUser;
                    }
                    // append adds to the existing text, so the icon span set just above stays in
                    // front of the names.
                    resource_like.append(appName);
                    helper.setVisible(R.id.resource_like, true);
                } else {
                    helper.setVisible(R.id.resource_like, false);
                }

                // 评论
                NoScollList comment_list = helper.getView(R.id.comment_list);
                // Comments are shown through a nested list adapter, with one item per parsed
                // comment entity.
                if (StringUtil.notEmpty(post.erpsComment) && !"[]".equals(post.erpsComment)) {
                    ArrayList<ResourceCommentEntity> list = (ArrayList<ResourceCommentEntity>) JSONHelper.parseCollection(post.erpsComment.toString(), ArrayList.class, ResourceCommentEntity.class);
                    helper.setVisible(R.id.comment_list, true);
                    comment_list.setAdapter(new CommonAdapter<ResourceCommentEntity>(MyPostBarActivity_v4.this, R.layout.resource_comment_item, list) {
                        @Override
                        public void convert(ViewHolder helper, ResourceCommentEntity item, int index) {
                            TextView comment_detail = helper.getView(R.id.comment_detail);
                            SpannableStringBuilder builder = null;

                            // Any commentUserName other than the empty string is treated as a
                            // reply, shown as author, the reply word, target, full-width colon and
                            // content.
                            if (!"".equals(item.commentUserName)) {
                                String testString = item.createUser + " 回复 " + item.commentUserName + "：" + item.postContent;
                                builder = new SpannableStringBuilder(testString);
                                // index1 is where the replied-to name starts, right after the
                                // author and " 回复 ", so the second colour span starts there.
                                // Example: createUser "Li" and commentUserName "Wang" give
                                // "Li 回复 Wang：…", which colours 0..2 and 6..10.
                                int index1 = item.createUser.length() + " 回复 ".length();
                                ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.comment_name));
                                // Only the name ranges are coloured; the content after the colon
                                // keeps the view's default colour.
                                builder.setSpan(fcs2, 0, item.createUser.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                ForegroundColorSpan fcs3 = new ForegroundColorSpan(getResources().getColor(R.color.comment_name));
                                builder.setSpan(fcs3, index1, index1 + item.commentUserName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            } else {
                                // A top-level comment reads author, full-width colon and content,
                                // and only the author is coloured.
                                String testString = item.createUser + "：" + item.postContent;
                                builder = new SpannableStringBuilder(testString);
                                ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.comment_name));
                                builder.setSpan(fcs, 0, item.createUser.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                            }

                            // Every comment in a row is tagged with the row's position, not its
                            // own index, so both listeners resolve the parent resource.
                            comment_detail.setTag(rowPosition);
                            comment_detail.setText(builder);
                            comment_detail.setOnClickListener(new MyOnClickListener(item, Integer.parseInt("" + comment_detail.getTag())));
                            // Only comments whose isOwn is "1" get the long-press delete popup;
                            // the others get null, which removes any listener left on a recycled
                            // view.
                            if ("1".equals(item.isOwn)) {
                                comment_detail.setOnLongClickListener(new MyOnLongClickListener(item, Integer.parseInt("" + comment_detail.getTag())));
                            } else {
                                comment_detail.setOnLongClickListener(null);
                            }
                        }
                    });
                } else {
                    helper.setVisible(R.id.comment_list, false);
                }


                // 显示删除
                helper.setVisible(R.id.item_del, true);
                // 不能拨打电话
                helper.setVisible(R.id.item_phone, false);
            }


            @Override
            protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                BaseAdapterHelper helper = super.getAdapterHelper(position, convertView, parent);
                // The position is stored as a string, which is why readers convert it back with
                // Integer.parseInt; it is reset on each call, so a recycled view carries its new
                // position.
                helper.setTag(R.id.item_del, position + "");
                return helper;
            }
        });
    }

    /**
     * Creates the reply popup once and then reuses it; each call only swaps the hint, such as the
     * comment word or the reply target's name, and the popup's clicks go to
     * commentAndLikePopOnClickListener.
     */
    private void initRecoverPop(String hint) {
        if (null == recoverPop) {
            recoverPop = new TopicRecoverBarPopupWindow(MyPostBarActivity_v4.this, commentAndLikePopOnClickListener);
            recoverPop.setFocusable(true);
        }
        recoverPop.showHint(hint);
    }

    // 删除
    public void DeleteMyResource(View view) {
        CommonTipsDialog dialog = new CommonTipsDialog(MyPostBarActivity_v4.this, new CommonTipsDialog.CommonDialogCallback() {

            @Override
            public void enter() {
                // view is the tapped delete button, whose tag holds the row position from
                // getAdapterHelper; an empty tag ends the confirm callback without a request.
                String id = view.getTag().toString();
                if (StringUtil.empty(id)) {
                    return;
                }
                int position = Integer.parseInt(id);
                // delPos is kept because callbackSuccess removes this index when the delete
                // response arrives.
                delPos = position;
                PublishResourceEntity myPublishResourceEntity = (PublishResourceEntity) getListAdapter().getItem(position);
                String queryString = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&&resourceId=" + myPublishResourceEntity.resourceId;
                loadMessage = getResources().getString(R.string.deleting);
                //我的资源 删除统计
                MobclickAgent.onEvent(MyPostBarActivity_v4.this, "estate_resource_delete");
                ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + queryString, null, true);
            }
        });
        dialog.SetContent(getResources().getString(R.string.ask_del_for_sure));
        dialog.show();
    }

    // 获取我的资源列表
    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        // page and rows come from the base list activity, and the city filter uses the currently
        // stored city.
        String queryString = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST + queryString, null, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void callbackSuccess(String url, String json) {
        // Responses are routed by URL prefix, since each request URL carries its own query string.
        if (url.startsWith(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST)) {
            try {
                JSONObject object = new JSONObject(json);
                // total is the server's count across all pages, which the load-more branch
                // compares with the rows loaded so far.
                total = Integer.parseInt("" + object.get("total"));

                JSONArray jsonArray = (JSONArray) object.get("list");
                List<PublishResourceEntity> myPublishResourceEntitys = (List<PublishResourceEntity>) JSONHelper.parseCollection(jsonArray, ArrayList.class, PublishResourceEntity.class);
                // 0: 刷新, 1: 加载更多
                if (loadType == 0) {
                    if (total > 0) {
                        // A refresh replaces all rows via addAllBeforeClean, while load-more below
                        // appends with addAll.
                        getListAdapter().addAllBeforeClean(myPublishResourceEntitys);
                        getListView().stopRefresh();
                        // showContent runs only when switcher child 1 is not already visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                        // When the total is below one page, the footer shows the count; for
                        // example total 7 with rows 10 gives a footer for 7 items.
                        if (total < rows) {
                            getListView().setPullLoadEnable(true);

                            if (total > 0) {
                                getListView().setFooterText("共" + total + "条数据");
                            }
                        } else {
                            getListView().setPullLoadEnable(true);
                        }
                    } else {
                        //刷新列表，没有数据时，显示空界面
                        showError(LayoutInflater.from(this).inflate(R.layout.my_resource_empty, null));
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(myPublishResourceEntitys);
                    getListView().stopLoadMore();
                    // Remaining is total minus rows already in the adapter; for example total 25
                    // with 20 loaded shows 5 left, while 25 loaded shows the no-more-data footer.
                    if (total - getListAdapter().getCount() <= 0) {
                        getListView().setPullLoadEnable(true);
                        getListView().setFooterText("没有数据了");
                    } else {
                        getListView().setPullLoadEnable(true);
                        int lastCount = total - getListAdapter().getCount();
                        getListView().setFooterText("还有" + lastCount + "条数据");
                    }
                }
                getListView().setRefreshTime("刚刚");
            } catch (Exception e) {
                e.printStackTrace();
                getListView().stopRefresh();
                getListView().stopLoadMore();
                showNetError();
            }
        } else if (url.startsWith(Define.URL_RESOURCE_LIKE) || url.startsWith(Define.URL_RESOURCE_COMMENT) || url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
            // Like, comment and comment-delete results are not merged into the rows; the list is
            // reloaded through onRefresh.
            onRefresh();
        } else if (url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
            GlobalApplication.showToast("删除成功");
            // Removes the row recorded in delPos, then lowers total by one so the footer count
            // matches.
            getListAdapter().remove(delPos);
            total = total - 1;
            getListView().setFooterText("共" + total + "条数据");
            // The count is checked after the removal, so deleting the last row switches to the
            // empty layout.
            if (getListAdapter().getDataCount() <= 0) {
                //删除列表，最后一条数据或者没有数据时，显示空界面
                showError(LayoutInflater.from(this).inflate(R.layout.my_resource_empty, null));
            }
        }
    }

    @Override
    protected void callbackError(String url, String json, String error) {
        // Runs the base handling first, then shows the network error view, whichever request
        // failed.
        super.callbackError(url, json, error);
        showNetError();
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        showNetError();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (requestCode == 510 && resultCode == 510) {
            onRefresh();
        }
    }

    /**
     * 弹出输入法窗口
     */
    private void popupInputMethodWindow() {
        // Posting with zero delay runs the toggle after the current click handling returns, once
        // the reply popup is already on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so it opens when it was hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    public RelativeLayout titleView;
    TextView topbarTitle;

    public int height, winHeight;

    private RelativeLayout headLayout;

    public boolean needToLogin = true;

    /**
     * Holds the row index awaiting delete confirmation; it stays -1 until a delete is confirmed.
     */
    public int delPos = -1;
    /**
     * These defaults are replaced by dp-based sizes when the like/comment popup is first built,
     * and viewHeight then sets its vertical offset.
     */
    public int viewWidth = 250;
    public int viewHeight = 70;
    public View view;
    /**
     * Each popup is created lazily on first use and then reused, so only the first tap inflates
     * its layout.
     */
    public PopupWindow pop = null, delPop = null;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private InputMethodManager imm;
    private PublishResourceEntity clickEntity;
    /**
     * Set by a long press on an own comment and read when its delete is sent.
     */
    private String delPostId, isOwn;
    /**
     * Index of the row last acted on; clickEntity is resolved from it before every like, comment
     * or delete request.
     */
    private int clickIndex = -1;
    private int clickCommentIndex = -1;
    private int currentPosition = 0;

    /**
     * Handles the comment button of a row: reads the row position from the tag, records clickIndex
     * and clickEntity, and shows the like/comment popup beside the button.
     */
    public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int[] location = new int[2];
            String id = v.getTag() + "";
            int position = Integer.parseInt(id);
            clickIndex = position;
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(position);
            v.getLocationOnScreen(location);
            if (pop == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.comment_like_pop, null);
                RelativeLayout like = (RelativeLayout) view.findViewById(R.id.like);
                like.setOnClickListener(commentAndLikePopOnClickListener);
                RelativeLayout recovery = (RelativeLayout) view.findViewById(R.id.comment);
                recovery.setOnClickListener(commentAndLikePopOnClickListener);

                pop = new PopupWindow(MyPostBarActivity_v4.this);
                pop.setContentView(view);

                viewWidth = DensityUtil.dip2px(MyPostBarActivity_v4.this, 140);
                viewHeight = DensityUtil.dip2px(MyPostBarActivity_v4.this, 30);
                pop.setWidth(viewWidth);
                pop.setHeight(viewHeight);

                // PopupWindow needs a background drawable for outside touches to dismiss it on
                // older platform versions.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);

                pop.setAnimationStyle(R.style.commentAndLikePopAnimation);

            }
            // The popup sits left of the button: x is the button's screen x minus the popup width,
            // and y is raised by a quarter of the popup height; for example a 140dp popup at
            // density 2 over a button at x 600 gives x = 600 - 280 = 320.
            pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - pop.getWidth(), location[1] - viewHeight / 4);
        }
    };

    /**
     * 点赞 回复的响应
     */
    public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.like:
                    pop.dismiss();
                    String sendUrl = Define.URL_RESOURCE_LIKE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&estateResourceId=" + clickEntity.resourceId;
                    // The like request uses clickEntity, which the comment button's handler set
                    // just before this popup opened.
                    ajax(Define.URL_RESOURCE_LIKE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&estateResourceId=" + clickEntity.resourceId, null, false);
                    break;
                case R.id.comment:
                    pop.dismiss();
                    // Clearing postId makes the next send a top-level comment rather than a reply.
                    postId = "";
                    initRecoverPop("评论");
                    recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popupInputMethodWindow();
                    break;
                case R.id.sendform:
                    String commentString = recoverPop.getEditTextString();
                    // Emoji are converted before the empty check, so the check runs on the
                    // converted text.
                    commentString = emojiParser.emojiText(commentString);
                    if (StringUtil.empty(commentString)) {
                        GlobalApplication.showToast("评论内容不能为空");
                        return;
                    }
                    // The popup is dismissed only after the text passes the check, so an empty
                    // send leaves it open for editing.
                    recoverPop.dismiss();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params.put("estateResourceId", clickEntity.resourceId);//资源id
                    // postId is empty for a top-level comment and holds the target comment's id
                    // for a reply.
                    params.put("postId", postId);//resource 回复哪条评论的id
                    params.put("postContent", commentString);//回复内容
                    ajax(Define.URL_RESOURCE_COMMENT, params, false);
                    break;
                case R.id.un_read_tips:
                    // Opening the unread list resets the stored unread count to "0" and hides the
                    // header bar.
                    GlobalApplication.sharePreferenceUtil.setPostUnReadCount("0");
                    headLayout.setVisibility(View.GONE);//消息条目 隐藏
                    Intent intent = new Intent(MyPostBarActivity_v4.this, UnReadPostBarMessageListActivity.class);
                    startActivity(intent);
                    break;
                case R.id.del:
                    // The comment delete uses delPostId and clickEntity, both recorded by the
                    // long-press handler that opened this popup.
                    delPop.dismiss();
                    Map<String, String> params2 = new HashMap<String, String>();
                    params2.put("token", GlobalApplication.CURRENT_USER.agentToken);
                    params2.put("postId", delPostId);
                    params2.put("estateResourceId", clickEntity.resourceId);
                    ajax(Define.URL_RESOURCE_DEL_COMMENT, params2, false);
                    break;
            }
        }
    };
    private TopicRecoverBarPopupWindow recoverPop;
    private String postId;

    /**
     * Caches the grid cell's image view on the recycled cell so findViewById runs once per cell.
     */
    private static class MyGridViewHolder {
        ImageView imageView;
    }

    /**
     * Shows a resource's attachments as square-ish thumbnails whose request width is fixed for the
     * whole grid when the adapter is built.
     */
    class MyResourceGridAdapter extends BaseAdapter {
        private int imageWidth;
        List<PublishResourceAttachmentEntity> mData;
        public Context context;
        private LayoutInflater mLayoutInflater;

        public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> data, Context context) {
            mLayoutInflater = LayoutInflater.from(context);
            mData = data;
            // Width is the screen width minus 60dp, split three ways for more than two images and
            // two ways otherwise, then scaled by the HD factor; for example a 1080px screen at
            // density 3 leaves 900px, so three images request 300px each at factor 1.
            int desmix = DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
            int width = CommonUtil.ScreenHelper.screenWidth();
            imageWidth = width - desmix;
            if (data.size() > 2) {
                imageWidth = (int) (imageWidth / 3 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            } else {
                imageWidth = (int) (imageWidth / 2 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            }

        }

        @Override
        public int getCount() {
            // A null list counts as zero cells, so the grid shows nothing rather than failing.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public String getItem(int position) {
            // Returns the attachment's relative URL, not the entity, which getView appends to the
            // image host.
            return mData.get(position).attachmentUrl;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyGridViewHolder holder;
            // A new cell is inflated only when no recycled view is offered; otherwise its cached
            // holder is reused.
            if (convertView == null) {
                holder = new MyGridViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.publish_gridview_item, parent, false);
                holder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
                convertView.setTag(holder);
            } else {
                holder = (MyGridViewHolder) convertView.getTag();
            }

            final String imageUrl = getItem(position);

            // Appends a resize parameter so the image service returns the width computed in the
            // constructor.
            String video = Define.URL_NEW_HOUSE_IMG + imageUrl + "?x-oss-process=image/resize,w_" + imageWidth;
            GlideUtil.getInstance().loadImage(video, holder.imageView);

            return convertView;
        }


    }

    /**
     * Opens the full-screen image pager with every attachment URL of the row and starts it at the
     * tapped cell.
     */
    class ItemImageClick implements AdapterView.OnItemClickListener {
        public ArrayList<PublishResourceAttachmentEntity> imageAt;

        public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> i) {
            imageAt = i;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ArrayList<String> urls = new ArrayList<String>();
            for (PublishResourceAttachmentEntity entity : imageAt) {
                // Each relative attachment URL is prefixed with the image host, since the pager
                // needs full URLs.
                urls.add(Define.URL_NEW_HOUSE_IMG + entity.attachmentUrl);
            }
            Intent intent = new Intent(MyPostBarActivity_v4.this, ViewPagerNoLoopActivity.class);
            intent.putStringArrayListExtra("imageUrls", urls);
            intent.putExtra("index", position);
            startActivity(intent);
        }
    }


    /**
     * Tapping a comment opens the reply popup aimed at that comment; index is the parent row's
     * position taken from the tag.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private ResourceCommentEntity entity;
        private int index;

        public MyOnClickListener(ResourceCommentEntity item, int position) {
            entity = item;
            index = position;
        }

        @Override
        public void onClick(View v) {
            clickIndex = index;
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(clickIndex);
            initRecoverPop("回复：" + entity.createUser);
            // Setting postId to the tapped comment's id turns the next send into a reply to it.
            postId = entity.postId;
            recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupInputMethodWindow();
        }
    }

    /**
     * Long-pressing an own comment shows a small delete popup above it and records which comment
     * and row to delete.
     */
    public class MyOnLongClickListener implements View.OnLongClickListener {
        private ResourceCommentEntity entity;
        private int index;

        public MyOnLongClickListener(ResourceCommentEntity entity, int index) {
            this.entity = entity;
            this.index = index;
        }

        @Override
        public boolean onLongClick(View v) {
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            if (delPop == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View view = inflater.inflate(R.layout.comment_single_click_pop, null);
                RelativeLayout delLy = (RelativeLayout) view.findViewById(R.id.del);
                delLy.setOnClickListener(commentAndLikePopOnClickListener);

                delPop = new PopupWindow(MyPostBarActivity_v4.this);
                delPop.setContentView(view);

                int viewWidth = DensityUtil.dip2px(MyPostBarActivity_v4.this, 70);
                int viewHeight = DensityUtil.dip2px(MyPostBarActivity_v4.this, 45);
                delPop.setWidth(viewWidth);
                delPop.setHeight(viewHeight);

                delPop.setBackgroundDrawable(new BitmapDrawable());
                delPop.setOutsideTouchable(true);
                delPop.setFocusable(true);

                delPop.setAnimationStyle(R.style.pop_face_in_out_anim);

            }
            // The row and the comment are recorded before the popup shows, so the delete handler
            // sends the right ids.
            clickIndex = index;
            clickEntity = (PublishResourceEntity) getListAdapter().getItem(clickIndex);
            delPostId = entity.postId;
            isOwn = entity.isOwn;
            // The popup is raised by its own 45dp height plus half the comment's height.
            delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPop.getHeight() - (v.getHeight() / 2));
            // Returning true consumes the long press, so the comment's tap listener does not also
            // open the reply popup.
            return true;
        }
    }

}
