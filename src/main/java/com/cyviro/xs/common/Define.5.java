package com.cyviro.xs.common;

import com.cyviro.xs.app.GlobalApplication;

public class Define {

	public static String URL_FILE_SERVER = "";
	public static String URL_NEW_HOUSE_IMG = "";
	public static int IP;

	public static String URL_XINGFUJIA = "";

	public static String URL_XINFUJIA_NEWS = "";
	public static String URL_XINGFUJIA_RECOMMEND_DECORATING = "";

	public static String URL_XFJ_APK = "";

	public static String URL_NEW_GUIDE = "";
	public static String URL_AGENT_ACCOUNT = "";

	public static String URL_CODE_BASE = "";

	public static String URL_XINFUJIA_SECOND_HOUSE_DO = "";
	public static String URL_XINFUJIA_SECOND_HOUSE = "";

	public static String URL_XINGFUTUAN = "";
	public static String URL_PUSH = "";

	// 须在上面的基础地址之后初始化，以便下面的接口地址拼接到正式服地址
	public static boolean DEBUG = getDebug(false, false);

	public static String URL_EDIT_SELL_TRUST_DETAIL_SAVE = URL_XINGFUJIA + "/UserCenter/EditMessengerForSale";
	public static String URL_QUERY_MYBUY_LIST = URL_XINGFUJIA + "/UserCenter/MessengerList";
	public static String URL_QUERY_BUY_TRUST_DETAIL = URL_XINGFUJIA + "/UserCenter/EditMessengerDamandView";
	public static String URL_EDIT_BUY_TRUST_DETAIL_SAVE = URL_XINGFUJIA + "/UserCenter/EditMessengerToSale";

	public static String URL_QUERY_FOLLOW_RECORD_LIST = URL_XINGFUJIA + "/UserCenter/GetFollowList";
	public static String URL_GET_FOLLOW_RECORD_PARAM = URL_XINGFUJIA + "/UserCenter/AddFollowView";
	public static String URL_SUBMIT_FOLLOW_RECORD = URL_XINGFUJIA + "/UserCenter/AddCustomerDemandFollow";

	public static String URL_QUERY_TRUST_STATUS = URL_XINGFUJIA + "/UserCenter/MessengerDetailed";

	public static String URL_USER_INVITE = URL_XINGFUJIA + "/Account/UserInvite";

	public static String URL_SEND_SMS_VERFIY_CODE = URL_XINGFUJIA + "/Account/SendSmsVerfiyCode";

	public static String URL_VALID_PHONE = URL_XINGFUJIA + "/UserCenter/EditPhone";

	public static String URL_RESET_PASSWORD_FIRST_STEP = URL_AGENT_ACCOUNT + "/password.do?command=resetPasswordFirstStep";

	public static String URL_GET_CODE = URL_CODE_BASE + "sms.do?command=sendVerifyCode";

	public static String URL_CANCEL_ACCOUNT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/logoutXfjAgentAccount";

	public static String URL_RESET_PASSWORD_SECOND_STEP = URL_AGENT_ACCOUNT + "/account.do?command=verificationSMSCodeV24";
	public static String URL_RESET_PASSWORD_THIRD_STEP = URL_AGENT_ACCOUNT + "/password.do?command=resetPasswordThirdStep";
	public static String URL_GET_INDEX_ADVERTISING = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getHomeAdvertising.json";
	public static String URL_GET_INDEX_ADVERTISING_CONTENT = URL_XINGFUJIA + "/Home/GetAdContent";

	public static String URL_GET_GROUP_ADVERTISING = URL_XINGFUJIA + "/Home/GetXftAd";
	public static String URL_GET_MY_GROUP_BUY_LIST = URL_XINGFUJIA + "/Home/XftMyActiveList";
	public static String URL_LOGIN_APPLY_ACTIVE = URL_XINGFUJIA + "/Home/LoginApplyActive";
	public static String URL_UPDATE_USER_INFO = URL_XINGFUJIA + "/UserCenter/Setting";
	public static String URL_GET_PRESENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsList.json";

	public static String URL_GET_MY_PRESENT_LIST = URL_XINGFUJIA + "/Home/MyPresentExchangeList";
	public static String URL_GET_PRESENT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsDetail.json";
	public static String URL_CUSTOMER_BUYGIFT = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/exchangeGoods.json";
	public static String URL_CUSTOMER_ADDRESS = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/getMyAddressList.json";

	public static String URL_GET_PRESENT_CONFIG = URL_XINGFUJIA + "/Home/PresentConfig";
	public static String URL_EXCHANGE_PRESENT = URL_XINGFUJIA + "/Home/ExchangePresent";
	public static String URL_CANCEL_EXCHANGE_PRESENT = URL_XINGFUJIA + "/Home/CancelExchangePresent";

