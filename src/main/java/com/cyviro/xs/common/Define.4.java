package com.cyviro.xs.common;

/**
 * Holder of static URL and key constants: endpoint addresses for agent
 * accounts, second-hand and rental housing, gold and cash, forum, news and
 * share features.
 */
public class Define {
	/**
	 * Fields initialize once, top to bottom, when Define is first used, so each derived URL copies
	 * whatever its base holds at that moment. Assigning a new base from elsewhere first triggers
	 * that initialization, so the new value never reaches the derived constants. Only the
	 * initializer here changes them.
	 */
	public static String URL_AGENT_ACCOUNT = "";
	/**
	 * Within this class, only URL_UPLOAD_ENTRUST_PHOTOS is built on this base.
	 */
	public static String URL_FILE_SERVER = ""; // 图片服务器
	/**
	 * Within this class, only URL_APK_DOWNLOAD is built on this base.
	 */
	public static String URL_XFJ_APK = ""; // 新房APK的URL
	/**
	 * Base for the "/api/mobile/..." service paths. Reordering it below any field that uses it is
	 * a compile error, because a static initializer may not read a later field by simple name.
	 */
	public static String URL_XINFUJIA_NEWS = ""; // 新房加
	/**
	 * Base for URL_MY_SHOP and URL_SECOND_HAND_HOUSE only. It differs from
	 * URL_XINFUJIA_SECOND_HOUSE_DO, which serves the goback, sms, tel, share and writesource
	 * paths.
	 */
	public static String URL_XINFUJIA_SECOND_HOUSE = ""; // 新房加
	/**
	 * Base for the goback, sms, tel and share paths and both writesource image paths.
	 */
	public static String URL_XINFUJIA_SECOND_HOUSE_DO = ""; // 新房加
	/**
	 * Base for the Shou, Zu, Home, XiaoQu, SubjectBlog, UserCenter, BrokerHome, MobileCommon and
	 * Common paths further down.
	 */
	public static String URL_XINGFUJIA = "";// 新房加2
	/**
	 * Base for the "/mobileapi/...json" paths such as the bank card, cash and withdraw lists.
	 */
	public static String URL_XINGFUTUAN = "";// 新房团
	/**
	 * Ends in "?token=" so the token is appended directly as the query value. For example, token
	 * "abc" gives base + "/esfwap/myShop?token=abc". Any further parameter would need its own "&".
	 */
	public static String URL_MY_SHOP = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/myShop?token=";// 我的商店界面
	
	/**
	 * These four differ only in their last path segment and share URL_XINFUJIA_SECOND_HOUSE_DO.
	 * Changing that base moves all four together.
	 */
	public static String URL_SECOND_HAND_BACK = URL_XINFUJIA_SECOND_HOUSE_DO + "/goback";// 标题的返回
	public static String URL_SECOND_HAND_SMS = URL_XINFUJIA_SECOND_HOUSE_DO + "/sms";// 底部短信
	public static String URL_SECOND_HAND_TEL= URL_XINFUJIA_SECOND_HOUSE_DO + "/tel";// 电话号码
	public static String URL_SECOND_HAND_SHARE= URL_XINFUJIA_SECOND_HOUSE_DO + "/share";// 分享
	
	/**
	 * Same "?token=" ending as URL_MY_SHOP, so the token is appended directly after it.
	 */
	public static String URL_SECOND_HAND_HOUSE = URL_XINFUJIA_SECOND_HOUSE + "/esfwap?token=";// 经纪人二手房列表
	
	/**
	 * The trailing slash means an appended segment needs no leading "/". Adding one would produce
	 * a double slash in the path.
	 */
	public static String URL_APP_IMAGES_SELECT = URL_XINFUJIA_SECOND_HOUSE_DO + "/writesource/app_images_select/";// 图片选取
	public static String URL_APP_IMAGES_UPLOAD = URL_XINFUJIA_SECOND_HOUSE_DO + "/writesource/app_images_upload/";// 图片保存


