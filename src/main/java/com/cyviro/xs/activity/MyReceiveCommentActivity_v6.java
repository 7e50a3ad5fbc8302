/*
 * Shows a paged, pull-to-refresh list of comments for the signed-in agent: received ones by
 * default, or sent ones when the "type" extra is 1. onCreate sizes the star icons, reads the type,
 * lets initView install a matching adapter and log an analytics event, then calls onRefresh.
 * ajaxReq builds the request from the stored agent token and the base class's page and rows.
 * callbackSuccess parses the "agentCommentByUsers" array, turns comment text into emoji spans, and
 * replaces or appends the adapter data depending on loadType. When the adapter is left empty, a
 * type-specific empty view is shown.
 */
package com.cyviro.xs.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MySelfCommentEntity;
import com.cyviro.xs.util.DensityUtil;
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

public class MyReceiveCommentActivity_v6 extends BaseListActivity {

	// 类型： 收到的点评, 已发出的点评
	private int type = 0;

	/**
	 * Holds the live sent-comments screen (type 1) so other code can reach it; onDestroy clears it
	 * only if it still points at this instance.
	 */
	public static MyReceiveCommentActivity_v6 mySendInstance;

	/**
	 * Star icon side and margin in pixels, converted from 13dp and 1dp in onCreate before any row
	 * is bound.
	 */
	private int starWH;
	private int margin;
	private Drawable goodCommentIcon;
	private Drawable midCommentIcon;
	private Drawable badCommentIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getListView().setPullLoadEnable(true);
		this.getListView().setPullRefreshEnable(true);
		starWH = DensityUtil.dip2px(this, 13);
		margin = DensityUtil.dip2px(this, 1);
		NoTitleBar();
		
		// Without the extra, type keeps its default of 0 (received comments).
		if (getIntent().hasExtra("type")) {
			type = getIntent().getExtras().getInt("type");
		}

		// initView must run before onRefresh so the adapter exists when the first response is
		// handled.
		initView();