	/** 新-推荐系列**/
	public static String URL_StarAgent_State = URL_XINFUJIA_NEWS+ "/api/mobile/starAgentService/getStarAgentApplyStatus";//判断推荐系经纪人申请状态
	public static String URL_StarAgent_Audit_Result = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getStarAgentAdvertisement";//推荐系列经纪人审核结果页广告投放
	public static String URL_StarAgent_Has_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getStarAgentProjectList";//获取推荐系已有小区列表
	public static String URL_StarAgent_Community_Save_One = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/saveStarAgentApplyProject";//保存一个小区信息
	public static String URL_StarAgent_Replace_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/updateStarAgentApplyProjectInfo";//更替小区
	public static String URL_StarAgent_Replace_And_SaveOne_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getStarAgentApplyAuditTime";	//替换小区和保存一个小区审核提示
	public static String URL_StarAgent_Community_Set = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getMyStarAgentProjectSetting";//"小区设定"列表页
	public static String URL_StarAgent_past_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getMyStarAgentProjectList";//往期小区列表
	public static String URL_StarAgent_All_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getStarAgentProjectSearchList";	//获取本城市所有小区列表
	public static String URL_StarAgent_Personal_Verification = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/skipStarAgentApply"; //跳过认证,进入本地录入
	public static String URL_Personal_Verification = URL_XINFUJIA_NEWS +"/api/mobile/agentService/v5/getAgentDesc";//经纪人认证信息查询
	public static String URL_StarAgent_dentity_Post = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/saveStarAgentApplyAgentInfo";//提交认证信息
	public static String URL_GET_HOME_RECOMMEND_LIST = URL_XINGFUTUAN + "/mobileapi/recommend.json";
	public static String URL_GET_GROUP_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectAllTypeList/";
	public static String URL_GET_GROUP_BUY_LIST_INDEX = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRecommendedList";
	public static String URL_GET_RECOMMEND_GROUP_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRecommendProjectList.json";

	public static String URL_GET_GROUP_BUY_DETAIL = URL_XINGFUTUAN + "/mobileapi/project.json";

	public static String URL_GROUP_BUY_APPLY = URL_XINGFUTUAN + "/mobileapi/apply.json";

	public static String URL_RECOMMEND_BUY_APPLY = URL_XINGFUTUAN + "/mobileapi/applyRecommend.json";

	/**
	 * 消息-获取未读总消息数
	 */
	public static String URL_GET_UN_READ_MESSAGE = URL_PUSH + "/interface.do?command=getUnReadPushNotificationsCount";
	public static String URL_GET_UN_READ_INFOMATION = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadNewsCount.json";
	public static String URL_GET_UN_ALL_MESSAGE=URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadCount/";

	/**
	 * 获取消息列表
	 */
	public static String URL_GET_PUSH_NOTIFICATION_LIST = URL_PUSH + "/interface.do?command=getPushNotificationsList";
	public static String URL_GET_CITY_PUSH_NOTIFICATION_LIST = URL_PUSH + "/interface.do?command=getPushWebNotificationsListV3";
	public static String URL_GET_HOME_NOTIFICATION_LIST = URL_PUSH + "/interface.do?command=getPushWebNotificationsIndexV4";
	/**
	 * 获取城市列表
	 */
	public static String URL_GET_CITY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityList.json";
	public static String EMPTY_STRING = "";

	/**
	 * 新增或者修改客户地址
	 */
	public static String URL_ADDRESS_ADD = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/addOrUpdateMyAddress.json";
	/**获取客户礼品详情接口*/
	public static String URL_GIFT_POST_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsDetail.json";

	/**
	 * 设置默认地址
	 */
	public static String URL_ADRESS_DEFAULT = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/setDefaultAddress.json";
	/**
	 * 获得客户地址列表
	 */
	public static String URL_CUSTOMER_ADDRESS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/getMyAddressList.json";
	public static String URL_ADDRESS_ADD_UPDATE = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/addOrUpdateMyAddress.json";
	/**
	 * 获取兑换后的礼品列表
	 */
	public static String URL_CUSTOMER_GIFT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsList.json";


	public static String Activity_Deliver_Result = "option";
	public static String DB_SHORT = "Short";
	public static String DB_INTEGER = "Integer";
	public static String DB_LONG = "Long";
	public static String DB_FLOAT = "Float";
	public static String DB_DOUBLE = "Double";
	public static String DB_STRING = "text";
	public static String DB_BYTES = "Blob";

	public static int MESSAGE_TIMER = 1;// handler更新界面通知id