	/**
	 * Ends in "/", like the other agentService v4 paths below, so an appended id or segment
	 * follows it without another slash.
	 */
	public static String URL_GET_MY_CUSTOMER_PROJECT = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getCustomerProjectList/";

	/**
	 * Posts to a different service than the small-picture upload below. The two are not
	 * interchangeable even though both upload images.
	 */
	public static String URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC = URL_XINFUJIA_NEWS
			+ "/api/mobile/esfDemandPhotoRelatedService/addEsfDemandPhotoRelated/android";// 二手房图片上传至后台
	/**
	 * The name says small picture, but the path is the estateResourceService image save used for
	 * rentals. Renaming either field does not change which server method is called.
	 */
	public static String URL_UPLOAD_SECOND_HAND_HOUSE_SMALL_PIC = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/saveImagesGetUrl/android";// 租房图片上传至后台

	// 提现详情 解绑银行卡前判断
	public static String URL_GOLD_WITH_DRAWAL_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getWithdrawCashDetails";

	// 经纪人申请悬赏提现(新)
	public static String URL_SUBMIT_USER_CASH_FEE_V2 = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/submitUserCashFeeV2";

	// 定义 经纪人申请悬赏提现
	public static String URL_SUBMIT_USER_CASH_FEE = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/submitUserCashFee";

	//个人信息认证
	public static String URL_GET_PERSONAL_CERTIFICATE = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentAuthenticationService/findIndividualAuthenticationV5";
	/**
	 * Same service as URL_ADD_PERSONAL_CERTIFICATE_NO_FILE below but a different method. This one
	 * carries the "/android" segment and the other does not.
	 */
	public static String URL_ADD_PERSONAL_CERTIFICATE = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentAuthenticationService/addAgentAuthentication/android";
	/**
	 * A separate method from the one above, not the same path with a flag. Both are kept so the
	 * caller can pick either.
	 */
	public static String URL_ADD_PERSONAL_CERTIFICATE_NO_FILE = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentAuthenticationService/addAgentAuthenticationNoFile";

	// 定义 添加个人发布资源
	public static String URL_ADD_MY_POST_NEW = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/saveIndividualEstateResourceV2";

	// 定义 添加个人发布资源
	public static String URL_ADD_MY_PUBLISH_RESOURCE = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/saveIndividualEstateResource/android";

	// 查询当前城市的发布资源
	public static String URL_GET_CITY_PUBLISH_RESOURCE_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getEstateResourceByCityId";

	// 定义 删除我的个人发布资源
	public static String URL_DEL_MY_PUBLISH_RESOURCE = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/deleteIndividualEstateResource";

	// 定义 获取我的个人发布资源列表
	public static String URL_GET_MY_PUBLISH_RESOURCE_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getIndividualEstateResource";

	// 定义 发布资源标签列表
	public static String URL_PUBLISH_RESOURCE_LABLE_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/estateResourceService/getresourceLabels";

	// 定义 为客户报备楼盘
	public static String URL_RECOMMEND_PROJECT_FOR_CUSTOMER = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/apply/";

	// 定义 经纪人添加关注
	public static String URL_ADD_MY_FOLLOW = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/addFollow/";

	// 定义 我的客户详情
	public static String URL_MY_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getCustomer/";

	// 定义 经纪人 客户报备详情
	public static String URL_GET_CUSTOMERS_PROJECTS = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getApply/";

	// 定义 经纪人获取关注
	public static String URL_GET_MY_FOLLOW = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getFollow/";

	// 定义 添加客户
	public static String URL_ADD_MY_CUSTOMERS = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/addCustomer/";

	// 定义 获取我的客户详情
	public static String URL_GET_MY_CUSTOMERS_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getCustomer/0/";

	// 定义 获取我的客户
	public static String URL_GET_MY_CUSTOMERS_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getCustomer/list/";

	// 定义 获取我的城市经纪人
	public static String URL_GET_TEAM_AGENT_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/getTeamAgentList";

