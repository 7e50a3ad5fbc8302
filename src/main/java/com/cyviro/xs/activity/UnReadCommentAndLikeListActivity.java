package com.cyviro.xs.activity;

import android.content.Intent;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.UnReadResourceMsgEntity;

/**
 * 未读评论和点赞: the unread comments and likes on the agent's resources; a row opens the
 * resource's detail.
 */
public class UnReadCommentAndLikeListActivity extends UnReadPostBarMessageListActivity {

	@Override
	protected int getTitleRes() {
		return R.string.unread_comment_and_like_title;
	}

	@Override
	protected String getListUrl() {
		return Define.URL_RESOURCE_UN_READ_MESSAGE;
	}

	@Override
	protected void openItem(UnReadResourceMsgEntity item) {
		Intent intent = new Intent(this, ResourceDetailActivity_v4.class);
		intent.putExtra("resourceId", item.estateResourceId);
		startActivity(intent);
	}
}
