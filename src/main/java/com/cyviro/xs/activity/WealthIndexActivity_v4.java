/*
 * Shows an agent's wallet: gold and point totals, the bonus points for each activity, and entry
 * points to sign-in, withdrawal, reward and task pages. Requests are built from the stored agent
 * token and sent through ajax. callbackSuccess picks a handler by matching the request URL prefix
 * and stores the result in myGoldEntity, agentPointEntities, signInDaysEntity or redBagUrl. Click
 * handlers read those fields later, so most of them do nothing until the matching response has
 * arrived. onResume fetches the gold, sign-in and red-bag data again each time the screen comes
 * back, and regaining the network calls onResume to fetch them again.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.dialog.SignInDaysTipsDialog;
import com.cyviro.xs.dialog.WealthIndexTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AgentPointEntity;
import com.cyviro.xs.entity.AgentVerifiedEntity;
import com.cyviro.xs.entity.ExchangeCoinEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public class WealthIndexActivity_v4 extends BaseQueryActivity{

	private static final int TIME = 20;
	private static final int MAX = 3;
	private int maxLines;
	private boolean hasMesure = false;
	public static WealthIndexActivity_v4 instance;
	@Bind(R.id.shouyi)
	TextView fabu;
	@Bind(R.id.tuijian)
	TextView tuijian;
	@Bind(R.id.fenxiang)
	TextView fenxiang;
	@Bind(R.id.net_error_view)
	RelativeLayout netErrView;
	@Bind(R.id.fenxiang1)
	TextView fenxiang1;
	@Bind(R.id.fazhan)
	TextView fazhan;
	@Bind(R.id.qiandao)
	TextView qiandao;
	@Bind(R.id.title)
	TextView topbarTitle;
	@Bind(R.id.topbar)
	RelativeLayout topbar;
	@Bind(R.id.add_family)
	ImageView addFamily;
	@Bind(R.id.recommend_money_img1)
	ImageView recommendMoneyImg1;
	@Bind(R.id.share_money_img2)
	ImageView shareMoneyImg2;
	@Bind(R.id.publish_img)
	ImageView publishImg;
	@Bind(R.id.share_img)
	ImageView shareImg;
	@Bind(R.id.sign_img)
	ImageView signImg;
	@Bind(R.id.valid_income)
	TextView validIncome;
	@Bind(R.id.validIncome1)
	TextView validIncome1;
	@Bind(R.id.ic_menu_xfb)
	ImageButton shareBtn;
	@Bind(R.id.goBackBtn)
	ImageButton topbarGoBackBtn;
	@Bind(R.id.total_gold)
	TextView totalGold;
	@Bind(R.id.availablePoints)
	TextView availablePoints;
	@Bind(R.id.availableGold)
	TextView availableGold;
	@Bind(R.id.submitBtn)
	TextView submitBtn;
	@Bind(R.id.sign_in_add_points)
	TextView signAddPoint;
	// 分享
	@Bind(R.id.share_points_add)
	TextView shareAddPoint;
	// 发帖
	@Bind(R.id.publish_points_add)
	TextView publishAddPoint;
	// 拓展
	@Bind(R.id.develop_points_add)
	TextView developAddPoint;
	@Bind(R.id.gold_text)
	TextView goldText;

	/**
	 * Serves as the request code for the withdrawal and income screens and as the result code that
	 * onActivityResult checks. Any child screen that returns this result code causes a reload,
	 * whichever request started it.
	 */
	public final int REQUES_UPDATE = 3;
	private final int VIEW_NOTI = 1;
	private static int notiPosition;
	private List<String> notiArrs = new ArrayList<String>();;
	private TextView tipTextView;
	private ScheduledExecutorService scheduledExecutorService;
	private String redBagUrl = "";
	/**
	 * ShowAward compares this value. "2" offers the claim dialog, "3" shows the already-claimed
	 * notice, and any other value, null included, shows the rules dialog.
	 */
	private String isReward="";
	/**
	 * Holds the last parsed wallet response. It stays null until a URL_GET_MY_GOLE response
	 * parses, and most click handlers check it before acting.
	 */
	private MyGoldEntity myGoldEntity;
	private AgentVerifiedEntity agentVerifiedEntity;
	private SignInDaysEntity signInDaysEntity;
	/**
	 * Point rules for each activity, indexed by position. initView reads indices 0, 1, 3 and 4,
	 * DevelopFamily reads 3, and ShowDealAward reads 4 and 5. Each wallet response replaces the
	 * whole list.
	 */
	private List<AgentPointEntity> agentPointEntities = new ArrayList<AgentPointEntity>();
	public SignInDaysTipsDialog signInDaysTipsDialog;

	/**
	 * Type 0 requests a retroactive sign-in, whose reply callbackSuccess handles under the
	 * URL_SIGN_RETROACTIVE_DAYS prefix. Type 1 opens the points-task web page with the token
	 * appended. Any other type is ignored.
	 */
	private SignInDaysTipsDialog.SignInDaysCallback signInDaysCallBack = new SignInDaysTipsDialog.SignInDaysCallback() {

		@Override
		public void enter(int type) {
			switch (type) {
			case 0:
				String url = Define.URL_SIGN_RETROACTIVE_DAYS
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil
								.getAgent().agentToken;
				ajax(url, null, false);
				break;

			case 1:
				Intent intent = new Intent(
						WealthIndexActivity_v4.this,
						WebViewActivity.class);
				intent.putExtra("target", true);
				intent.putExtra("alwaysHasBackBtn", true);
				intent.putExtra(
						"title",
						getResources().getString(
								R.string.integral_mission_title));
				intent.putExtra("url", Define.URL_EARN_MORE_INTEGRAL
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil
								.getAgent().agentToken);
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};
	boolean isUpdate = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_index_view_v4);
		ButterKnife.bind(this);
		// This is set on every onCreate and cleared in onDestroy.
		instance=this;
		// With a "data" extra, the wallet JSON is already supplied, so it goes straight through
		// the same success handler and the top bar shows a back button. Otherwise the top bar is
		// hidden and the data is requested. onResume requests it again in both cases.
		if (getIntent().hasExtra("data")) {
			setTitleAndBackButton(getResources().getString(R.string.wallet)
					,true);
			String data = getIntent().getExtras().getString("data");
			callbackSuccess(Define.URL_GET_MY_GOLE, data);
		} else {
			topbar.setVisibility(View.GONE);
			loadData();
		}
		registerConnectReceiver();
	}

	
	@Override
	public void onResume() {
		// Runs after onCreate and on every return to the screen. Withdrawal or sign-in changes
		// made elsewhere therefore show up without reopening the activity.
		loadData();
		getSignInDetail();
		loadRedBagUrl(); //加载红包数据
		super.onResume();
	}

	/**
	 * 获取首单奖励
	 */
	private void getFirstDealReward() {
		// The status is requested only while the stored first-deal flag is true.
		if (GlobalApplication.sharePreferenceUtil
				.getFirstDealRewardStatus()) {
			ajax(Define.URL_GET_DEAL_FIRST_REWARD_STATUS
					+ "?token="
					+ GlobalApplication.sharePreferenceUtil
							.getAgent().agentToken, null,
					false);
		}
	}

	private void loadRedBagUrl() {
		// The token is part of the path, followed by .json, not a query parameter. callbackSuccess
		// keeps the reply's activityUrl as redBagUrl.
		ajax(Define.URL_MY_HOME_GAME
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ ".json", null, false);
	}
	
	
	public void getSignInDetail(){
		String url = Define.URL_GET_SIGN_IN_DETAIL
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil
						.getAgent().agentToken;
		url = Define.URL_GET_SIGN_IN_DETAIL
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		// The reply replaces signInDaysEntity. SignIn uses that entity to choose between showing
		// the dialog from cache and sending a sign-in request.
		ajax(url, null, false);
	}

	/**
	 * 英雄榜
	 * 
	 * @param v
	 */
	public void ShowHeroTop(View v) {
		if (myGoldEntity != null) {
			MobclickAgent.onEvent(this, "agent_gold_hero_list");
			if (myGoldEntity.heroListUrl != null
					&& !"".equals(myGoldEntity.heroListUrl)) {
				Intent intent = new Intent(WealthIndexActivity_v4.this,
						WebViewActivity.class);
				intent.putExtra("target", true);
				intent.putExtra("alwaysHasBackBtn", true);
				String token = "token="
						+ GlobalApplication.sharePreferenceUtil
								.getAgent().agentToken;
				// Joins the token with & when the URL already has a query string, and with ?
				// otherwise. For example, a/b?x=1 becomes a/b?x=1&token=T, and a/b becomes
				// a/b?token=T.
				intent.putExtra(
						"url",
						myGoldEntity.heroListUrl.contains("?") ? myGoldEntity.heroListUrl
								+ "&" + token : myGoldEntity.heroListUrl + "?"
								+ token);
				startActivity(intent);
			}
		}
	}

	/**
	 * 赠送开单礼
	 * 
	 * @param view
	 */
	public void ShowGiftDetail(View view) {
		if (myGoldEntity != null) {
			ExchangeCoinEntity exchangeCoinEntity = new ExchangeCoinEntity();
			// Only the goods id is set before the entity is handed to the detail screen.
			exchangeCoinEntity.goodsId = myGoldEntity.discountGoodsId;
			Intent intent = new Intent(WealthIndexActivity_v4.this,
					ExchangeCoinDetailActivity.class);
			intent.putExtra("detail", exchangeCoinEntity);
			startActivity(intent);
		}
	}


	/**
	 * 点击显示首单奖励对话框
	 * 
	 * @param v
	 */
	public void ShowDealAward(View v) {
		// Needs at least six entries because indices 4 and 5 are read. The text shows entry 4's
		// points, the difference, then entry 5's points. For example, 100 and 300 give 100, 200
		// and 300.
		if (agentPointEntities != null && agentPointEntities.size() >= 6) {
			WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,
					R.layout.deal_award_dialog, null);
			dialog.SetText(getResources().getString(R.string.first_deal_gift)
					+ agentPointEntities.get(4).points
					+ getResources().getString(R.string.first_deal_gift2)
					+ (agentPointEntities.get(5).points - agentPointEntities
							.get(4).points)
					+ getResources().getString(R.string.first_deal_gift3)
					+ agentPointEntities.get(5).points
					+ getResources().getString(R.string.first_deal_gift4));
			dialog.show();
		}
	}

	/**
	 * 获得首单奖励对话框
	 * 
	 * @param v
	 */
	public void ShowAward(View v) {
		if (isReward!=null&& "2".equals(isReward)) {
			if (myGoldEntity != null) {
				WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,
						R.layout.register_gift,
						new WealthIndexTipsDialog.TipsDialogCallBack() {

							@Override
							public void ok() {
								// The claim sends the token as a parameter map rather than
								// appending it to the URL.
								Map<String, String> paramMap = new HashMap<String, String>();
								paramMap.put(
										"token",
										GlobalApplication.sharePreferenceUtil
												.getAgent().agentToken);
								ajax(Define.URL_RECEIVE_DEAL_FIRST_REWARD,
										paramMap, true);
							}
						});
				dialog.SetTitleAndGold(myGoldEntity.rewardMoneyTitle,
						myGoldEntity.rewardMoney);
				dialog.show();
			}
		} else if (isReward!=null && "3".equals(isReward)) {
			// This dialog has no cancel button, so its only action closes it.
			CommonTipsDialog dialog = new CommonTipsDialog(WealthIndexActivity_v4.this, null);
			dialog.SetContent(getResources().getString(
					R.string.had_get_first_deal_gift));
			dialog.setNoCancelButton();
			dialog.show();
		} else {
			WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,
					R.layout.first_order_award_tips_dialog, null);
			dialog.show();
		}
	}

	/**
	 * 业绩说明
	 * 
	 * @param v
	 */
	public void PerformanceTips(View v) {
		GoldWithDrawalTipsPopWin_v4 popupdatewindow = new GoldWithDrawalTipsPopWin_v4(
				this, R.layout.gold_tips);
		// Placed at the tapped view with no gravity and zero offsets.
		popupdatewindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 积分说明
	 * 
	 * @param v
	 */
	public void IntegralTips(View v) {
		GoldWithDrawalTipsPopWin_v4 popupdatewindow = new GoldWithDrawalTipsPopWin_v4(
				this, R.layout.integral_tips);
		popupdatewindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 推荐赚钱
	 * 
	 * @param v
	 */
	public void onRecommendMoney(View v) {
		showActivity(AllTypeRecommendMoneyActivity.class);
	}

	/**
	 * 分享赚钱
	 * 
	 * @param v
	 */
	public void OnShareRecommendMoney(View v) {
		Intent intent = new Intent(WealthIndexActivity_v4.this,
				WebViewActivity.class);
		intent.putExtra(
				"url",
				Define.URL_MY_SHOP
						+ GlobalApplication.sharePreferenceUtil
								.getAgent().agentToken);
		intent.putExtra("title", getResources().getString(R.string.micro_store));
		startActivity(intent);
		MobclickAgent.onEvent(this, "share_money_list");
	}

	/**
	 * 推荐买卖
	 * 
	 * @param v
	 */
	public void RecommendCustomer(View v) {
		startActivity(new Intent(this, RecommendMoneySecondHandActivity.class));
	}

	/**
	 * 签到
	 * 
	 * @param v
	 */
	public void SignIn(View v) {
		MobclickAgent.onEvent(this, "points_sign");
		MobclickAgent.onEvent(this, "points_sign_for_wallet");
		// When no sign-in detail has loaded yet, or isSign is anything but "1", a sign-in request
		// goes out directly. Only a cached isSign of "1" opens the dialog without a request.
		if (signInDaysEntity != null) {
			if ("1".equals(signInDaysEntity.isSign)) {
				signInDaysTipsDialog = new SignInDaysTipsDialog(
						WealthIndexActivity_v4.this, signInDaysEntity, false,
						signInDaysCallBack);
				signInDaysTipsDialog.show();
			} else {
				String url = Define.URL_SIGN_DAYS
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil
								.getAgent().agentToken;
				ajax(url, null, true);
			}
		} else {
			String url = Define.URL_SIGN_DAYS
					+ "?token="
					+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
			ajax(url, null, true);
		}
	}

	/**
	 * 开拓家族
	 * 
	 * @param v
	 */
	public void DevelopFamily(View v) {
		// 开拓顾问，增加积分
		if (agentPointEntities.size() > 3) {
			// The invite dialog appears only when entry 3 exists and has nonzero points.
			// Confirming it opens MyDimenCardActivity.
			if (agentPointEntities.get(3) != null
					&& agentPointEntities.get(3).points != 0) {
				WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,
						R.layout.develop_family_tips_dialog,
						new WealthIndexTipsDialog.TipsDialogCallBack() {

							@Override
							public void ok() {

								Intent intent = new Intent(
										WealthIndexActivity_v4.this,
										MyDimenCardActivity.class);
								startActivity(intent);
							}
						});
				dialog.SetText(getResources().getString(
						R.string.invite_family_tips2)
						+ agentPointEntities.get(3).points
						+ getResources().getString(
								R.string.invite_family_tips3));
				dialog.show();
			}
		}
	}

	/**
	 * 发帖赚分
	 * 
	 * @param v
	 */
	public void PublishResource(View v) {
		startActivity(new Intent(this, PostBarActivity_v4.class));
	}

	/**
	 * 分享赚分
	 * 
	 * @param v
	 */
	public void ShareStory(View v) {
		Intent intent = new Intent(this, AllNewsActivity.class);
		intent.putExtra("story", 2);
		startActivity(intent);
	}

	private void showActivity(Class<?> activityClass) {
		Intent intent = new Intent(this, activityClass);
		startActivity(intent);
	}

	@Override
	protected void onRestart() {
		Log.i("MySelfActivity", "onRestart");
		super.onRestart();
	}

	@Override
	public void onDestroy() {
		// Clears the static handle only if it still points to this object. Otherwise an older
		// instance being destroyed would wipe the handle a newer onCreate had set.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/* 请求我的积分 **/
	public void loadData() {
		AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil
				.getAgent();
		// Sends both uid and token as query parameters. callbackSuccess recognises the reply by
		// its URL_GET_MY_GOLE prefix.
		ajax(Define.URL_GET_MY_GOLE + "?agentUid="
				+ agentEntity.agentUid + "&agentToken="
				+ agentEntity.agentToken, null, false);
	}

	private void initView() {
		// The total is written before the empty check. An empty total therefore still reaches the
		// total field, while the available points, available gold and bonus labels keep their
		// previous text.
		totalGold.setText(myGoldEntity.totalGold);
		if (StringUtil.empty(myGoldEntity.totalGold)) {
			return;
		}
		availablePoints.setText(myGoldEntity.availablePoints);
		availableGold.setText(myGoldEntity.availableGold);

		// 设置活动对应的积分
		for (int i = 0; i < agentPointEntities.size(); i++) {
			if (agentPointEntities.get(i) != null) {
				switch (i) {
				// 签到
				case 0:
					if (!"0".equals(agentPointEntities.get(i).activityId)
							&& agentPointEntities.get(i).points != 0
							&& !"".equals(agentPointEntities.get(i).points)) {
						signAddPoint.setText("+"
								+ agentPointEntities.get(0).points + "分");

					} else {
						signAddPoint.setText("");
					}
					break;

				// 分享
				case 1:
					if (!"0".equals(agentPointEntities.get(i).activityId)
							&& agentPointEntities.get(i).points != 0
							&& !"".equals(agentPointEntities.get(i).points)) {
						shareAddPoint.setText("+"
								+ agentPointEntities.get(1).points + "分");
					} else {
						shareAddPoint.setText("");
					}
					break;

				case 3:
					if (!"0".equals(agentPointEntities.get(i).activityId)
							&& agentPointEntities.get(i).points != 0
							&& !"".equals(agentPointEntities.get(i).points)) {
						developAddPoint.setText("+"
								+ agentPointEntities.get(3).points + "分");
					} else {
						developAddPoint.setText("");
					}
					break;

				// 发帖
				case 4:
					if (!"0".equals(agentPointEntities.get(i).activityId)
							&& agentPointEntities.get(i).points != 0
							&& !"".equals(agentPointEntities.get(i).points)) {
						publishAddPoint.setText("+"
								+ agentPointEntities.get(i).points + "分");
					} else {
						publishAddPoint.setText("");
					}
					break;
				}

			}
		}
	}

	@Override
	protected void callbackNetworkError(String url) {
		
	}
	
	@Override
	protected void callbackSuccess(String url, String result) {
		try {
			// Every successful response hides the network error view before it is dispatched.
			netErrView.setVisibility(View.GONE);
			// Each branch returns once its prefix matches, so the order of these checks decides
			// which handler wins when prefixes overlap. A URL that matches no prefix falls through
			// and nothing happens.
			if (url.startsWith(Define.URL_GET_MY_GOLE)) {
				MyGoldEntity goldEntity = JSONHelper.parseObject(result,
						MyGoldEntity.class);
				if (goldEntity != null) {
					myGoldEntity = goldEntity;
					// The activity list is parsed from the response's agentPointsActivities field
					// into AgentPointEntity items before initView reads it.
					agentPointEntities = (List<AgentPointEntity>) JSONHelper
							.parseCollection(
									goldEntity.agentPointsActivities,
									ArrayList.class, AgentPointEntity.class);
					initView();
				}
				return;
			}

			if (url.startsWith(Define.URL_GET_SIGN_IN_DETAIL)) {
				signInDaysEntity = JSONHelper.parseObject(result,
						SignInDaysEntity.class);
				return;
			}
			
			if (url.startsWith(Define.URL_SIGN_RETROACTIVE_DAYS)) {
				signInDaysEntity = JSONHelper.parseObject(result,
						SignInDaysEntity.class);
				// An isSign of "1" passes the refreshed detail to the dialog that SignIn opened.
				// The wallet is reloaded in either case so the balances reflect the retroactive
				// sign-in.
				boolean isSign = signInDaysEntity.isSign.equals("1");
				if (isSign) {
					signInDaysTipsDialog
							.setRetroactiveDaysEntity(signInDaysEntity);
				}
				loadData();
				return;
			}

			if (url.startsWith(Define.URL_SIGN_DAYS)) {
				signInDaysEntity = JSONHelper.parseObject(result,
						SignInDaysEntity.class);
				boolean isSign = signInDaysEntity.isSign.equals("1");
				// The new dialog is built with the flag set to true, unlike the false SignIn uses
				// when opening it from cached detail. The wallet reload follows so the added
				// points appear.
				signInDaysTipsDialog = new SignInDaysTipsDialog(
						WealthIndexActivity_v4.this, signInDaysEntity,
						true, signInDaysCallBack);
				signInDaysTipsDialog.show();
				loadData();
				return;
			}

			// 获取到红包数据
			if (url.startsWith(Define.URL_MY_HOME_GAME)) {
				// getString throws when activityUrl is absent. The catch below absorbs that and
				// leaves the previous redBagUrl in place.
				JSONObject rb = new JSONObject(result);
				redBagUrl = rb.getString("activityUrl").toString();
				return;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void connectionChangeCallback(boolean isConnected) {
		// Regaining the network reruns onResume, which fetches the wallet, sign-in and red-bag
		// data again.
		if (isConnected) {
			netErrView.setVisibility(View.GONE);
			onResume();
		} else {
			netErrView.setVisibility(View.VISIBLE);
		}
	}

	public void GetRedBag(View v){
		MobclickAgent.onEvent(this, "home_money_activity");
		if (redBagUrl != null && !"".equals(redBagUrl)) {
			Intent intent = new Intent(this,
					WebViewActivity.class);
			intent.putExtra("target", true);
			intent.putExtra("alwaysHasBackBtn", true);
			// redBagUrl is appended to URL_XINFUJIA_NEWS, so it works as a path under that base.
			// Nothing opens until the red-bag reply has set a non-empty value.
			intent.putExtra("url", Define.URL_XINFUJIA_NEWS
					+ redBagUrl);
			startActivity(intent);
		}
	
	}
	
	public void showIntegral(View v) {
		MobclickAgent.onEvent(this, "mine_points_list");
		Intent integral=new Intent(this,NotificationsListActivity.class);
		// The list screen is opened with type 0.
		integral.putExtra("type", 0);
		startActivity(integral);
	}

	
	/**
	 * 兑换回购币
	 * 
	 * @param v
	 */
	public void ExChangeCoin(View v) {
		MobclickAgent.onEvent(this, "points_goods_mall");
		startActivity(new Intent(this, ExchangeCoinListActivity.class));
	}
	
	/**
	 * 赚取更多
	 * 
	 * @param v
	 */
	public void EarnMoreIntegral(View v) {
		MobclickAgent.onEvent(this, "points_task_list");
		if (myGoldEntity != null && myGoldEntity.pointsTaskUrl != null && !"".equals(myGoldEntity.pointsTaskUrl)) {
			Intent intent = new Intent(WealthIndexActivity_v4.this,
					WebViewActivity.class);
			intent.putExtra("target", true);
			intent.putExtra("alwaysHasBackBtn", true);
			String url = myGoldEntity.pointsTaskUrl
					+ "?token="
					+ GlobalApplication.sharePreferenceUtil
							.getAgent().agentToken;
			// The task page gets the token as pointsTaskUrl?token=T. The page opens only when the
			// wallet has supplied a non-empty pointsTaskUrl.
			intent.putExtra(
					"url",
					myGoldEntity.pointsTaskUrl
							+ "?token="
							+ GlobalApplication.sharePreferenceUtil
									.getAgent().agentToken);
			startActivity(intent);
		}
	}

	/**
	 * 提现
	 * 
	 * @param v
	 */
	public void submit(View v) {
		if (myGoldEntity != null) {
			Intent intent = new Intent(this, GoldWithdrawalActivity_v4.class);
			// The whole wallet entity is passed. This screen reloads only if the child returns the
			// result code REQUES_UPDATE.
			intent.putExtra("myGoldEntity", myGoldEntity);
			startActivityForResult(intent, REQUES_UPDATE);
		}
	}

	/**
	 * 累计赚金
	 * 
	 * @param v
	 */
	public void showResults(View v) {
		MobclickAgent.onEvent(this, "mine_total_gold");
		if (myGoldEntity != null && myGoldEntity.totalGold != null) {
			Intent intent = new Intent(this, WealthIndexResultsActivity.class);
			// Only the total string is passed, and only after a wallet response has supplied it.
			intent.putExtra("totalGold", myGoldEntity.totalGold);
			startActivity(intent);
		}
	}

	/**
	 * 可提现金
	 * 
	 * @param v
	 */
	public void showIncome(View v) {
		MobclickAgent.onEvent(this, "mine_available_gold");
		if (myGoldEntity != null) {
			Intent intent = new Intent(this, WealthIndexIncomeActivity.class);
			intent.putExtra("myGoldEntity", myGoldEntity);
			startActivityForResult(intent, REQUES_UPDATE);
		}
	}

	/**
	 * 我的小金币
	 * 
	 * @param v
	 */
	public void showMyXfb(View v) {
		if (myGoldEntity != null && myGoldEntity.availableXfb != null) {
			Intent intent = new Intent(this, WealthIncomeXFBActivity.class);
			intent.putExtra("availableXfb", myGoldEntity.availableXfb);
			// Started with request code 1. onActivityResult checks only the result code, so this
			// screen still reloads if the child returns REQUES_UPDATE.
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any child screen returning REQUES_UPDATE sets isUpdate and requests the wallet again, so
		// the balances reflect a withdrawal or other change.
		if (resultCode == REQUES_UPDATE) {
			isUpdate = true;
			loadData();
		}
	}
}
