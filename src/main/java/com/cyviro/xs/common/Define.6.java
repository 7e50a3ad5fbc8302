package com.cyviro.xs.common;

import android.content.Context;

/**
 * Global holder of the base addresses and the endpoint URLs built from them. Every field is
 * public, static and non-final, so any code can overwrite a value. A derived URL changes only when
 * onRefreshUrl rebuilds it.
 */
public class Define {
    /*************************************************************************************
     * 基地址
     *************************************************************************************/
    public static String URL_AGENT_ACCOUNT = "";

    /**
     * Within this class only URL_GET_CODE is built on this base. It appends
     * "sms.do?command=sendVerifyCode" with no leading slash, so the base has to end in "/" itself.
     * A base ending in "/api" gives ".../api/sms.do?...", while one ending in "/api" without the
     * slash would give ".../apisms.do?...".
     */
    public static String URL_CODE_BASE = "";

    /**
     * Within this class only URL_UPLOAD_ENTRUST_PHOTOS is built on this base.
     */
    public static String URL_FILE_SERVER = "";

    /**
     * Endpoints on this base are interface.do calls selected by a "command" query parameter. Every
     * URL built on it therefore already contains "?", and any further parameter must be joined
     * with "&".
     */
    public static String URL_PUSH = "";

    /**
     * Within this class only URL_APK_DOWNLOAD is built on this base.
     */
    public static String URL_XFJ_APK = "";

    /**
     * Most endpoints hang off this base: the "/api/mobile/..." services and also page paths such
     * as "/happySchool/...", "/agent/..." and "/receivePrize". While it is "", nearly every URL
     * has no host.
     */
    public static String URL_XINFUJIA_NEWS = "";

    /**
     * The "/esfwap" pages and "/appesftask" are built on this base. Several of them
     * ("?target=_blank", "?token=") already carry a query string.
     */
    public static String URL_XINFUJIA_SECOND_HOUSE = "";

    /**
     * Only short action paths such as "/goback", "/share", "/tel", "/sms" and the two
     * "/writesource/..." image paths are built on this base. The "/esfwap" pages use
     * URL_XINFUJIA_SECOND_HOUSE instead.
     */
    public static String URL_XINFUJIA_SECOND_HOUSE_DO = "";

    /**
     * This base carries the controller-style paths such as "/UserCenter/...", "/Home/...",
     * "/Shou/..." and "/Zu/...". This is a different path style from the "/api/mobile" services on
     * URL_XINFUJIA_NEWS.
     */
    public static String URL_XINGFUJIA = "";

    /**
     * Within this class only URL_GET_RECOMMEND_DECORATING_INTRODUCE is built on this base.
     */
    public static String URL_XINGFUJIA_RECOMMEND_DECORATING = "";

    public static String URL_XINGFUTUAN = "";

    // 搜索盘

    public static String URL_SEARCH_PROJECT_V6 = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/search/project/";

    /**
     * Static initializers run in textual order while every base address is still "", so this and
     * the other initial values are bare paths with no host, e.g.
     * "/api/mobile/projectService/getPosterLabelList". They only become usable after the bases are
     * assigned and onRefreshUrl has run. A path edited here must be edited the same way in
     * onRefreshUrl, or the next refresh puts the old path back.
     */
    public static String URL_GET_ALL_POSTERS = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getPosterLabelList";

    public static String URL_ADD_SOFT_PAPER_SHARE_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/newsService/addSoftPaperShareCount";
    public static String URL_ADD_SOFT_POSTERS_SHARE_COUNT = URL_XINFUJIA_NEWS + "/api/mobile/newsService/addPosterShareCount";

    public static String URL_GET_SOFT_PAPER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getSoftPaperList";

    public static String URL_LOGIN_OUT_WEB_SIDE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/logoutSystem";

    // 提交离职审核
    public static String URL_APPLY_TO_LEAVE_COMPANY = URL_XINFUJIA_NEWS + "/api/mobile/agentService/applyLeaveASeller.json";
    // 自己公司团队,签约状况,合同面积
    public static String URL_GET_MY_COMPANY_AND_STATUS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getApplyLeaveStatus";
    public static String URL_GET_COMPANY_TEAMMATE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getAgents";

