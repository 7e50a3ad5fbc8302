package com.cyviro.xs.activity;

import android.content.Intent;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.UnReadResourceMsgEntity;

/**
 * 未读合作消息: the unread messages of the alliance cooperations, "type" 0 all of them, 1 those on
 * houses, 2 those on customers. A row opens its cooperation's detail.
 */
public class UnReadCooperationMessageListActivity extends UnReadPostBarMessageListActivity {

	@Override
	protected int getTitleRes() {
		return R.string.unread_cooperation_message_title;
	}

	@Override
	protected String getListUrl() {
		if (type == 1) {
			return Define.URL_UN_READ_HOUSE_RESOURCE_COOPERATION_MESSAGE;
		} else if (type == 2) {
			return Define.URL_UN_READ_CUSTOMER_COOPERATION_MESSAGE;
		}
		return Define.URL_ALL_RESOURCE_COOPERATION_MESSAGE;
	}

	/**
	 * In the full list the row's cooperationType tells a customer ("2") from a house.
	 */
	@Override
	protected void openItem(UnReadResourceMsgEntity item) {
		boolean isCustomer = type == 2 || (type == 0 && "2".equals(item.cooperationType));
		Intent intent = new Intent(this, isCustomer ? AlliedCooperationCustomerDetailActivity.class
				: AlliedCooperationResourceDetailActivity.class);
		intent.putExtra("cooperationId", item.estateResourceId);
		startActivity(intent);
	}
}
