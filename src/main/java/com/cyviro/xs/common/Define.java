package com.cyviro.xs.common;

public class Define {

    /**
     * This is a compile-time constant, so other classes inline the 1000 when they are compiled.
     * Changing it only reaches classes that are recompiled.
     */
    public final static int MIN_CLICK_INTERVAL = 1000; // 点击按钮的最小时间间隔

    public static int IP;
    /**
     * These base addresses are assigned their "" initialisers in textual order before the DEBUG
     * initialiser calls getDebug, so getDebug can overwrite them. Moving one of them below the
     * DEBUG line would make its "" initialiser run after getDebug and wipe whatever address it had
     * been given.
     */
    public static String URL_CODE_BASE = "";
    public static String URL_NEW_HOUSE_IMG = "";
    public static String URL_XINGFUJIA = "";
    public static String URL_AGENT_ACCOUNT = "";
    public static String URL_FILE_SERVER = "";
    public static String URL_XFJ_APK = "";
    public static String URL_PUSH = "";
    public static final String GLIDE_CARCH_DIR = "image_catch";// glide 缓存目录
    /**
     * This is also a compile-time constant that gets inlined into users. 150000000 is well below
     * Integer.MAX_VALUE (2147483647), so it can grow about fourteenfold before the int overflows.
     */
    public static final int GLIDE_CATCH_SIZE = 150000000;// glide缓存大小
    /**
     * This constant false is a separate field from DEBUG below, and the two names differ only in
     * case. Because it is a constant, code guarded by `if (debug)` is left out of the compiled
     * class, whatever DEBUG holds at run time.
     */
    public static final boolean debug = false;
    public static int headViewWidth = 200;
    public static int imageWidth = 720;
    public static int imageHeight = 240;

    /**
     * All three agreement and privacy fields start with the same address but are independent
     * non-final fields. Reassigning one leaves the other two unchanged.
     */
    public static String agentAgreement = "http://doc.homes.example/app/agreement.html";
    public static String privacyAgreement = "http://doc.homes.example/app/agreement.html";
    public static String house_msg_tag = "xfj_ext_type";
    public static String privacyUrl = "http://doc.homes.example/app/agreement.html";
    public  static String URL_NEW_GUIDE="";
    public  static String URL_XINFUJIA_NEWS="";
    public  static String URL_XINGFUTUAN="";
    public static String URL_XINFUJIA_SECOND_HOUSE ="";

    public static String URL_XINFUJIA_SECOND_HOUSE_DO ="";
    public static String URL_XINGFUJIA_RECOMMEND_DECORATING = "";

    // 初始化时由 getDebug 设置各服务器地址，其后声明的字段不会覆盖这些地址
    public static boolean DEBUG = getDebug(false, false);
    /**
     * This initialiser runs after getDebug has returned, so any value given to isPreview during
     * that call is replaced by false when class initialisation reaches this line.
     */
    public static boolean isPreview = false;//是否为预生产环境
	/**
	 * The same ordering applies here. Once initialisation passes this line the field holds this
	 * address, regardless of what getDebug did.
	 */
	public static String URL_XFJ_APK_DOWLOAD = "http://m.homes.example";

	/* 查找楼盘 */
    public static String URL_SEARCH_PROJECT_V6 = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/search/project/";
    //查看所有海报以及调取分享海报接口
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
     * Reassigning URL_XINFUJIA_NEWS later does not update any of them. If the base were still ""
     * at that moment, this field would become the bare path
     * "/api/mobile/qRcodeLoginService/logoutSystem". A new derived URL declared above the DEBUG
     * line would capture "" in the same way.
     */
    public static String URL_LOGIN_OUT_WEB_SIDE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/logoutSystem";

    /* 公司管理首页*/
    /* 申请离开团队接口*/
    public static String URL_APPLY_TO_LEAVE_COMPANY = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyLeaveASeller.json";
    /* 我的公司离开申请调取 我的申请调取*/
    public static String URL_GET_MY_COMPANY_AND_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyLeaveStatus";


    public static  String URL_GET_COMPANY_TEAMMATE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getAgents";                         //查看我的团队成员
    public static  String URL_GET_COMPANY_PROJECT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getTeamLeaderMyCompanyStatisticDetailData";                               //获取 某个楼盘下的我的公司top数据
    public static  String URL_GET_COMPANY_PROJECT = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getApplyedProjects";               //获取有效申请的楼盘