    /**
     * Related company statistics sit under different services: this one under newhouseService, the
     * summary numbers under bossService, teammates under addressBook. The service segment is part
     * of each path and cannot be inferred from the neighbouring fields.
     */
    public static String URL_GET_COMPANY_PROJECT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getTeamLeaderMyCompanyStatisticDetailData";
    public static String URL_GET_COMPANY_PROJECT = URL_XINFUJIA_NEWS + "/api/mobile/newhouseService/getApplyedProjects";
    public static String URL_GET_MY_COMPANY_DETAIL_NUMBER = URL_XINFUJIA_NEWS + "/api/mobile/bossService/getTeamLeaderMyCompanyStatisticData";

    public static String URL_GET_REPORT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostSituationList";
    public static String URL_GET_REPORT_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getStaffPostReportingDetail";
    public static String URL_GET_REPORT_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/getPostAgents";
    /**
     * Path segments such as "commonBussinuess" and "getApplyedProjects" must match the server's
     * spelling exactly. Altering the spelling in the client changes the address.
     */
    public static String URL_REPORT_GET_COMPONY_EMPLOYEE = URL_XINFUJIA_NEWS + "/api/mobile/commonBussinuess/getTeamAgents";

    // 获取加入团队通知消息列表
    public static String URL_JOINTEAM_SELLER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerAgentApplyList";

    // 重设加入团队设置
    public static String URL_RELOAD_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/updateSellerJoinAndLeaveVerificationConfig";

    // 获取加入团队设置
    public static String URL_GET_JOINTEAM_SETTING = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getSellerJoinAndLeaveVerificationConfig";

    // 同意加入团队
    public static String URL_AGREE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/agreeSellerAgentApply";

    // 拒绝加入团队
    public static String URL_REFUSE_SELLER_JOINTEAM = URL_XINFUJIA_NEWS + "/api/mobile/agentService/refuseSellerAgentApply";

    // 获取u-union配置信息
    public static String URL_GET_UPUNION_TEXT = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getBindScheme.json";

    // 扫码登录
    public static String URL_LOGIN_WEB_FROM_SCAN_CODE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/validLogin";
    public static String URL_UPLOAD_UUID_FROM_SCAN_CODE = URL_XINFUJIA_NEWS + "/api/mobile/qRcodeLoginService/isScan";


    /**
     * Not derived from any base. onRefreshUrl only sets it back to "".
     */
    public static String EMPTY_STRING = "";

