/*
 * Wallet screen that loads the agent's gold and points data from the server and shows it, with a
 * two-page ViewPager underneath whose pages are the decor views of two child activities started
 * through the local activity manager. Requests go out through ajax, and every reply comes back to
 * callbackSuccess, which picks a branch by URL prefix and stores the result in shared fields
 * (myGoldEntity, agentPointEntities, signInDaysEntity, redBagUrl). The click handlers read those
 * fields to choose dialogs or build intents, and they do nothing while the data they need is still
 * missing. onCreate reads the intent extra before building the pager, and onResume refreshes the
 * wallet, sign-in and red-bag data each time the screen comes back.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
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
import com.cyviro.xs.entity.ExchangeCoinEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.popupwindow.GoldWithDrawalTipsPopWin_v4;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 钱包主页
 */

public class WealthIndexActivity_v6 extends BaseQueryActivityGroup implements View.OnClickListener{
	@BindView(R.id.topbar_goback_btn)
    ImageButton topbarGoBackBtn;
	@BindView(R.id.topbar_title)
    TextView topbarTitle;
	@BindView(R.id.shareBtn)
    ImageButton shareBtn;
	@BindView(R.id.line_tab)
    LinearLayout lineTab;
	@BindView(R.id.tuijian)
    TextView tuijian;
	@BindView(R.id.id_iv_tabline)
    ImageView idIvTabline;
	@BindView(R.id.id_tv1)
    TextView idTv1;
	@BindView(R.id.id_tv2)
	TextView idTv2;
	@BindView(R.id.validIncome1)
	TextView validIncome1;
	@BindView(R.id.recommendMoneyImg1)
	ImageView recommendMoneyImg1;
	@BindView(R.id.shareMoneyImg2)
	ImageView shareMoneyImg2;
	@BindView(R.id.fenxiang1)
	TextView fenxiang1;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	@BindView(R.id.totalGold)
	TextView totalGold;
	@BindView(R.id.goldText)
	TextView goldText;
	@BindView(R.id.availableGold)
	TextView availableGold;
	@BindView(R.id.submitBtn)
	TextView submitBtn;
	/**
	 * Static handle to the most recently created instance. onDestroy clears it only when it still
	 * points at the instance being destroyed.
	 */
	public static WealthIndexActivity_v6 instance;
	public static AllNewHouseActivity instat;
	
	public static boolean isChanged = false;
	/**
	 * Used as the request code for the withdrawal and income screens, and also compared against
	 * the result code in onActivityResult.
	 */
	public final int REQUES_UPDATE = 3;
    private MyFragPagerAdapter adapter;
    private MyGoldEntity myGoldEntity;
	/**
	 * Filled from the activityUrl of the home-game reply. GetRedBag does nothing while it is null
	 * or empty.
	 */
	private String redBagUrl = "";
	/**
	 * ShowAward picks its dialog from this value: "2" offers the reward, "3" says it was already
	 * taken, and any other value shows the first-order tips.
	 */
	private String isReward = "";
    /**
     * Underline width in pixels, set in initTabLine to half the screen width minus 40dp. For
     * example, on a 1080px screen where 40dp is 120px it becomes 540 - 120 = 420.
     */
    private int mScreen1_3;//下划线宽度
	/**
	 * The two prebuilt page views, in page order. It is created in initTabTextView and filled in
	 * initTabs.
	 */
	private ArrayList<View> mViews;
    private ImageView mTabline;
    private TextView mTextView1;
    private TextView mTextView2;
    private ViewPager mViewPager;
	public SignInDaysTipsDialog signInDaysTipsDialog;
    