	// 定义 获取我的团队
	public static String URL_MY_TEAM_DEATAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/getTeamInfo/self/";

	// 定义 添加经纪人城站信息
	public static String URL_ADD_AGENT_CITY_SITE = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/addAgentCitySite.json";

	// 头像设置
	public static String URL_UPLOAD_USER_HEADER = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/uploadAvatar/android.json";
	//资格证
	public static String URL_UPLOAD_USER_ZGZ = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/saveCertificateEmploymentImage";
	//经纪人委任资格证
	public static String URL_UPLOAD_Star_Agent_USER_ZGZ = URL_XINFUJIA_NEWS +
			"/api/mobile/starAgentService/saveAgentCertificateEmploymentImage";
	//经纪人自行提交资格证
	public static String URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/saveCertificateEmploymentImage";
	//顾问通过确认房源
	public static String URL_UPLOAD_Star_Agent_ProjectIds = URL_XINFUJIA_NEWS +
			"/api/mobile/starAgentService/saveStarAgentApplyProjectInfo";
	//认证IdImage
	public static String URL_UPLOAD_USER_IdImage = URL_XINFUJIA_NEWS +
			"/api/mobile/starAgentService/saveAgentIdCardImg";

	//学历证
	public static String URL_UPLOAD_USER_Education = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v5/saveAgentEducationBackground";

	// 定义 经纪人发帖
	public static String URL_TOPIC_RECOVER = URL_XINFUJIA_NEWS
			+ "/api/mobile/forumService/addPost.json";

	// 定义 点赞
	public static String URL_TOPIC_ZANG = URL_XINFUJIA_NEWS
			+ "/api/mobile/forumService/like.json";

	// 定义 获取评论列表
	public static String URL_TOPIC_COMMENTS_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/forumService/getThreadPosts.json";

	// 定义 详情接口
	public static String URL_TOPIC_ITEM_DETAILS = URL_XINFUJIA_NEWS
			+ "/api/mobile/forumService/getThreadDetail/";

	// 定义 按论坛内容获得的接口
	public static String URL_WITH_TOPIC_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/forumService/getForumThreads.json";

	// 定义 论坛接口
	public static String URL_TOPIC_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/forumService/getCityForums/";

	// 获取摇一摇数据
	public static String URL_GET_SHARK = URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getActivity/";

	// 客户端用户反馈接口
	public static String URL_CUSTOMER_FEEBACK = URL_XINFUJIA_NEWS
			+ "/api/mobile/feedbackService/addXFJFeedback.json";

	// 判断经纪人是否已注册接口
	public static String URL_AGENTCOUNT_REQIEST = URL_AGENT_ACCOUNT
			+ "/account.do?command=checkAgentTelV24";

	// 验证经纪人接口
	public static String URL_ANGENT_VERIFI = URL_AGENT_ACCOUNT
			+ "/account.do?command=verificationSMSCodeV24";

	// 经纪人注册接口
	public static String URL_ANGENT_REGISTS = URL_AGENT_ACCOUNT
			+ "/account.do?command=agentRegisterV24";

	// 经纪人注册接口(accountV4)
	public static String URL_ANGENT_REGISTS_v4 = URL_AGENT_ACCOUNT
			+ "/accountV4.do?command=agentRegister";

	// 专业报备项目接口
	public static String URL_XINFUJIA_NEWS_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getProjectDetailV6/2.json";

	// 获取奖励规则
	public static String URL_XINFUJIA_NEWS_RECOMMEND_RULE = URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getReportRulesDetail";

	// 新房加分享次数统计接口
	public static String URL_XINFUJIA_SHARE_SUM = URL_XINFUJIA_NEWS
			+ "/api/mobile/shareAppService/insertShare";

	// 专业报备列表参数接口
	public static String URL_XINGJIA_HOURSEPARAMS = URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getProjectParam.json";

	// 专业报备筛选接口
	public static String URL_SOFTTEXT = URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getProjectNewsList.json";

	// 专业悬赏详情接口
	public static String URL_SOFTTEXT_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getNewsDetail.json";