	public static int MESSAGE_TIMER_Second_10 = 1;// handler更新10秒时界面通知id
	public static int MESSAGE_TIMER_Minute_1 = 2;// handler更新1分钟时界面通知id
	public static int MESSAGE_TIMER_Minute_20 = 3;// handler更新20分钟时界面通知id
	public static int MESSAGE_TIMER_Hour_1 = 4;// handler更新1小时时界面通知id

	public static int TIMER_THREAD_LOAD_BASEDATA = 1; // 加载基础数据
	public static int TIMER_THREAD_LODA_MESSAGE = 2; // 加载个人消息

	public static String MSGKEY = "message";

	public static String MESSAGE_ACTION = "com.cyviro.message";
	public static String BACKKEY_ACTION = "com.cyviro.backKey";
	public static String HOMEKEY_ACTION = "com.cyviro.homeKey";
	public static String SAVE_USER = "saveUser";

	public static int PICK_FROM_CAMERA = 1;// 拍照获取图片
	public static int PICK_FROM_FILE = 2;// 从文件夹获取
	public static int PICK_FROM_NET = 3;// 从网络获取图片

	// 搜索界面
	public static int SEARCH_HOUSE = 2;// 鹊桥好房
	public static int SEARCH_SELF_HOUSE = 4;// 自有房源
	public static int SEARCH_OTHER_HOUSE = 5;// 查看他人房源
	public static int SEARCH_CUSTOMER = 1;// 我的客户
	public static int SEARCH_OTHER_CUSTOMER = 6;// 查看其他人的找房委托
	public static int SEARCH_MARKET = 3;// 行情

	// 升级
	public static String UPDATE_SERVER = "http://www2.realty.example/dl/";
	public static String UPDATE_VERJSON = "ver_xfj100.json";

	public static String RECEIVER_USERID = "RECEIVER_USERID_PLACEHOLDER";// 推送接收者ID号

	public static String GUIDE_VERSION_NAME = "GUIDEVERSION";
	public static int GUIDE_VERSION_CODE = 7;// 升级到新版本时，修改此版本号
	public static String GPS_CODE = "GPS_CODE";
	public static int GPS_NUM = 0;
	public static String CUSTOMER_SERVICE_PHONE = "4001234567";

	public static void changeIP(int ip) {
		GlobalApplication.sharePreferenceUtil.setDebugIP(ip);
		Define.IP = ip;
		Define.DEBUG=Define.getDebug(false, false);// 需要切换到正式服时请将true修改为false，需要切换到测试服时请将false修改为true

		onRefreshUrl();
	}

