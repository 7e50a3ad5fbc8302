package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.UnReadResourceMsgEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 未读消息: the agent's unread comments and likes on the posts (published resources) of the post
 * bar. A row opens its post. "type" 1 comes from the resource cooperation screens and lists the
 * resource messages.
 */
public class UnReadPostBarMessageListActivity extends BaseListActivity {

	protected int type = 0;
	private String ajaxUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unread_message_list);
		type = getIntent().getIntExtra("type", 0);
		setTitleAndBackButton(getResources().getString(getTitleRes()), true);
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		setListAdapter(new QuickAdapter<UnReadResourceMsgEntity>(this, R.layout.unread_message_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, final UnReadResourceMsgEntity item) {
				helper.setHeadImageUrl(R.id.item_avatar, Define.URL_NEW_HOUSE_IMG + item.agentAvatar);
				helper.setText(R.id.item_name, item.createUser);
				helper.setText(R.id.item_time, item.createTimeStr);
				helper.setSpanString(R.id.item_content,
						emojiParser.string2EmojiSpannableString(context, "" + item.postContent));
				helper.setSpanString(R.id.item_resource,
						emojiParser.string2EmojiSpannableString(context, "" + item.resourceContent));
				helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openItem(item);
					}
				});
			}
		});
		onRefresh();
	}

	protected int getTitleRes() {
		return R.string.unread_post_bar_message_title;
	}

	/**
	 * The list address; all resource message lists of the post bar are on the same service.
	 */
	protected String getListUrl() {
		return type == 1 ? Define.URL_ALL_RESOURCE_MESSAGE : Define.URL_GET_UNREAD_RESOURCE_MSG_LIST;
	}

	protected void openItem(UnReadResourceMsgEntity item) {
		Intent intent = new Intent(this, PostDetailActivity_v4.class);
		intent.putExtra("resourceId", item.estateResourceId);
		startActivity(intent);
	}

	@Override
	public void ajaxReq() {
		ajaxUrl = getListUrl();
		ajax(ajaxUrl + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		if (!url.startsWith(ajaxUrl)) {
			return;
		}
		try {
			JSONObject jsonObj = new JSONObject(result);
			List<UnReadResourceMsgEntity> list = (List) JSONHelper.parseCollection(
					jsonObj.get("list").toString(), ArrayList.class, UnReadResourceMsgEntity.class);
			// A refresh replaces the rows, a page load appends them.
			if (loadType == LOAD_REFRESH) {
				getListAdapter().addAllBeforeClean(list);
				getListView().stopRefresh();
				showContent();
				if (list.size() <= 0) {
					showListEmpty(getResources().getString(R.string.unread_message_empty));
				}
			} else {
				getListAdapter().addAll(list);
				getListView().stopLoadMore();
			}
			// A short page is the last one.
			getListView().setPullLoadEnable(list.size() >= rows);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