	// IT头条接口
	public static String URL_ITNEWS_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getNewsList.json";

	// 活动&学堂接口
	public static String URL_SHARE_ACTIVITES_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getShareList.json";

	// 学堂接口
	public static String URL_STUDY_SCHOOL_LIST = URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getStudyList.json";

	// 版本更新接口
	public static String URL_APK_DOWNLOAD = URL_XFJ_APK + "/download/xfj100";

	// 专业悬赏详情接口
	public static String URL_ITNEWS_DETAILS = URL_XINFUJIA_NEWS
			+ "/api/mobile/newsService/getNewsDetail.json";

	// 活动&学堂详情页接口
	public static String URL_SHARE_ACTIVITIES_DETAILS = URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/getShareDetail.json";

	// 活动&学堂参加活动接口
	public static String URL_SHARE_RESULT_CALLBACK = URL_XINFUJIA_NEWS
			+ "/api/mobile/shareService/addShareLog.json";

	// 百度地图key
	public static String BAIDU_MAP_KEY = "YOUR_BAIDU_MAP_KEY";

	// 经纪人登陆
	public static String URL_AGENT_LOGIN = URL_AGENT_ACCOUNT
			+ "/account.do?command=checkLogin";

	//经纪人登陆(验证码方式)
	public static String URL_AGENT_LOGIN_VERIFYCODE = URL_AGENT_ACCOUNT
			+ "/accountV4.do?command=checkLogin";
	
	//经纪人登陆验证
	public static String URL_CHECK_AGENT_LOGIN = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/checkToken.json";

	// 验证经纪人手机号是否存在
	public static String URL_CHECK_AGENT_TEL = URL_AGENT_ACCOUNT
			+ "/account.do?command=checkAgentTelV24";

	// 新增经纪人
	public static String URL_AGENT_REGISTER = URL_AGENT_ACCOUNT
			+ "/account.do?command=agentRegister";

	// 修改经纪人信息
	public static String URL_AGENT_UPDATE_INFO = URL_AGENT_ACCOUNT
			+ "/account.do?command=updateAgentInfoAll";

	// 获取经纪人对象
	public static String URL_GET_AGENT_ACCOUNT_ID_CARD = URL_AGENT_ACCOUNT
			+ "/bankAccount.do?command=getAgentAccountIdCard";

	// 更新销售号
	public static String URL_AGENT_UPDATE_SELLER_NO = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/addTeamInfo";

	// 修改经纪人密码
	public static String URL_AGENT_UPDATE_LOGIN_PASSWORD = URL_AGENT_ACCOUNT
			+ "/password.do?command=updateAgentLoginPassword";

	// 经纪人根据销售号获取销售人员
	public static String URL_GET_SELLER_BY_SELLER_NO = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/getTeamInfo/";

	// 获取银行账户
	public static String URL_GET_BANK_ACCOUNT = URL_AGENT_ACCOUNT
			+ "/bankAccount.do?command=getAgentAccountBankList";

	//获取银行列表
	public static String URL_GET_BANK_CHOOSE = URL_XINGFUTUAN + "/mobileapi/bankCard.json";

	// 保存银行账户
	public static String URL_SAVE_BANK_ACCOUNT = URL_AGENT_ACCOUNT
			+ "/bankAccount.do?command=saveAgentAccountBankInfo";

	// 获取我的代金券
	public static String URL_GET_MY_GOLE = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getMyGoldV7.json";

	// 获取我的费用
	public static String URL_GET_MY_CASH = URL_XINGFUTUAN
			+ "/mobileapi/myCash.json";

	// 提交代金卷提现申请
	public static String URL_POST_WITHDRAW_CASH = URL_XINGFUTUAN
			+ "/mobileapi/withdrawCash.json";

	// 获得经纪人分享详情
	public static String URL_GET_SHARE_INFO = URL_AGENT_ACCOUNT
			+ "/share.do?command=getShareInfo";

