/*
 * Holds the app's server base addresses, the request URLs joined from them, and assorted keys,
 * codes and version helpers. getDebug writes one set of base addresses: the production set, or a
 * test set chosen by IP. The field initialisers below the DEBUG line and onRefreshUrl then join
 * those bases with fixed paths. changeIP chains the steps: it saves the server number, stores it
 * in IP, reruns getDebug and then onRefreshUrl, and the order matters because each step reads what
 * the previous one wrote. getVerCode and getVerName stand apart and read the installed version of
 * one fixed package through the PackageManager.
 */
package com.cyviro.xs.common;

import android.content.Context;

import com.cyviro.xs.app.GlobalApplication;

/**
 * Global holder of the base addresses and the endpoint URLs built from them: endpoint addresses
 * for agent accounts, second-hand and rental housing, gold and cash, forum, news and share
 * features, and other static keys. Every field is public, static and non-final, so any code can
 * overwrite a value, and readers get the current value, since non-final fields are never inlined
 * at compile time.
 * <p>
 * Each endpoint field is built by joining one of the base fields with a fixed path. Fields are
 * evaluated in the order they are written, so the base fields stay above the DEBUG line and every
 * field built from them stays below it. A qualified reference such as Define.URL_XINFUJIA_NEWS
 * compiles even when it points further down the class. It then reads null, and the endpoint
 * becomes "null/api/...". Assigning a new value to a base field afterwards does not rebuild any
 * endpoint: a derived URL changes only when onRefreshUrl rebuilds it.
 */
public class Define {

    /**
     * Being static final with a constant initialiser, this is a compile-time constant, so classes
     * that read it embed 1000 in their own bytecode. A new value here reaches a caller only once
     * that caller is recompiled. Unlike most fields in this class, no code can overwrite it at run
     * time.
     */
    public final static int MIN_CLICK_INTERVAL = 1000; // 点击按钮的最小时间间隔

    /*************************************************************************************
     * 基地址
     *************************************************************************************/
    public static int IP;
    /**
     * These base addresses are assigned their "" initialisers in textual order before the DEBUG
     * initialiser calls getDebug, so getDebug can overwrite them. Moving one of them below the
     * DEBUG line would make its "" initialiser run after getDebug and wipe whatever address it had
     * been given.
     * <p>
     * URL_CODE_BASE: within this class only URL_GET_CODE is built on this base. It appends
     * "sms.do?command=sendVerifyCode" with no leading slash, so the base has to end in "/" itself.
     * A base ending in "/api" gives ".../api/sms.do?...", while one ending in "/api" without the
     * slash would give ".../apisms.do?...".
     */
    public static String URL_CODE_BASE = "";
    /**
     * getDebug assigns this before it tests testServer, so production and every test server get
     * the same image base. The value it receives ends in a slash, like URL_CODE_BASE and
     * UPDATE_SERVER but unlike the other bases. A path appended to it should therefore start
     * without one: "a.jpg" gives base + "a.jpg", while "/a.jpg" would give a doubled slash.
     */
    public static String URL_NEW_HOUSE_IMG = "";
    /**
     * Base for the Shou, Zu, Home, XiaoQu, SubjectBlog, UserCenter, BrokerHome, MobileCommon,
     * Common and Flea paths further down. This base carries the controller-style paths such as
     * "/UserCenter/...", "/Home/...", "/Shou/..." and "/Zu/...". This is a different path style
     * from the "/api/mobile" services on URL_XINFUJIA_NEWS.
     */
    public static String URL_XINGFUJIA = "";// 新房加2
    /**
     * Fields initialize once, top to bottom, when Define is first used, so each derived URL copies
     * whatever its base holds at that moment. Assigning a new base from elsewhere afterwards does
     * not reach the derived URLs until onRefreshUrl rebuilds them.
     */
    public static String URL_AGENT_ACCOUNT = "";
    /**
     * getDebug sets this ahead of the server branch, so switching servers never changes it. Within
     * this class URL_UPLOAD_ENTRUST_PHOTOS is the one endpoint built on it, and onRefreshUrl
     * rebuilds that endpoint from whatever this field holds at the time.
     */
    public static String URL_FILE_SERVER = ""; // 图片服务器
    /**
     * Base for URL_APK_DOWNLOAD. In test cases 1, 3, 4, 5 and 6, getDebug assigns it twice with
     * another statement in between, and the second assignment is the value that remains, so those
     * cases end with the value the production branch gives. It is unrelated to
     * URL_XFJ_APK_DOWLOAD, a fixed literal that nothing here rebuilds.
     */
    public static String URL_XFJ_APK = ""; // 新房APK的URL
    /**
     * Endpoints on this base are interface.do calls selected by a "command" query parameter. Every
     * URL built on it therefore already contains "?", and any further parameter must be joined
     * with "&". URL_GET_PUSH_NOTIFICATION_LIST_V5, for one, names its operation through the
     * command parameter; replacing the query would drop the command.
     */
    public static String URL_PUSH = "";
    /**
     * A compile-time constant like MIN_CLICK_INTERVAL: readers embed the literal, and no server
     * switch touches it. It holds a bare directory name with no path separator.
     */
    public static final String GLIDE_CARCH_DIR = "image_catch";// glide 缓存目录
    /**
     * Also a compile-time constant. At 150,000,000 it is well below Integer.MAX_VALUE
     * (2,147,483,647), so it fits in an int. A value above that bound would not compile as an int
     * literal and would need a long.
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;// glide缓存大小
    /**
     * A final compile-time constant, separate from the mutable DEBUG below despite the similar
     * name. Because it is constant false, javac leaves a block guarded by if (Define.debug) out of
     * the reading class's bytecode. Turning it on means editing this line and rebuilding; nothing
     * at run time, including changeIP and getDebug, can change it.
     */
    public static final boolean debug = false;
    /**
     * headViewWidth, imageWidth and imageHeight are plain mutable ints, and this class states no
     * unit for them. Neither getDebug nor onRefreshUrl resets them, so a value written by other
     * code stays for the life of the process.
     */
    public static int headViewWidth = 200;
    /**
     * imageWidth and imageHeight keep a 3:1 ratio (720 / 240 = 3). Changing one without the other
     * changes that ratio: 1080 with 240, for example, gives 4.5:1.
     */
    public static int imageWidth = 720;
    public static int imageHeight = 240;

    /**
     * agentAgreement, privacyAgreement and privacyUrl are full addresses written as literals
     * rather than joined to a base. getDebug and onRefreshUrl never touch them, so they stay the
     * same whichever server is chosen. The three hold the same value, yet each is its own field
     * and can be changed alone.
     */
    public static String agentAgreement = "http://doc.homes.example/app/agreement.html";
    public static String privacyAgreement = "http://doc.homes.example/app/agreement.html";
    /**
     * A plain key string, not a URL; it plays no part in the base and path joins and is not reset
     * by onRefreshUrl.
     */
    public static String house_msg_tag = "xfj_ext_type";
    public static String privacyUrl = "http://doc.homes.example/app/agreement.html";
    /**
     * getDebug sets this in the production branch and in test cases 0, 1 and 2 only. In cases 3 to
     * 6 it keeps whatever it held before the call: the production value written during class
     * initialisation, or a value from an earlier call. No endpoint in this class is built on it,
     * so onRefreshUrl does not read it.
     */
    public  static String URL_NEW_GUIDE="";
    /**
     * Base for most endpoints: the "/api/mobile/..." services and also page paths such as
     * "/happySchool/...", "/agent/..." and "/receivePrize". While it is "", nearly every URL has
     * no host. It must stay declared above the URLs built on it, because Java rejects a static
     * initializer that reads a later-declared static field by its simple name. The joins run once,
     * when the class is initialized; assigning a new value here afterwards leaves every URL already
     * built unchanged, so switching servers at run time means rebuilding each URL field as well
     * (onRefreshUrl).
     * <p>
     * Several fields resolve to the same path: URL_MY_SEND_COMMENT and URL_MY_RECEIVE_COMMENT,
     * URL_GET_MY_RESOURCE_LIST and URL_GET_HAND_PICK_HOUSE_LIST, and
     * URL_GET_UNREAD_RESOURCE_MSG_LIST and URL_RESOURCE_UN_READ_MESSAGE. Each is still a separate
     * field, so changing one path leaves its twin as it was. URL_MY_TICKET,
     * URL_GET_ACTIVITY_HOME_GAME, URL_MY_HOME_GAME, URL_GET_NEW_DATE_CUSTOMER_LIST and
     * URL_GET_UN_ALL_MESSAGE_V5 end in "/". Anything appended to them starts without a slash.
     * Adding one would give a doubled "//" in the path. A few paths end in ".json" and others do
     * not, so the suffix is part of each path and should not be added or stripped in bulk.
     */
    public  static String URL_XINFUJIA_NEWS="";// 新房加
    /**
     * Base for the "/mobileapi/...json" paths such as the bank card, cash and withdraw lists, and
     * for URL_RECOMMEND_BUY_APPLY_v4. That path ends in "/", so the value appended after it starts
     * without a slash.
     */
    public  static String URL_XINGFUTUAN="";// 新房团
    /**
     * Base for the "/esfwap" pages (among them URL_MY_SHOP and URL_SECOND_HAND_HOUSE),
     * "/appesftask" and URL_MY_MISSION. It differs from URL_XINFUJIA_SECOND_HOUSE_DO.
     * URL_HOUSE_RESOURCE_PUBLISH, URL_SET_ATTENTION_PROJECT and URL_ONE_KEY_PUBLISH already carry a
     * query string ("?target=_blank", "?token="). With a base B, URL_ONE_KEY_PUBLISH is
     * B + "/esfwap/myEsf?target=_blank&type=1". Extra parameters on these must therefore be joined
     * with "&", not a second "?". URL_CHECK_HOUSE_RESOURCE_DETAIL ends in "/", so an id appended
     * to it needs no separator of its own.
     */
    public static String URL_XINFUJIA_SECOND_HOUSE ="";// 新房加

    /**
     * Only short action paths are built on this base: "/goback", "/share", "/tel", "/sms", the two
     * "/writesource/..." image paths, the shake page, the red bag withdrawal page and the two clean
     * paths used by second-hand resource editing. These paths carry no query string and no
     * trailing slash. Any parameter added to them starts with "?". The "/esfwap" pages use
     * URL_XINFUJIA_SECOND_HOUSE instead.
     */
    public static String URL_XINFUJIA_SECOND_HOUSE_DO ="";// 新房加
    /**
     * Only URL_GET_RECOMMEND_DECORATING_INTRODUCE is built on this base. Test cases 1, 3, 5 and 6
     * set it by copying URL_XINFUJIA_NEWS. That copy takes the new server only because each of
     * those cases assigns URL_XINFUJIA_NEWS on an earlier line. Case 4 gives it a value of its own
     * instead, and the production branch and cases 0 and 2 assign it directly.
     */
    public static String URL_XINGFUJIA_RECOMMEND_DECORATING = "";

    // 升级
    public static String UPDATE_SERVER = "http://www2.realty.example/dl/";

    // 初始化时由 getDebug 设置各服务器地址，其后声明的字段不会覆盖这些地址
    // 须在上面的基础地址之后初始化，以便下面的接口地址拼接到正式服地址
    public static boolean DEBUG = getDebug(false, false);
    /**
     * Neither getDebug, changeIP nor onRefreshUrl reads or writes this field. It stays false
     * unless other code assigns it, and no URL in this class changes with it.
     */
    public static boolean isPreview = false;//是否为预生产环境
	/**
	 * A fixed literal that is neither built from URL_XFJ_APK nor reassigned by getDebug or
	 * onRefreshUrl. Unlike URL_APK_DOWNLOAD, it does not follow a server switch.
	 */
	public static String URL_XFJ_APK_DOWLOAD = "http://m.homes.example";

	/* 查找楼盘 */
    // 搜索盘
    public static String URL_SEARCH_PROJECT_V6 = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/search/project/";
    //查看所有海报以及调取分享海报接口
    /**
     * Static initializers run in textual order after getDebug has assigned the base addresses, so
     * this and the other initial values carry the host of the server getDebug chose. After a base
     * changes they only follow it once onRefreshUrl has run. A path edited here must be edited the
     * same way in onRefreshUrl, or the next refresh puts the old path back.
     */
    public static String URL_GET_ALL_POSTERS = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getPosterLabelList";
    //新版分享软文次数统计
    public static String URL_ADD_SOFT_PAPER_SHARE_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/newsService/addSoftPaperShareCount";
    //新版分享海报次数统计
    public static String URL_ADD_SOFT_POSTERS_SHARE_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/newsService/addPosterShareCount";
    //智能软文调取接口
    public static String URL_GET_SOFT_PAPER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getSoftPaperList";
    /**
     * This URL, the ones above it and every URL below that is built from URL_XINFUJIA_NEWS are
     * concatenated only once, during class initialisation and after getDebug has returned.
     * Reassigning URL_XINFUJIA_NEWS later does not update any of them until onRefreshUrl rebuilds
     * them. If the base were still ""
     * at that moment, this field would become the bare path
     * "/api/mobile/qRcodeLoginService/logoutSystem". A new derived URL declared above the DEBUG
     * line would capture "" in the same way.
     */
    public static String URL_LOGIN_OUT_WEB_SIDE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/logoutSystem";

    /* 公司管理首页*/
    /* 申请离开团队接口*/
    // 提交离职审核
    public static String URL_APPLY_TO_LEAVE_COMPANY = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyLeaveASeller.json";
    /* 我的公司离开申请调取 我的申请调取*/
    // 自己公司团队,签约状况,合同面积
    public static String URL_GET_MY_COMPANY_AND_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyLeaveStatus";


    /**
     * URL_GET_COMPANY_TEAMMATE, URL_GET_COMPANY_PROJECT_DETAIL, URL_GET_COMPANY_PROJECT and
     * URL_GET_MY_COMPANY_DETAIL_NUMBER sit on three different services under one base:
     * addressBook, newhouseService and bossService. If one service moves on the server, only the
     * paths that name it change. Each path is written twice, here and in onRefreshUrl.
     */
    public static  String URL_GET_COMPANY_TEAMMATE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getAgents";                         //查看我的团队成员
    /**
     * This detail path is on newhouseService and ends in StatisticDetailData, while
     * URL_GET_MY_COMPANY_DETAIL_NUMBER calls StatisticData on bossService. The two similarly named
     * requests therefore go to different services, not to two methods of one service.
     */
    public static  String URL_GET_COMPANY_PROJECT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getTeamLeaderMyCompanyStatisticDetailData";                               //获取 某个楼盘下的我的公司top数据
    public static  String URL_GET_COMPANY_PROJECT = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getApplyedProjects";               //获取有效申请的楼盘

    public static  String URL_GET_MY_COMPANY_DETAIL_NUMBER = URL_XINFUJIA_NEWS + "/api/mobile/bossService/getTeamLeaderMyCompanyStatisticData";               //新版全网数量对应接口