    // 根据当前基地址重建所有接口地址
    public static void onRefreshUrl() {
        // Rebuilds every endpoint by plain concatenation from the current base values, so it has
        // to run after each change to any base address. Until then a field still holds the value
        // built from the previous bases. Each assignment starts again from the base, so repeated
        // calls give the same result and never stack a path twice.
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

        // The version suffix in a field name does not follow the path. This field asks for
        // getCityListV3.json, while URL_GET_CITY_LIST_V6 asks for getCityListV2.json.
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

        URL_GET_MYSELF_COMMON_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentDesc";

        URL_GET_MYSELF_COMMON_LABELS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getLabel";
        URL_GET_MYSELF_INTRODUCE_TEMPLATE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentDescTemplate";
        URL_SUBMIT_MYSELF_INTRODUCE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveAgentDesc";

        URL_GET_NEW_HOUSE_AREA_CONDITION = URL_XINFUJIA_NEWS + "/api/mobile/cityService/getCityArea";

        URL_ADD_NEW_BUILD_NAME = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/addProjectBuild";

        URL_GET_RECOMMEND_DECORATING_AWARD_INTRODUCE = URL_XINFUJIA_NEWS + "/api/mobile/secretaryCustomerHomeDesignService/getCommission";
        // This is the only endpoint built on URL_XINGFUJIA_RECOMMEND_DECORATING. The rest of the
        // decorating group (commission, images, submit, my list) uses URL_XINFUJIA_NEWS.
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
        // getComayRouceListV6 is shared with URL_GET_MY_HANDLE_HOUSE_RESOURCE and
        // URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST. Changing the path of one field leaves the
        // others on the old path.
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
        // Resolves to the same saveEsfShowStatusForRent address as
        // URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB.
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
        URL_GET_AWRAD_LIST_02 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
        URL_ITNEWS_DETAILS_V6 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsDetailWithoutTitle.json";
        URL_GET_POSTER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectPosterList";
        URL_GET_AWRAD_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRewardInfo";
        // Resolves to the same getProjectRewardInfo address as URL_GET_AWRAD_LIST_02, while
        // URL_GET_AWRAD_LIST uses getRewardInfo.
        URL_GET_AWRAD_LIST_NEW = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
        URL_GET_EDIT_CUSTOMER_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getEsfCustomerToBuyUpdateHistoryByCustomerId";
        URL_GET_EDIT_HOUSE_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getEsfCustomerForSaleUpdateHistoryBySaleId";
        URL_GET_CLASSES_INVITE_CODE_VALID = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/verifyInviteCode";
        URL_GET_CLASSES_PAY_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTopicSubscribeById";
        URL_GET_FEED_BACK_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getFeedbackById";
        URL_GET_FEED_BACK_LIST = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getMyXFJFeedback";
        // A trailing "/" marks a prefix: the caller appends a path segment directly after it.
        // Joining a value that starts with "/" would produce a double slash.
        URL_GET_CLASSES_WECHATPAY_RESULT = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPayOrderStatus/";
        // Ends in "listV2/" and so takes an appended segment. URL_GET_MY_CUSTOMERS_LIST_V6 uses
        // the same path without the slash.
        URL_GET_CUSTOMER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2/";
        URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/intelligentMatchingToBuy";
        URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/intelligentMatchingForSale";
        // Ends in "?courseId=", so anything appended becomes the courseId value. A second
        // parameter has to start with "&".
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
        // Resolves to the same getCustomerFollowListV2 address as URL_GET_CUSTOMER_FOLLOW_LIST.
        URL_GET_MY_CUSTOMERS_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowListV2";
        URL_GET_MY_CUSTOMERS_DETAIL_V6 = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getLastToBuyInfoByCustomerId";
        URL_UPDATE_MY_CUSTOMERS_DATABASE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getUpdateCustomerListV2";
        URL_SAVE_EDIT_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/updateEsfCustomerToBuy";
        URL_SAVE_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/addEsfCustomerToBuy";
        URL_GET_ADD_MY_CUSTOMERS_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/toSaveEsfCustomerToBuy";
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
        // Resolves to the same getComanyCustomerList address as
        // URL_GET_COMPANY_CUSTOMER_TO_BUY_LIST.
        URL_GET_COMPANY_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerList";
        URL_GET_ALLIED_COOPERATION_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getSellerCustomerList";
        URL_GET_ALLIED_COORPERATION_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getSellerRouceListV6";
        URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListV6";
        URL_GET_HOUSE_RESOURCE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyEsfCustomerForSaleList";
        URL_GET_AALIPAY_ORDER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getAlipayOrderInfo/";
        URL_GET_AGENT_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getAgentInfoByUid";
        // Sent and received comments use one and the same path, so only the request parameters can
        // tell the two lists apart.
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
        // Already carries "?target=_blank&type=1", so further parameters must be added with "&".
        URL_HOUSE_RESOURCE_PUBLISH = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/writesource?target=_blank&type=1";
        URL_SAVE_AS_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/salesService/saveHousingResources";
        URL_CHECK_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_SECOND_HOUSE + "/esfwap/cloudReleaseDetail/";
        URL_GET_RESOURCE_CUSTOMER_WILL = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEstateResourceWill";
        URL_GET_MY_RECORD_SECOND_HAND_HOUSE_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/userCollectService/getUserCollectList";
        URL_REPORT_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/violationReport/addOneReport";
        URL_REPORT_RESOURCE_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/violationReport/getReportTypes";
        URL_GET_RESOURCE_TIPS = URL_XINFUJIA_NEWS + "/api/mobile/estateResourceService/getEsfEstateResourceProtocol";
        // URL_ALL_RESOURCE_MESSAGE, URL_GET_UNREAD_RESOURCE_MSG_LIST and
        // URL_RESOURCE_UN_READ_MESSAGE all resolve to
        // getAgentUnreadEstateResourcePostNotification.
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
        // URL_GET_MY_RESOURCE_LIST and URL_GET_HAND_PICK_HOUSE_LIST resolve to the same address.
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
        // Ends in "?token=", so the token string is appended as the raw value of that parameter.
        URL_EARN_MORE_INTEGRAL = URL_XINFUJIA_NEWS + "/points/getpointsTask?token=";
        URL_GET_INTEGRAL_MESSAGE = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getPointsUnreadListV5";
        URL_GET_SHARK_V5 = URL_XINFUJIA_NEWS + "/api/mobile/shareService/getActivityV5";
        URL_GET_UN_ALL_MESSAGE_V5 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadCountV5/";
        // This V6 field points at getUnreadCountV7.json; go by the path, not by the field suffix.
        URL_GET_UN_ALL_MESSAGE_V6 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getUnreadCountV7.json";
        // The push service picks the operation from the "command" parameter. This V5 list sends
        // getPushNotificationsListV5, a different command from URL_GET_PUSH_NOTIFICATION_LIST on
        // the same interface.do.
        URL_GET_PUSH_NOTIFICATION_LIST_V5 = URL_PUSH + "/interface.do?command=getPushNotificationsListV5";
        URL_SIGN_RETROACTIVE_DAYS = URL_XINFUJIA_NEWS + "/api/mobile/signService/signRetroactive";
        URL_SIGN_DAYS = URL_XINFUJIA_NEWS + "/api/mobile/signService/sign";
        URL_GET_SIGN_IN_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/signService/getAgentSignState";
        URL_GET_RECOMMEND_TIPS = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getAgentRecommendRemarksV1";
        URL_UPDATE_TYPE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/checkAppUpdateForAndroid";
        // The values on URL_XINFUJIA_SECOND_HOUSE_DO are bare action paths. With that base left
        // "", they reduce to strings such as "/shake".
        URL_MY_HOME_GAME_SHAKE = URL_XINFUJIA_SECOND_HOUSE_DO + "/shake";
        URL_MY_HOME_GAME = URL_XINFUJIA_NEWS + "/api/mobile/activity/red/url/";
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
        // The "/android" tail is a fixed path segment, not a query parameter. Appending parameters
        // must happen after it.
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
        // The fixed "0/" segment sits between getCustomer and whatever the caller appends.
        // URL_MY_CUSTOMER_DETAIL is the same path without it.
        URL_GET_MY_CUSTOMERS_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/0/";
        URL_GET_MY_CUSTOMERS_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/list/";
        URL_GET_TEAM_AGENT_LIST = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getTeamAgentList";
        URL_MY_TEAM_DEATAIL = URL_XINFUJIA_NEWS + "/api/mobile/agentService/getTeamInfo/self/";
        URL_ADD_AGENT_CITY_SITE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/addAgentCitySite.json";
        URL_UPLOAD_USER_HEADER = URL_XINFUJIA_NEWS + "/api/mobile/agentService/uploadAvatar/android.json";
        URL_UPLOAD_USER_ZGZ = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/saveCertificateEmploymentImage";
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
        // The v4 withdrawal list is served from URL_XINFUJIA_NEWS, while the neighbouring
        // withdrawal URLs still use URL_XINGFUTUAN.
        URL_GET_MY_WITHDRAW_CASH_v4 = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getMyWithdrawCash";
        URL_GET_MY_WITHDRAW_CASH_DETAIL = URL_XINGFUTUAN + "/mobileapi/myWithdrawCashDetail.json";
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
        // The advertising content comes from URL_XINGFUJIA, even though the advertising list above
        // uses URL_XINFUJIA_NEWS.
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
        // Resolves to the same getAgentDesc path that URL_GET_MYSELF_LABELS uses.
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
        int verCode = -1;

        try {
            // Flag 0 requests no extra package details; only the version field is read.
            // versionCode is the int field and is deprecated from API level 28 in favour of
            // getLongVersionCode(). If the package is not installed, the NameNotFoundException is
            // caught below.
            verCode = context.getPackageManager().getPackageInfo("com.cyviro.xs.activity", 0).versionCode;
        } catch (Exception e) {
            // Every exception ends here, including a null context. The failure is only printed,
            // and the default value is returned.
            e.printStackTrace();
        }

        return verCode;
    }

    /**
     * Same lookup as getVerCode, but for the version name; it returns "" when the lookup fails.
     */
    public static String getVerName(Context context) {
        String verName = "";

        try {
            // PackageInfo.versionName is null when the manifest declares no version name. In that
            // case this method returns null, not the "" default.
            verName = context.getPackageManager().getPackageInfo("com.cyviro.xs.activity", 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return verName;
    }
}
