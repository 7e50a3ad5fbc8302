/*
 * Shows a paged, pull-to-refresh list of comments that were either received (all or filtered by
 * rating) or sent, depending on the "type" extra. onCreate reads the mode, initView installs the
 * matching row adapter and reporting event, and onRefresh starts the first load. ajaxReq builds
 * the request for the current page. callbackSuccess parses the reply, adds emoji text, and then
 * either replaces or appends rows. It also sets whether more pages can load and switches between
 * the empty view, the content and the error view. The mode in type is fixed once onCreate reads
 * it, and every request, parser branch and empty-state text keys off it.
 */
package com.cyviro.xs.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MySelfCommentEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的评论（收到的 / 发出的）
 *
 */
public class MyCommentActivity extends BaseListActivity {


    /**
     * Mode of the screen: -1 means comments this agent sent, and 0 to 3 mean received comments
     * with that value passed as commentType. It defaults to 0 when the intent carries no "type"
     * extra.
     */
    private int type = 0;
    private MyCommentActivity mySendInstance = null;

    /**
     * The mode must be read before initView, because initView picks the layout and adapter from
     * it. The first load is started only after the adapter exists, since callbackSuccess writes
     * straight into getListAdapter().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        NoTitleBar();

        if(getIntent().hasExtra("type")){
            type = getIntent().getExtras().getInt("type");
        }

        initView();
        onRefresh();
    }


    private Drawable goodCommentIcon,midCommentIcon,badCommentIcon;

    /**
     * Loads the three rating icons once, so that every row binding reuses the same drawables
     * instead of resolving resources per row.
     */
    private void initDrawable(){
        goodCommentIcon = getResources().getDrawable(R.drawable.icon_good_comment);
        midCommentIcon = getResources().getDrawable(R.drawable.icon_mid_comment);
        badCommentIcon = getResources().getDrawable(R.drawable.icon_bad_comment);
    }

