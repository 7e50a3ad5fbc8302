/*
 * Rewrites conversation list rows before the parent adapter draws them. Group and discussion
 * titles are cut at the first "###". When the preview contains the house message tag, the JSON
 * after the tag is parsed. The preview then becomes the text before the tag plus a localized label
 * chosen by extType. Otherwise a leading "title:" prefix in front of a bracket is removed. Each
 * notifyDataSetChanged also reports the item count to an optional callback.
 */
package com.cyviro.xs.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ChatHouseEntity;
import com.cyviro.xs.util.JSONHelper;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

public class MyConversationListAdapter extends ConversationListAdapter {
	/**
	 * Optional; when null, no count is reported.
	 */
	private CountChangeCallBack countChangeCallBack;

	public void setCallBack(CountChangeCallBack countChangeCallBack) {
		this.countChangeCallBack = countChangeCallBack;
	}

	public MyConversationListAdapter(Context context) {
		super(context);
	}

	@Override
	protected View newView(Context context, int position, ViewGroup group) {
		return super.newView(context, position, group);
	}

	@Override
	protected void bindView(View v, int position, UIConversation data) {

		String str = data.getConversationContent().toString();
		if (data.getConversationType() == Conversation.ConversationType.GROUP
				|| data.getConversationType() == Conversation.ConversationType.DISCUSSION) {
			String curtitle = data.getUIConversationTitle();
			if (curtitle.contains("###")) {
				String[] tmp = curtitle.split("###");
				// Needed because "###".split("###") returns an empty array, since trailing empty
				// strings are dropped. "Team A###42" gives "Team A", and "###42" gives "".
				if (tmp.length > 0) {
					String titleStr = tmp[0];
					data.setUIConversationTitle(titleStr);
				}
			}
		}
		
		if (str.contains(Define.house_msg_tag)) {
			try {
				// The cast requires a TextMessage; any other content type throws, the catch below
				// absorbs it, and the preview stays unchanged.
				TextMessage text = (TextMessage) data.getMessageContent();
				String tmp = text.getContent();
				// With content "Tom:<tag>{json}", headStr is "Tom:" and msgStr is "{json}".
				int index = tmp.indexOf(Define.house_msg_tag);
				String headStr = tmp.substring(0, index);
				String msgStr = tmp.substring(Define.house_msg_tag.length()
						+ index, tmp.length()).toString();
				ChatHouseEntity msg = JSONHelper.parseObject(msgStr,
						ChatHouseEntity.class);
				// An extType that matches none of the four values leaves the preview as it was; a
				// null extType throws into the catch.
				if (msg.extType.equals("esfSale")) {
					Spannable str1 = new SpannableString(headStr
							+ GlobalApplication.CONTEXT.getResources()
									.getString(R.string.second_house_rong_message));
					data.setConversationContent(str1);

				} else if (msg.extType.equals("newHouse")) {
					Spannable str1 = new SpannableString(headStr
							+ GlobalApplication.CONTEXT.getResources()
									.getString(R.string.new_house_rong_message));
					data.setConversationContent(str1);
				} else if (msg.extType.equals("esfCooperation")) {
					Spannable str1 = new SpannableString(headStr
							+ GlobalApplication.CONTEXT.getResources()
									.getString(R.string.coorperation_rong_message));
					data.setConversationContent(str1);

				} else if (msg.extType.equals("customer")) {
					Spannable str1 = new SpannableString(headStr+ GlobalApplication.CONTEXT.getResources()
									.getString(R.string.customer_rong_message));
					data.setConversationContent(str1);
				}
			} catch (Exception e) {
			}
		}else {
			// With title "Ann" and preview "Ann:[Image]", the row shows "[Image]". replace removes
			// every "Ann:", not only the leading one.
			if (str.startsWith(data.getUIConversationTitle()+":[")) {
				String replaceStr  = data.getUIConversationTitle()+":";
				Spannable str1 = new SpannableString(str.replace(replaceStr,""));
				data.setConversationContent(str1);
			}
		}
	
		// The parent is called last so that it draws the title and preview changed above.
		super.bindView(v, position, data);
	}

	@Override
	public void notifyDataSetChanged() {
		// The callback runs before the parent refresh and gets the count at that moment.
		if (countChangeCallBack != null)
			countChangeCallBack.countChange(getCount());
		super.notifyDataSetChanged();
	}

	public interface CountChangeCallBack {
		public void countChange(int count);
	}
}