    public static  String URL_GET_MY_COMPANY_DETAIL_NUMBER = URL_XINFUJIA_NEWS + "/api/mobile/bossService/getTeamLeaderMyCompanyStatisticData";               //新版全网数量对应接口



    /*-------------br报备规则列表的接口----------*/
    public  static String URL_GET_REPORT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostSituationList";   //获取某个楼盘(全部)的所有报备状态
    public  static String URL_GET_REPORT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getStaffPostReportingDetail"; //获取某个楼盘(全部) 报备规则下的详情
    public  static String URL_GET_REPORT_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostAgents";              //获取某个楼盘(全部)  组织架构是员工的 列表接口
    public  static String URL_REPORT_GET_COMPONY_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/commonBussinuess/getTeamAgents";     //获取某个楼盘(全部) 组织架构不是员工的 公司人员列表的接口

    /******************************************成员管理（主管理员）*************************************************/
    public static String URL_JOINTEAM_SELLER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerAgentApplyList";                                    //会员加入列表的接口
    public static String URL_RELOAD_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/updateSellerJoinAndLeaveVerificationConfig";             //修改商家的加入和离开团队的设置
    public static String URL_GET_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerJoinAndLeaveVerificationConfig";                 //获取加入团队的设置
    public static String URL_AGREE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/agreeSellerAgentApply";                                 //允许会员加入团队
    public static String URL_REFUSE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/refuseSellerAgentApply";                                 //拒绝会员加入团队

    /**
     * The ".json" suffix here, and on the other paths that carry it, is part of the request path.
     * Paths on the same service without it, such as applyJoinASeller, are sent without a suffix,
     * so the two forms are not interchangeable.
     */
    public static String URL_GET_UPUNION_TEXT = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/getBindScheme.json";                                      //获取升级加入方案的详情
    public static String URL_LOGIN_WEB_FROM_SCAN_CODE = URL_XINFUJIA_NEWS+ "/api/mobile/qRcodeLoginService/validLogin";                                      //web扫描的登录接口
    public static String URL_UPLOAD_UUID_FROM_SCAN_CODE = URL_XINFUJIA_NEWS+ "/api/mobile/qRcodeLoginService/isScan";                                      //app扫描二维码获取uuid接口
    public static String URL_APPLY_TO_JOIN_A_TEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyJoinASeller";                                             //申请加入一个团队
    public static String URL_GET_JOIN_TEAM_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyJoinStatus.json";                                         //我的人员 调取人员信息的接口
    public static String URL_GET_CITY_LIST_V3 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityListV3.json";                                             //获取城市列表的接口
    public static String URL_UNBIND_WECHAT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/untyingWx";                                              //解绑微信
    public static String URL_GET_BIND_WECHAT_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getBindingAllWxList";                                        //获取绑定微信的状态


