package com.cyviro.xs.common;

/**
 * Holds the server addresses as public static strings. Each endpoint field is built only once,
 * when the class is initialized, by joining one of the five base fields below with a fixed path.
 * Fields are evaluated in the order they are written. Assigning a new value to a base field
 * afterwards does not rebuild any endpoint, which keeps the text computed at initialization. The
 * base fields must stay above the fields built from them. A qualified reference such as
 * Define.URL_XINFUJIA_NEWS compiles even when it points further down the class. It then reads
 * null, and the endpoint becomes "null/api/...". None of the fields is final, so any code can
 * overwrite a single endpoint, and every later reader sees that value.
 */
public class Define {

	/**
	 * Base for the esfwap pages and URL_MY_MISSION. URL_HOUSE_RESOURCE_PUBLISH,
	 * URL_SET_ATTENTION_PROJECT and URL_ONE_KEY_PUBLISH already carry a query string. With a base
	 * B, URL_ONE_KEY_PUBLISH is B + "/esfwap/myEsf?target=_blank&type=1". Extra parameters on
	 * these must therefore be joined with "&", not a second "?". URL_CHECK_HOUSE_RESOURCE_DETAIL
	 * ends in "/", so an id appended to it needs no separator of its own.
	 */
	public static String URL_XINFUJIA_SECOND_HOUSE = "";
	/**
	 * Base for most endpoints. Several fields resolve to the same path: URL_MY_SEND_COMMENT and
	 * URL_MY_RECEIVE_COMMENT, URL_GET_MY_RESOURCE_LIST and URL_GET_HAND_PICK_HOUSE_LIST, and
	 * URL_GET_UNREAD_RESOURCE_MSG_LIST and URL_RESOURCE_UN_READ_MESSAGE. Each is still a separate
	 * field, so changing one path leaves its twin as it was. URL_MY_TICKET,
	 * URL_GET_ACTIVITY_HOME_GAME, URL_MY_HOME_GAME, URL_GET_NEW_DATE_CUSTOMER_LIST and
	 * URL_GET_UN_ALL_MESSAGE_V5 end in "/". Anything appended to them starts without a slash.
	 * Adding one would give a doubled "//" in the path. A few paths end in ".json" and others do
	 * not, so the suffix is part of each path and should not be added or stripped in bulk.
	 */
	public static String URL_XINFUJIA_NEWS = "";
	/**
	 * Base for the shake page, the red bag withdrawal page and the two clean paths used by
	 * second-hand resource editing. These paths carry no query string and no trailing slash. Any
	 * parameter added to them starts with "?".
	 */
	public static String URL_XINFUJIA_SECOND_HOUSE_DO = "";
	/**
	 * Used only by URL_RECOMMEND_BUY_APPLY_v4. That path ends in "/", so the value appended after
	 * it starts without a slash.
	 */
	public static String URL_XINGFUTUAN = "";
	/**
	 * Used only by URL_GET_PUSH_NOTIFICATION_LIST_V5, which names its operation through the
	 * command parameter of interface.do. Further parameters on it are joined with "&". Replacing
	 * the query would drop the command.
	 */
	public static String URL_PUSH = "";