	// 获取经纪人的代金券列表
	public static String URL_GET_MY_TOTAL_GOLE_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getMyTotalGoldList.json";

	// 获取代金券的详情
	public static String URL_GET_MY_GOLE_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getMyAvailableGoldList";

	//获取新房币详情列表
	public static String URL_GET_MY_XFB_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getMyAvailableXFBDetails.json";

	// 获取我的提现列表
	public static String URL_GET_MY_WITHDRAW_CASH = URL_XINGFUTUAN
			+ "/mobileapi/myWithdrawCash.json";

	//获取我的提现列表(新)
	public static String URL_GET_MY_WITHDRAW_CASH_v4 = URL_XINFUJIA_NEWS
			+ "/api/mobile/goldService/getMyWithdrawCash";

	// 根据提现单编码获取提现详情
	public static String URL_GET_MY_WITHDRAW_CASH_DETAIL = URL_XINGFUTUAN
			+ "/mobileapi/myWithdrawCashDetail.json";

	// 提现悬赏TOP
	public static String URL_GET_GOLD_COUNT_TOP = URL_XINGFUTUAN
			+ "/mobileapi/goldCountTop.json";

	// 获取我的推荐
	public static String URL_GET_MY_RECOMMEND = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerService/getRecommendCustomerList.json";

	// 登记手机号码
	public static String URL_SUPPLEMENT_PHONE = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/updateApplyCustomerPhone";

	//获得我的推荐详情
	public static String URL_GET_MY_RECOMMEND_DETAIL = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentCustomerService/getRecommendCustomerDetail.json";

	//判断楼盘有无时间限制
	public static String URL_GET_Time_Limit = URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getProjectProtectedPeriod";
	
	// 获取我的记录
	public static String URL_GET_MY_RESERVATION = URL_XINGFUTUAN
			+ "/mobileapi/myReservation.json";

	// 专业报备跳转链接
	public static String URL_GET_PROJECTS_SIMPLE = URL_XINFUJIA_NEWS
			+ "/api/mobile/projectService/getProjectSimpleList.json";

	// 二手房列表
	public static String URL_SECOND_HAND_HOUSE_LIST = URL_XINGFUJIA
			+ "/Shou/House";

	// 二手房详情
	public static String URL_SECOND_HAND_HOUSE_DETAIL = URL_XINGFUJIA
			+ "/Shou/Detail";

	// 租房列表
	public static String URL_RENT_HOUSE_LIST = URL_XINGFUJIA
			+ "/Zu/GetRentHouse";

	// 租房详情
	public static String URL_RENT_HOUSE_DETAIL = URL_XINGFUJIA + "/Zu/Detail";

	// 二手房据点地图搜索
	public static String URL_SECOND_HAND_HOUSE_LIST_BY_AREAID = URL_XINGFUJIA
			+ "/Home/DituForSaleSub";

	// 获取IT头条列表
	public static String URL_GET_IT_NEWS = URL_XINGFUJIA
			+ "/SubjectBlog/IndexV2";

	// 获取IT头条详情
	public static String URL_GET_IT_NEWS_DETAIL = URL_XINGFUJIA
			+ "/SubjectBlog/GetSubjectBlogModelByIdV2";

	// 获取租售同判断是否已经过期
	public static String URL_GET_SUN_PAN_HOUSE = URL_XINGFUJIA
			+ "/Shou/SunPanHouse";

	// 获取我的收藏的列表
	public static String URL_MY_COLLECTION_HOUSE_LIST = URL_XINGFUJIA
			+ "/UserCenter/GetMyFavoriteList";

	// 学区地图搜索
	public static String URL_GET_SCHOOL_SEARCH_HOUSE_LIST = URL_XINGFUJIA
			+ "/XiaoQu/DituForXueQu2";