    public static String URL_SUBMIT_GOOD_NEWS_READ_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/happyTidingsService/homeHappyTidingsViewSituation";
    //楼盘好消息列表
    public static String URL_GET_GOOD_NEWS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/happyTidingsService/getHomeProjectHappyTidings";
    /***********************推送**********************************/
    public static String URL_SEND_WECHAT_PUSH = URL_XINFUJIA_NEWS+ "/api/mobile/verificationPush/verificationXfjWxPush";                                      //微信推送
    public static String URL_SEND_PUSH = URL_XINFUJIA_NEWS+ "/api/mobile/verificationPush/verificationXfjAppPush";                                     //app推送
    public static String URL_GET_BINDING_STATUS = URL_XINFUJIA_NEWS+ "/api/mobile/agentService/judgementBindingWxXfj";     //判断商家绑定了多少个
    /*********************************我的客源（客户）*****************************************/
    public static String URL_GET_LOGTOUT_RENT_HOUSE_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/causeOfCancellation";    //获取注销原因
    public static String URL_GET_LOGTOUT_HOUSE_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/causeOfCancellation";      //获取注销客源原因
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
     * Unlike its neighbours, this URL is built from URL_XINGFUJIA_RECOMMEND_DECORATING rather than
     * URL_XINFUJIA_NEWS, so it follows a different base address. It only gets a host if that base
     * has been set before this line runs.
     */
    public static String URL_GET_RECOMMEND_DECORATING_INTRODUCE = URL_XINGFUJIA_RECOMMEND_DECORATING+ "/familyDecoration/getFamilyDecorationIndex";   //获取推荐家装的介绍
    public static String URL_GET_RECOMMEND_DECORATING_INTRODUCE_IMG_LIST = URL_XINFUJIA_NEWS+ "/api/mobile/secretaryCustomerHomeDesignService/getSecretaryCustomerHomeDesignIndexImages";   //获取推荐家装的介绍图片列表
    public static String URL_SUBMIT_MY_RECOMMEND_DECORATING = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/addSecretaryCustomerHomeDesign";
    public static String URL_GET_MY_RECOMMEND_DECORATING_INTRODUCE_LIST = URL_XINFUJIA_NEWS+ "/api/mobile/secretaryCustomerHomeDesignService/getMySecretaryCustomerHomeDesign";        //获取我的推荐列表
    public static String URL_REFRESH_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/updateEsfShowStatusUpdateTimeForRent";     //刷新租房在官网的展示
    public static String URL_UPDATE_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/updateForRentXfjWebInfo";   //修改租房在官网的信息
    /**
     * This resolves to the same path as URL_HOUSE_FOR_RENT_SHOW_AT_XFJ_WEB further down. They are
     * separate fields, so editing the path in one leaves the other pointing at the old one.
     */
    public static String URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForRent";      //发布租房到官网
    public static String URL_GET_FOR_RENT_XFJ_WEB_INFO = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/getForRentXfjWebInfo";    //获取租房在官网的信息
    public static String URL_IS_HOUSE_FOR_RENT_EFFECTIVE = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/isEffectiveForRent";    //出租房源是否有效
    public static String URL_GET_HOUSE_FOR_RENT_TO_POST = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForRentService/getSellerEsfCustomerForRentList";    //获取租源发布记录
    public static String URL_GET_HOUSE_FOR_SALE_TO_POST = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";     //获取售房发布记录
    public static String URL_GET_EDIT_CUSTOMER_TO_RENT_HISTORY = URL_XINFUJIA_NEWS+ "/api/mobile/esfCustomerToRentService/getEsfCustomerToRentUpdateHistoryByCustomerId";    //[租客]查询编辑记录
    public static String URL_DELETE_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/deleteEsfCustomerForRent";       //删除出租房源
    public static String URL_UPDATE_HOUSE_FOR_RENT_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/updateRentStatus";       //更新出租房源状态
    public static String URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/intelligentMatchingForRent";    //出租客户智能精准匹配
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
    public static String URL_CUSTOMER_SAVE_AS_COMPANY_CUSTOMER = URL_XINFUJIA_NEWS+ "/api/mobile/agentCustomerService/addSellerCustomer";   //客户转为公司客源
    public static String URL_MATCH_CUSTOMER_TO_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/intelligentMatchingToRent";     //智能匹配对应的客户(租客)
    public static String URL_LOGOUT_COMPANY_HOUSE_FOR_RENT_FROM_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/deleteEsfShowStatusForRent";   //注销公司租房在官网的展示
    public static String URL_SAVE_AS_COMPANY_HOUSE_FOR_RENT = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForRentService/toChangeComanySource";  //转为公司租房房源
    /**
     * This string is identical to URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB. Both are concatenated
     * independently, so the two must be kept in step by hand if the endpoint moves.
     */
    public static String URL_HOUSE_FOR_RENT_SHOW_AT_XFJ_WEB = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForRent";  //租房在官网展示
    public static String URL_GET_COMPANY_CUSTOMER_TO_RENT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToRentService/getComanyCustomerInfo";    //查看我公司的租客详情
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
     * This is the only follow-up path here that carries a version suffix (V1). Its label lookup on
     * the next line has none, so the two are not kept in step by a shared version.
     */
    public static String URL_SUBMIT_CUSTOMER_FOLLOW = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/addCustomerFollowV1";
    public static String URL_GET_CUSTOMER_FOLLOW_LABEL = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getAddCustomerFollowLabel";
}