    /*-------------br报备规则列表的接口----------*/
    public  static String URL_GET_REPORT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostSituationList";   //获取某个楼盘(全部)的所有报备状态
    /**
     * URL_GET_REPORT_LIST, URL_GET_REPORT_DETAIL and URL_GET_REPORT_EMPLOYEE share the addressBook
     * service, and none of the paths in this group carries an id segment or a trailing slash. Any
     * selection, such as a project, therefore has to travel as request parameters rather than as a
     * path suffix.
     */
    public  static String URL_GET_REPORT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getStaffPostReportingDetail"; //获取某个楼盘(全部) 报备规则下的详情
    public  static String URL_GET_REPORT_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostAgents";              //获取某个楼盘(全部)  组织架构是员工的 列表接口
    /**
     * Goes to commonBussinuess rather than addressBook like the three lines above. The service
     * name is sent exactly as spelt here, so it must be copied letter for letter when the path is
     * edited here or in onRefreshUrl.
     */
    public  static String URL_REPORT_GET_COMPONY_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/commonBussinuess/getTeamAgents";     //获取某个楼盘(全部) 组织架构不是员工的 公司人员列表的接口

    /******************************************成员管理（主管理员）*************************************************/
    // 获取加入团队通知消息列表
    public static String URL_JOINTEAM_SELLER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerAgentApplyList";                                    //会员加入列表的接口
    // 重设加入团队设置
    public static String URL_RELOAD_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/updateSellerJoinAndLeaveVerificationConfig";             //修改商家的加入和离开团队的设置
    // 获取加入团队设置
    public static String URL_GET_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerJoinAndLeaveVerificationConfig";                 //获取加入团队的设置
    // 同意加入团队
    public static String URL_AGREE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/agreeSellerAgentApply";                                 //允许会员加入团队
    // 拒绝加入团队
    public static String URL_REFUSE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/refuseSellerAgentApply";                                 //拒绝会员加入团队

    /**
     * The ".json" suffix here, and on the other paths that carry it, is part of the request path.
     * Paths on the same service without it, such as applyJoinASeller, are sent without a suffix,
     * so the two forms are not interchangeable.
     */
    // 获取u-union配置信息
    public static String URL_GET_UPUNION_TEXT = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/getBindScheme.json";                                      //获取升级加入方案的详情
    // 扫码登录
    public static String URL_LOGIN_WEB_FROM_SCAN_CODE = URL_XINFUJIA_NEWS+ "/api/mobile/qRcodeLoginService/validLogin";                                      //web扫描的登录接口
    /**
     * isScan here and validLogin on the line above are both on qRcodeLoginService, as is
     * logoutSystem in URL_LOGIN_OUT_WEB_SIDE near the top. If that service moves, all three paths
     * need editing, both in their declarations and in onRefreshUrl.
     */
    public static String URL_UPLOAD_UUID_FROM_SCAN_CODE = URL_XINFUJIA_NEWS+ "/api/mobile/qRcodeLoginService/isScan";                                      //app扫描二维码获取uuid接口
    public static String URL_APPLY_TO_JOIN_A_TEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyJoinASeller";                                             //申请加入一个团队
    public static String URL_GET_JOIN_TEAM_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyJoinStatus.json";                                         //我的人员 调取人员信息的接口
    /**
     * Points at getCityListV3.json, while URL_GET_CITY_LIST_V6 further down points at
     * getCityListV2.json and URL_GET_CITY_LIST at getCityList.json. The version suffixes in the
     * field names do not match the versions in the paths, so choose a field by the path it holds.
     */
    public static String URL_GET_CITY_LIST_V3 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityListV3.json";                                             //获取城市列表的接口
    public static String URL_UNBIND_WECHAT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/untyingWx";                                              //解绑微信
    public static String URL_GET_BIND_WECHAT_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getBindingAllWxList";                                        //获取绑定微信的状态


    public static String URL_SUBMIT_GOOD_NEWS_READ_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/happyTidingsService/homeHappyTidingsViewSituation";
    //楼盘好消息列表
    public static String URL_GET_GOOD_NEWS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/happyTidingsService/getHomeProjectHappyTidings";
    /***********************推送**********************************/
    public static String URL_SEND_WECHAT_PUSH = URL_XINFUJIA_NEWS+ "/api/mobile/verificationPush/verificationXfjWxPush";                                      //微信推送
    /**
     * URL_SEND_WECHAT_PUSH and URL_SEND_PUSH differ only in the last path segment,
     * verificationXfjWxPush against verificationXfjAppPush. Swapping the two fields would send a
     * request to the other method without any error from this class.
     */
    public static String URL_SEND_PUSH = URL_XINFUJIA_NEWS+ "/api/mobile/verificationPush/verificationXfjAppPush";                                     //app推送
    public static String URL_GET_BINDING_STATUS = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/judgementBindingWxXfj";     //判断商家绑定了多少个
    /*********************************我的客源（客户）*****************************************/
    public static String URL_GET_LOGTOUT_RENT_HOUSE_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/causeOfCancellation";    //获取注销原因
    public static String URL_GET_LOGTOUT_HOUSE_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/causeOfCancellation";      //获取注销客源原因
    /**
     * These profile paths sit under agentService/v5. URL_GET_MYSELF_LABELS and
     * URL_Personal_Verification, much further down, both resolve to getAgentDesc yet are separate
     * fields, so editing one leaves the other as it was.
     */
    public static String URL_SAVE_MYSELF_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveAgentLabel";                                //保存自我评价的标签
    public static String URL_GET_MYSELF_LABELS = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/v5/getAgentDesc";                                   //购房顾问已选择的标签
    public static String URL_GET_MYSELF_COMMON_LABELS = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/v5/getLabel";                                          //获取自我评价的常用标签
    public static String URL_GET_MYSELF_INTRODUCE_TEMPLATE = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/v5/getAgentDescTemplate";                                     //获得自我介绍的模板
    public static String URL_SUBMIT_MYSELF_INTRODUCE = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/v5/saveAgentDesc";                                    //保存自我介绍
    public static String URL_GET_NEW_HOUSE_AREA_CONDITION = URL_XINFUJIA_NEWS + "/api/mobile/cityService/getCityArea";                         //获取城市区域条件
    public static String URL_ADD_NEW_BUILD_NAME = URL_XINFUJIA_NEWS+ "/api/mobile/esfProjectService/addProjectBuild";                                    //添加新的楼栋名称
    /*********************************家装接口***********************************/
    public static String URL_GET_RECOMMEND_DECORATING_AWARD_INTRODUCE = URL_XINFUJIA_NEWS+ "/api/mobile/secretaryCustomerHomeDesignService/getCommission";     //获取推荐家装的奖励介绍

    /**
     * The one URL in this class built on URL_XINGFUJIA_RECOMMEND_DECORATING. In a getDebug case
     * that gives that base a value of its own, this request goes to a different host from the
     * decorating URLs around it, which use URL_XINFUJIA_NEWS.
     */
    public static String URL_GET_RECOMMEND_DECORATING_INTRODUCE = URL_XINGFUJIA_RECOMMEND_DECORATING+ "/familyDecoration/getFamilyDecorationIndex";   //获取推荐家装的介绍
    /**
     * Reads URL_XINFUJIA_NEWS, so under test case 4 this image list and the decorating
     * introduction on the line above go to two different hosts. In the cases that copy the news
     * base into the decorating base, they share one host.
     */
    public static String URL_GET_RECOMMEND_DECORATING_INTRODUCE_IMG_LIST = URL_XINFUJIA_NEWS+ "/api/mobile/secretaryCustomerHomeDesignService/getSecretaryCustomerHomeDesignIndexImages";   //获取推荐家装的介绍图片列表
    public static String URL_SUBMIT_MY_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/addSecretaryCustomerHomeDesign";
    public static String URL_GET_MY_RECOMMEND_DECORATING_INTRODUCE_LIST = URL_XINFUJIA_NEWS+ "/api/mobile/secretaryCustomerHomeDesignService/getMySecretaryCustomerHomeDesign";        //获取我的推荐列表
    /**
     * URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB, URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB and
     * URL_HOUSE_FOR_RENT_SHOW_AT_XFJ_WEB sit on esfShowStatusService. The publish and show fields
     * both resolve to saveEsfShowStatusForRent, so they send the same request.
     */
    public static String URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/updateEsfShowStatusUpdateTimeForRent";     //刷新租房在官网的展示
    public static String URL_UPDATE_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/updateForRentXfjWebInfo";   //修改租房在官网的信息
    public static String URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForRent";      //发布租房到官网
    public static String URL_GET_FOR_RENT_XFJ_WEB_INFO = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/getForRentXfjWebInfo";    //获取租房在官网的信息
    public static String URL_IS_HOUSE_FOR_RENT_EFFECTIVE = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/isEffectiveForRent";    //出租房源是否有效
    public static String URL_GET_HOUSE_FOR_RENT_TO_POST = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentList";    //获取租源发布记录
    /**
     * Resolves to getComayRouceListV6, the same path held by URL_GET_MY_HANDLE_HOUSE_RESOURCE and
     * URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST. Three fields name one endpoint, and onRefreshUrl
     * writes each of them separately.
     */
    public static String URL_GET_HOUSE_FOR_SALE_TO_POST = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";     //获取售房发布记录
    public static String URL_GET_EDIT_CUSTOMER_TO_RENT_HISTORY = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerToRentService/getEsfCustomerToRentUpdateHistoryByCustomerId";    //[租客]查询编辑记录
    public static String URL_DELETE_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/deleteEsfCustomerForRent";       //删除出租房源
    public static String URL_UPDATE_HOUSE_FOR_RENT_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/updateRentStatus";       //更新出租房源状态
    public static String URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/intelligentMatchingForRent";    //出租客户智能精准匹配
    /**
     * Calls getChoiceForRentFollowList on sellerSourceFollowService.
     * URL_GET_MY_COMPANY_CUSTOMER_TO_RENT_LIST a few lines down calls getChoiceToRentFollowList on
     * the same service, and the two paths differ only in For against To.
     */
    public static String URL_GET_HOUSE_FOR_RENT_TO_FOLLOW_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceForRentFollowList";    //租屋跟进下拉列表
    /*************************************售房接口**************************************/
    public static String URL_SUBMIT_FOR_SALE_XFJ_WEB_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/updateForSaleXfjWebInfo";    //提交售房在官网的信息
    public static String URL_GET_FOR_SALE_XFJ_WEB_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getForSaleXfjWebInfo";     //获取售房在官网的信息
    /************************************租客接口*************************************/
    public static String URL_GET_MY_COMPANY_CUSTOMER_TO_RENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceToRentFollowList";     //查看我公司的租客列表
    public static String URL_EDIT_HOUSE_FOR_RENT_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getEsfCustomerForRentUpdateHistoryByRentId";   //查看编辑租房的历史记录
    public static String URL_CANCEL_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/cancelToRent";    //注销租客
    public static String URL_SUBMIT_REMIND_TIME = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/submitFollowRemind";   //提交跟进提醒
    public static String URL_CANCEL_CUSTOMER_TO_BUY = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/cancelToBuy";     //注销客户
    /**
     * Calls addSellerCustomer on agentCustomerService. URL_SAVE_AS_COMPANY_CUSTOMER further down
     * calls addSellerCustomerBuySource on esfCustomerToBuyService. The field names are nearly
     * identical, but the endpoints differ.
     */
    public static String URL_CUSTOMER_SAVE_AS_COMPANY_CUSTOMER = URL_XINFUJIA_NEWS+ "/api/mobile/agentCustomerService/addSellerCustomer";   //客户转为公司客源
    public static String URL_MATCH_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/intelligentMatchingToRent";     //智能匹配对应的客户(租客)
    public static String URL_LOGOUT_COMPANY_HOUSE_FOR_RENT_FROM_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/deleteEsfShowStatusForRent";   //注销公司租房在官网的展示
    public static String URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toChangeComanySource";  //转为公司租房房源
    public static String URL_HOUSE_FOR_RENT_SHOW_AT_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForRent";  //租房在官网展示
    public static String URL_GET_COMPANY_CUSTOMER_TO_RENT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/getComanyCustomerInfo";    //查看我公司的租客详情
    /**
     * Uses the method name getComanyCustomerList on esfCustomerToRentService. The next line uses
     * the same method name on esfCustomerToBuyService, and URL_GET_COMPANY_CUSTOMER_LIST further
     * down repeats that to-buy path exactly.
     */
    public static String URL_GET_COMPANY_CUSTOMER_TO_RENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/getComanyCustomerList";      //查看我公司的租客记录
    public static String URL_GET_COMPANY_CUSTOMER_TO_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerList";      //查看我公司的买房客户数据
    public static String URL_EDIT_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/updateEsfCustomerToRent";   //编辑租客
    public static String URL_GET_EDIT_RENT_HOUSE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/toUpdateEsfCustomerToRent";   //获取租客意向编辑数据
    public static String URL_GET_RENT_HOUSE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/toAddEsfCustomerToRent";   //获取租客意向数据
    public static String URL_ADD_RENT_HOUSE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/addEsfCustomerToRent";   //添加租客意向

    /*******************************租房接口*********************************/
    public static String URL_ADD_RENT_HOUSE_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addForRentFollow";     //租房源添加跟进
    public static String URL_GET_RENT_HOUSE_FOLLOW_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddForRentFollowLabel";   //添加跟进标签的获取
    public static String URL_GET_RENT_HOUSE_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getForRentFollowList";   //租房跟进列表
    public static String URL_EDIT_RENT_HOUSE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/updateEsfCustomerForRent";     //编辑租房信息
    public static String URL_GET_COKMPANY_RENT_HOUSE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentInfo";     //获取团队租房详情
    /**
     * Resolves to the same path as URL_GET_HOUSE_FOR_RENT_TO_POST,
     * getSellerEsfCustomerForRentList; the two fields are declared and rebuilt separately.
     */
    public static String URL_GET_COKMPANY_RENT_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentList";     //团队租房信息的列表
    public static String URL_GET_EDIT_RENT_HOUSE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toUpdateEsfCustomerForRent";    //获取编辑租房的标签信息
    public static String URL_PUBLISH_NEW_RENT_HOUSEL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/addEsfCustomerForRent";      //发布租房信息接口
    public static String URL_GET_MY_RENT_HOUSE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getMyEsfCustomerForRentInfo";    //获取自己的租房详情
    public static String URL_GET_RENT_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getMyEsfCustomerForRentList";       //我的发布租房列表
    public static String URL_GET_RENT_HOUSE_DATA = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toAddEsfCustomerForRent";     //获取发布租房的数据字段
    public static String URL_GET_RENT_HOUSE_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSlogan";    //获取标签信息
    public static String URL_SEL_HOUSE_TO_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceForSaleFollowList";   //售房选择跟进
    public static String URL_SEL_CUSTOMER_TO_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceToBuyFollowList";  //客源选择跟进
    public static String URL_IS_EFFECTIVE_TO_BUY = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/isEffectiveToBuy";    //客户是否有效
    public static String URL_IS_EFFECTIVE_FOR_SALE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/isEffectiveForSale";  //是否是有效的售房房源
    public static String URL_GET_HOUSE_FOLLOW_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddForSaleFollowLabel";    //跟进标签的调取
    /**
     * The follow paths here carry their version inside the method name (addCustomerFollowV1,
     * getCustomerFollowListV2), not as a /v4 or /v5 path segment as the agentService paths do.
     */
    public static String URL_SUBMIT_CUSTOMER_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addCustomerFollowV1";
    public static String URL_GET_CUSTOMER_FOLLOW_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddCustomerFollowLabel";
	