    /**
     * 初始化界面
     */
    @SuppressWarnings("rawtypes")
    private void initView() {
        initDrawable();
        int image_width = imgaeWidth;
        int image_height = imgaeHeight;

        // Chooses between two adapters that differ in row layout, in which agent name they show,
        // and in whether the time line carries a source label. Each mode also logs its own
        // analytics event.
        if(type == -1){
            mySendInstance = this;
            //我的评论
            MobclickAgent.onEvent(this, "agent_comment_outbox");
            setListAdapter(new QuickAdapter<MySelfCommentEntity>(this,R.layout.comment_send_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item,int id) {
                    try {
                        // commentType 1, 2 and 3 map to the good, middle and bad icon and label.
                        // Any other value leaves the row's icon and label views untouched.
                        switch (item.commentType){
                            case 1:
                                helper.setImageDrawable(R.id.comment_image, goodCommentIcon);
                                helper.setText(R.id.comment_type,"好评");
                                break;

                            case 2:
                                helper.setImageDrawable(R.id.comment_image, midCommentIcon);
                                helper.setText(R.id.comment_type,"中评");
                                break;

                            case 3:
                                helper.setImageDrawable(R.id.comment_image, badCommentIcon);
                                helper.setText(R.id.comment_type,"差评");
                                break;
                        }
                        // commentContentEmoji is filled in callbackSuccess only when
                        // commentContent is non-empty.
                        helper.setText(R.id.comment_detail, item.commentContentEmoji);
                        helper.setText(R.id.comment_time, item.createTime);
                        // Sent rows show the agent who received the comment (targetAgentName).
                        helper.setText(R.id.comment_agent, item.targetAgentName);

                    }catch (Exception e){}
                }

                @Override
                protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item) {}
            });
        }else {
            //我收到的评论
            MobclickAgent.onEvent(this, "agent_comment_inbox");
            setListAdapter(new QuickAdapter<MySelfCommentEntity>(this,R.layout.comment_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item,int id) {
                    try {
                        switch (item.commentType){
                            case 1:
                                helper.setImageDrawable(R.id.comment_image, goodCommentIcon);
                                helper.setText(R.id.comment_type,"好评");
                                break;

                            case 2:
                                helper.setImageDrawable(R.id.comment_image, midCommentIcon);
                                helper.setText(R.id.comment_type,"中评");
                                break;

                            case 3:
                                helper.setImageDrawable(R.id.comment_image, badCommentIcon);
                                helper.setText(R.id.comment_type,"差评");
                                break;
                        }
                        helper.setText(R.id.comment_detail, item.commentContentEmoji);
                        // Received rows add a source label after the time: sourceType 0 gets the
                        // peer-review suffix, and every other value gets the customer-review
                        // suffix.
                        helper.setText(R.id.comment_time, item.createTime+ (item.sourceType == 0 ? " 来源于同行评价" : " 来源于客源评价"));
                        // Received rows show the agent who wrote the comment (sourceAgentName).
                        helper.setText(R.id.comment_agent, item.sourceAgentName);

                    }catch (Exception e){}
                }

                @Override
                protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item) {}
            });
        }

    }

    /**
     * Builds the page request from the base class's page and rows counters. The sent list uses its
     * own endpoint without commentType, while the received list passes type as commentType.
     */
    @Override
    public void ajaxReq() {
        if (type == -1) {
            String url = Define.URL_GET_SEND_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
            ajax(Define.URL_GET_SEND_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
        }else {
            ajax(Define.URL_GET_MY_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&commentType=" + type + "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
        }
        // Every list request also asks an open AllCommentActivity, if there is one, to reload its
        // totals.
        if(AllCommentActivity.instance != null)
            AllCommentActivity.instance.GetAllCount();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {}

    /**
     * Handles replies from both comment endpoints, matched by URL prefix. Any parse failure lands
     * in the catch block below.
     */
    @Override
    protected void callbackSuccess(String url, String jo) {
        try {
            if (url.startsWith(Define.URL_GET_MY_COMMENT) || url.startsWith(Define.URL_GET_SEND_COMMENT)) {
                JSONObject object = new JSONObject(jo);
                JSONArray jsonArray;
                // The two endpoints wrap their arrays under different keys, so the key is chosen
                // by mode and not by URL.
                if(type != -1){
                    jsonArray = (JSONArray) object.get("agentComments");
                }else {
                    jsonArray = (JSONArray) object.get("mySendCommentList");
                }

                List<MySelfCommentEntity> selfComments = JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, MySelfCommentEntity.class);

                // Converts each non-empty commentContent into a spannable with emoji for display.
                // Entries with empty content keep their default commentContentEmoji.
                for(int i=0; i<selfComments.size();i++){
                    if(StringUtil.notEmpty(selfComments.get(i).commentContent)){
                        selfComments.get(i).commentContentEmoji = emojiParser.string2EmojiSpannableString(this,selfComments.get(i).commentContent);
                    }
                    
                }

                // loadType 0 (refresh) clears the adapter and replaces its rows. Any other value
                // appends the rows as the next page and closes the load-more footer.
                if (loadType == 0) {
                    getListView().stopRefresh();
                    getListView().setRefreshTime("刚刚");
                    getListAdapter().addAllBeforeClean(selfComments);
                } else {
                    getListAdapter().addAll(selfComments);
                    getListView().stopLoadMore();
                    getListView().setFooterText("");
                }

                // A short page is taken as the last one. For example, 20 entries keep pull-up
                // loading on, while 7 entries turn it off until a later reply has 20 or more.
                if (selfComments.size() < 20){
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                }

                // The empty view appears only when the adapter holds no rows at all after this
                // reply. An empty later page therefore keeps the rows already shown.
                if(getListAdapter().getCount() == 0){
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.my_comment_list_empty, null);
                    TextView emptyText = (TextView) emptyView.findViewById(R.id.tips_text);
                    // The message depends on the mode. A type outside -1 to 3 keeps whatever text
                    // the empty layout itself defines.
                    switch (type){
                        case 0:
                            emptyText.setText("您还没有收到评价");
                            break;
                        case 1:
                            emptyText.setText("您还没有收到好评");
                            break;
                        case 2:
                            emptyText.setText("您还没有收到中评");
                            break;
                        case 3:
                            emptyText.setText("您还没有收到差评");
                            break;
                        case -1:
                            emptyText.setText("您还没有评价任何人");
                            break;
                    }
                    showError(emptyView);
                } else {
                    // showContent is called only when the switcher's second child is not already
                    // visible.
                    if(switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                        showContent();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure, the spinner that matches the load in progress is stopped. The
            // network-error view replaces the list only when there are no rows to keep showing.
            if (loadType == 0) {
                getListView().stopRefresh();
            } else {
                getListView().stopLoadMore();
            }
            if (getListAdapter().getCount() == 0) {
                showNetError();
            }
        }
    }
    /**
     * After the base handling, the network-error view is always shown, even if rows were already
     * loaded.
     */
    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        showNetError();
    }

}