	// 二手房预约看房
	public static String URL_APPOINTMENT_SHOWINGS_FIRST = URL_XINGFUJIA
			+ "/UserCenter/PopUserInterestHouseByChuShou";
	/**
	 * Shares the comment above with URL_APPOINTMENT_SHOWINGS_FIRST. The paths differ only in Pop
	 * versus Add and in the ByChuShou suffix.
	 */
	public static String URL_APPOINTMENT_SHOWINGS = URL_XINGFUJIA
			+ "/UserCenter/AddUserInterestingHouseByChuShou";

	// 租房预约看房
	public static String URL_APPOINTMENT_RENTALS_FIRST = URL_XINGFUJIA
			+ "/UserCenter/PopUserInterestHouseByChuZu";
	/**
	 * Rental counterpart of the pair above. It uses the ByChuZu suffix in place of ByChuShou, with
	 * the same Pop and Add split.
	 */
	public static String URL_APPOINTMENT_RENTALS = URL_XINGFUJIA
			+ "/UserCenter/AddUserInterestingHouseByChuZu";

	// 房源地图搜索
	public static String URL_GET_HOUSES_FROM_MAP = URL_XINGFUJIA
			+ "/Home/DituForSale";

	// 房源周边搜索
	public static String URL_SEARCH_CANTAVIL_BY_KM = URL_XINGFUJIA
			+ "/Home/DituForRepositoryByKm";

	// 学区地图查找房源
	public static String URL_GET_SCHOOL_HOUSES_FROM_MAP = URL_XINGFUJIA
			+ "/XiaoQu/DituForRepositoryByXueQu2";

	// 获取经纪人提现
	public static String URL_BROKER_GOLD_COIN = URL_XINGFUJIA
			+ "/BrokerHome/GetGoldenCoinCountByBrokerId";

	// 经纪人提现收入明细
	public static String URL_BROKER_GOLD_COIN_DETAIL_LIST = URL_XINGFUJIA
			+ "/BrokerHome/GoldenCoinShouRuList";

	// 经纪人发送站内信
	public static String URL_SEND_MSG = URL_XINGFUJIA
			+ "/BrokerHome/AddPrivateMsg";

	// 下载全国城市结构信息
	public static String URL_DOWNLOAD_CITYAREA = URL_XINGFUJIA
			+ "/MobileCommon/GetCityArea";

	// 提交租售同行或者委托二手房前需要调用此接口
	public static String URL_SUBMIT_SELL_TRUST_FORM_BEFORE = URL_XINGFUJIA
			+ "/UserCenter/Item";

	// 提交委托交易成功获取资源币数
	public static String URL_GET_RESOURCE = URL_XINGFUJIA
			+ "/UserCenter/GetResource";

	// 提交委托寻盘交易表单
	public static String URL_SUBMIT_SELL_TRUST_FORM = URL_XINGFUJIA
			+ "/UserCenter/AddMessengerForSale";

	// 提交委托卖盘交易表单
	public static String URL_SUBMIT_BUY_TRUST_FORM = URL_XINGFUJIA
			+ "/UserCenter/AddMessengerToSale";

	// APP输入的关键词对应房源
	public static String URL_QUERY_COMMUNITY_BY_SHORT_KEY = URL_XINGFUJIA
			+ "/Common/GetHouseRepositoryWithCityAndArea";

	// 委托交易图片上传
	public static String URL_UPLOAD_ENTRUST_PHOTOS = URL_FILE_SERVER
			+ "/Upload/MobileUploadDelegateImage";

	// 租售同行图片上传
	public static String URL_ADD_DEMAND_IMAGE = URL_XINGFUJIA
			+ "/UserCenter/AddDemandIamge";
	// 删除租售同行图片
	public static String URL_DELETE_DEMAND_IMAGE = URL_XINGFUJIA
			+ "/UserCenter/DeleteDemandIamge";
	// 经纪人委托卖房列表
	public static String URL_QUERY_MYSELL_LIST = URL_XINGFUJIA
			+ "/UserCenter/MessengerList";

	// 经纪人编辑卖房详情
	public static String URL_QUERY_SELL_TRUST_DETAIL = URL_XINGFUJIA
			+ "/UserCenter/EditMessengerDamandView";

}