	public static String URL_ACCEPT_MISSION = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/acceptApplyTaskAssignAgent";
	/**
	 * Same path as URL_GET_MY_CUSTOMERS_FOLLOW_LIST further down, getCustomerFollowListV2.
	 * onRefreshUrl rebuilds the two fields on separate lines.
	 */
	public static String URL_GET_CUSTOMER_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowListV2";
	public static String URL_GET_MISSION_AVAILABILITY = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/checkApplyTaskAssignAgent";
	public static String URL_GET_MISSION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/getMyApplyTaskAssignAgentList";
	public static String URL_DOWN_COORPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/downSellerResourceCooperation";
	/**
	 * URL_CANCEL_TOOKEEN, URL_REFRESH_TOOKEEN and URL_PUBLISH_TOOKEEN mirror the rent show-status
	 * URLs above: delete, update-time and save methods on esfShowStatusService, each with ForSale
	 * in place of ForRent.
	 */
	public static String URL_CANCEL_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/deleteEsfShowStatusForSale";
	public static String URL_REFRESH_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/updateEsfShowStatusUpdateTimeForSale";
	public static String URL_PUBLISH_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForSale";
	public static String URL_APPLY_TO_JOIN_HAPPINESS_ALLIANCE = URL_XINFUJIA_NEWS + "/api/mobile/sellerService/applyPlusASeller";
	public static String URL_GET_ROOM_NUM = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getRoom";
	public static String URL_GET_RIDGEPOLE = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getBuilding";
	/**
	 * Holds getCityListV2.json despite the V6 in its name.
	 */
	public static String URL_GET_CITY_LIST_V6 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityListV2.json";
	public static String URL_GET_HAND_PICK_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/getCoopereateList";
	public static String URL_ITNEWS_DETAILS_V6 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsDetailWithoutTitle.json";
	public static String URL_GET_POSTER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectPosterList";
	public static String URL_GET_AWRAD_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRewardInfo";
	/**
	 * URL_GET_AWRAD_LIST_NEW and URL_GET_AWRAD_LIST_02 hold the identical getProjectRewardInfo
	 * path, while URL_GET_AWRAD_LIST calls getRewardInfo, a different method.
	 */
	public static String URL_GET_AWRAD_LIST_NEW = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
	public static String URL_GET_AWRAD_LIST_02 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
	public static String URL_GET_EDIT_CUSTOMER_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getEsfCustomerToBuyUpdateHistoryByCustomerId";
	public static String URL_GET_EDIT_HOUSE_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getEsfCustomerForSaleUpdateHistoryBySaleId";

	/**
	 * The happySchoolService paths below take two forms. getTrainTopic/, getTrainCourse/,
	 * getNextCourse/, getPreviousCourse/ and getWeiXinPayOrderStatus/ end in "/", so a value is
	 * appended straight after them. The others end in a bare method name.
	 */
	public static String URL_GET_CLASSES_INVITE_CODE_VALID = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/verifyInviteCode";
	public static String URL_GET_CLASSES_PAY_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTopicSubscribeById";
	public static String URL_GET_FEED_BACK_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getFeedbackById";
	public static String URL_GET_FEED_BACK_LIST = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getMyXFJFeedback";
	/**
	 * Ends in listV2/ with a trailing slash, while URL_GET_MY_CUSTOMERS_LIST_V6 further down holds
	 * the same path without it. Appending 3 gives .../listV2/3 here but .../listV23 there, so pick
	 * the field by the form the caller appends.
	 */
	public static String URL_GET_CUSTOMER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2/";
	public static String URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/intelligentMatchingToBuy";
	public static String URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/intelligentMatchingForSale";
	/**
	 * Ends in "?courseId=", so a caller appends only the id: with id 15 the URL becomes base +
	 * "/happySchool/toCourseShare?courseId=15". This class does no encoding, so any id that needs
	 * URL encoding must be encoded before it is appended.
	 */
	public static String URL_CLASS_DEATIL_SHARE_INFO = URL_XINFUJIA_NEWS + "/happySchool/toCourseShare?courseId="; 
	/**
	 * Unlike the course share URL above, this topic share page carries no query string, so a
	 * parameter added to it starts with "?".
	 */
	public static String URL_CLASS_SHARE_INFO = URL_XINFUJIA_NEWS + "/happySchool/toTopicShare";
	public static String URL_GET_CLASSES_WECHATPAY_RESULT = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPayOrderStatus/";
	public static String URL_GET_CLASSES_WECHATPAY_INFO = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPreparePayOrderInfo";
	public static String URL_GET_CLASSES_ALIPAY_INFO = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getAlipayOrderInfo";
	/**
	 * Same getTrainTopic/ path as URL_GET_CLASSES_DETAIL a few lines down; the two fields are
	 * independent copies.
	 */
	public static String URL_CLASSES_ITEM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainTopic/";
	public static String URL_PLAY_NEXT_CLASSES_ITEM = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getNextCourse/";
	public static String URL_PLAY_PRE_CLASSES_ITEM = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getPreviousCourse/";
	public static String URL_GET_CLASSES_ITEM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainCourse/";
	/**
	 * Ends in list/, so a value appended lands after that segment: appending 2 gives
	 * .../getTrainCourse/list/2. An id appended to URL_GET_CLASSES_ITEM_DETAIL on the line above
	 * gives .../getTrainCourse/<id>, a different path.
	 */
	public static String URL_GET_CLASSES_LIST = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainCourse/list/";
	public static String URL_GET_CLASSES_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainTopic/";
	public static String URL_REPLY_INVITATION = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/replyInvitation";
	public static String URL_IS_SHOW_INVITATION_DLG = URL_XINFUJIA_NEWS + "/api/mobile/sellerAgentInvitationService/isShowInvitationWindow";
	/**
	 * getAllStaffsByKeyWord here and getAllStaffs in URL_GET_ALL_CONTRACT_LIST are both on
	 * esfCustomerToBuyService and differ only by the ByKeyWord suffix.
	 */
	public static String URL_SEARCH_COMPANY_CONTRACT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getAllStaffsByKeyWord";
	public static String URL_DELETE_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/deleteEsfCustomerForSale";
	public static String URL_PUT_AWAY_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/upSource";
	public static String URL_GET_SELLER_AREA_LIST = URL_XINFUJIA_NEWS + "/api/mobile/area/getSellerCityAreaList";
	public static String URL_REFRESH_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/updateCooperation";
	public static String URL_GET_ALL_CONTRACT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getAllStaffs";
	public static String URL_GET_MY_SUBMIT_TO_POST_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/lookMyReportFollow";
	public static String URL_SUBMIT_TO_POST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addCutomerAndHouseFollow";
	public static String URL_LOAD_SUBMIT_TO_POST_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/toAddCustomerFollow";
	public static String URL_DEAL_MESSAGE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerNotice/getDealNotificationSellerNoticeList";
	public static String URL_NOTICE_MESSAGE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerNotice/getNoticeNotificationSellerNoticeList";
	public static String URL_UN_READ_HOUSE_RESOURCE_COOPERATION_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getForSaleUnreadNotificationList";
	public static String URL_UN_READ_CUSTOMER_COOPERATION_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getToBuyUnreadNotificationList";
	public static String URL_ALL_RESOURCE_COOPERATION_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getNotificationList";
	public static String URL_PUTAWAY_MY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/customerEffective";
	public static String URL_LOGOUT_MY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/customerCancel";
	/**
	 * Despite its name, the path it holds is deleteCustomerIds on agentService/v4, which is where
	 * the request goes.
	 */
	public static String URL_CHECK_MY_CUSTOMER_VALID = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/deleteCustomerIds";
	public static String URL_GET_COMPANY_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerInfo";
	public static String URL_GET_COOPERATION_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getSellerCustomerInfo";
	/**
	 * Same getCooperationInfo path on sellerResourceCooperationService as
	 * URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL further down; two fields, one endpoint.
	 */
	public static String URL_GET_CUSTOMER_COOPERATION_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getCooperationInfo";
	public static String URL_PUBLISH_CUSTOMER_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/addToBuySellerResourceCooperation";
	public static String URL_GET_FILTER_CUSTOMER_DATA = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomerCondition";
	public static String URL_GET_COOPERATIONINFO_ABOUT_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getBuyInfoByaddCooperation";
	public static String URL_GET_XFXM_INFO_ABOUT_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getScreenInfo";
	public static String URL_GET_MY_APPLY_CUSTOMER_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyToBuyReplyCooperationList";
	public static String URL_GET_MY_APPLY_HOUSE_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyForSaleReplyCooperationList";
	public static String URL_GET_MY_PUBLISH_CUSTOMER_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyToBuyCooperationList";
	public static String URL_GET_MY_PUBLISH_HOUSE_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyForSaleCooperationList";
	public static String URL_SAVE_AS_COMPANY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/addSellerCustomerBuySource";
	public static String URL_GET_MY_CUSTOMERS_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowListV2";
	public static String URL_GET_MY_CUSTOMERS_DETAIL_V6 = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getLastToBuyInfoByCustomerId";
	public static String URL_UPDATE_MY_CUSTOMERS_DATABASE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getUpdateCustomerListV2";
	public static String URL_SAVE_EDIT_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/updateEsfCustomerToBuy";
	public static String URL_SAVE_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/addEsfCustomerToBuy";
	public static String URL_GET_ADD_MY_CUSTOMERS_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/toSaveEsfCustomerToBuy";
	public static String URL_GET_MY_CUSTOMERS_LIST_V6 = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2";
	public static String URL_SEND_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyForSaleInfoShow";
	public static String URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListNew";
	public static String URL_GET_MY_HANDLE_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";
	public static String URL_DEL_HOUSE_RESOURCE_COOPERATION_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceReplyService/deleteSellerResourceReply";
	public static String URL_DEL_HOUSE_RESOURCE_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/deleteSellerResourceCooperation";
	public static String URL_APPLY_OR_COMMENT_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceReplyService/addSellerResourceReply";
	public static String URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getCooperationInfo";
	public static String URL_GET_ALLIED_COOPERATION_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getCooperationForSaleInfo";
	public static String URL_LOGOUT_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/downSource";
	public static String URL_PUBLISH_HOUSE_RESOURCE_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/addForSaleSellerResourceCooperation";
	public static String URL_ADD_HOUSE_RESOURCE_FOLLOW_TITLE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toFollow";
	public static String URL_ADD_HOUSE_RESOURCE_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addForSaleFollow";
	/**
	 * The sale edit and save paths carry a V2 suffix (editEsfCustomerForSaleV2,
	 * saveEsfCustomerForSaleV2, and toChangeComanySourceV2 below). Their rent equivalents,
	 * updateEsfCustomerForRent, addEsfCustomerForRent and toChangeComanySource, carry none.
	 */
	public static String URL_EDIT_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/editEsfCustomerForSaleV2";
	public static String URL_CONNECT_PROJECTCOMMISSIONER = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectCommissioners";
	public static String URL_PUBLISH_HOUSE_RESOURCE_COORPERATION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toAddCooperation";
	public static String URL_SAVA_AS_COMPANY_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toChangeComanySourceV2";
	public static String URL_GET_MY_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyForSaleInfo";
	public static String URL_ADD_NEW_ESTATE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/addSellerProject";
	public static String URL_GET_HOUSE_RESOURCE_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getForSaleFollowList";
	public static String URL_GET_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getSellerHouseSaleSourceInfo";
	public static String URL_GET_HOUSE_RESOURCE_EDIT_OPTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toLoadEidtEsfRouce";
	public static String URL_PUBLISH_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/saveEsfCustomerForSaleV2";
	public static String URL_SEARCH_ESTATE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getAllProject";
	public static String URL_GET_PUBLISH_OPTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toLoadSaveEsfRouce";
	public static String URL_GET_COMPANY_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerList";
	public static String URL_GET_ALLIED_COOPERATION_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getSellerCustomerList";
	public static String URL_GET_ALLIED_COORPERATION_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getSellerRouceListV6";
	public static String URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";
	public static String URL_GET_HOUSE_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyEsfCustomerForSaleList";
	/**
	 * Ends in "/", so a value appended goes straight after getAlipayOrderInfo/ on goldService.
	 * URL_GET_CLASSES_ALIPAY_INFO uses the same method name on happySchoolService and ends without
	 * a slash.
	 */
	public static String URL_GET_AALIPAY_ORDER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getAlipayOrderInfo/";
	/**
	 * getAgentInfoByUid here and getAgentByUid in URL_GET_USER_INFO are two different
	 * agentService/v5 methods despite their similar names.
	 */
	public static String URL_GET_AGENT_INFO = URL_XINFUJIA_NEWS +"/api/mobile/agentService/v5/getAgentInfoByUid";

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
			+ "/api/mobile/estateResourceService/getAgentUnreadEstateResourcePostNotification";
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
	/**
	 * Ends in "?token=", so the token is appended last and this class does no encoding: with base
	 * B and token abc the page is B + "/esfwap/myShop?token=abc". Any further parameter after the
	 * token needs "&".
	 */
	public static String URL_MY_SHOP = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/myShop?token=";// 我的商店界面
	
	/**
	 * URL_SECOND_HAND_BACK, _SMS, _TEL and _SHARE are built on URL_XINFUJIA_SECOND_HOUSE_DO. The
	 * production branch and every numbered test case in getDebug give that base one and the same
	 * value, so these four stay the same across server switches.
	 */
	public static String URL_SECOND_HAND_BACK = URL_XINFUJIA_SECOND_HOUSE_DO + "/goback";// 标题的返回
	public static String URL_SECOND_HAND_SMS = URL_XINFUJIA_SECOND_HOUSE_DO + "/sms";// 底部短信
	/**
	 * Sits beside URL_SECOND_HAND_CLEAN_BACK_BTN and URL_SECOND_HAND_CLEAN_TIPS, which use a
	 * /clean/ prefix on the same base, so /goback and /clean/goback are distinct strings.
	 */
	public static String URL_SECOND_HAND_TEL= URL_XINFUJIA_SECOND_HOUSE_DO + "/tel";// 电话号码
	public static String URL_SECOND_HAND_SHARE= URL_XINFUJIA_SECOND_HOUSE_DO + "/share";// 分享
	
	/**
	 * Ends in "?token=" directly after "/esfwap" with no page segment, unlike URL_MY_SHOP, so the
	 * token is appended straight onto it.
	 */
	public static String URL_SECOND_HAND_HOUSE = URL_XINFUJIA_SECOND_HOUSE + "/esfwap?token=";// 经纪人二手房列表
	
	/**
	 * Both image paths end in "/", so a value appended goes straight after app_images_select/ or
	 * app_images_upload/. They use the same base as the other short action paths.
	 */
	public static String URL_APP_IMAGES_SELECT = URL_XINFUJIA_SECOND_HOUSE_DO + "/writesource/app_images_select/";// 图片选取
	public static String URL_APP_IMAGES_UPLOAD = URL_XINFUJIA_SECOND_HOUSE_DO + "/writesource/app_images_upload/";// 图片保存


	/**
	 * Ends in "/", so a value appended lands directly after getCustomerProjectList/.
	 */
	public static String URL_GET_MY_CUSTOMER_PROJECT = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentService/v4/getCustomerProjectList/";

	/**
	 * Both picture upload paths end in a fixed /android segment. Anything appended must start with
	 * "?" for a query or "/" for a further segment, or it would run into "android".
	 */
	public static String URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC = URL_XINFUJIA_NEWS
			+ "/api/mobile/esfDemandPhotoRelatedService/addEsfDemandPhotoRelated/android";// 二手房图片上传至后台
	/**
	 * Shares the /android ending with the large-picture upload above, but goes to saveImagesGetUrl
	 * on estateResourceService rather than esfDemandPhotoRelatedService.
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
	 * URL_ADD_PERSONAL_CERTIFICATE ends in /android, while URL_ADD_PERSONAL_CERTIFICATE_NO_FILE
	 * ends in addAgentAuthenticationNoFile with no such segment. Both are on
	 * agentAuthenticationService.
	 */
	public static String URL_ADD_PERSONAL_CERTIFICATE = URL_XINFUJIA_NEWS
			+ "/api/mobile/agentAuthenticationService/addAgentAuthentication/android";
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