	private String[] titles;
	LinearLayout.LayoutParams lp;//需要根据分辨率计算动画时平移的距离
	/**
	 * Replaced by the parsed agentPointsActivities on each wallet reply. ShowDealAward reads
	 * indexes 4 and 5, and DevelopFamily reads index 3.
	 */
	private List<AgentPointEntity> agentPointEntities = new ArrayList<AgentPointEntity>();
	/**
	 * Stays null until a sign-in detail, sign-in or retroactive reply has been parsed. SignIn
	 * treats null as "not signed today".
	 */
	private SignInDaysEntity signInDaysEntity;	
	boolean isUpdate = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.wealth_index_view_v6);
        // Must come after setContentView so that the @BindView fields resolve against the inflated
        // layout.
        ButterKnife.bind(this);
        // The static reference points to the most recently created instance; onDestroy clears it.
        instance = this;
        // 获取intent参数
        if (getIntent().hasExtra("myGoldEntity")) {
        	// Read before initViewPage because initTabs passes this entity and its totalGold to
        	// the child pages.
        	myGoldEntity = (MyGoldEntity) getIntent().getSerializableExtra("myGoldEntity");
        }
        this.setTitleAndBackButton(this.getResources().getString(R.string.wallet),true);
        this.setRightSideButtoImgAndClick(R.drawable.icon_drawal_help);
        // The share button is reused as the help button that opens the gold tips popup.
        shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showHelp(view);
			}
		});
        shareBtn.setVisibility(View.VISIBLE);

        initViewPage();
        loadData();
    }
    
    @Override
	public void onDestroy() {
		// The identity check keeps a newer instance's reference from being cleared by an older
		// one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

    @Override
	public void onResume() {
    	// Each resume refreshes wallet, sign-in and red-bag data. The three replies arrive in
    	// callbackSuccess in any order and are told apart by URL prefix.
    	loadData();
    	getSignInDetail();
    	loadRedBagUrl();
		super.onResume();
	}
    
    public void showHelp(View view){
		MobclickAgent.onEvent(this, "mine_total_gold_help");
		GoldWithDrawalTipsPopWin_v4 switchDrawer = new GoldWithDrawalTipsPopWin_v4(WealthIndexActivity_v6.this,R.layout.gold_tips);
		switchDrawer.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }
    
    
    /**
     * 从用户中心获取首单奖励
     */
    private void getFirstDealReward() {
		// The request goes out only while the stored first-deal-reward flag is true.
		if (GlobalApplication.sharePreferenceUtil.getFirstDealRewardStatus()) {
			//有首单奖励
			ajax(Define.URL_GET_DEAL_FIRST_REWARD_STATUS
							+ "?token="
							+ GlobalApplication.sharePreferenceUtil
									.getAgent().agentToken, null, false);
		}
	}
    private void loadRedBagUrl() {
		// The token sits in the path with a ".json" suffix. The reply's activityUrl becomes
		// redBagUrl.
		ajax(Define.URL_MY_HOME_GAME + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + ".json", null, false);
	}
	/*
     * 获取签到信息
     * */
    public void getSignInDetail() {
    	String url = Define.URL_GET_SIGN_IN_DETAIL
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		// The reply is parsed into signInDaysEntity, which SignIn later uses to decide between
		// showing a dialog and sending a new request.
		ajax(Define.URL_GET_SIGN_IN_DETAIL
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
				null, false);
    }
 // 链接克金英雄排行榜
 	public void ShowHeroTop(View view){
 	// Opens the hero list in the web view with the token appended. If the URL already has a "?",
 	// the token is joined with "&": "list?a=1" becomes "list?a=1&token=T", while "list" becomes
 	// "list?token=T".
 	if (myGoldEntity != null) {
 		MobclickAgent.onEvent(this, "agent_gold_hero_list");
 		if (myGoldEntity.heroListUrl == null || "".equals(myGoldEntity.heroListUrl)) {
 			return;
 		}
 		 Intent intent = new Intent(this, WebViewActivity.class);
          intent.putExtra("target", true);
          intent.putExtra("alwaysHasBackBtn", true);
          
          
          String urlPara = "token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
          String url = myGoldEntity.heroListUrl;
          if (myGoldEntity.heroListUrl
                  .contains("?")) {
              url = url + "&" + urlPara;
          } else {
              url = url + "?" + urlPara;
          }
          intent.putExtra("url", url);
          startActivity(intent);
 	}
 	}
 	
 	public void ShowDealAward(View view) {
 		// Needs at least six entries because the text reads entries 4 and 5. With points 100 and
 		// 300 the message shows 100, then the difference 200, then 300.
 		if (agentPointEntities != null &&agentPointEntities.size() >= 6) {
 			WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,R.layout.deal_award_dialog,null);
			dialog.SetText(this.getResources().getString(R.string.first_deal_gift)+agentPointEntities.get(4).points
					+this.getResources().getString(R.string.first_deal_gift2)
					+ (agentPointEntities.get(5).points-agentPointEntities.get(4).points)
					+ this.getResources().getString(R.string.first_deal_gift3)
					+ agentPointEntities.get(5).points
					+ this.getResources().getString(R.string.first_deal_gift4));
			dialog.show();
 		}
 	}
 	
 	
 	public void ShowAward(View view) {
		// The reward dialog also needs myGoldEntity for its title and amount. Without it, the "2"
		// case shows nothing.
		if (isReward != null && "2".equals(isReward) ) {
			if (myGoldEntity != null) {
				WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,R.layout.register_gift,new WealthIndexTipsDialog.TipsDialogCallBack(){

					@Override
					public void ok() {
						//点击了领取后
						// 将任务提交服务端
						Map<String, String> param = new HashMap<String, String>();
						// Confirming posts the token to the receive-reward URL. No branch in
						// callbackSuccess matches that URL, so its reply is not processed here.
						param.put(
								"token",
								GlobalApplication.sharePreferenceUtil
										.getAgent().agentToken);
						ajax(Define.URL_RECEIVE_DEAL_FIRST_REWARD, param,
								true);
					}});
				dialog.SetTitleAndGold(myGoldEntity.rewardMoneyTitle, myGoldEntity.rewardMoney);
				dialog.show();
			}
		} else if (isReward != null && "3".equals(isReward) ) {
			//显示已领取
			CommonTipsDialog dialog = new CommonTipsDialog(this,null);
			dialog.SetContent(this.getResources().getString(R.string.had_get_first_deal_gift));
			dialog.setNoCancelButton();
			dialog.show();
		} else {
			WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,R.layout.first_order_award_tips_dialog,null);
			dialog.show();
		}
	}

	// 链接业绩说明
	public void PerformanceTips(View view) {
		// The popup is placed at offset 0,0 with no gravity, relative to the window of the clicked
		// view.
		GoldWithDrawalTipsPopWin_v4 switchDrawer = new GoldWithDrawalTipsPopWin_v4(
				this, R.layout.gold_tips);
		switchDrawer.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}

	public void IntegralTips(View view) {
		GoldWithDrawalTipsPopWin_v4 switchDrawer = new GoldWithDrawalTipsPopWin_v4(
				this, R.layout.integral_tips);
		switchDrawer.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
	}

	public void onRecommendMoney(View view) {
    	this.showActivity(AllTypeRecommendMoneyActivity.class);
    }

    public void OnShareRecommendMoney(View view) {
    	
		Intent intent = new Intent(this, WebViewActivity.class);
		// The token is appended directly to the shop URL, with no separator added here.
		intent.putExtra("url", Define.URL_MY_SHOP+GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
		intent.putExtra("title", this.getResources().getString(R.string.micro_store));
		this.startActivity(intent);
    	MobclickAgent.onEvent(this, "share_money_list");
      }
    
    
    
    public void RecommendCustomer(View view) {
		startActivity(new Intent(this,RecommendMoneySecondHandActivity.class));
	}
    
    public void SignIn(View view) {
    	 MobclickAgent.onEvent(this, "points_sign");
    	 MobclickAgent.onEvent(this, "points_sign_for_wallet");
    	 // If today's sign-in is already recorded, the stored entity is shown with the false flag
    	 // and no request is sent. Otherwise, or when no data has arrived yet, a sign-in request
    	 // goes out, and its reply opens the dialog with the true flag.
    	 if (signInDaysEntity != null) {
    		 if ("1".equals(signInDaysEntity.isSign)) {
    			//今天已经签到了
    			signInDaysTipsDialog = new SignInDaysTipsDialog(WealthIndexActivity_v6.this,signInDaysEntity,false, SignInDaysCallBack);
    			signInDaysTipsDialog.show();
    		 }else {
    			//线程去请求当天签到
    			ajax(Define.URL_SIGN_DAYS
    					+ "?token="
    					+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
    					null, true);
    		 }
		}else {
			 		 
			//线程去请求当天签到
			ajax(Define.URL_SIGN_DAYS
					+ "?token="
					+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
					null, true);
		}
	}
    /**
     * Shared by every sign-in dialog built here. Type 0 requests a retroactive sign-in, type 1
     * opens the earn-more page, and any other type is ignored.
     */
    private SignInDaysTipsDialog.SignInDaysCallback SignInDaysCallBack = new SignInDaysTipsDialog.SignInDaysCallback() {
		
		@Override
		public void enter(int type) {
			switch (type) {
			case 0://补签
				ajax(Define.URL_SIGN_RETROACTIVE_DAYS
						+ "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
						null, false);
				break;
			case 1://赚取更多
				Intent intent = new Intent(WealthIndexActivity_v6.this, WebViewActivity.class);
				intent.putExtra("target", true);
				intent.putExtra("alwaysHasBackBtn", true);
				intent.putExtra("title",WealthIndexActivity_v6.this.getResources().getString(R.string.integral_mission_title));

				intent.putExtra("url",
						Define.URL_EARN_MORE_INTEGRAL
								+ "?token="
								+ GlobalApplication.sharePreferenceUtil
										.getAgent().agentToken);
				WealthIndexActivity_v6.this.startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
    public void DevelopFamily(View view) {
    	
    	// Acts only when there are at least four entries and entry 3 is non-null with non-zero
    	// points. The dialog's confirm button then opens MyDimenCardActivity.
    	if (agentPointEntities.size() >= 4) {
    		if (agentPointEntities.get(3) != null && agentPointEntities.get(3).points != 0) {
    			WealthIndexTipsDialog dialog = new WealthIndexTipsDialog(this,R.layout.develop_family_tips_dialog,new WealthIndexTipsDialog.TipsDialogCallBack(){

					@Override
					public void ok() {
						//前往发展家庭
						Intent intent = new Intent(WealthIndexActivity_v6.this,MyDimenCardActivity.class);
						WealthIndexActivity_v6.this.startActivity(intent);
					}});
    			dialog.SetText(this.getResources().getString(R.string.invite_family_tips2)+agentPointEntities.get(3).points+
    					this.getResources().getString(R.string.invite_family_tips3));
    			dialog.show();
    		}
		}
	}
    
    // 新房大咖说
  	public void ShareStory(View view) {
  		Intent intent = new Intent(WealthIndexActivity_v6.this,
  				AllNewsActivity.class);
  		// The value 2 under "story" is passed to AllNewsActivity, which decides what it means.
  		intent.putExtra("story", 2);
  		startActivity(intent);
  	}
    
    private void showActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        this.startActivity(intent);
    }

    @Override
    protected void onRestart() {
        Log.i("MySelfActivity", "onRestart");
        super.onRestart();
    }
    public void loadData(){
    	AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
		// Sends agentUid and token as query parameters. The reply is handled in the wallet branch
		// of callbackSuccess, which replaces myGoldEntity and redraws the view.
		ajax(Define.URL_GET_MY_GOLE + "?agentUid=" + agentEntity.agentUid
				+ "&agentToken=" + agentEntity.agentToken, null, false);
    	
    }
    private void initView() {
    	// The total is written before the empty check, so an empty total still updates this text
    	// but leaves availableGold unchanged.
    	totalGold.setText(myGoldEntity.totalGold);
    	if(StringUtil.empty(myGoldEntity.totalGold)){
    		return;
    	}
    	availableGold.setText(myGoldEntity.availableGold);
    	for (int i = 0; i < agentPointEntities.size(); i++) {
			if (agentPointEntities.get(i) != null) {
				switch (i) {
				case 0:
					if (!"0".equals(agentPointEntities.get(i).activityId) && agentPointEntities.get(i).points != 0) {
						
						if (!"".equals(agentPointEntities.get(i).points)) {
						}
					}
					break;
				case 1:
					if (!"0".equals(agentPointEntities.get(i).activityId) && agentPointEntities.get(i).points != 0) {
								if (!"".equals(agentPointEntities.get(i).points)) {
								}
					}
					break;
				case 2:

					break;
				case 3:
					if (!"0".equals(agentPointEntities.get(i).activityId) && agentPointEntities.get(0).points != 0) {
						if (!"".equals(agentPointEntities.get(0).points)) {
						}
					}
					break;
				case 4:
					if (!"0".equals(agentPointEntities.get(i).activityId) && agentPointEntities.get(i).points != 0) {
						if (!"".equals(agentPointEntities.get(i).points)) {
						}
						
					}
					break;
				case 5:

					break;
				default:
					break;
				}
			}
		}
	}

    
    @Override
    protected void callbackSuccess(String url, String content) {
        try {
        	 
        	// Branches are tested in order with startsWith, so the first prefix that matches
        	// decides how a reply is handled.
        	if(url.startsWith(Define.URL_GET_MY_GOLE)){
				//获取钱包信息
        		MyGoldEntity goldEntity = JSONHelper.parseObject(content,
        				MyGoldEntity.class);
				if (goldEntity != null) {
					myGoldEntity = goldEntity;
					// When the reply has no activities array, the previous point list is kept.
					if (goldEntity.agentPointsActivities != null) {
		        		agentPointEntities = (List) JSONHelper.parseCollection(
		        				goldEntity.agentPointsActivities.toString(),
								ArrayList.class, AgentPointEntity.class);
					}
					// Runs after the point list is replaced, so the view reflects this reply.
					initView();
				}
        	} else if (url.startsWith(Define.URL_GET_SIGN_IN_DETAIL)) {
				//刷新签到信息
				signInDaysEntity = JSONHelper.parseObject(content, SignInDaysEntity.class);
				
			} else if (url.startsWith(Define.URL_SIGN_RETROACTIVE_DAYS)) {
				//补签
				//刷新签到信息
				signInDaysEntity = JSONHelper.parseObject(content, SignInDaysEntity.class);
				// signInDaysTipsDialog is set here because the retroactive request is sent only
				// from the callback of a dialog stored in that field. A successful sign-in
				// refreshes that open dialog.
				if (signInDaysEntity.isSign.equals("1")) {
					//当天签到成功,刷新签到信息
					signInDaysTipsDialog.setRetroactiveDaysEntity(signInDaysEntity);
				}
				// The wallet is reloaded because signing in can change the points totals.
				loadData();
			} else if (url.startsWith(Define.URL_SIGN_DAYS)) {
				//刷新签到信息,并显示提示框
				signInDaysEntity = JSONHelper.parseObject(content, SignInDaysEntity.class);
				signInDaysEntity.isSign.equals("1");
				// A new dialog is built for the sign-in reply with the true flag, replacing any
				// earlier one in the field.
				signInDaysTipsDialog = new SignInDaysTipsDialog(WealthIndexActivity_v6.this,signInDaysEntity,true, SignInDaysCallBack);
				signInDaysTipsDialog.show();
				loadData();
			} else if(url.startsWith(Define.URL_MY_HOME_GAME)){
				// A missing or unreadable activityUrl is ignored, and redBagUrl keeps its previous
				// value.
				try {
					JSONObject jsonObject = new JSONObject(content);
					redBagUrl = jsonObject.getString("activityUrl").toString();
				} catch (Exception e) {
				}
			}

		} catch (Exception ex) {
			// Any parse or null failure in a branch is only printed, and the fields set before the
			// failure stay as they are.
			ex.printStackTrace();
		}   
    }

    /**
     * Network failures leave every field at its previous value and show nothing.
     */
    @Override
    protected void callbackNetworkError(String url) {
      
    }
    
    //链接积分礼品
    public void ShowGiftDetail(View view){
    	if(myGoldEntity!=null){
    		ExchangeCoinEntity exchangeCoinEntity = new ExchangeCoinEntity();
    		// Only the goods id is filled in. The detail screen gets everything else it needs from
    		// that id.
    		exchangeCoinEntity.goodsId = myGoldEntity.discountGoodsId;
    		Intent intent = new Intent(this, ExchangeCoinDetailActivity.class);
    		intent.putExtra("detail", exchangeCoinEntity);
    		startActivity(intent); 
    	}
    }
    
    
	//赚取红包
	public void GetRedBag(View view){
		MobclickAgent.onEvent(this, "home_money_activity");
		if (redBagUrl == null || "".equals(redBagUrl)) {
			return;
		}
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("target", true);
		intent.putExtra("alwaysHasBackBtn", true);
		// redBagUrl is appended to the news base URL to form the page address.
		intent.putExtra("url",Define.URL_XINFUJIA_NEWS + redBagUrl);
		startActivity(intent);
	}
	
	//预测积分
	  public void showIntegral(View view){
	    	MobclickAgent.onEvent(this, "mine_points_list");
	    	Intent intent = new Intent(this, NotificationsListActivity.class);
	    	intent.putExtra("type", 0);
	        startActivity(intent);
	    }
	  //兑换商品
	  public void ExChangeCoin(View view){
	    	MobclickAgent.onEvent(this, "points_goods_mall");
	    	startActivity(new Intent(this, ExchangeCoinListActivity.class));
	    }
	  //赚取积分
	  public void EarnMoreIntegral(View view){
		    MobclickAgent.onEvent(this, "points_task_list");
		    // Does nothing until the wallet data includes a non-empty task URL. The token is
		    // always joined with "?".
		    if(myGoldEntity==null || myGoldEntity.pointsTaskUrl==null || "".equals(myGoldEntity.pointsTaskUrl)) return;
		    Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra("target", true);
			intent.putExtra("alwaysHasBackBtn", true);
			String url =myGoldEntity.pointsTaskUrl + "?token="
					+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
			intent.putExtra("url", myGoldEntity.pointsTaskUrl + "?token="
					+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
			startActivity(intent);
	  }
	  //提现
	  public void submit(View view) {
		  if(myGoldEntity==null){
			  return;
		  }
		  Intent intent = new Intent(this,GoldWithdrawalActivity_v4.class);
		  intent.putExtra("myGoldEntity", myGoldEntity);
		  // The result is handled in onActivityResult, where a result code of 3 reloads the
		  // wallet.
		  startActivityForResult(intent, REQUES_UPDATE);
	  }
	  
	  //跳转总业绩
	  public void showResults(View view){
	    	MobclickAgent.onEvent(this, "mine_total_gold");
	    	// Opens the results screen only when the total is present, and passes it along as a
	    	// string extra.
	    	if(myGoldEntity!=null){
	    		if(myGoldEntity!=null && myGoldEntity.totalGold!=null){
	    			Intent intent = new Intent(this, WealthIndexResultsActivity.class);
	    			intent.putExtra("totalGold", myGoldEntity.totalGold);
	    			startActivity(intent);
	    		}	
	    	}	    		
	    }
	  ///收益
	  public void showIncome(View view){
		  MobclickAgent.onEvent(this, "mine_available_gold");
		  if(myGoldEntity==null){
			  return;
		  }
		  Intent intent = new Intent(this,WealthIndexIncomeActivity.class);
		  intent.putExtra("myGoldEntity", myGoldEntity);
		  // Uses the same request code as submit, so its result is handled the same way.
		  startActivityForResult(intent, REQUES_UPDATE);
	  }
	  //跳转商豆
	  public void showMyXfb(View view){
	    	if(myGoldEntity!=null && myGoldEntity.availableXfb!=null){
	    		Intent intent = new Intent(this, WealthIncomeXFBActivity.class);
	    		intent.putExtra("availableXfb", myGoldEntity.availableXfb);
	    		// Request code 1. onActivityResult checks only the result code, so this screen
	    		// triggers a reload only if it returns 3.
	    		startActivityForResult(intent, 1);
	    	}	    		
	    }
	  
	  //返回更新结果时重新加载数据
	  @Override
	  protected void onActivityResult(int requestCode, int resultCode,
	  Intent data) {
		  super.onActivityResult(requestCode, resultCode, data);
		  // Compares the result code, not the request code. Any child that finishes with result 3
		  // triggers a reload and sets isUpdate.
		  if (resultCode == REQUES_UPDATE) {
			  isUpdate = true;
			  loadData();
			  } 
	  }
	  
	//种类
	private void initViewPage() {
		// The order matters. Titles must exist before initTabTextView sets them, initTabTextView
		// creates mViews before initTabs fills it, and initTabLine sets mScreen1_3 before the page
		// listener reads it during its construction.
		titles = new String[] {
				getResources().getString(R.string.performance_title),
				getResources().getString(R.string.income_title) };
		mViewPager = (ViewPager)findViewById(R.id.viewPager);
		initTabTextView();
		initTabLine();
		initTabs();
		lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();//根据分辨率计算动画时平移的距离
		resetTextView();//设置字体默认颜色
		// Highlights the first tab and selects page 0.
		onPageChanged(0);//设置默认选中图标和文字
	}

    
	/**
     * 初始化 2个子table
     */
    private void  initTabs(){
    	///绩效详情
    	Intent intent1 = new Intent(this,WealthIndexResultsDetailActivity.class);
    	// Reads myGoldEntity, which at this point comes only from the launching intent.
    	intent1.putExtra("totalGold", myGoldEntity.totalGold);
    	// The local activity manager starts each child under its own id, and the child's decor
    	// view becomes the page.
    	View tab1 = getLocalActivityManager().startActivity("Tabs01", intent1)
		.getDecorView();
    	//收益详情
    	Intent intent2 = new Intent(this,WealthIndexIncomeDetailActivity.class);
    	intent2.putExtra("myGoldEntity", myGoldEntity);
    	View tab2 = getLocalActivityManager().startActivity("Tabs02", intent2)
		.getDecorView();
        //添加至view
        mViews.add(tab1);
        mViews.add(tab2);
        //设置ViewPage的Adapter
        mViewPager.setAdapter(new MyPagerAdapter());
        //监听
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			private int currIndex = 0;
			private int offset = DensityUtil.dip2px(WealthIndexActivity_v6.this, 20);
			// Step between underline positions: twice the 20dp margin plus the underline width.
			// Since the width is half the screen minus 40dp, the step is about half the screen. On
			// a 1080px screen with 20dp = 60px, it is 60*2 + 420 = 540.
			private int one = offset * 2 + mScreen1_3;	//平移的距离
			public void onPageSelected(int position) {
				onPageChanged(position);//修改对应title颜色
				//生成位移动画
				Animation animation = new TranslateAnimation((float)(currIndex*one), (float)(position*one), 0, 0);
				currIndex = position;
				// Keeps the underline at the end position once the animation finishes, since the
				// view's layout position does not move.
				animation.setFillAfter(true);
				animation.setDuration(300);//动画持续时间

				//播放动画
				mTabline.startAnimation(animation);
			}
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
				
			}
			public void onPageScrollStateChanged(int arg0) {

			}
		});	
    }
    /**
     * 设置当前viewpager索引
     * 
     */
    private int preIndex = 0;
    /**
     * Clears both label colors, highlights the selected label in orange, and then moves the pager.
     * A tab click therefore also reaches onPageSelected and animates the underline.
     */
    private void onPageChanged(int index) {
		resetTextView();              		//重置字体颜色
		switch (index) {
		case 0:
			mTextView1.setTextColor(this.getResources().getColor(R.color.button_normal_orange));
			if(preIndex==1){
			}
			else{
			}
			break;
		case 1:
			mTextView2.setTextColor(this.getResources().getColor(R.color.button_normal_orange));
			if(preIndex==0){
			}
			else{
			}
			break;
		default:
			break;
		}
		preIndex = index;
		mViewPager.setCurrentItem(index);//加载其对用的ViewPage
	}
    
    /**
     * 初始化titleview   2个
     * 
     */
    private void initTabTextView() {
    	mTextView1 = (TextView)findViewById(R.id.id_tv1);
    	mTextView2 = (TextView)findViewById(R.id.id_tv2);
    	// titles must already be filled before these labels are set.
    	mTextView1.setText(titles[0]);
    	mTextView2.setText(titles[1]);
    	mViews = new ArrayList<View>();
    	mTextView1.setOnClickListener(this);
    	mTextView2.setOnClickListener(this);
    }
    
    
    /**
     * 初始下划线
     * 
     */
    private void initTabLine() {

    	mTabline = (ImageView)findViewById(R.id.id_iv_tabline);
    	// Screen width in pixels comes from the default display metrics of this window.
    	Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics(); 
		display.getMetrics(outMetrics);
		//下划线宽度为半屏宽减去40dp
		mScreen1_3 = outMetrics.widthPixels / 2 - DensityUtil.dip2px(this, 40);
		// This local lp is separate from the lp field that initViewPage sets afterwards.
		ViewGroup.LayoutParams lp = mTabline.getLayoutParams();
		lp.width = mScreen1_3;//设置下划线宽度
		mTabline.setLayoutParams(lp);
	}

    /**
     * 重置字体颜色
     */
    protected void resetTextView() {
    	mTextView1.setTextColor(this.getResources().getColor(R.color.c3));
    	mTextView2.setTextColor(this.getResources().getColor(R.color.c3));
	}
    
    
	@Override
	public void onClick(View view) {
		// Only id_tv2 selects page 1. Any other clicked view, including id_tv1, selects page 0.
		int index = 0;
		switch (view.getId()) {
		case R.id.id_tv2:
			index = 1;
			break;
		default:
			break;
		}
		onPageChanged(index);	
	}
	
	
	/**
	 * Serves the prebuilt views in mViews. instantiateItem adds the view and returns that same
	 * view, which is why isViewFromObject can compare by identity, and destroyItem removes it
	 * again.
	 */
	class MyPagerAdapter extends PagerAdapter{		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager)container).removeView(mViews.get(position));
		}
		@Override
		public int getCount() {
			return mViews.size();
		}
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager)container).addView(mViews.get(position));
			return mViews.get(position);			
		}
		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps any position within the two titles.
			return titles[position % titles.length];
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
	
		
	}
}
