/*
 * Shows a paged, pull-to-refresh list of comments: those the agent sent when type is -1, or
 * received comments filtered by type otherwise. onCreate reads the optional type extra, initView
 * loads the three rating icons and installs a row binder chosen by type, then onRefresh is called.
 * ajaxReq builds the request URL from the agent token, page and rows, and callbackSuccess parses
 * the returned array, turns comment text into emoji spans and replaces or appends the adapter
 * contents according to loadType. While type is -1 the activity publishes itself through the
 * static mySendInstance until it is destroyed.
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

//我的点评（发送的点评与收到的点评）
public class MySendCommentActivity extends BaseListActivity {

    /**
     * Set only in initView when type is -1, and cleared in onDestroy only while it still points at
     * this instance.
     */
    public static MySendCommentActivity mySendInstance = null;

    /**
     * type -1发送的点评 0全部收到的点评 1好评 2中评 3差评
     **/
    private int type = 0;

    /**
     * Row taps do nothing on this screen.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both gestures start enabled; callbackSuccess turns load-more off again once a page comes
        // back with fewer than 20 items.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        NoTitleBar();

        /** 点评类型 **/
        if (getIntent().hasExtra("type"))
            type = getIntent().getExtras().getInt("type");

        // The adapter is installed here, before onRefresh, so it exists when callbackSuccess adds
        // rows to it.
        initView();
        onRefresh();
    }

    /**
     * These are loaded once in initDrawable and shared by every row binding, so a bind does not
     * fetch resources.
     */
    private Drawable goodCommentIcon;//好评图标
    private Drawable midCommentIcon;//中评图标
    private Drawable badCommentIcon;//差评图标

    private void initDrawable(){
        goodCommentIcon = getResources().getDrawable(R.drawable.icon_good_comment);
        midCommentIcon = getResources().getDrawable(R.drawable.icon_mid_comment);
        badCommentIcon = getResources().getDrawable(R.drawable.icon_bad_comment);
    }

    private void initView() {
        initDrawable();

        int width = Define.imageWidth ;
        int height = Define.imageHeight ;

        // Type -1 uses the sent layout and shows the target agent; every other value uses the
        // received layout and shows the source agent plus a source suffix.
        if (type == -1) {//发送的点评
            mySendInstance = this;

            MobclickAgent.onEvent(this,"agent_comment_outbox");

            setListAdapter(new QuickAdapter<MySelfCommentEntity>(MySendCommentActivity.this, R.layout.comment_send_item) {
                @Override
                protected void convert(BaseAdapterHelper ah, MySelfCommentEntity item, int position) {
                        // A commentType of 1, 2 or 3 sets both the icon and the label; any other
                        // value leaves those two views as they were.
                        try {
                            //好评、中评、差评
                            switch (item.commentType){
                                case 1://好评
                                    ah.setImageDrawable(R.id.comment_image,goodCommentIcon);
                                    ah.setText(R.id.comment_type,"好评");
                                    break;

                                case 2://中评
                                    ah.setImageDrawable(R.id.comment_image,midCommentIcon);
                                    ah.setText(R.id.comment_type,"中评");
                                    break;

                                case 3://差评
                                    ah.setImageDrawable(R.id.comment_image,badCommentIcon);
                                    ah.setText(R.id.comment_type,"差评");
                                    break;
                            }

                            // commentContentEmoji is filled in callbackSuccess, and only when
                            // commentContent is not empty.
                            ah.setText(R.id.comment_detail, item.commentContentEmoji);
                            ah.setText(R.id.comment_time, item.createTime);
                            ah.setText(R.id.comment_agent, item.targetAgentName);
                        } catch (Exception e) {

                    }
                }

                // This overload is left empty; the row is bound in the position-aware overload
                // above.
                @Override
                protected void convert(BaseAdapterHelper ah, MySelfCommentEntity item) {

                }
            });
        } else {//收到的点评
            MobclickAgent.onEvent(this,"agent_comment_inbox");

            setListAdapter(new QuickAdapter<MySelfCommentEntity>(MySendCommentActivity.this, R.layout.comment_item) {
                @Override
                protected void convert(BaseAdapterHelper ah, MySelfCommentEntity item, int position) {

                    try {
                        switch (item.commentType){
                            case 1://好评
                                ah.setImageDrawable(R.id.comment_image,goodCommentIcon);
                                ah.setText(R.id.comment_type,"好评");
                                break;

                            case 2://中评
                                ah.setImageDrawable(R.id.comment_image,midCommentIcon);
                                ah.setText(R.id.comment_type,"中评");
                                break;

                            case 3://差评
                                ah.setImageDrawable(R.id.comment_image,badCommentIcon);
                                ah.setText(R.id.comment_type,"差评");
                                break;
                        }
                        ah.setText(R.id.comment_detail, item.commentContentEmoji);
                        // sourceType 0 appends the peer-review note and any other value the
                        // customer-review note, e.g. sourceType 1 gives createTime followed by "
                        // 来源于客源评价".
                        ah.setText(R.id.comment_time, item.createTime + (item.sourceType==0?" 来源于同行评价":" 来源于客源评价"));
                        ah.setText(R.id.comment_agent, item.sourceAgentName);
                    } catch (Exception e) {
                    }
                }

                @Override
                protected void convert(BaseAdapterHelper ah, MySelfCommentEntity item) {

                }
            });
        }
    }

    @Override
    public void ajaxReq() {
        // The sent query carries only token, page and rows; the received query also passes type
        // unchanged as commentType.
        if (type == -1) {
            //查询发送的点评
            String url = Define.URL_GET_SEND_COMMENT+ "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows;
            ajax(Define.URL_GET_SEND_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
        } else {
            //查询收到的点评
            ajax(Define.URL_GET_MY_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&commentType=" + type + "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
        }

        // This runs on every request, load-more pages included, so the other screen's counts are
        // refreshed each time.
        if (AllCommentActivity.instance != null) {//更新全部点评页的点评条数
            AllCommentActivity.instance.GetAllCount();
        }
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            // The prefix check keeps responses to other requests out of the list-parsing code
            // below.
            if(url.startsWith(Define.URL_GET_MY_COMMENT) || url.startsWith(Define.URL_GET_SEND_COMMENT)) {
                JSONObject jsonObject = new JSONObject(json);
                org.json.JSONArray array = null;
                // The array key depends on type; if the value is not a JSON array, the cast throws
                // and the catch below handles it.
                if (type == -1) {//URL_GET_SEND_COMMENT
                    array = (org.json.JSONArray) jsonObject.get("mySendCommentList");
                }else {
                    array = (org.json.JSONArray) jsonObject.get("agentComments");
                }

                // A missing list key makes get throw before this line; the catch below stops the
                // list indicators and shows the error view.
                java.util.List<MySelfCommentEntity> list = (java.util.List<MySelfCommentEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, MySelfCommentEntity.class);

                //对点评内容进行表情处理
                for (int i=0;i<list.size();i++){
                    // Empty content is not parsed, so commentContentEmoji stays unset for that
                    // item.
                    if(StringUtil.notEmpty(list.get(i).commentContent))
                        list.get(i).commentContentEmoji = emojiParser.string2EmojiSpannableString(this,list.get(i).commentContent);
                }
                // loadType 0 is a refresh that replaces all rows with this page; any other value
                // appends, e.g. 20 rows already shown plus a 20-item page gives 40.
                if (loadType == 0) {
                    getListView().stopRefresh();
                    getListView().setRefreshTime("刚刚");
                    getListAdapter().addAllBeforeClean(list);
                } else {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                    getListView().setFooterText("");
                }
                // The fixed 20 marks the last page: 15 items disables load-more, while exactly 20
                // keeps it enabled, so a total that is a multiple of 20 ends with one more request
                // that returns nothing.
                if (list.size() < 20) {
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                }
                // The count is taken after the merge, so an empty later page still shows the rows
                // already loaded rather than the empty view.
                if (getListAdapter().getCount() == 0) {
                    View view = LayoutInflater.from(MySendCommentActivity.this).inflate(R.layout.my_comment_list_empty, null);
                    TextView text = (TextView) view.findViewById(R.id.tips_text);
                    // A type outside -1 to 3 sets no tip, and the layout's own text is shown.
                    switch (type) {
                        case -1:
                            text.setText("您还没有评价任何人");
                            break;
                        case 1:
                            text.setText("您还没有收到好评");
                            break;
                        case 2:
                            text.setText("您还没有收到中评");
                            break;
                        case 3:
                            text.setText("您还没有收到差评");
                            break;
                        case 0:
                            text.setText("您还没有收到评价");
                            break;
                    }
                    showError(view);
                } else {
                    // Child 1 of switcher is checked, and showContent is called only when that
                    // child is not visible.
                    if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {//非错误页面自动展示内容
                        showContent();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only the indicator started by the current load type is stopped before the network
            // error view appears.
            if (loadType == 0) {
                getListView().stopRefresh();
            } else {
                getListView().stopLoadMore();
            }
            showNetError();
        }
    }

    @Override
    protected void onDestroy() {
        // The identity check keeps a newer sent-comments screen's reference if it has already
        // replaced this one.
        if (mySendInstance == this) {
            mySendInstance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void callbackNetworkError(String msg) {
        // The base handling runs first, then the network error view replaces the list.
        super.callbackNetworkError(msg);
        showNetError();
    }
}