	// 跳蚤市场列表
	public static String URL_GET_FLEA_LIST = URL_XINGFUJIA + "/Flea/List";

	// 跳蚤详情
	public static String URL_GET_FLEA_DETAIL = URL_XINGFUJIA + "/Flea/Detail";

	// 我的跳蚤列表
	public static String URL_MY_FLEA_LIST = URL_XINGFUJIA + "/UserCenter/MyFleaList";

	// 发布跳蚤信息
	public static String URL_ADD_FLEA_INFO = URL_XINGFUJIA + "/UserCenter/AddFlea";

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
	 * URL_APPOINTMENT_SHOWINGS_FIRST (PopUserInterestHouseByChuShou) and this field
	 * (AddUserInterestingHouseByChuShou) form a pair on the UserCenter controller. The rental pair
	 * below differs only in ChuZu in place of ChuShou.
	 */
	public static String URL_APPOINTMENT_SHOWINGS = URL_XINGFUJIA
			+ "/UserCenter/AddUserInterestingHouseByChuShou";

	// 租房预约看房
	public static String URL_APPOINTMENT_RENTALS_FIRST = URL_XINGFUJIA
			+ "/UserCenter/PopUserInterestHouseByChuZu";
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

	/**
	 * URL_EDIT_SELL_TRUST_DETAIL_SAVE and URL_EDIT_BUY_TRUST_DETAIL_SAVE differ
	 * (EditMessengerForSale against EditMessengerToSale). The buy and sell list fields do not, and
	 * neither do the two detail fields.
	 */
	public static String URL_EDIT_SELL_TRUST_DETAIL_SAVE = URL_XINGFUJIA + "/UserCenter/EditMessengerForSale";
	/**
	 * Holds the same MessengerList path as URL_QUERY_MYSELL_LIST, so the path alone does not tell
	 * a buy request from a sell request.
	 */
	public static String URL_QUERY_MYBUY_LIST = URL_XINGFUJIA + "/UserCenter/MessengerList";
	/**
	 * Holds the same EditMessengerDamandView path as URL_QUERY_SELL_TRUST_DETAIL.
	 */
	public static String URL_QUERY_BUY_TRUST_DETAIL = URL_XINGFUJIA + "/UserCenter/EditMessengerDamandView";
	public static String URL_EDIT_BUY_TRUST_DETAIL_SAVE = URL_XINGFUJIA + "/UserCenter/EditMessengerToSale";

	/**
	 * These three follow-record URLs are on the UserCenter controller of URL_XINGFUJIA. The
	 * similarly named follow fields further up use sellerSourceFollowService on URL_XINFUJIA_NEWS
	 * instead, so the two groups follow different bases.
	 */
	public static String URL_QUERY_FOLLOW_RECORD_LIST = URL_XINGFUJIA + "/UserCenter/GetFollowList";
	public static String URL_GET_FOLLOW_RECORD_PARAM = URL_XINGFUJIA + "/UserCenter/AddFollowView";
	public static String URL_SUBMIT_FOLLOW_RECORD = URL_XINGFUJIA + "/UserCenter/AddCustomerDemandFollow";

	public static String URL_QUERY_TRUST_STATUS = URL_XINGFUJIA + "/UserCenter/MessengerDetailed";

	/**
	 * URL_USER_INVITE and URL_SEND_SMS_VERFIY_CODE use the /Account/ controller, while the fields
	 * around them use /UserCenter/. Both controllers hang off URL_XINGFUJIA.
	 */
	public static String URL_USER_INVITE = URL_XINGFUJIA + "/Account/UserInvite";

	/**
	 * Sends through URL_XINGFUJIA's Account controller, separate from URL_GET_CODE, which is built
	 * on URL_CODE_BASE. The two SMS URLs follow different base fields, and getDebug does not
	 * always change those fields together.
	 */
	public static String URL_SEND_SMS_VERFIY_CODE = URL_XINGFUJIA + "/Account/SendSmsVerfiyCode";

	public static String URL_VALID_PHONE = URL_XINGFUJIA + "/UserCenter/EditPhone";

	/**
	 * The three reset-password steps use two endpoints on URL_AGENT_ACCOUNT. The first and third
	 * call password.do, while the second calls account.do with verificationSMSCodeV24, the same
	 * command URL_ANGENT_VERIFI uses.
	 */
	public static String URL_RESET_PASSWORD_FIRST_STEP = URL_AGENT_ACCOUNT + "/password.do?command=resetPasswordFirstStep";

	public static String URL_GET_CODE = URL_CODE_BASE + "sms.do?command=sendVerifyCode";

	/**
	 * Closes the account through agentService/v4 on URL_XINFUJIA_NEWS, not through the account.do
	 * commands on URL_AGENT_ACCOUNT that the login and registration fields use.
	 */
	public static String URL_CANCEL_ACCOUNT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/logoutXfjAgentAccount";

	public static String URL_RESET_PASSWORD_SECOND_STEP = URL_AGENT_ACCOUNT + "/account.do?command=verificationSMSCodeV24";
	public static String URL_RESET_PASSWORD_THIRD_STEP = URL_AGENT_ACCOUNT + "/password.do?command=resetPasswordThirdStep";
	/**
	 * getHomeAdvertising.json here and getHomeAdvertisingV5.json in URL_GET_INDEX_ADVERTISING_V5
	 * are separate paths. The content URL on the next line is built on URL_XINGFUJIA, a different
	 * base.
	 */
	public static String URL_GET_INDEX_ADVERTISING = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getHomeAdvertising.json";
	public static String URL_GET_INDEX_ADVERTISING_CONTENT = URL_XINGFUJIA + "/Home/GetAdContent";

	public static String URL_GET_GROUP_ADVERTISING = URL_XINGFUJIA + "/Home/GetXftAd";
	public static String URL_GET_MY_GROUP_BUY_LIST = URL_XINGFUJIA + "/Home/XftMyActiveList";
	public static String URL_LOGIN_APPLY_ACTIVE = URL_XINGFUJIA + "/Home/LoginApplyActive";
	public static String URL_UPDATE_USER_INFO = URL_XINGFUJIA + "/UserCenter/Setting";
	/**
	 * URL_GET_PRESENT_LIST, URL_GET_PRESENT_DETAIL and URL_CUSTOMER_BUYGIFT use goodsService paths
	 * ending in .json, while their V5 counterparts further up end without it. Moving a caller
	 * between versions changes both the method name and the suffix.
	 */
	public static String URL_GET_PRESENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsList.json";

	/**
	 * URL_GET_MY_PRESENT_LIST, URL_GET_PRESENT_CONFIG, URL_EXCHANGE_PRESENT and
	 * URL_CANCEL_EXCHANGE_PRESENT are on URL_XINGFUJIA's Home controller. These present requests
	 * can therefore go to a different host from the goodsService ones declared beside them.
	 */
	public static String URL_GET_MY_PRESENT_LIST = URL_XINGFUJIA + "/Home/MyPresentExchangeList";
	public static String URL_GET_PRESENT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsDetail.json";
	public static String URL_CUSTOMER_BUYGIFT = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/exchangeGoods.json";
	/**
	 * Same getMyAddressList.json path as URL_CUSTOMER_ADDRESS_LIST further down, kept as a
	 * separate field.
	 */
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
	/**
	 * Despite its name, this field holds the getStarAgentApplyAuditTime path on starAgentService.
	 */
	public static String URL_StarAgent_Replace_And_SaveOne_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getStarAgentApplyAuditTime";	//替换小区和保存一个小区审核提示
	public static String URL_StarAgent_Community_Set = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getMyStarAgentProjectSetting";//"小区设定"列表页
	public static String URL_StarAgent_past_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getMyStarAgentProjectList";//往期小区列表
	public static String URL_StarAgent_All_Community = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/getStarAgentProjectSearchList";	//获取本城市所有小区列表
	/**
	 * Holds skipStarAgentApply on starAgentService. URL_Personal_Verification on the next line is
	 * on agentService/v5 and resolves to the same getAgentDesc path as URL_GET_MYSELF_LABELS.
	 */
	public static String URL_StarAgent_Personal_Verification = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/skipStarAgentApply"; //跳过认证,进入本地录入
	public static String URL_Personal_Verification = URL_XINFUJIA_NEWS +"/api/mobile/agentService/v5/getAgentDesc";//经纪人认证信息查询
	public static String URL_StarAgent_dentity_Post = URL_XINFUJIA_NEWS +"/api/mobile/starAgentService/saveStarAgentApplyAgentInfo";//提交认证信息
	public static String URL_GET_HOME_RECOMMEND_LIST = URL_XINGFUTUAN + "/mobileapi/recommend.json";
	/**
	 * Ends in "/", so a value appended goes directly after getProjectAllTypeList/. The other
	 * group-buy list URLs end in a method name or .json.
	 */
	public static String URL_GET_GROUP_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectAllTypeList/";
	public static String URL_GET_GROUP_BUY_LIST_INDEX = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRecommendedList";
	public static String URL_GET_RECOMMEND_GROUP_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRecommendProjectList.json";

	public static String URL_GET_GROUP_BUY_DETAIL = URL_XINGFUTUAN + "/mobileapi/project.json";

	public static String URL_GROUP_BUY_APPLY = URL_XINGFUTUAN + "/mobileapi/apply.json";

	/**
	 * applyRecommend.json here differs from URL_RECOMMEND_BUY_APPLY_v4, an agentService/v4/apply/
	 * path that is also on URL_XINGFUTUAN. It also differs from
	 * URL_RECOMMEND_PROJECT_FOR_CUSTOMER, which holds that same apply/ path on URL_XINFUJIA_NEWS.
	 */
	public static String URL_RECOMMEND_BUY_APPLY = URL_XINGFUTUAN + "/mobileapi/applyRecommend.json";

	/**
	 * 消息-获取未读总消息数
	 */
	public static String URL_GET_UN_READ_MESSAGE = URL_PUSH + "/interface.do?command=getUnReadPushNotificationsCount";
	/**
	 * Counts unread news through newsService on URL_XINFUJIA_NEWS, whereas URL_GET_UN_READ_MESSAGE
	 * above counts through interface.do on URL_PUSH. The two counts come through different base
	 * fields.
	 */
	public static String URL_GET_UN_READ_INFOMATION = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadNewsCount.json";
	/**
	 * getUnreadCount/ ends in "/", as does getUnreadCountV5/, while the V6 field holds
	 * getUnreadCountV7.json. That makes three fields with three paths, and the field named V6
	 * points at the V7 method.
	 */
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
	/**
	 * Mutable despite its name, and onRefreshUrl writes "" back into it on every call, so a value
	 * assigned elsewhere lasts only until the next refresh.
	 */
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
	/**
	 * Same addOrUpdateMyAddress.json path as URL_ADDRESS_ADD, kept as a separate field.
	 */
	public static String URL_ADDRESS_ADD_UPDATE = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/addOrUpdateMyAddress.json";
	/**
	 * 获取兑换后的礼品列表
	 */
	public static String URL_CUSTOMER_GIFT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsList.json";


	/**
	 * A plain key string with no link to the URL fields. Like the constants below, it is
	 * non-final, so it is read at run time and any code could change it.
	 */
	public static String Activity_Deliver_Result = "option";
	/**
	 * The DB_ values mix Java wrapper type names (Short, Integer, Long, Float, Double) with "text"
	 * for DB_STRING and "Blob" for DB_BYTES. Code that compares against them must use these exact
	 * spellings and cases.
	 */
	public static String DB_SHORT = "Short";
	public static String DB_INTEGER = "Integer";
	public static String DB_LONG = "Long";
	public static String DB_FLOAT = "Float";
	public static String DB_DOUBLE = "Double";
	public static String DB_STRING = "text";
	public static String DB_BYTES = "Blob";

	/**
	 * MESSAGE_TIMER and MESSAGE_TIMER_Second_10 both hold 1, so a handler that switches on the
	 * message id cannot tell them apart. The minute and hour ids, 2, 3 and 4, are distinct.
	 */
	public static int MESSAGE_TIMER = 1;// handler更新界面通知id

	public static int MESSAGE_TIMER_Second_10 = 1;// handler更新10秒时界面通知id
	public static int MESSAGE_TIMER_Minute_1 = 2;// handler更新1分钟时界面通知id
	public static int MESSAGE_TIMER_Minute_20 = 3;// handler更新20分钟时界面通知id
	public static int MESSAGE_TIMER_Hour_1 = 4;// handler更新1小时时界面通知id

	/**
	 * These two reuse 1 and 2, values the MESSAGE_TIMER ids also use. They differ only from each
	 * other, so a single switch over both families would see overlapping values.
	 */
	public static int TIMER_THREAD_LOAD_BASEDATA = 1; // 加载基础数据
	public static int TIMER_THREAD_LODA_MESSAGE = 2; // 加载个人消息

	/**
	 * A key string, not a URL; getDebug and onRefreshUrl leave it alone.
	 */
	public static String MSGKEY = "message";

	/**
	 * The three action strings share the com.cyviro prefix and differ only in their last segment.
	 * Intent actions match exactly, so a sender and a receiver must read the same field.
	 */
	public static String MESSAGE_ACTION = "com.cyviro.message";
	public static String BACKKEY_ACTION = "com.cyviro.backKey";
	public static String HOMEKEY_ACTION = "com.cyviro.homeKey";
	public static String SAVE_USER = "saveUser";

	/**
	 * The three pick sources use 1, 2 and 3. These are distinct among themselves but equal to
	 * other codes here, such as SEARCH_CUSTOMER (1) and SEARCH_HOUSE (2), so they are unambiguous
	 * only where nothing else can arrive.
	 */
	public static int PICK_FROM_CAMERA = 1;// 拍照获取图片
	public static int PICK_FROM_FILE = 2;// 从文件夹获取
	public static int PICK_FROM_NET = 3;// 从网络获取图片

	// 搜索界面
	public static int SEARCH_HOUSE = 2;// 鹊桥好房
	/**
	 * The six search codes are declared out of numeric order but cover 1 to 6 with no gap or
	 * duplicate: SEARCH_CUSTOMER 1, SEARCH_HOUSE 2, SEARCH_MARKET 3, SEARCH_SELF_HOUSE 4,
	 * SEARCH_OTHER_HOUSE 5, SEARCH_OTHER_CUSTOMER 6.
	 */
	public static int SEARCH_SELF_HOUSE = 4;// 自有房源
	public static int SEARCH_OTHER_HOUSE = 5;// 查看他人房源
	public static int SEARCH_CUSTOMER = 1;// 我的客户
	public static int SEARCH_OTHER_CUSTOMER = 6;// 查看其他人的找房委托
	public static int SEARCH_MARKET = 3;// 行情
	/**
	 * A file name, not a URL. If it is joined to UPDATE_SERVER, which getDebug always sets with a
	 * trailing slash, exactly one slash separates the two parts.
	 */
	public static String UPDATE_VERJSON = "ver_xfj100.json";

	public static String RECEIVER_USERID = "RECEIVER_USERID_PLACEHOLDER";// 推送接收者ID号