		onRefresh();

	}

	private void initDrawable() {
		goodCommentIcon = getResources().getDrawable(R.drawable.icon_good_comment);
		midCommentIcon = getResources().getDrawable(R.drawable.icon_mid_comment);
		badCommentIcon = getResources().getDrawable(R.drawable.icon_bad_comment);
	}

	private void initView() {
		initDrawable();
		int headViewWidth = Define.imageWidth;
		int headViewHeight = Define.imageHeight;

		if (type == 1) {
			mySendInstance = this;
			MobclickAgent.onEvent(MyReceiveCommentActivity_v6.this, "agent_comment_outbox");
			setListAdapter(new QuickAdapter<MySelfCommentEntity>(this, R.layout.my_send_comment_item) {

				@Override
				protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item, int position) {
					try {
						LinearLayout starLayout = helper.getLinearLayout(R.id.star_layout);
						SetStarLevel(starLayout, item.avgPoint, 5);
						// Joins three label-point-unit pieces separated by spaces; points 5, 4 and
						// 3 give "<dressing>5<star> <service>4<star> <profession>3<star>".
						helper.setText(R.id.pointValue,
								MyReceiveCommentActivity_v6.this.getResources().getString(R.string.dressing) + item.dressingPoint
										+ MyReceiveCommentActivity_v6.this.getResources().getString(R.string.star) + " " + MyReceiveCommentActivity_v6.this.getResources().getString(R.string.service)
										+ item.servicePoint + MyReceiveCommentActivity_v6.this.getResources().getString(R.string.star) + " "
										+ MyReceiveCommentActivity_v6.this.getResources().getString(R.string.profession) + item.professionalPoint + MyReceiveCommentActivity_v6.this.getResources().getString(R.string.star));
						helper.setText(R.id.comment_detail, item.commentContentEmoji);
						helper.setText(R.id.comment_time, item.createTimeStr + " " + item.sourceTypeStr);
						helper.setText(R.id.comment_agent, item.targetAgentName);
						// The requested width is the base head width times the HD-photo factor
						// from preferences, truncated to int; a factor of 2 doubles it, and the
						// result goes into the resize query of the avatar URL.
						int headViewWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
						helper.setImageLoadUrl(R.id.header_view,
								Define.URL_NEW_HOUSE_IMG + "/" + item.targetAgentAvatar + "?x-oss-process=image/resize,w_" + headViewWidth);

					} catch (Exception e) {
					}
				}

				// Left empty; all row binding for this adapter is in the overload that takes a
				// position.
				@Override
				protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item) {

				}
			});
		} else {
			MobclickAgent.onEvent(MyReceiveCommentActivity_v6.this, "agent_comment_inbox");
			// Same binding as the sent list, except that the name and avatar come from the
			// comment's source instead of its target agent.
			setListAdapter(new QuickAdapter<MySelfCommentEntity>(this, R.layout.my_receive_comment_item) {

				@Override
				protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item, int position) {
					try {

						LinearLayout starLayout = helper.getLinearLayout(R.id.star_layout);
						SetStarLevel(starLayout, item.avgPoint, 5);
						helper.setText(R.id.pointValue,
								MyReceiveCommentActivity_v6.this.getResources().getString(R.string.dressing) + item.dressingPoint
										+ MyReceiveCommentActivity_v6.this.getResources().getString(R.string.star) + " " + MyReceiveCommentActivity_v6.this.getResources().getString(R.string.service)
										+ item.servicePoint + MyReceiveCommentActivity_v6.this.getResources().getString(R.string.star) + " "
										+ MyReceiveCommentActivity_v6.this.getResources().getString(R.string.profession) + item.professionalPoint + MyReceiveCommentActivity_v6.this.getResources().getString(R.string.star));
						helper.setText(R.id.comment_detail, item.commentContentEmoji);
						helper.setText(R.id.comment_time, item.createTimeStr + " " + item.sourceTypeStr);
						helper.setText(R.id.comment_agent, item.sourceUserName);
						int headViewWidth = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
						helper.setImageLoadUrl(R.id.header_view,
								Define.URL_NEW_HOUSE_IMG + "/" + item.sourceAgentAvatar + "?x-oss-process=image/resize,w_" + headViewWidth);

					} catch (Exception e) {
					}
				}

				@Override
				protected void convert(BaseAdapterHelper helper, MySelfCommentEntity item) {

				}
			});
		}
	}

	/**
	 * Clears stars from any earlier bind, then adds avgPoint filled icons followed by sum -
	 * avgPoint empty ones, all sharing one LayoutParams; avgPoint 3 with sum 5 gives three filled
	 * and two empty.
	 */
	private void SetStarLevel(LinearLayout starLayout, int avgPoint, int sum) {
		starLayout.removeAllViews();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(starWH, starWH);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		layoutParams.setMargins(margin, 0, margin, 0);

		for (int i = 0; i < avgPoint; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(layoutParams);
			iv.setBackgroundResource(R.drawable.icon_evaluate_star);
			starLayout.addView(iv);
		}

		for (int i = 0; i < sum - avgPoint; i++) {
			ImageView iv = new ImageView(this);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setLayoutParams(layoutParams);
			iv.setBackgroundResource(R.drawable.icon_evaluate_star_empty);
			starLayout.addView(iv);
		}
	}

	@Override
	public void ajaxReq() {
		// Sent comments are requested with type=sourceUserId and received ones with
		// type=targetAgentId; both pass the agent token, page and rows.
		if (type == 1) {
			String param = Define.URL_MY_SEND_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
					+ "&pageNum=" + page + "&rowsDisplayed=" + rows;
			param = Define.URL_MY_SEND_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
					+ "&pageNum=" + page + "&rowsDisplayed=" + rows + "&type=sourceUserId";
			ajax(param, null, false);
		} else {
			String param = Define.URL_MY_RECEIVE_COMMENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
					+ "&type=targetAgentId&pageNum=" + page + "&rowsDisplayed=" + rows;
			ajax(param, null, false);
		}
	}

	@Override
	protected void callbackSuccess(String url, String json) {
		try {
			// A prefix match is used because the callback URL carries the query string appended in
			// ajaxReq.
			if (url.startsWith(Define.URL_MY_RECEIVE_COMMENT) || url.startsWith(Define.URL_MY_SEND_COMMENT)) {
				JSONObject jo = new JSONObject(json);
				JSONArray ja = null;
				if (type == -1) {
					ja = (JSONArray) jo.get("agentCommentByUsers");
				} else {
					ja = (JSONArray) jo.get("agentCommentByUsers");
				}
				List<MySelfCommentEntity> datas = (List<MySelfCommentEntity>) JSONHelper.parseCollection(ja.toString(), ArrayList.class, MySelfCommentEntity.class);

				// Only non-empty content is converted; other entries leave commentContentEmoji
				// unset.
				for (int i = 0; i < datas.size(); i++) {
					if (StringUtil.notEmpty(datas.get(i).commentContent)) {
						datas.get(i).commentContentEmoji = emojiParser.string2EmojiSpannableString(
								MyReceiveCommentActivity_v6.this, datas.get(i).commentContent);
					}
				}

				// loadType 0 is a refresh, which replaces the whole list; any other value appends
				// the page and ends the load-more state.
				if (loadType == 0) {
					getListView().stopRefresh();
					getListView().setRefreshTime(getResources().getString(R.string.just_now));
					getListAdapter().addAllBeforeClean(datas);
				} else {
					getListAdapter().addAll(datas);
					getListView().stopLoadMore();
					getListView().setFooterText("");
				}

				// A page with fewer than 20 rows is taken as the last one; 12 rows turn load-more
				// off, and 20 turn it back on.
				if (datas.size() < 20) {
					getListView().setPullLoadEnable(false);
				} else {
					getListView().setPullLoadEnable(true);
				}

				// The empty check uses the adapter's total, so an empty later page does not hide
				// rows already shown.
				if (getListAdapter().getCount() == 0) {
					View epmtyView = LayoutInflater.from(this).inflate(R.layout.my_comment_list_empty, null);
					TextView tipsText = (TextView) epmtyView.findViewById(R.id.tips_text);
					switch (type) {
					case 0:
						tipsText.setText(getResources().getString(R.string.never_receive_any_comment));
						break;
					case 1:
						tipsText.setText(getResources().getString(R.string.never_comment_any_person));
						break;
					default:
						break;
					}
					showError(epmtyView);
				} else {
					// showContent is called only when the switcher's second child is not already
					// visible.
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						showContent();
					}
				}
			}
		} catch (Exception e) {
			// On a parse failure both pull indicators are stopped, and the network error view
			// appears only if nothing is listed.
			e.printStackTrace();
			getListView().stopRefresh();
			getListView().stopLoadMore();
			if (getListAdapter().getCount() == 0) {
				showNetError();
			}
		}

	}

	@Override
	protected void onDestroy() {
		if (mySendInstance == this) {
			mySendInstance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		// After the base handling, the network error view always replaces the list.
		showNetError();
	}

	@Override
	protected void onListItemClick(ListView lv, View v, int position, long id) {

	}
}