	// 获取我发出的点评列表
	public static String URL_MY_SEND_COMMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/getAgentCommentListV2";
	// 获取收到的点评列表
	public static String URL_MY_RECEIVE_COMMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/getAgentCommentListV2";
	// 获取搜索新房列表
	public static String URL_SEARCH_NEW_HOUSE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/indexV6/getProjects";
	// 新房点评
	public static String URL_COMMENT_XFXM = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/serviceP5/addOneCommentXfjVer";
	//新房详情
	public static String URL_XFXM_DETAIL = Define.URL_XINFUJIA_NEWS + "/api/mobile/serviceP1Ext/getAgentInfo";
	// 获取保价推荐的信息
	public static String URL_MY_SECOND_HAND_RECOMMEND_DETAIL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/serviceP5/getEntrustInfoXfjVer";
	// 获取保价推荐列表
	public static String URL_MY_SECOND_HAND_RECOMMEND_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/serviceP5/getEntrustListXfjVer";
	// 获取搜索楼盘列表
	public static String URL_SEARCH_PROJECT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getProjects";
	// 新增购房推荐
	public static String URL_HOME_RECOMMEND_MONEY = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/serviceP5/addMyPurchaseXfjVer";
	// 首页列表
	public static String URL_GET_HOME_PAGE_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/indexV6/getIndexInfoV6_1";
	// 我的页面跟随页面资料拉取
	public static String URL_GET_USER_INFO = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getAgentByUid";
	// 通讯录获取列表接口
	public static String URL_GET_CONTACT_AGENT_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getXmzyInfoList";
	// 通讯录获取列表接口
	public static String URL_GET_CONTACT_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/chatService/getAllClerk";
	// 二手房发布界面
	public static String URL_HOUSE_RESOURCE_PUBLISH = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/writesource"
			+ "?target=_blank&type=1";
	// 另存资源
	public static String URL_SAVE_AS_HOUSE_RESOURCE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/salesService/saveHousingResources";
	// 二手房资源详情
	public static String URL_CHECK_HOUSE_RESOURCE_DETAIL = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/cloudReleaseDetail/";
	// 获取客户意向附加的资源列表
	public static String URL_GET_RESOURCE_CUSTOMER_WILL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEstateResourceWill";
	//  我的资源 历史纪录-- 收藏的二手房资源
	public static String URL_GET_MY_RECORD_SECOND_HAND_HOUSE_RESOURCE = Define.URL_XINFUJIA_NEWS
			 + "/api/mobile/userCollectService/getUserCollectList";
	// 二手房资源举报
	public static String URL_REPORT_RESOURCE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/violationReport/addOneReport";
	// 二手房资源举报类型 - 获取
	public static String URL_REPORT_RESOURCE_TYPE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/violationReport/getReportTypes";
	// 发布资源提示
	public static String URL_GET_RESOURCE_TIPS = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEsfEstateResourceProtocol";
	// 消息中心-跟随资源信息
	public static String URL_ALL_RESOURCE_MESSAGE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getAgentUnreadNotificationEstateResource";
	// 1. 二手房待售客户信息
	public static String URL_GET_SECOND_HAND_RESOURCE_INTENTION = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEsfCustomerForSaleInfo";
	// 2. 我的二手房资源, 待成交、已成交
	public static String URL_GET_MY_SECOND_HAND_HOUSE_RESOURCE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/esfProjectService/getEsfHousingResourcesInformation";
	//3.客户意向
	public static String URL_GET_CUSTOMER_INTENTION = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getCustomerWill";
	// 共享精选- 正在申请的列表
	public static String URL_MY_APPLY_RESOURCE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEsfIndividualApplyEstateResource";
	// 共享精选-我的资源(包括已过期资源)
	public static String URL_MY_RESOURCE_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEsfIndividualEstateResource";
	// 共享精选-获取资源详情-mobile v5
	public static String URL_RESOURCE_DETAIL_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEsfEstateResourceById";
	// 共享精选-合作
	public static String URL_APPLY_RESOURCE_COOPERATION = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/applyEsfEstateResourceCooperation";
	//共享 获取 城市所有有效资源列表
	public static String URL_GET_ALL_RESOURCE_LIST_V2 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getESFEstateResourceByCityIdV2";
	//找房 新增悬赏找房
	public static String URL_FIND_HOUSE_TO_BUY = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/addEsfEstateResourceBegBuy";
	//找客 新增待售信息
	public static String URL_FIND_CUSTOMER_TO_BUY = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/addEsfEstateResourceToBuy";
	//获取融云Token信息
	public static String URL_GET_RONG_CLOUD_TOKEN = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getAgentRongCloudToken";
	// 快乐学堂
	public static String URL_HAPPY_CLASS = Define.URL_XINFUJIA_NEWS
			+ "/happySchool/sweepstakes/happySchool";
	//获取区域列表信息
	public static String URL_GET_AREA_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/area/getAreaList";
	//获取二手房列表信息
	public static String URL_GET_SECOND_HOUSE_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/esfProjectService/getEsfProjectByName";
	//获取所有未读的【发布资源】消息
	public static String URL_GET_UNREAD_RESOURCE_MSG_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getAgentUnreadEstateResourcePostNotification";
	//获取我关注的楼盘
	public static String URL_GET_ATTENTION_PROJECT_LIST = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/gatherRecordLists_json";
	// 关注楼盘内页
	public static String URL_SET_ATTENTION_PROJECT = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/configProject"
			+ "?target=_blank";
	// 拉取同行约看同行便客
	public static String URL_PEER_HOUSE_RECORD = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/thNew";
	// 业主约看记录
	public static String URL_OWNER_HOUSE_RECORD = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/gatherRecordNew";
	// 一键发布
	public static String URL_ONE_KEY_PUBLISH = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/esfwap/myEsf"
			+ "?target=_blank&type=1";
	// 我的资源列表
	public static String URL_GET_MY_RESOURCE_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEstateResourceSelectedList";
	// 拉取手选共享数据
	public static String URL_GET_HAND_PICK_HOUSE_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEstateResourceSelectedList";
	// 拉取全部共享列表
	public static String URL_GET_ALL_RESOURCE_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getESFEstateResourceByCityId";
	// 接口描述：新增资源
	public static String URL_PUBLISH_MY_RESOURCE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/addEsfEstateResource";
	// 获取跟随类型
	public static String URL_GET_INNER_FOLLOW_TYPE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/getNewFollow";
	// 获取客户申请楼盘
	public static String URL_GET_CUSTOMER_PROJECT_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/getApply";
	// 获取跟随列表接口
	public static String URL_GET_INNER_FOLLOW_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/getFollowList";
	// 新增跟随记录接口接口
	public static String URL_ADD_INNER_FOLLOW = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/addFollow";
	// 更新客户信息接口
	public static String URL_UPDATE_CUSTOMER_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/updateCustomer";
	// 我的任务
	public static String URL_MY_MISSION = Define.URL_XINFUJIA_SECOND_HOUSE
			+ "/appesftask";
	// 获取客户详情接口
	public static String URL_GET_INNER_CUSTOMER_DETAIL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/getCustomer";
	// 新增客户接口
	public static String URL_ADD_INNER_CUSTOMER = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerInnerProjectService/addCustomer";
	// 获取新电销楼盘列表
	public static String URL_GET_INNER_PROJECT_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getInnerProjectSalesProject";
	// 获取升级内容
	public static String URL_GET_UPDATE_CONTENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getUpdateContent";
	// 已兑换物品详情
	public static String URL_HAD_EXCHANGE = Define.URL_XINFUJIA_NEWS
			+ "/hadExchangeGoodsDetail";
	// 我的卡券
	public static String URL_MY_TICKET = Define.URL_XINFUJIA_NEWS
			+ "/agent/toMyTickets/list/usable/";
	// 领取虚拟物品
	public static String URL_GET_VIRTUAL_GIFT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/receiveVirtualGoods";
	// 领取实体物品
	public static String URL_GET_ENTITY_GIFT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/receiveEntityGoods";
	// 获取预约大礼包详情接口
	public static String URL_GET_GIFT_DETAIL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/activity/getActivityPhoneChanceById";
	// 领取红包
	public static String URL_GET_GIFT = Define.URL_XINFUJIA_NEWS
			+ "/receivePrize";
	// 获取注册合作协议
	public static String URL_GET_REGISTER_DEAL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getpArtnershipAgreement";
	// 获取首页领取红包链接
	public static String URL_GET_ACTIVITY_HOME_GAME = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/activity/red/url/v5/";
	// 获取首页领取红包链接
	public static String URL_GET_ACTIVITY_TITLE_URL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getActivityV6";
	// 获取新的首页领取红包链接
	public static String URL_NEW_GET_ACTIVITY_TITLE_URL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getActivityEntrance.json";
	//获取我发出的点评数量
	public static String URL_GET_SEND_COMMENT_COUNT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/getMySendCommentCount";
	//获取我发出的点评
	public static String URL_GET_SEND_COMMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/getMySendComment";
	//跳转星级评定规则介绍
	public static String URL_STAR_RULE = Define.URL_XINFUJIA_NEWS
			+ "/agent/toAgentStarLevelRule";
	//获取荐客结果总数
	public static String URL_ONE_OF_MY_FAMILY_ALL_COUNT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getFamilyRecommendTypeCount";
	// 获取荐客带看列表
	public static String URL_ONE_OF_MY_FAMILY_VISIT_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getFamilyVisit";
	//获取荐客成功列表
	public static String URL_ONE_OF_MY_FAMILY_DEAL_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getFamilyDeal";
	//获取荐客列表
	public static String URL_ONE_OF_MY_FAMILY_RECOMMEND_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getFamilyRecommend";
	//获取我的业绩总数
	public static String URL_MY_FAMILY_LIST_COUNT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getFamilyCount";
	// 获取成交列表
	public static String URL_MY_FAMILY_DEAL_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getDealList";
	// 获取带看列表
	public static String URL_MY_FAMILY_VISIT_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getVisitList";
	//获取推荐列表
	public static String URL_MY_FAMILY_RECOMMENDED_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getRecommendList";
	// 点评同行
	public static String URL_COMMENT_PEER_AGENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/addAgentComment";
	// 获取评价同行经纪人列表
	public static String URL_GET_PEER_AGENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/getAgentListByNameV2";
	//获取我的点评列表
	public static String URL_GET_MY_COMMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCommentService/getAgentCommentList";
	//获取同行评价
	public static String URL_GET_STAR_EVALUATE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentStarLevelService/getAgentStarLevel";
	//发布资源提示信息拉取
	public static String URL_GET_PULISH_RESOURSE_TIPS = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEstateResourceRemarks";
	// 获取客户跟随最新动态列表接口
	public static String URL_GET_NEW_DATE_CUSTOMER_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getNewDateCustomerV2/list/";
	// 获取某段时间内更新过的客户列表
	public static String URL_UPDATE_CUSTOMER_LIST = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/getUpdateCustomerList";
	// 确认发货发货
	public static String URL_CONFIRM_SHIPMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/personalConfirmGoods";
	//领取首次成交推荐奖励
	public static String URL_RECEIVE_DEAL_FIRST_REWARD = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/deal/receiveDealFirstReward";
	//兑换物品详情
	public static String URL_GET_CUSTOMER_GIFT_DETAIL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/getMyGoodsDetailV5_1";
	//获取首次成交推荐奖励信息
	public static String URL_GET_DEAL_FIRST_REWARD_STATUS = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/deal/getDealFirstRewardStatus";
	// 获取登录页和注册页背景图和链接
	public static String URL_GET_REGISTER_LOGIN_BG = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getRegisterLoginInterface";
	// 领取注册有礼
	public static String URL_GET_REGISTER_GIFT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getCompleteRegisterMoney";
	// 获取注册有礼状态
	public static String URL_GIFT_REGISTER = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getRegisterMoneyState";
	// 获取兑换物品详情
	public static String URL_GIFT_POST_DETAIL_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/getMyGoodsDetailV5";
	// 获取主页广告信息
	public static String URL_GET_INDEX_ADVERTISING_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getHomeAdvertisingV5.json";
	// 访问分享地址获取积分
	public static String URL_MAKE_SHARE_INTEGRAL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/pointsTaskService/shareMakeMoney";
	// 购买礼品
	public static String URL_CUSTOMER_BUYGIFT_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/exchangeGoodsV5";
	// 获得礼品列表接口
	public static String URL_CUSTOMER_GIFT_LIST_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/getMyGoodsListV5";
	// 获得礼品详情
	public static String URL_GET_PRESENT_DETAIL_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/getGoodsDetailV5";
	// 获得礼品列表
	public static String URL_GET_PRESENT_LIST_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/goodsService/getGoodsListV5";
	// 经纪人赚积分
	public static String URL_EARN_MORE_INTEGRAL = Define.URL_XINFUJIA_NEWS
			+ "/points/getpointsTask";
	// 获取积分未读消息
	public static String URL_GET_INTEGRAL_MESSAGE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getPointsUnreadListV5";
	// 获取摇一摇信息
	public static String URL_GET_SHARK_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getActivityV5";
	//获取全部未读消息v5
	public static String URL_GET_UN_ALL_MESSAGE_V5 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getUnreadCountV5/";
	//获取全部未读消息v6
	public static String URL_GET_UN_ALL_MESSAGE_V6 = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getUnreadCountV7.json";
	// 获取推送通知列表v5
	public static String URL_GET_PUSH_NOTIFICATION_LIST_V5 = Define.URL_PUSH
			+ "/interface.do?command=getPushNotificationsListV5";
	// 签到补签接口
	public static String URL_SIGN_RETROACTIVE_DAYS = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/signService/signRetroactive";
	// 签到接口
	public static String URL_SIGN_DAYS = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/signService/sign";
	// 获取签到详情
	public static String URL_GET_SIGN_IN_DETAIL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/signService/getAgentSignState";
	// 获取荐客tips
	public static String URL_GET_RECOMMEND_TIPS = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getAgentRecommendRemarksV1";
	// 版本更新
	public static String URL_UPDATE_TYPE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/checkAppUpdateForAndroid";
	// 跳转红包摇一摇 活动页
	public static String URL_MY_HOME_GAME_SHAKE = Define.URL_XINFUJIA_SECOND_HOUSE_DO
			+ "/shake";
	// 获取领取红包链接
	public static String URL_MY_HOME_GAME = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/activity/red/url/";
	// 推荐购房申请
	public static String URL_RECOMMEND_BUY_APPLY_v4 = Define.URL_XINGFUTUAN
			+ "/api/mobile/agentService/v4/apply/";
	// 共享精选-获取资源详情
	public static String URL_RESOURCE_DETAIL = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEstateResourceById";
	// 获取我的未读消息
	public static String URL_RESOURCE_UN_READ_MESSAGE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getAgentUnreadEstateResourcePostNotification";
	// 我的红包
	public static String URL_MY_RED_BAG = Define.URL_XINFUJIA_SECOND_HOUSE_DO
			+ "/withdraws";
	// 删除点评地址
	public static String URL_RESOURCE_DEL_COMMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/deleteErpComment";
	// 添加点评及地址
	public static String URL_RESOURCE_COMMENT = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/addErpComment";
	// 点赞
	public static String URL_RESOURCE_LIKE = Define.URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/updateErpLike";
	// 二手房资源编辑 返回按钮
	public static String URL_SECOND_HAND_CLEAN_BACK_BTN = Define.URL_XINFUJIA_SECOND_HOUSE_DO
			+ "/clean/goback";
	// 二手房资源编辑 返回按钮二次确认提示
	public static String URL_SECOND_HAND_CLEAN_TIPS = Define.URL_XINFUJIA_SECOND_HOUSE_DO
			+ "/clean/return_confirm_tips";
}