	public static String GUIDE_VERSION_NAME = "GUIDEVERSION";
	public static int GUIDE_VERSION_CODE = 7;// 升级到新版本时，修改此版本号
	/**
	 * GPS_CODE is a key name and GPS_NUM a mutable int starting at 0; onRefreshUrl resets neither.
	 */
	public static String GPS_CODE = "GPS_CODE";
	public static int GPS_NUM = 0;
	public static String CUSTOMER_SERVICE_PHONE = "4001234567";


	/**
	 * Switches the server: it saves ip through GlobalApplication.sharePreferenceUtil, stores it in
	 * IP, reruns getDebug, then runs onRefreshUrl so the derived URLs pick up whatever bases
	 * getDebug wrote. getDebug is called here with testServer false, so its production branch runs
	 * and its switch on IP is not reached. The number saved here steers the bases only in a
	 * getDebug call that passes true.
	 */
	public static void changeIP(int ip) {
		// GlobalApplication.sharePreferenceUtil is a static field used without a null check, so it
		// has to be set before changeIP runs. If it is null the call throws NullPointerException
		// before IP or any URL changes.
		GlobalApplication.sharePreferenceUtil.setDebugIP(ip);
		// IP is written before getDebug runs because getDebug's test branch switches on IP.
		// Reversing these two lines would make a test-server call use the previous number.
		Define.IP = ip;
		// DEBUG receives getDebug's second argument, false here, and the base addresses are
		// rewritten as a side effect of the same call.
		Define.DEBUG=Define.getDebug(false, false);// 需要切换到正式服时请将true修改为false，需要切换到测试服时请将false修改为true

		// Must come after getDebug: onRefreshUrl reads the base fields, so calling it first would
		// rebuild every URL from the old bases. Its writes are plain stores made one after
		// another, so code on another thread reading during the refresh can find some URLs on the
		// new base and some on the old.
		onRefreshUrl();
	}