	static boolean getDebug(boolean testServer, boolean debug) {
		URL_FILE_SERVER = "http://img.realty.example";
		URL_NEW_HOUSE_IMG="https://img.realty.example/";
		if (!testServer) { // 正式地址：
			URL_XINGFUJIA = "http://appsvc.realty.example/V2";
			URL_XINGFUTUAN = "http://newhouse.realty.example";
			URL_AGENT_ACCOUNT = "http://agentaccount.realty.example";
			URL_PUSH = "http://push.realty.example";
			URL_XINFUJIA_NEWS = "http://api.realty.example";
			URL_XINGFUJIA_RECOMMEND_DECORATING = "https://api.realty.example";
			URL_XFJ_APK = "http://qrcode.realty.example";
			URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
			URL_XINFUJIA_SECOND_HOUSE = "http://www2.realty.example";
			URL_NEW_GUIDE = "http://weixin.realty.example";
			UPDATE_SERVER = "http://www2.realty.example/dl/";
			URL_CODE_BASE = "http://sms.realty.example/";
		} else {
			URL_CODE_BASE = "http://192.168.10.57:8086/";
			switch (IP) {
				case 0:
					URL_XINGFUJIA = "http://appsvc.staging-realty.example/V2";
					URL_XINGFUTUAN = "http://newhouse.staging-realty.example";
					URL_AGENT_ACCOUNT = "http://agentaccount.staging-realty.example";

					URL_PUSH = "http://push.staging-realty.example";
					URL_XINFUJIA_NEWS = "http://api.staging-realty.example";
					URL_XINGFUJIA_RECOMMEND_DECORATING = "https://api.staging-realty.example";
					URL_XFJ_APK = "http://qrcode.staging-realty.example";
					URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
					URL_XINFUJIA_SECOND_HOUSE = "http://www.staging-realty.example";
					UPDATE_SERVER = "http://www.staging-realty.example/dl/";
					URL_NEW_GUIDE = "http://weixin.staging-realty.example";
					break;
			case 1:
				URL_XFJ_APK = "http://192.168.10.62:80";
				URL_XINGFUJIA = "http://203.0.113.10:5928/V2";
				URL_XFJ_APK = "http://qrcode.realty.example";		// 正式二维码地址

				URL_XINGFUTUAN = "http://192.168.10.201:8080";
				URL_PUSH = "http://192.168.10.66:8088";
				URL_XINFUJIA_NEWS = "http://192.168.10.22:8089";
				URL_XINGFUJIA_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS;
				URL_AGENT_ACCOUNT = "http://10.6.5.113:8085";
				URL_PUSH = "http://192.168.10.22:8084";

				URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
				URL_XINFUJIA_SECOND_HOUSE = "http://192.168.10.52:8081/xft100";
				URL_NEW_GUIDE = "http://192.168.10.52:8081";
				break;
			case 2:
				// 正式环境
				URL_XINGFUJIA = "http://appsvc.realty.example/V2";
				URL_XINGFUTUAN = "http://newhouse.realty.example";
				URL_AGENT_ACCOUNT = "http://agentaccount.realty.example";
				URL_PUSH = "http://push.realty.example";
				URL_XINFUJIA_NEWS = "http://api.realty.example";
				URL_XINGFUJIA_RECOMMEND_DECORATING = "https://api.realty.example";
				URL_XFJ_APK = "http://qrcode.realty.example";
				URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
				URL_XINFUJIA_SECOND_HOUSE = "http://www2.realty.example";
				UPDATE_SERVER = "http://www2.realty.example/dl/";
				URL_CODE_BASE = "http://sms.realty.example/";
				URL_NEW_GUIDE = "http://weixin.realty.example";
				break;
			case 3:
				URL_XFJ_APK = "http://192.168.10.62:80";
				URL_XINGFUJIA = "http://203.0.113.10:5928/V2";
				URL_XFJ_APK = "http://qrcode.realty.example";		// 正式二维码地址
				URL_XINGFUTUAN = "http://192.168.10.201:8080";
				URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
				URL_XINFUJIA_SECOND_HOUSE = "http://192.168.10.80/xft100";
				URL_AGENT_ACCOUNT = "http://192.168.10.22:8085";
				URL_XINFUJIA_NEWS = "http://192.168.10.57:9090";
				URL_XINGFUJIA_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS;
				URL_PUSH = "http://192.168.10.22:8084";
				UPDATE_SERVER = "http://192.168.10.204/dl/";
				break;
			case 4:
				URL_XFJ_APK = "http://192.168.10.62:80";
				URL_XINGFUJIA = "http://203.0.113.10:5928/V2";
				URL_XFJ_APK = "http://qrcode.realty.example";		// 正式二维码地址
				URL_XINGFUTUAN = "http://192.168.10.52:8081";
				URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
				URL_XINFUJIA_SECOND_HOUSE = "http://192.168.10.52:9097/xft100";
				URL_AGENT_ACCOUNT = "http://192.168.10.22:8085";
				URL_XINFUJIA_NEWS = "http://192.168.10.118:9090";
				URL_XINGFUJIA_RECOMMEND_DECORATING = "http://192.168.10.173:9090";
				URL_PUSH = "http://192.168.10.22:8084";
				UPDATE_SERVER = "http://192.168.10.204/dl/";
				break;
			case 5:
				URL_XFJ_APK = "http://192.168.10.62:80";
				URL_XINGFUJIA = "http://203.0.113.10:5928/V2";
				URL_XFJ_APK = "http://qrcode.realty.example";		// 正式二维码地址
				URL_XINGFUTUAN = "http://192.168.10.204:8081";
				URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
				URL_XINFUJIA_SECOND_HOUSE = "http://192.168.10.52:9097/xft100";
				URL_AGENT_ACCOUNT = "http://192.168.10.22:8085";
				URL_XINFUJIA_NEWS = "http://192.168.10.94:8080";
				URL_XINGFUJIA_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS;
				URL_PUSH = "http://192.168.10.22:8084";
				UPDATE_SERVER = "http://192.168.10.204/dl/";
				break;
			case 6:
				URL_XFJ_APK = "http://192.168.10.62:80";
				URL_XINGFUJIA = "http://203.0.113.10:5928/V2";
				URL_XFJ_APK = "http://qrcode.realty.example";		// 正式二维码地址
				URL_XINGFUTUAN = "http://192.168.10.204:8081";
				URL_XINFUJIA_SECOND_HOUSE_DO = "http://localhost";
				URL_XINFUJIA_SECOND_HOUSE = "http://192.168.10.52:9097/xft100";
				URL_AGENT_ACCOUNT = "http://192.168.10.22:8085";
				URL_XINFUJIA_NEWS = "http://192.168.10.108:9090";
				URL_XINGFUJIA_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS;
				URL_PUSH = "http://192.168.10.22:8084";
				UPDATE_SERVER = "http://192.168.10.204/dl/";
				break;
			}
		}
		return debug;
	}

}
