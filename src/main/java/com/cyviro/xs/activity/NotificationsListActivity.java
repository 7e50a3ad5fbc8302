/*
 * Shows one of four notification lists picked by the intent's "type" extra: points, family, income
 * or system messages. Each list has its own title, row layout and server unread type. onCreate
 * picks the type and calls onRefresh before it installs the matching adapter. ajaxReq builds the
 * paged request, and callbackSuccess routes each response by URL prefix, resets the type's unread
 * counter, and either replaces or appends adapter rows. The points list takes two requests: the
 * push list response only clears the counter and then triggers a request to the points message
 * URL, whose bare JSON array fills the list.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.PushEntity;
import com.cyviro.xs.entity.PushIntegralEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表列表界面
 */
public class NotificationsListActivity extends BaseListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both pull directions start enabled; callbackSuccess turns load-more off once a refreshed
		// first page holds fewer than 20 rows.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);

		// A missing extra defaults to 0, the points list. A value outside 0–3 sets no title, keeps
		// pushType at "shuoshuo" and makes initAdapter return null.
		type = getIntent().getIntExtra("type", 0);
		switch (type) {
		case 0:
			setTitleAndBackButton(getResources().getString(R.string.integral_mission), true);
			showHelpButton = SetTopButton(R.drawable.icon_drawal_help);
			showHelpButton.setOnClickListener(onClickListener);
			// ajaxReq sends pushType as pushUnreadType for types 0–2; type 3 sends a fixed value
			// instead.
			pushType = "points";
			break;
		case 1:
			setTitleAndBackButton(getResources().getString(R.string.family_develop), true);
			pushType = "family";
			break;
		case 2:
			setTitleAndBackButton(getResources().getString(R.string.my_income), true);
			pushType = "money";
			break;
		case 3:
			setTitleAndBackButton(getResources().getString(R.string.sys_msg_title), true);
			pushType = "sys";
			break;
		default:
			break;
		}
		// callbackSuccess reads getListAdapter(), so the adapter set just below must be in place
		// before any response is handled.
		onRefresh();

		// Points rows use PushIntegralEntity; the other three types share PushEntity, and
		// initAdapter picks their layout.
		if (type == 0) {
			setListAdapter(initIntegralAdapter());
		} else {
			setListAdapter(initAdapter());
		}
	}

	// 积分帮助中心
	private ImageButton showHelpButton;
	/**
	 * Selects title, adapter, request and unread counter: 0 points, 1 family, 2 income, 3 system.
	 */
	private int type = 0;
	/**
	 * Kept only when type is outside 0–3; onCreate overwrites it for every known type.
	 */
	private String pushType = "shuoshuo";

	// 积分帮助
	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MobclickAgent.onEvent(NotificationsListActivity.this, "points_help");
			Intent intent = new Intent(NotificationsListActivity.this, ShowHelpActivity.class);
			startActivity(intent);
		}
	};

	// 积分消息适配器
	public QuickAdapter<PushIntegralEntity> initIntegralAdapter() {
		QuickAdapter<PushIntegralEntity> mAdapter = new QuickAdapter<PushIntegralEntity>(this,
				R.layout.notification_integral_item) {
			@Override
			protected void convert(BaseAdapterHelper helper, PushIntegralEntity item) {
				helper.setText(R.id.title, item.pointsType);
				helper.setText(R.id.time, item.createTimeStr);
				// A pointsOperate of "0" marks a deduction, so 5 points show as "-5" in tawny. Any
				// other value, null included, shows "+5" in green.
				if ("0".equals(item.pointsOperate)) {
					helper.setText(R.id.point, "-" + item.points);
					helper.setTextColor(R.id.point, getResources().getColor(R.color.tawny));
				} else {
					helper.setText(R.id.point, "+" + item.points);
					helper.setTextColor(R.id.point, getResources().getColor(R.color.green_integral));
				}
				helper.setText(R.id.content, item.remark);
				helper.setImageLoadUrl(R.id.iv_userhead, item.activityImage);
			}
		};
		return mAdapter;
	}

	// 按消息类型选择适配器
	public QuickAdapter<PushEntity> initAdapter() {
		// Returns an adapter only for types 1–3. Every other value gets null, including 0, which
		// uses initIntegralAdapter instead.
		if (type == 1) {
			QuickAdapter<PushEntity> mAdapter = new QuickAdapter<PushEntity>(this,
					R.layout.notification_family_develop_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, PushEntity item) {
					// A familyType of "0" shows icon_family_out_msg; any other value, null
					// included, shows icon_family_add_msg.
					if ("0".equals(item.familyType)) {
						helper.setImageDrawable(R.id.iv_userhead,
								getResources().getDrawable(R.drawable.icon_family_out_msg));
					} else {
						helper.setImageDrawable(R.id.iv_userhead,
								getResources().getDrawable(R.drawable.icon_family_add_msg));
					}

					helper.setText(R.id.title, item.pushTitle);
					helper.setText(R.id.time, item.pushTime);
					helper.setText(R.id.content, item.pusherContent);
				}
			};
			return mAdapter;
		} else if (type == 2) {
			// Income rows show text only and set no icon.
			QuickAdapter<PushEntity> mAdapter = new QuickAdapter<PushEntity>(this,
					R.layout.notification_income_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, PushEntity item) {
					helper.setText(R.id.title, item.pushTitle);
					helper.setText(R.id.time, item.pushTime);
					helper.setText(R.id.content, item.pusherContent);
				}
			};
			return mAdapter;
		} else if (type == 3) {
			QuickAdapter<PushEntity> mAdapter = new QuickAdapter<PushEntity>(this, R.layout.push_notifications_item) {
				@Override
				protected void convert(BaseAdapterHelper helper, PushEntity item) {
					helper.setText(R.id.title, item.pushTitle);
					helper.setText(R.id.time, item.pushTime);
					helper.setText(R.id.content, item.pusherContent);
					// Every system row uses the same fixed icon.
					helper.setImageDrawable(R.id.iv_userhead,
							getResources().getDrawable(R.drawable.icon_system_msg));

					// A tap parses operateObject as JSON and opens the screen named by its
					// operateType; an unknown operateType does nothing.
					helper.getView(R.id.item_bg).setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// A null or empty operateObject makes the tap a no-op.
							if (item.operateObject == null || "".equals(item.operateObject)) {
								return;
							}

							try {
								JSONObject obj = new JSONObject(item.operateObject.toString());
								// isNull is true both for a missing key and for a JSON null value,
								// so either ends the tap quietly.
								if (obj.isNull("operateType")) {
									return;
								}
								String operateType = obj.getString("operateType");
								if ("myGoodsDetail".equals(operateType)) {
									// 跳转到我的礼物详情
									Intent intent = new Intent(NotificationsListActivity.this,
											CustomerGiftPostActivity.class);
									// A missing operateId throws a JSONException, which is caught
									// below, so nothing opens.
									intent.putExtra("operateId", obj.getString("operateId").toString());
									startActivity(intent);
								} else if ("appEsfTask".equals(operateType)) {
									// 跳转到二手房任务
									Intent intent = new Intent(NotificationsListActivity.this, WebViewActivity.class);
									// The mission page authenticates through the agent token,
									// which is appended as a query parameter.
									intent.putExtra("url", Define.URL_MY_MISSION + "?token="
											+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
									startActivity(intent);
								} else if ("feedback".equals(operateType)) {
									// 跳转到意见反馈
									Intent intent = new Intent(NotificationsListActivity.this, XfjSuggestion.class);
									startActivity(intent);
								} else if ("myTask".equals(operateType)) {
									// 跳转到我的任务
									Intent intent = new Intent(NotificationsListActivity.this,
											MyMissionListActivity.class);
									startActivity(intent);
								} else if ("newHouse".equals(operateType)) {
									// 跳转到团购详情
									Intent intent = new Intent(NotificationsListActivity.this,
											GroupBuyDetailActivity.class);
									// Only tuanId is filled, so the detail screen receives a
									// ProjectEntity that carries just the id taken from operateId.
									ProjectEntity detail = new ProjectEntity();
									detail.tuanId = obj.getString("operateId").toString();
									intent.putExtra("detail", detail);
									startActivity(intent);
								}
							} catch (Exception e) {
								// Any failure while parsing or launching is printed, and the tap
								// is dropped.
								e.printStackTrace();
							}
						}
					});
				}
			};
			return mAdapter;
		}
		return null;
	}

	// 获取消息数据
	@Override
	public void ajaxReq() {
		// All four types query the same push list URL with page, rows and the current user's
		// agentTel as alias; only pushUnreadType differs.
		if (type == 3) {
			{
				String f = Define.URL_GET_PUSH_NOTIFICATION_LIST_V5 + "&pageNum=" + page + "&rowsDisplayed=" + rows
						+ "&alias=" + GlobalApplication.CURRENT_USER.agentTel;
				ajax(Define.URL_GET_PUSH_NOTIFICATION_LIST_V5 + "&pushUnreadType=" + "shuoshuo"
						+ "&pageNum=" + page + "&rowsDisplayed=" + rows + "&alias="
						+ GlobalApplication.CURRENT_USER.agentTel, null, false);
			}
		} else{
			// For type 2 on page 2 with rows 20, this appends
			// "&pushUnreadType=money&pageNum=2&rowsDisplayed=20&alias=" followed by agentTel.
			ajax(Define.URL_GET_PUSH_NOTIFICATION_LIST_V5 + "&pushUnreadType=" + pushType
							+ "&pageNum=" + page + "&rowsDisplayed=" + rows + "&alias="
							+ GlobalApplication.CURRENT_USER.agentTel,
					null, false);
		}
	}

	// 消息回调
	@Override
	protected void callbackSuccess(String url, String response) {

		// Responses are told apart by URL prefix. The points message branch handles the second
		// request of the points list.
		try {
			// 回调为消息列表
			if (url.startsWith(Define.URL_GET_PUSH_NOTIFICATION_LIST_V5)) {
				// 清除未读消息
				switch (type) {
				case 0:// 积分
					GlobalApplication.sharePreferenceUtil.setIntegralUnReadCount(0);
					break;
				case 1:// 族谱
					GlobalApplication.sharePreferenceUtil.setFamilyDevelopUnReadCount(0);
					break;
				case 2:// 收益，同时清除系统未读数
					GlobalApplication.sharePreferenceUtil.setInComeUnReadCount(0);
				case 3://系统：type  sys
					GlobalApplication.sharePreferenceUtil.setUnReadPushCount(0);
					break;
				default:
					break;
				}
				// Types 1–3 read rows from this response. Type 0 ignores the body and issues the
				// points request with the same page and rows.
				if (type != 0) {// 族谱、收益、系统消息列表
					JSONObject json = new JSONObject(response);
					// The rows must sit under the key "List". If the key is absent, a
					// JSONException is thrown and caught at the end: the list keeps its rows, and an
					// empty list shows the network-error view.
					JSONArray jsonarray = (JSONArray) json.get("List");

					List<PushEntity> list = (List<PushEntity>) JSONHelper
							.parseCollection(jsonarray.toString(), ArrayList.class, PushEntity.class);

					// A loadType of 0 is handled as a refresh: rows replace the adapter contents
					// and the refresh header stops. Otherwise rows are appended and the load-more
					// footer stops.
					if (loadType == 0) {
						if (list.size() <= 0) {
							String msg = "";
							if (type == 1) {
								// 族谱
								msg = getResources().getString(R.string.family_msg_empty);
							} else if (type == 2) {
								// 收益
								msg = getResources().getString(R.string.income_msg_empty);
							} else if (type == 3) {
								// 系统
								msg = getResources().getString(R.string.sys_msg_empty);
							}
							LayoutInflater li = LayoutInflater.from(this);
							View v = li.inflate(R.layout.load_message_empty, null);
							TextView tx = (TextView) v.findViewById(R.id.loadInfo);
							tx.setText(msg);
							showError(v);
						} else {
							getListAdapter().addAllBeforeClean(list);
							getListView().stopRefresh();
							// showContent runs only when the switcher's child at index 1 is not
							// already visible.
							if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
								showContent();
							}
							// Fewer than 20 rows after a refresh is treated as the last page. With
							// 12 rows, load-more is disabled; with 20, it stays on.
							if (getListAdapter().getCount() < 20) {
								getListView().setPullLoadEnable(false);
							}
						}
					} else {
						// Load-more has no emptiness check, so an empty later page only stops the
						// footer.
						getListAdapter().addAll(list);
						getListView().stopLoadMore();
					}
					// Both paths end by stamping the refresh time and clearing the footer text.
					getListView().setRefreshTime(getResources().getString(R.string.just_now));
					getListView().setFooterText("");
					initMessageCount();

				} else {// 积分列表，需要再访问一次接口
					// The points request authenticates with the agent token instead of the alias.
					// It reuses the page and rows of the push request that triggered it.
					String f = Define.URL_GET_INTEGRAL_MESSAGE + "?token="
							+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&pageNum=" + page
							+ "&rowsDisplayed=" + rows;
					ajax(f, null, false);
				}

			} else if (url.startsWith(Define.URL_GET_PUSH_NOTIFICATION_LIST_V5)) {
				GlobalApplication.sharePreferenceUtil.setUnReadPushCount(0);
				JSONObject json = new JSONObject(response);
				JSONArray jsonarray = (JSONArray) json.get("List");

				List<PushEntity> list = (List<PushEntity>) JSONHelper.parseCollection(jsonarray.toString(),
						ArrayList.class, PushEntity.class);

				if (loadType == 0) {
					getListAdapter().addAllBeforeClean(list);
					getListView().stopRefresh();
					if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
						showContent();
					}
					if (getListAdapter().getCount() < 20) {
						getListView().setPullLoadEnable(false);
					}
				} else {
					getListAdapter().addAll(list);
					getListView().stopLoadMore();
				}
				if (getListAdapter().getCount() == 0) {
					String msg = getResources().getString(R.string.sys_msg_empty);
					LayoutInflater li = LayoutInflater.from(this);
					View v = li.inflate(R.layout.load_message_empty, null);
					TextView tx = (TextView) v.findViewById(R.id.loadInfo);
					tx.setText(msg);
					showError(v);
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
				if (GlobalApplication.isMiui) {
					MiPushClient.clearNotification(GlobalApplication.CONTEXT);
				} else {
					JPushInterface.clearAllNotifications(GlobalApplication.CONTEXT);
				}

			} else if (url.startsWith(Define.URL_GET_INTEGRAL_MESSAGE)) {
				// 积分消息回调

				List<PushIntegralEntity> list = (List<PushIntegralEntity>) JSONHelper
						.parseCollection(response.toString(), ArrayList.class, PushIntegralEntity.class);

				// 加载数据
				if (loadType == 0) {
					// The points response is parsed as a bare array of records, with no "List"
					// wrapper. An empty first page shows the points empty message.
					if (list.size() <= 0) {// 该用户还无积分信息
						LayoutInflater li = LayoutInflater.from(this);
						View v = li.inflate(R.layout.load_message_empty, null);
						TextView tx = (TextView) v.findViewById(R.id.loadInfo);
						tx.setText(getResources().getString(R.string.intengral_msg_empty));
						showError(v);
					} else {
						getListAdapter().addAllBeforeClean(list);
						getListView().stopRefresh();
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
							showContent();
						}
						if (getListAdapter().getCount() < 20) {
							getListView().setPullLoadEnable(false);
						}
					}
				} else {
					getListAdapter().addAll(list);
					getListView().stopLoadMore();
				}
				getListView().setRefreshTime(getResources().getString(R.string.just_now));
				getListView().setFooterText("");
				// Clears pending JPush notifications once the points list has been handled.
				JPushInterface.clearAllNotifications(GlobalApplication.CONTEXT);
			}

		} catch (JSONException e) {
			// Both the refresh and load-more indicators are stopped because the failed response
			// could belong to either. The network-error view replaces the list only when no rows
			// are shown.
			e.printStackTrace();
			getListView().stopRefresh();
			getListView().stopLoadMore();
			if (getListAdapter().getCount() == 0) {
				showNetError();
			}
		}

	}

	private void initMessageCount() {
		try {
			if (HomePageActivity.instance != null) {
				GlobalApplication.sharePreferenceUtil.getUnReadPushCount();
				GlobalApplication.sharePreferenceUtil.getIntegralUnReadCount();
				GlobalApplication.sharePreferenceUtil.getInComeUnReadCount();
				GlobalApplication.sharePreferenceUtil.getFamilyDevelopUnReadCount();
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void goBack(View view) {
		super.goBack(view);
	}
}