	/**
	 * Writes the base address fields for one server and returns debug unchanged; the result never
	 * depends on testServer or IP. testServer false selects the production set, and true selects
	 * by IP among cases 0 to 6. The method has package access, so only classes in
	 * com.cyviro.xs.common can call it directly.
	 */
	static boolean getDebug(boolean testServer, boolean debug) {
		// URL_FILE_SERVER and URL_NEW_HOUSE_IMG are set before the branch, so they take these
		// values whatever testServer and IP are.
		URL_FILE_SERVER = "http://img.realty.example";
		URL_NEW_HOUSE_IMG="https://img.realty.example/";
		// The production branch assigns the same bases, with the same values, as test case 2 does
		// after its switch. getDebug(false, x) and getDebug(true, x) with IP 2 therefore leave
		// identical bases.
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
			// Set before the switch, so every test IP gets this SMS base unless its case assigns
			// URL_CODE_BASE again. Only case 2 does, putting the production value back. An IP
			// outside 0 to 6 still gets this value while the other bases keep what they held.
			URL_CODE_BASE = "http://192.168.10.57:8086/";
			// IP is set elsewhere, by changeIP or a direct assignment. A value that matches no
			// case leaves the switch with nothing assigned, so the previous bases stay and
			// onRefreshUrl rebuilds the same URLs again.
			switch (IP) {
				// Case 0 assigns every base the production branch assigns except URL_CODE_BASE,
				// which keeps the test value set just above.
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
			// In case 1, URL_XFJ_APK and URL_PUSH are each assigned twice, and the later statement
			// gives the value that remains for both. Case 1 sets neither UPDATE_SERVER nor
			// URL_CODE_BASE, so UPDATE_SERVER keeps its earlier value and the SMS base keeps the
			// test value.
			case 1:
				URL_XFJ_APK = "http://192.168.10.62:80";
				URL_XINGFUJIA = "http://203.0.113.10:5928/V2";
				URL_XFJ_APK = "http://qrcode.realty.example";		// 正式二维码地址

				URL_XINGFUTUAN = "http://192.168.10.201:8080";
				URL_PUSH = "http://192.168.10.66:8088";
				URL_XINFUJIA_NEWS = "http://192.168.10.22:8089";
				// Copies URL_XINFUJIA_NEWS as it stands after the previous line, so in this case
				// the decorating base equals the news base. Moving this line above that assignment
				// would copy the previous server's value instead.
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
			// Cases 3 to 6 leave URL_NEW_GUIDE unassigned and keep the test URL_CODE_BASE. Cases
			// 3, 5 and 6 copy the news base into the decorating base, while case 4 gives the
			// decorating base a value of its own.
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
			// Case 5 differs from case 4 in URL_XINGFUTUAN and URL_XINFUJIA_NEWS, and in copying
			// the news base into the decorating base rather than giving it its own value.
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
			// Case 6 matches case 5 line for line except for URL_XINFUJIA_NEWS and, through the
			// copy, the decorating base.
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
		// Returns the debug argument as passed. Every base written above stays written whatever
		// the caller does with the result.
		return debug;
	}


    // 根据当前基地址重建所有接口地址
    public static void onRefreshUrl() {
        // Reassigns each URL field in place from the base fields as they stand when it runs. With
        // URL_XINFUJIA_NEWS set to B, this line writes B + "/api/mobile/indexV6/search/project/"
        // whatever the field held before. Any value other code wrote into a rebuilt field since
        // start-up is therefore replaced.
        URL_SEARCH_PROJECT_V6 = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/search/project/";

        URL_GET_ALL_POSTERS = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getPosterLabelList";

        URL_ADD_SOFT_PAPER_SHARE_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/newsService/addSoftPaperShareCount";
        URL_ADD_SOFT_POSTERS_SHARE_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/newsService/addPosterShareCount";
        URL_GET_SOFT_PAPER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getSoftPaperList";

        URL_LOGIN_OUT_WEB_SIDE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/logoutSystem";

        // 提交离职审核
        URL_APPLY_TO_LEAVE_COMPANY = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyLeaveASeller.json";
        // 自己公司团队,签约状况,合同面积
        URL_GET_MY_COMPANY_AND_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyLeaveStatus";
        URL_GET_COMPANY_TEAMMATE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getAgents";

        URL_GET_COMPANY_PROJECT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getTeamLeaderMyCompanyStatisticDetailData";
        URL_GET_COMPANY_PROJECT = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getApplyedProjects";
        URL_GET_MY_COMPANY_DETAIL_NUMBER = URL_XINFUJIA_NEWS + "/api/mobile/bossService/getTeamLeaderMyCompanyStatisticData";

        URL_GET_REPORT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostSituationList";
        URL_GET_REPORT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getStaffPostReportingDetail";
        URL_GET_REPORT_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostAgents";
        URL_REPORT_GET_COMPONY_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/commonBussinuess/getTeamAgents";

        // 获取加入团队通知消息列表
        URL_JOINTEAM_SELLER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerAgentApplyList";


        // 重设加入团队设置
        URL_RELOAD_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/updateSellerJoinAndLeaveVerificationConfig";

        // 获取加入团队设置
        URL_GET_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerJoinAndLeaveVerificationConfig";

        // 同意加入团队
        URL_AGREE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/agreeSellerAgentApply";

        // 拒绝加入团队
        URL_REFUSE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/refuseSellerAgentApply";

        // 获取u-union配置信息
        URL_GET_UPUNION_TEXT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getBindScheme.json";

        // 扫码登录
        URL_LOGIN_WEB_FROM_SCAN_CODE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/validLogin";
        URL_UPLOAD_UUID_FROM_SCAN_CODE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/isScan";


        URL_APPLY_TO_JOIN_A_TEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyJoinASeller";

        URL_GET_JOIN_TEAM_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyJoinStatus.json";

        URL_GET_CITY_LIST_V3 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityListV3.json";

        URL_UNBIND_WECHAT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/untyingWx";

        URL_GET_BIND_WECHAT_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getBindingAllWxList";

        URL_SUBMIT_GOOD_NEWS_READ_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/happyTidingsService/homeHappyTidingsViewSituation";
        URL_GET_GOOD_NEWS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/happyTidingsService/getHomeProjectHappyTidings";

        URL_SEND_WECHAT_PUSH = URL_XINFUJIA_NEWS + "/api/mobile/verificationPush/verificationXfjWxPush";
        URL_SEND_PUSH = URL_XINFUJIA_NEWS + "/api/mobile/verificationPush/verificationXfjAppPush";

        URL_GET_BINDING_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/judgementBindingWxXfj";


        URL_GET_LOGTOUT_RENT_HOUSE_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/causeOfCancellation";
        URL_GET_LOGTOUT_HOUSE_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/causeOfCancellation";


        URL_SAVE_MYSELF_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveAgentLabel";

        URL_GET_MYSELF_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentDesc";

        URL_GET_MYSELF_COMMON_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getLabel";
        URL_GET_MYSELF_INTRODUCE_TEMPLATE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentDescTemplate";
        URL_SUBMIT_MYSELF_INTRODUCE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveAgentDesc";

        URL_GET_NEW_HOUSE_AREA_CONDITION = URL_XINFUJIA_NEWS + "/api/mobile/cityService/getCityArea";

        URL_ADD_NEW_BUILD_NAME = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/addProjectBuild";

        URL_GET_RECOMMEND_DECORATING_AWARD_INTRODUCE = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/getCommission";
        // The only line in this method that reads URL_XINGFUJIA_RECOMMEND_DECORATING. In the
        // getDebug cases that copy the news base into it, this URL ends up on the same host as its
        // neighbours.
        URL_GET_RECOMMEND_DECORATING_INTRODUCE = URL_XINGFUJIA_RECOMMEND_DECORATING + "/familyDecoration/getFamilyDecorationIndex";
        URL_GET_RECOMMEND_DECORATING_INTRODUCE_IMG_LIST = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/getSecretaryCustomerHomeDesignIndexImages";
        URL_SUBMIT_MY_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/addSecretaryCustomerHomeDesign";
        URL_GET_MY_RECOMMEND_DECORATING_INTRODUCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/getMySecretaryCustomerHomeDesign";

        URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/updateEsfShowStatusUpdateTimeForRent";
        URL_UPDATE_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/updateForRentXfjWebInfo";
        URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForRent";
        URL_GET_FOR_RENT_XFJ_WEB_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getForRentXfjWebInfo";
        URL_IS_HOUSE_FOR_RENT_EFFECTIVE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/isEffectiveForRent";
        URL_GET_HOUSE_FOR_RENT_TO_POST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentList";
        URL_GET_HOUSE_FOR_SALE_TO_POST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";
        URL_GET_EDIT_CUSTOMER_TO_RENT_HISTORY = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/getEsfCustomerToRentUpdateHistoryByCustomerId";
        URL_DELETE_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/deleteEsfCustomerForRent";
        URL_UPDATE_HOUSE_FOR_RENT_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/updateRentStatus";
        URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/intelligentMatchingForRent";
        URL_GET_HOUSE_FOR_RENT_TO_FOLLOW_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceForRentFollowList";
        URL_SUBMIT_FOR_SALE_XFJ_WEB_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/updateForSaleXfjWebInfo";
        URL_GET_FOR_SALE_XFJ_WEB_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getForSaleXfjWebInfo";
        URL_GET_MY_COMPANY_CUSTOMER_TO_RENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceToRentFollowList";
        URL_EDIT_HOUSE_FOR_RENT_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getEsfCustomerForRentUpdateHistoryByRentId";
        URL_CANCEL_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/cancelToRent";
        URL_SUBMIT_REMIND_TIME = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/submitFollowRemind";
        URL_CANCEL_CUSTOMER_TO_BUY = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/cancelToBuy";
        URL_CUSTOMER_SAVE_AS_COMPANY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerService/addSellerCustomer";
        URL_MATCH_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/intelligentMatchingToRent";
        URL_LOGOUT_COMPANY_HOUSE_FOR_RENT_FROM_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/deleteEsfShowStatusForRent";
        URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toChangeComanySource";
        URL_HOUSE_FOR_RENT_SHOW_AT_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForRent";
        URL_GET_COMPANY_CUSTOMER_TO_RENT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/getComanyCustomerInfo";
        URL_GET_COMPANY_CUSTOMER_TO_RENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/getComanyCustomerList";
        URL_GET_COMPANY_CUSTOMER_TO_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerList";
        URL_EDIT_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/updateEsfCustomerToRent";
        URL_GET_EDIT_RENT_HOUSE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/toUpdateEsfCustomerToRent";
        URL_GET_RENT_HOUSE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/toAddEsfCustomerToRent";
        URL_ADD_RENT_HOUSE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/addEsfCustomerToRent";
        URL_ADD_RENT_HOUSE_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addForRentFollow";
        URL_GET_RENT_HOUSE_FOLLOW_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddForRentFollowLabel";
        URL_GET_RENT_HOUSE_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getForRentFollowList";
        URL_EDIT_RENT_HOUSE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/updateEsfCustomerForRent";

        URL_GET_COKMPANY_RENT_HOUSE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentInfo";
        URL_GET_COKMPANY_RENT_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentList";
        URL_GET_EDIT_RENT_HOUSE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toUpdateEsfCustomerForRent";
        URL_PUBLISH_NEW_RENT_HOUSEL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/addEsfCustomerForRent";
        URL_GET_MY_RENT_HOUSE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getMyEsfCustomerForRentInfo";

        URL_GET_RENT_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getMyEsfCustomerForRentList";
        URL_GET_RENT_HOUSE_DATA = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toAddEsfCustomerForRent";
        URL_GET_RENT_HOUSE_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/getSlogan";
        URL_SEL_HOUSE_TO_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceForSaleFollowList";
        URL_SEL_CUSTOMER_TO_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getChoiceToBuyFollowList";

        URL_IS_EFFECTIVE_TO_BUY = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/isEffectiveToBuy";
        URL_IS_EFFECTIVE_FOR_SALE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/isEffectiveForSale";

        URL_GET_HOUSE_FOLLOW_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddForSaleFollowLabel";
        URL_SUBMIT_CUSTOMER_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addCustomerFollowV1";
        URL_GET_CUSTOMER_FOLLOW_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddCustomerFollowLabel";
        URL_ACCEPT_MISSION = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/acceptApplyTaskAssignAgent";
        URL_GET_CUSTOMER_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowListV2";
        URL_GET_MISSION_AVAILABILITY = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/checkApplyTaskAssignAgent";
        URL_GET_MISSION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/getMyApplyTaskAssignAgentList";
        URL_DOWN_COORPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/downSellerResourceCooperation";
        URL_CANCEL_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/deleteEsfShowStatusForSale";
        URL_REFRESH_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/updateEsfShowStatusUpdateTimeForSale";
        URL_PUBLISH_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForSale";
        URL_APPLY_TO_JOIN_HAPPINESS_ALLIANCE = URL_XINFUJIA_NEWS + "/api/mobile/sellerService/applyPlusASeller";
        URL_GET_ROOM_NUM = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getRoom";
        URL_GET_RIDGEPOLE = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getBuilding";
        URL_GET_CITY_LIST_V6 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityListV2.json";
        URL_GET_HAND_PICK_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/getCoopereateList";
        // Rebuilt ahead of URL_GET_AWRAD_LIST and URL_GET_AWRAD_LIST_NEW, in a different order
        // from the declarations. Order does not matter here, because each line in this method
        // reads only base fields and never another derived URL.
        URL_GET_AWRAD_LIST_02 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
        URL_ITNEWS_DETAILS_V6 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsDetailWithoutTitle.json";
        URL_GET_POSTER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectPosterList";
        URL_GET_AWRAD_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRewardInfo";
        URL_GET_AWRAD_LIST_NEW = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
        URL_GET_EDIT_CUSTOMER_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getEsfCustomerToBuyUpdateHistoryByCustomerId";
        URL_GET_EDIT_HOUSE_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getEsfCustomerForSaleUpdateHistoryBySaleId";
        URL_GET_CLASSES_INVITE_CODE_VALID = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/verifyInviteCode";
        URL_GET_CLASSES_PAY_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTopicSubscribeById";
        URL_GET_FEED_BACK_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getFeedbackById";
        URL_GET_FEED_BACK_LIST = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getMyXFJFeedback";
        URL_GET_CLASSES_WECHATPAY_RESULT = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPayOrderStatus/";
        URL_GET_CUSTOMER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2/";
        URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/intelligentMatchingToBuy";
        URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/intelligentMatchingForSale";
        // Rebuilds a new string each time. A caller that kept its own copy of the earlier value,
        // for example in a local variable, still holds the old host until it reads this field
        // again.
        URL_CLASS_DEATIL_SHARE_INFO = URL_XINFUJIA_NEWS + "/happySchool/toCourseShare?courseId=";
        URL_CLASS_SHARE_INFO = URL_XINFUJIA_NEWS + "/happySchool/toTopicShare";
        URL_GET_CLASSES_WECHATPAY_INFO = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPreparePayOrderInfo";
        URL_GET_CLASSES_ALIPAY_INFO = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getAlipayOrderInfo";
        URL_CLASSES_ITEM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainTopic/";
        URL_PLAY_NEXT_CLASSES_ITEM = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getNextCourse/";
        URL_PLAY_PRE_CLASSES_ITEM = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getPreviousCourse/";
        URL_GET_CLASSES_ITEM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainCourse/";
        URL_GET_CLASSES_LIST = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainCourse/list/";
        URL_GET_CLASSES_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainTopic/";
        URL_REPLY_INVITATION = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/replyInvitation";
        URL_IS_SHOW_INVITATION_DLG = URL_XINFUJIA_NEWS + "/api/mobile/sellerAgentInvitationService/isShowInvitationWindow";
        URL_SEARCH_COMPANY_CONTRACT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getAllStaffsByKeyWord";
        URL_DELETE_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/deleteEsfCustomerForSale";
        URL_PUT_AWAY_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/upSource";
        URL_GET_SELLER_AREA_LIST = URL_XINFUJIA_NEWS + "/api/mobile/area/getSellerCityAreaList";
        URL_REFRESH_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/updateCooperation";
        URL_GET_ALL_CONTRACT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getAllStaffs";
        URL_GET_MY_SUBMIT_TO_POST_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/lookMyReportFollow";
        URL_SUBMIT_TO_POST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addCutomerAndHouseFollow";
        URL_LOAD_SUBMIT_TO_POST_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/toAddCustomerFollow";

        URL_DEAL_MESSAGE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerNotice/getDealNotificationSellerNoticeList";
        URL_NOTICE_MESSAGE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerNotice/getNoticeNotificationSellerNoticeList";
        URL_UN_READ_HOUSE_RESOURCE_COOPERATION_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getForSaleUnreadNotificationList";
        URL_UN_READ_CUSTOMER_COOPERATION_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getToBuyUnreadNotificationList";
        URL_ALL_RESOURCE_COOPERATION_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getNotificationList";
        URL_PUTAWAY_MY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/customerEffective";
        URL_LOGOUT_MY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/customerCancel";
        URL_CHECK_MY_CUSTOMER_VALID = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/deleteCustomerIds";

        URL_GET_COMPANY_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerInfo";
        URL_GET_COOPERATION_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getSellerCustomerInfo";
        URL_GET_CUSTOMER_COOPERATION_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getCooperationInfo";
        URL_PUBLISH_CUSTOMER_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/addToBuySellerResourceCooperation";
        URL_GET_FILTER_CUSTOMER_DATA = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomerCondition";
        URL_GET_COOPERATIONINFO_ABOUT_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getBuyInfoByaddCooperation";
        URL_GET_XFXM_INFO_ABOUT_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getScreenInfo";
        URL_GET_MY_APPLY_CUSTOMER_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyToBuyReplyCooperationList";
        URL_GET_MY_APPLY_HOUSE_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyForSaleReplyCooperationList";
        URL_GET_MY_PUBLISH_CUSTOMER_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyToBuyCooperationList";
        URL_GET_MY_PUBLISH_HOUSE_COOPERATION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getMyForSaleCooperationList";
        URL_SAVE_AS_COMPANY_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/addSellerCustomerBuySource";
        URL_GET_MY_CUSTOMERS_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowListV2";
        URL_GET_MY_CUSTOMERS_DETAIL_V6 = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getLastToBuyInfoByCustomerId";
        URL_UPDATE_MY_CUSTOMERS_DATABASE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getUpdateCustomerListV2";
        URL_SAVE_EDIT_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/updateEsfCustomerToBuy";
        URL_SAVE_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/addEsfCustomerToBuy";
        URL_GET_ADD_MY_CUSTOMERS_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/toSaveEsfCustomerToBuy";
        // Written without the trailing slash that URL_GET_CUSTOMER_INFO keeps, matching the
        // declarations. A refresh adds or removes no slashes.
        URL_GET_MY_CUSTOMERS_LIST_V6 = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2";
        URL_SEND_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyForSaleInfoShow";
        URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListNew";
        URL_GET_MY_HANDLE_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";
        URL_DEL_HOUSE_RESOURCE_COOPERATION_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceReplyService/deleteSellerResourceReply";
        URL_DEL_HOUSE_RESOURCE_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/deleteSellerResourceCooperation";
        URL_APPLY_OR_COMMENT_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceReplyService/addSellerResourceReply";
        URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/getCooperationInfo";
        URL_GET_ALLIED_COOPERATION_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getCooperationForSaleInfo";
        URL_LOGOUT_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/downSource";
        URL_PUBLISH_HOUSE_RESOURCE_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/addForSaleSellerResourceCooperation";
        URL_ADD_HOUSE_RESOURCE_FOLLOW_TITLE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toFollow";
        URL_ADD_HOUSE_RESOURCE_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addForSaleFollow";

        URL_EDIT_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/editEsfCustomerForSaleV2";
        URL_CONNECT_PROJECTCOMMISSIONER = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectCommissioners";
        URL_PUBLISH_HOUSE_RESOURCE_COORPERATION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toAddCooperation";
        URL_SAVA_AS_COMPANY_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toChangeComanySourceV2";
        URL_GET_MY_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyForSaleInfo";
        URL_ADD_NEW_ESTATE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/addSellerProject";
        URL_GET_HOUSE_RESOURCE_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getForSaleFollowList";
        URL_GET_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getSellerHouseSaleSourceInfo";
        URL_GET_HOUSE_RESOURCE_EDIT_OPTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toLoadEidtEsfRouce";
        URL_PUBLISH_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/saveEsfCustomerForSaleV2";
        URL_SEARCH_ESTATE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getAllProject";
        URL_GET_PUBLISH_OPTION = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/toLoadSaveEsfRouce";
        URL_GET_COMPANY_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerList";
        URL_GET_ALLIED_COOPERATION_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getSellerCustomerList";
        URL_GET_ALLIED_COORPERATION_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getSellerRouceListV6";
        URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";
        URL_GET_HOUSE_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyEsfCustomerForSaleList";
        URL_GET_AALIPAY_ORDER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getAlipayOrderInfo/";
        URL_GET_AGENT_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentInfoByUid";
        URL_MY_SEND_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/getAgentCommentListV2";
        URL_MY_RECEIVE_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/getAgentCommentListV2";
        URL_SEARCH_NEW_HOUSE = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/getProjects";
        URL_COMMENT_XFXM = URL_XINFUJIA_NEWS + "/api/mobile/serviceP5/addOneCommentXfjVer";
        URL_XFXM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/serviceP1Ext/getAgentInfo";
        URL_MY_SECOND_HAND_RECOMMEND_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/serviceP5/getEntrustInfoXfjVer";
        URL_MY_SECOND_HAND_RECOMMEND_LIST = URL_XINFUJIA_NEWS + "/api/mobile/serviceP5/getEntrustListXfjVer";
        URL_SEARCH_PROJECT = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjects";
        URL_HOME_RECOMMEND_MONEY = URL_XINFUJIA_NEWS + "/api/mobile/serviceP5/addMyPurchaseXfjVer";
        URL_GET_HOME_PAGE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/getIndexInfoV6_1";
        URL_GET_USER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentByUid";
        URL_GET_CONTACT_AGENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getXmzyInfoList";
        URL_GET_CONTACT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/chatService/getAllClerk";
        // The declaration builds this value from three pieces and this line from two. Both give
        // the same string, so the split is only a matter of how the source is laid out.
        URL_HOUSE_RESOURCE_PUBLISH = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/writesource?target=_blank&type=1";
        URL_SAVE_AS_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/salesService/saveHousingResources";
        URL_CHECK_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/cloudReleaseDetail/";
        URL_GET_RESOURCE_CUSTOMER_WILL = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceWill";
        URL_GET_MY_RECORD_SECOND_HAND_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/userCollectService/getUserCollectList";
        URL_REPORT_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/violationReport/addOneReport";
        URL_REPORT_RESOURCE_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/violationReport/getReportTypes";
        URL_GET_RESOURCE_TIPS = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEsfEstateResourceProtocol";
        URL_ALL_RESOURCE_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getAgentUnreadEstateResourcePostNotification";
        URL_GET_SECOND_HAND_RESOURCE_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEsfCustomerForSaleInfo";
        URL_GET_MY_SECOND_HAND_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getEsfHousingResourcesInformation";
        URL_GET_CUSTOMER_INTENTION = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getCustomerWill";
        URL_MY_APPLY_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEsfIndividualApplyEstateResource";
        URL_MY_RESOURCE_V5 = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEsfIndividualEstateResource";
        URL_RESOURCE_DETAIL_V5 = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEsfEstateResourceById";
        URL_APPLY_RESOURCE_COOPERATION = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/applyEsfEstateResourceCooperation";
        URL_GET_ALL_RESOURCE_LIST_V2 = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getESFEstateResourceByCityIdV2";
        URL_FIND_HOUSE_TO_BUY = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/addEsfEstateResourceBegBuy";
        URL_FIND_CUSTOMER_TO_BUY = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/addEsfEstateResourceToBuy";
        URL_GET_RONG_CLOUD_TOKEN = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentRongCloudToken";
        URL_HAPPY_CLASS = URL_XINFUJIA_NEWS + "/happySchool/sweepstakes/happySchool";
        URL_GET_AREA_LIST = URL_XINFUJIA_NEWS + "/api/mobile/area/getAreaList";
        URL_GET_SECOND_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getEsfProjectByName";
        URL_GET_UNREAD_RESOURCE_MSG_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getAgentUnreadEstateResourcePostNotification";
        URL_GET_ATTENTION_PROJECT_LIST = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/gatherRecordLists_json";
        URL_SET_ATTENTION_PROJECT = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/configProject?target=_blank";
        URL_PEER_HOUSE_RECORD = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/thNew";
        URL_OWNER_HOUSE_RECORD = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/gatherRecordNew";
        URL_ONE_KEY_PUBLISH = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/myEsf?target=_blank&type=1";
        URL_GET_MY_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceSelectedList";
        URL_GET_HAND_PICK_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceSelectedList";
        URL_GET_ALL_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getESFEstateResourceByCityId";
        URL_PUBLISH_MY_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/addEsfEstateResource";
        URL_GET_INNER_FOLLOW_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/getNewFollow";
        URL_GET_CUSTOMER_PROJECT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/getApply";
        URL_GET_INNER_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/getFollowList";
        URL_ADD_INNER_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/addFollow";
        URL_UPDATE_CUSTOMER_V5 = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/updateCustomer";
        URL_MY_MISSION = URL_XINFUJIA_SECOND_HOUSE + "/appesftask";
        URL_GET_INNER_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/getCustomer";
        URL_ADD_INNER_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerInnerProjectService/addCustomer";
        URL_GET_INNER_PROJECT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getInnerProjectSalesProject";
        URL_GET_UPDATE_CONTENT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getUpdateContent";
        URL_HAD_EXCHANGE = URL_XINFUJIA_NEWS + "/hadExchangeGoodsDetail";
        URL_MY_TICKET = URL_XINFUJIA_NEWS + "/agent/toMyTickets/list/usable/";
        URL_GET_VIRTUAL_GIFT = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/receiveVirtualGoods";
        URL_GET_ENTITY_GIFT = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/receiveEntityGoods";
        URL_GET_GIFT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/activity/getActivityPhoneChanceById";
        URL_GET_GIFT = URL_XINFUJIA_NEWS + "/receivePrize";
        URL_GET_REGISTER_DEAL = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getpArtnershipAgreement";
        URL_GET_ACTIVITY_HOME_GAME = URL_XINFUJIA_NEWS + "/api/mobile/activity/red/url/v5/";
        URL_GET_ACTIVITY_TITLE_URL = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getActivityV6";
        URL_NEW_GET_ACTIVITY_TITLE_URL = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getActivityEntrance.json";
        URL_GET_SEND_COMMENT_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/getMySendCommentCount";
        URL_GET_SEND_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/getMySendComment";
        URL_STAR_RULE = URL_XINFUJIA_NEWS + "/agent/toAgentStarLevelRule";
        URL_ONE_OF_MY_FAMILY_ALL_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getFamilyRecommendTypeCount";
        URL_ONE_OF_MY_FAMILY_VISIT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getFamilyVisit";
        URL_ONE_OF_MY_FAMILY_DEAL_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getFamilyDeal";
        URL_ONE_OF_MY_FAMILY_RECOMMEND_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getFamilyRecommend";
        URL_MY_FAMILY_LIST_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getFamilyCount";
        URL_MY_FAMILY_DEAL_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getDealList";
        URL_MY_FAMILY_VISIT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getVisitList";
        URL_MY_FAMILY_RECOMMENDED_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getRecommendList";
        URL_COMMENT_PEER_AGENT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/addAgentComment";
        URL_GET_PEER_AGENT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/getAgentListByNameV2";
        URL_GET_MY_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/agentCommentService/getAgentCommentList";
        URL_GET_STAR_EVALUATE = URL_XINFUJIA_NEWS + "/api/mobile/agentStarLevelService/getAgentStarLevel";
        URL_GET_PULISH_RESOURSE_TIPS = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceRemarks";
        URL_GET_NEW_DATE_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getNewDateCustomerV2/list/";
        URL_UPDATE_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getUpdateCustomerList";
        URL_CONFIRM_SHIPMENT = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/personalConfirmGoods";
        URL_RECEIVE_DEAL_FIRST_REWARD = URL_XINFUJIA_NEWS + "/api/mobile/deal/receiveDealFirstReward";
        URL_GET_CUSTOMER_GIFT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsDetailV5_1";
        URL_GET_DEAL_FIRST_REWARD_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/deal/getDealFirstRewardStatus";
        URL_GET_REGISTER_LOGIN_BG = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getRegisterLoginInterface";
        URL_GET_REGISTER_GIFT = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getCompleteRegisterMoney";
        URL_GIFT_REGISTER = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getRegisterMoneyState";
        URL_GIFT_POST_DETAIL_V5 = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsDetailV5";
        URL_GET_INDEX_ADVERTISING_V5 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getHomeAdvertisingV5.json";
        URL_MAKE_SHARE_INTEGRAL = URL_XINFUJIA_NEWS + "/api/mobile/pointsTaskService/shareMakeMoney";
        URL_CUSTOMER_BUYGIFT_V5 = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/exchangeGoodsV5";
        URL_CUSTOMER_GIFT_LIST_V5 = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsListV5";
        URL_GET_PRESENT_DETAIL_V5 = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsDetailV5";
        URL_GET_PRESENT_LIST_V5 = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsListV5";
        // Callers append "?token=" and the token themselves.
        URL_EARN_MORE_INTEGRAL = URL_XINFUJIA_NEWS + "/points/getpointsTask";
        URL_GET_INTEGRAL_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getPointsUnreadListV5";
        URL_GET_SHARK_V5 = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getActivityV5";
        URL_GET_UN_ALL_MESSAGE_V5 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadCountV5/";
        URL_GET_UN_ALL_MESSAGE_V6 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadCountV7.json";
        URL_GET_PUSH_NOTIFICATION_LIST_V5 = URL_PUSH + "/interface.do?command=getPushNotificationsListV5";
        URL_SIGN_RETROACTIVE_DAYS = URL_XINFUJIA_NEWS + "/api/mobile/signService/signRetroactive";
        URL_SIGN_DAYS = URL_XINFUJIA_NEWS + "/api/mobile/signService/sign";
        URL_GET_SIGN_IN_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/signService/getAgentSignState";
        URL_GET_RECOMMEND_TIPS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getAgentRecommendRemarksV1";
        URL_UPDATE_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/checkAppUpdateForAndroid";
        // URL_MY_HOME_GAME_SHAKE, URL_MY_RED_BAG and the second-hand action paths read
        // URL_XINFUJIA_SECOND_HOUSE_DO. getDebug gives that base one value in every branch, so
        // rebuilding them changes nothing unless other code has assigned the base directly.
        URL_MY_HOME_GAME_SHAKE = URL_XINFUJIA_SECOND_HOUSE_DO + "/shake";
        URL_MY_HOME_GAME = URL_XINFUJIA_NEWS + "/api/mobile/activity/red/url/";
        // Reads URL_XINGFUTUAN, not URL_XINFUJIA_NEWS, although the path is an
        // /api/mobile/agentService one. URL_RECOMMEND_PROJECT_FOR_CUSTOMER further down rebuilds
        // the same path on the news base.
        URL_RECOMMEND_BUY_APPLY_v4 = URL_XINGFUTUAN + "/api/mobile/agentService/v4/apply/";
        URL_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceById";
        URL_RESOURCE_UN_READ_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getAgentUnreadEstateResourcePostNotification";
        URL_MY_RED_BAG = URL_XINFUJIA_SECOND_HOUSE_DO + "/withdraws";
        URL_RESOURCE_DEL_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/deleteErpComment";
        URL_RESOURCE_COMMENT = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/addErpComment";
        URL_RESOURCE_LIKE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/updateErpLike";
        URL_SECOND_HAND_CLEAN_BACK_BTN = URL_XINFUJIA_SECOND_HOUSE_DO + "/clean/goback";
        URL_SECOND_HAND_CLEAN_TIPS = URL_XINFUJIA_SECOND_HOUSE_DO + "/clean/return_confirm_tips";
        URL_MY_SHOP = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/myShop?token=";
        URL_SECOND_HAND_BACK = URL_XINFUJIA_SECOND_HOUSE_DO + "/goback";
        URL_SECOND_HAND_SMS = URL_XINFUJIA_SECOND_HOUSE_DO + "/sms";
        URL_SECOND_HAND_TEL = URL_XINFUJIA_SECOND_HOUSE_DO + "/tel";
        URL_SECOND_HAND_SHARE = URL_XINFUJIA_SECOND_HOUSE_DO + "/share";
        URL_SECOND_HAND_HOUSE = URL_XINFUJIA_SECOND_HOUSE + "/esfwap?token=";
        URL_APP_IMAGES_SELECT = URL_XINFUJIA_SECOND_HOUSE_DO + "/writesource/app_images_select/";
        URL_APP_IMAGES_UPLOAD = URL_XINFUJIA_SECOND_HOUSE_DO + "/writesource/app_images_upload/";
        URL_GET_MY_CUSTOMER_PROJECT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomerProjectList/";
        URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC = URL_XINFUJIA_NEWS + "/api/mobile/esfDemandPhotoRelatedService/addEsfDemandPhotoRelated/android";
        URL_UPLOAD_SECOND_HAND_HOUSE_SMALL_PIC = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/saveImagesGetUrl/android";
        URL_GOLD_WITH_DRAWAL_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getWithdrawCashDetails";
        URL_SUBMIT_USER_CASH_FEE_V2 = URL_XINFUJIA_NEWS + "/api/mobile/goldService/submitUserCashFeeV2";
        URL_SUBMIT_USER_CASH_FEE = URL_XINFUJIA_NEWS + "/api/mobile/goldService/submitUserCashFee";
        URL_GET_PERSONAL_CERTIFICATE = URL_XINFUJIA_NEWS + "/api/mobile/agentAuthenticationService/findIndividualAuthenticationV5";
        URL_ADD_PERSONAL_CERTIFICATE = URL_XINFUJIA_NEWS + "/api/mobile/agentAuthenticationService/addAgentAuthentication/android";
        URL_ADD_PERSONAL_CERTIFICATE_NO_FILE = URL_XINFUJIA_NEWS + "/api/mobile/agentAuthenticationService/addAgentAuthenticationNoFile";
        URL_ADD_MY_POST_NEW = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/saveIndividualEstateResourceV2";
        URL_ADD_MY_PUBLISH_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/saveIndividualEstateResource/android";
        URL_GET_CITY_PUBLISH_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceByCityId";
        URL_DEL_MY_PUBLISH_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/deleteIndividualEstateResource";
        URL_GET_MY_PUBLISH_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getIndividualEstateResource";
        URL_PUBLISH_RESOURCE_LABLE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getresourceLabels";
        URL_RECOMMEND_PROJECT_FOR_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/apply/";
        URL_ADD_MY_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/addFollow/";
        URL_MY_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/";
        URL_GET_CUSTOMERS_PROJECTS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getApply/";
        URL_GET_MY_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getFollow/";
        URL_ADD_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/addCustomer/";
        // The "/0/" is part of the fixed string, so every request through this field carries it.
        // URL_MY_CUSTOMER_DETAIL, a few lines up, stops at getCustomer/ and takes whatever the
        // caller appends.
        URL_GET_MY_CUSTOMERS_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/0/";
        URL_GET_MY_CUSTOMERS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/list/";
        URL_GET_TEAM_AGENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getTeamAgentList";
        URL_MY_TEAM_DEATAIL = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getTeamInfo/self/";
        URL_ADD_AGENT_CITY_SITE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/addAgentCitySite.json";
        URL_UPLOAD_USER_HEADER = URL_XINFUJIA_NEWS + "/api/mobile/agentService/uploadAvatar/android.json";
        URL_UPLOAD_USER_ZGZ = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveCertificateEmploymentImage";
        // URL_UPLOAD_USER_ZGZ and URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf resolve to the same
        // saveCertificateEmploymentImage path on agentService/v5. This field uses
        // starAgentService's saveAgentCertificateEmploymentImage instead.
        URL_UPLOAD_Star_Agent_USER_ZGZ = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/saveAgentCertificateEmploymentImage";
        URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveCertificateEmploymentImage";
        URL_UPLOAD_Star_Agent_ProjectIds = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/saveStarAgentApplyProjectInfo";
        URL_UPLOAD_USER_IdImage = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/saveAgentIdCardImg";
        URL_UPLOAD_USER_Education = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveAgentEducationBackground";

        // 回帖
        URL_TOPIC_RECOVER = URL_XINFUJIA_NEWS + "/api/mobile/forumService/addPost.json";
        // 赞
        URL_TOPIC_ZANG = URL_XINFUJIA_NEWS + "/api/mobile/forumService/like.json";
        // 评论列表
        URL_TOPIC_COMMENTS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/forumService/getThreadPosts.json";
        // 话题详情
        URL_TOPIC_ITEM_DETAILS = URL_XINFUJIA_NEWS + "/api/mobile/forumService/getThreadDetail/";
        // 话题列表
        URL_WITH_TOPIC_LIST = URL_XINFUJIA_NEWS + "/api/mobile/forumService/getForumThreads.json";
        // 本地话题
        URL_TOPIC_LIST = URL_XINFUJIA_NEWS + "/api/mobile/forumService/getCityForums/";
        // 享得分主页摇一摇
        URL_GET_SHARK = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getActivity/";
        // 客户反馈
        URL_CUSTOMER_FEEBACK = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/addXFJFeedback.json";
        // 检查经纪人手机号
        URL_AGENTCOUNT_REQIEST = URL_AGENT_ACCOUNT + "/account.do?command=checkAgentTelV24";
        // 检查验证码
        URL_ANGENT_VERIFI = URL_AGENT_ACCOUNT + "/account.do?command=verificationSMSCodeV24";
        // 经纪人注册
        URL_ANGENT_REGISTS = URL_AGENT_ACCOUNT + "/account.do?command=agentRegisterV24";
        // 经纪人注册V4
        URL_ANGENT_REGISTS_v4 = URL_AGENT_ACCOUNT + "/accountV4.do?command=agentRegister";
        // 新房精选获取列表地址url
        URL_XINFUJIA_NEWS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectDetailV6/2.json";
        // 新房精选-推荐规则
        URL_XINFUJIA_NEWS_RECOMMEND_RULE = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getReportRulesDetail";
        // 统计分享详情页数量
        URL_XINFUJIA_SHARE_SUM = URL_XINFUJIA_NEWS + "/api/mobile/shareAppService/insertShare";
        // 获取项目所有参数
        URL_XINGJIA_HOURSEPARAMS = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectParam.json";
        // 软文列表
        URL_SOFTTEXT = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectNewsList.json";
        // 软文详情页
        URL_SOFTTEXT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsDetail.json";
        // 或取互联网资讯列表
        URL_ITNEWS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsList.json";
        // 分享活动列表
        URL_SHARE_ACTIVITES_LIST = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getShareList.json";
        // 互联网学园列表
        URL_STUDY_SCHOOL_LIST = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getStudyList.json";
        // APK下载
        URL_APK_DOWNLOAD = URL_XFJ_APK + "/download/xfj100";
        // 互联网资讯详情
        URL_ITNEWS_DETAILS = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsDetail.json";
        // 分享活动详情
        URL_SHARE_ACTIVITIES_DETAILS = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getShareDetail.json";
        // 分享结果回调
        URL_SHARE_RESULT_CALLBACK = URL_XINFUJIA_NEWS + "/api/mobile/shareService/addShareLog.json";
        // 百度地图
        BAIDU_MAP_KEY = "YOUR_BAIDU_MAP_KEY";
        // 验证登录
        URL_AGENT_LOGIN = URL_AGENT_ACCOUNT + "/account.do?command=checkLogin";
        // 经纪人登录接口
        URL_AGENT_LOGIN_VERIFYCODE = URL_AGENT_ACCOUNT + "/accountV4.do?command=checkLogin";
        // 验证token
        URL_CHECK_AGENT_LOGIN = URL_XINFUJIA_NEWS + "/api/mobile/agentService/checkToken.json";
        // 检查手机号是否已注册
        URL_CHECK_AGENT_TEL = URL_AGENT_ACCOUNT + "/account.do?command=checkAgentTelV24";
        // 经纪人注册
        URL_AGENT_REGISTER = URL_AGENT_ACCOUNT + "/account.do?command=agentRegister";
        // 经纪人更新资料
        URL_AGENT_UPDATE_INFO = URL_AGENT_ACCOUNT + "/account.do?command=updateAgentInfoAll";
        // 获取个经纪人证件信息
        URL_GET_AGENT_ACCOUNT_ID_CARD = URL_AGENT_ACCOUNT + "/bankAccount.do?command=getAgentAccountIdCard";
        // 经纪人修改团队编号接口
        URL_AGENT_UPDATE_SELLER_NO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/addTeamInfo";
        // 经纪人更新密码
        URL_AGENT_UPDATE_LOGIN_PASSWORD = URL_AGENT_ACCOUNT + "/password.do?command=updateAgentLoginPassword";
        // 获取签到团队信息
        URL_GET_SELLER_BY_SELLER_NO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getTeamInfo/";
        // 获取经纪人银行列表
        URL_GET_BANK_ACCOUNT = URL_AGENT_ACCOUNT + "/bankAccount.do?command=getAgentAccountBankList";
        // 获取银行卡
        URL_GET_BANK_CHOOSE = URL_XINGFUTUAN + "/mobileapi/bankCard.json";
        // 保存银行卡记录
        URL_SAVE_BANK_ACCOUNT = URL_AGENT_ACCOUNT + "/bankAccount.do?command=saveAgentAccountBankInfo";
        // 兴智币
        URL_GET_MY_GOLE = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getMyGoldV7.json";
        // 现金
        URL_GET_MY_CASH = URL_XINGFUTUAN + "/mobileapi/myCash.json";
        // 兴智币提现
        URL_POST_WITHDRAW_CASH = URL_XINGFUTUAN + "/mobileapi/withdrawCash.json";
        // 分享内容
        URL_GET_SHARE_INFO = URL_AGENT_ACCOUNT + "/share.do?command=getShareInfo";
        // 全部明细
        URL_GET_MY_TOTAL_GOLE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getMyTotalGoldList.json";
        // 兴智币明细
        URL_GET_MY_GOLE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getMyAvailableGoldList";
        // 兴服币明细
        URL_GET_MY_XFB_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getMyAvailableXFBDetails.json";
        // 提现明细
        URL_GET_MY_WITHDRAW_CASH = URL_XINGFUTUAN + "/mobileapi/myWithdrawCash.json";
        // The v4 withdraw list is on URL_XINFUJIA_NEWS's goldService, while the withdraw list and
        // detail on either side use URL_XINGFUTUAN's /mobileapi paths. After a switch these three
        // can point at different hosts.
        URL_GET_MY_WITHDRAW_CASH_v4 = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getMyWithdrawCash";
        URL_GET_MY_WITHDRAW_CASH_DETAIL = URL_XINGFUTUAN + "/mobileapi/myWithdrawCashDetail.json";
        // Rebuilt here between the withdraw and ranking URLs, although its declaration sits among
        // the recommend URLs. The position has no effect, because it reads only URL_XINFUJIA_NEWS.
        URL_GET_Time_Limit = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectProtectedPeriod";
        // 排行榜
        URL_GET_GOLD_COUNT_TOP = URL_XINGFUTUAN + "/mobileapi/goldCountTop.json";
        // 全民经纪人
        URL_GET_MY_RECOMMEND = URL_XINFUJIA_NEWS + "/api/mobile/agentCustomerService/getRecommendCustomerList.json";
        // 补全手机号
        URL_SUPPLEMENT_PHONE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/updateApplyCustomerPhone";
        // 我的推荐单项详情
        URL_GET_MY_RECOMMEND_DETAIL = URL_XINFUJIA_NEWS
                + "/api/mobile/agentCustomerService/getRecommendCustomerDetail.json";
        // 我的约看
        URL_GET_MY_RESERVATION = URL_XINGFUTUAN + "/mobileapi/myReservation.json";
        // 新房简介
        URL_GET_PROJECTS_SIMPLE = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectSimpleList.json";

        // 二手房列表页面
        URL_SECOND_HAND_HOUSE_LIST = URL_XINGFUJIA + "/Shou/House";
        // 二手房详情
        URL_SECOND_HAND_HOUSE_DETAIL = URL_XINGFUJIA + "/Shou/Detail";
        // 租房列表页面
        URL_RENT_HOUSE_LIST = URL_XINGFUJIA + "/Zu/GetRentHouse";
        // 租房详情
        URL_RENT_HOUSE_DETAIL = URL_XINGFUJIA + "/Zu/Detail";
        // 跳蚤市场列表
        URL_GET_FLEA_LIST = URL_XINGFUJIA + "/Flea/List";
        // 跳蚤详情
        URL_GET_FLEA_DETAIL = URL_XINGFUJIA + "/Flea/Detail";
        // 我的跳蚤列表
        URL_MY_FLEA_LIST = URL_XINGFUJIA + "/UserCenter/MyFleaList";
        // 发布跳蚤信息
        URL_ADD_FLEA_INFO = URL_XINGFUJIA + "/UserCenter/AddFlea";

        // 根据地理位置查询二手房列表
        URL_SECOND_HAND_HOUSE_LIST_BY_AREAID = URL_XINGFUJIA + "/Home/DituForSaleSub";
        // 互联网资讯
        URL_GET_IT_NEWS = URL_XINGFUJIA + "/SubjectBlog/IndexV2";
        // 互联网资讯详情
        URL_GET_IT_NEWS_DETAIL = URL_XINGFUJIA + "/SubjectBlog/GetSubjectBlogModelByIdV2";
        // 随盘入住
        URL_GET_SUN_PAN_HOUSE = URL_XINGFUJIA + "/Shou/SunPanHouse";

        // 我的收藏房源列表
        URL_MY_COLLECTION_HOUSE_LIST = URL_XINGFUJIA + "/UserCenter/GetMyFavoriteList";
        // 根据学区查询房源地图
        URL_GET_SCHOOL_SEARCH_HOUSE_LIST = URL_XINGFUJIA + "/XiaoQu/DituForXueQu2";

        // 约看出售详情
        URL_APPOINTMENT_SHOWINGS_FIRST = URL_XINGFUJIA + "/UserCenter/PopUserInterestHouseByChuShou";
        URL_APPOINTMENT_SHOWINGS = URL_XINGFUJIA + "/UserCenter/AddUserInterestingHouseByChuShou";

        // 约看出租详情
        URL_APPOINTMENT_RENTALS_FIRST = URL_XINGFUJIA + "/UserCenter/PopUserInterestHouseByChuZu";
        URL_APPOINTMENT_RENTALS = URL_XINGFUJIA + "/UserCenter/AddUserInterestingHouseByChuZu";

        // 找房子下的搜索盘
        URL_GET_HOUSES_FROM_MAP = URL_XINGFUJIA + "/Home/DituForSale";
        // 周边可查
        URL_SEARCH_CANTAVIL_BY_KM = URL_XINGFUJIA + "/Home/DituForRepositoryByKm";
        // 根据学区搜索周边可查
        URL_GET_SCHOOL_HOUSES_FROM_MAP = URL_XINGFUJIA + "/XiaoQu/DituForRepositoryByXueQu2";

        // 经纪人当前可提现金币
        URL_BROKER_GOLD_COIN = URL_XINGFUJIA + "/BrokerHome/GetGoldenCoinCountByBrokerId";
        // 经纪人金币明细列表
        URL_BROKER_GOLD_COIN_DETAIL_LIST = URL_XINGFUJIA + "/BrokerHome/GoldenCoinShouRuList";
        // 发送私信
        URL_SEND_MSG = URL_XINGFUJIA + "/BrokerHome/AddPrivateMsg";

        // 下载省市区
        URL_DOWNLOAD_CITYAREA = URL_XINGFUJIA + "/MobileCommon/GetCityArea";

        // 委托前准备步骤
        URL_SUBMIT_SELL_TRUST_FORM_BEFORE = URL_XINGFUJIA + "/UserCenter/Item";

        // 查看行政区
        URL_GET_RESOURCE = URL_XINGFUJIA + "/UserCenter/GetResource";
        // 提交委托房源
        URL_SUBMIT_SELL_TRUST_FORM = URL_XINGFUJIA + "/UserCenter/AddMessengerForSale";
        // 提交出售房源
        URL_SUBMIT_BUY_TRUST_FORM = URL_XINGFUJIA + "/UserCenter/AddMessengerToSale";
        // 根据短关键字查询小区列表
        URL_QUERY_COMMUNITY_BY_SHORT_KEY = URL_XINGFUJIA + "/Common/GetHouseRepositoryWithCityAndArea";
        // 委托图片上传
        URL_UPLOAD_ENTRUST_PHOTOS = URL_FILE_SERVER + "/Upload/MobileUploadDelegateImage";
        // 提交需求图片
        URL_ADD_DEMAND_IMAGE = URL_XINGFUJIA + "/UserCenter/AddDemandIamge";
        // 删除需求图片
        URL_DELETE_DEMAND_IMAGE = URL_XINGFUJIA + "/UserCenter/DeleteDemandIamge";

        // 查询个人我要卖委托列表
        URL_QUERY_MYSELL_LIST = URL_XINGFUJIA + "/UserCenter/MessengerList";
        // 查询托管详情，获消息ID
        URL_QUERY_SELL_TRUST_DETAIL = URL_XINGFUJIA + "/UserCenter/EditMessengerDamandView";
        // 编辑托管内容后保存
        URL_EDIT_SELL_TRUST_DETAIL_SAVE = URL_XINGFUJIA +
                "/UserCenter/EditMessengerForSale";

        // 查询个人我要买委托列表
        URL_QUERY_MYBUY_LIST = URL_XINGFUJIA + "/UserCenter/MessengerList";
        // 查询买房托管详情，获消息ID
        URL_QUERY_BUY_TRUST_DETAIL = URL_XINGFUJIA +
                "/UserCenter/EditMessengerDamandView";
        // 编辑托管内容后保存
        URL_EDIT_BUY_TRUST_DETAIL_SAVE = URL_XINGFUJIA +
                "/UserCenter/EditMessengerToSale";

        // 查询跟进记录列表
        URL_QUERY_FOLLOW_RECORD_LIST = URL_XINGFUJIA + "/UserCenter/GetFollowList";
        // 获取增加跟进记录所需的参数
        URL_GET_FOLLOW_RECORD_PARAM = URL_XINGFUJIA + "/UserCenter/AddFollowView";
        // 提交跟进记录
        URL_SUBMIT_FOLLOW_RECORD = URL_XINGFUJIA + "/UserCenter/AddCustomerDemandFollow";
        // 查询托管状态：如果有权限则下面所有都可以编辑、退单；没有权限可以查看详情
        URL_QUERY_TRUST_STATUS = URL_XINGFUJIA + "/UserCenter/MessengerDetailed";

        // 用户邀请
        URL_USER_INVITE = URL_XINGFUJIA + "/Account/UserInvite";
        // 发送手机验证码
        URL_SEND_SMS_VERFIY_CODE = URL_XINGFUJIA + "/Account/SendSmsVerfiyCode";
        // 验证验证码
        URL_VALID_PHONE = URL_XINGFUJIA + "/UserCenter/EditPhone";
        // 重置密码第一步
        URL_RESET_PASSWORD_FIRST_STEP = URL_AGENT_ACCOUNT + "/password.do?command=resetPasswordFirstStep";
        //get code
        URL_GET_CODE = URL_CODE_BASE + "sms.do?command=sendVerifyCode";
        //销号
        URL_CANCEL_ACCOUNT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/logoutXfjAgentAccount";

        // 重置密码第二步
        URL_RESET_PASSWORD_SECOND_STEP = URL_AGENT_ACCOUNT + "/account.do?command=verificationSMSCodeV24";
        // 重置密码第三步
        URL_RESET_PASSWORD_THIRD_STEP = URL_AGENT_ACCOUNT + "/password.do?command=resetPasswordThirdStep";

        // 广告
        URL_GET_INDEX_ADVERTISING = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getHomeAdvertising.json";
        // Reads URL_XINGFUJIA, while the advertising list on the line above reads
        // URL_XINFUJIA_NEWS, so the list and its content can come from different hosts after a
        // switch.
        URL_GET_INDEX_ADVERTISING_CONTENT = URL_XINGFUJIA + "/Home/GetAdContent";
        // 广告团购
        URL_GET_GROUP_ADVERTISING = URL_XINGFUJIA + "/Home/GetXftAd";
        // 我的团购列表
        URL_GET_MY_GROUP_BUY_LIST = URL_XINGFUJIA + "/Home/XftMyActiveList";
        // 申请团购
        URL_LOGIN_APPLY_ACTIVE = URL_XINGFUJIA + "/Home/LoginApplyActive";

        // 修改用户信息
        URL_UPDATE_USER_INFO = URL_XINGFUJIA + "/UserCenter/Setting";
        // 积分礼品
        URL_GET_PRESENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsList.json";
        // 我的积分礼品列表
        URL_GET_MY_PRESENT_LIST = URL_XINGFUJIA + "/Home/MyPresentExchangeList";
        // 积分礼品详情
        URL_GET_PRESENT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getGoodsDetail.json";
        // 兑换积分礼品
        URL_CUSTOMER_BUYGIFT = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/exchangeGoods.json";
        // 我的地址列表
        URL_CUSTOMER_ADDRESS = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/getMyAddressList.json";

        // 积分礼品配置
        URL_GET_PRESENT_CONFIG = URL_XINGFUJIA + "/Home/PresentConfig";
        // 兑换
        URL_EXCHANGE_PRESENT = URL_XINGFUJIA + "/Home/ExchangePresent";
        // 取消兑换
        URL_CANCEL_EXCHANGE_PRESENT = URL_XINGFUJIA + "/Home/CancelExchangePresent";
        //判断明星经纪人申请状态
        URL_StarAgent_State = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getStarAgentApplyStatus";
        //获取审核成功图片
        URL_StarAgent_Audit_Result = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getStarAgentAdvertisement";
        //查询申请页是否有小区
        URL_StarAgent_Has_Community = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getStarAgentProjectList";
        //暂存一个提交审核的小区
        URL_StarAgent_Community_Save_One = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/saveStarAgentApplyProject";
        // 再次提交替换一次性小区
        URL_StarAgent_Replace_Community = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/updateStarAgentApplyProjectInfo";
        // 查询可提交替换小区时间
        URL_StarAgent_Replace_And_SaveOne_Community = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getStarAgentApplyAuditTime";
        // 获取明星经纪人设置小区列表
        URL_StarAgent_Community_Set = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getMyStarAgentProjectSetting";
        // 获取明星经纪人设置历史小区列表
        URL_StarAgent_past_Community = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getMyStarAgentProjectList";
        //获取明星经纪人所有小区
        URL_StarAgent_All_Community = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/getStarAgentProjectSearchList";
        //个人认证
        URL_StarAgent_Personal_Verification = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/skipStarAgentApply";
        // Rebuilt to the same getAgentDesc path as URL_GET_MYSELF_LABELS. The two fields are
        // refreshed independently and would diverge only if one of these lines were edited.
        URL_Personal_Verification = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentDesc";
        //身份核验信息提交
        URL_StarAgent_dentity_Post = URL_XINFUJIA_NEWS + "/api/mobile/starAgentService/saveStarAgentApplyAgentInfo";
        // 首页推荐项目列表
        URL_GET_HOME_RECOMMEND_LIST = URL_XINGFUTUAN + "/mobileapi/recommend.json";
        // 团购项目列表
        URL_GET_GROUP_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectAllTypeList/";
        // 团购项目列表切换
        URL_GET_GROUP_BUY_LIST_INDEX = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRecommendedList";
        // 首页推荐项目列表
        URL_GET_RECOMMEND_GROUP_BUY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRecommendProjectList.json";
        // 团购详情
        URL_GET_GROUP_BUY_DETAIL = URL_XINGFUTUAN + "/mobileapi/project.json";
        // 团购申请
        URL_GROUP_BUY_APPLY = URL_XINGFUTUAN + "/mobileapi/apply.json";
        // 首页推荐
        URL_RECOMMEND_BUY_APPLY = URL_XINGFUTUAN + "/mobileapi/applyRecommend.json";
        // 获取未读消息数
        URL_GET_UN_READ_MESSAGE = URL_PUSH + "/interface.do?command=getUnReadPushNotificationsCount";
        // 获取未读资讯数
        URL_GET_UN_READ_INFOMATION = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadNewsCount.json";
        // 获取全部未读消息
        URL_GET_UN_ALL_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadCount/";
        // 推送消息列表
        URL_GET_PUSH_NOTIFICATION_LIST = URL_PUSH + "/interface.do?command=getPushNotificationsList";
        // 城市推送消息列表
        URL_GET_CITY_PUSH_NOTIFICATION_LIST = URL_PUSH +
                "/interface.do?command=getPushWebNotificationsListV3";
        // 首页消息通知列表
        URL_GET_HOME_NOTIFICATION_LIST = URL_PUSH +
                "/interface.do?command=getPushWebNotificationsIndexV4";
        //获得城市列表
        URL_GET_CITY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityList.json";
        // 空字符串
        EMPTY_STRING = "";
        //我的地址添加接口
        URL_ADDRESS_ADD = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/addOrUpdateMyAddress.json";
        // 我的积分礼品详情
        URL_GIFT_POST_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsDetail.json";
        // 设置默认地址
        URL_ADRESS_DEFAULT = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/setDefaultAddress.json";
        // 客户地址列表
        URL_CUSTOMER_ADDRESS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/getMyAddressList.json";
        // 添加地址接口
        URL_ADDRESS_ADD_UPDATE = URL_XINFUJIA_NEWS + "/api/mobile/agentAddressService/addOrUpdateMyAddress.json";
        // 积分礼品列表
        URL_CUSTOMER_GIFT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/goodsService/getMyGoodsList.json";
    }


    /**
     * Returns the versionCode of the package "com.cyviro.xs.activity" as installed on the device, not
     * that of whichever package calls it. It gives -1 when the lookup fails for any reason, so
     * callers comparing versions must treat -1 as unknown rather than as an old build.
     */
    public static int getVerCode(Context context) {
        // -1 stays the result when getPackageInfo throws, because the assignment inside the try
        // block then never completes.
        int verCode = -1;

        try {
            // Looks up a fixed package name, not context.getPackageName(). A build installed under
            // another application id gets that named package's version, or -1 when the package is
            // not installed.
            verCode = context.getPackageManager().getPackageInfo("com.cyviro.xs.activity", 0).versionCode;
        } catch (Exception e) {
            // Any exception, including the NameNotFoundException that getPackageInfo raises for a
            // package that is not installed, is printed and swallowed. The caller sees only the
            // -1.
            e.printStackTrace();
        }

        return verCode;
    }


    /**
     * Reads versionName for the same fixed package as getVerCode. When the lookup throws, it
     * returns the value it started with, an empty string, so callers cannot tell a failed lookup
     * from an empty name by the result alone.
     */
    public static String getVerName(Context context) {
        String verName = "";

        try {
            // Flags 0 asks for no extra data, and versionName is part of the basic PackageInfo
            // filled in either way.
            verName = context.getPackageManager().getPackageInfo("com.cyviro.xs.activity", 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verName;
    }
}
