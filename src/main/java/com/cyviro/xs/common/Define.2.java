package com.cyviro.xs.common;

/**
 * Holds the base address and the request URLs built from it. Every field is public, static and not
 * final. Any class can reassign one at run time, and readers get the current value, since
 * non-final fields are never inlined at compile time.
 */
public class Define {
	
	/**
	 * Base address joined onto every URL below. It must stay declared above them, because Java
	 * rejects a static initializer that reads a later-declared static field by its simple name.
	 * The joins run once, when the class is initialized. Assigning a new value here afterwards
	 * leaves every URL already built unchanged, so switching servers at run time means reassigning
	 * each URL field as well.
	 */
	public static String URL_XINFUJIA_NEWS = "";
	
	/**
	 * Each URL is the base followed by a fixed path, used exactly as written. Some paths end in
	 * ".json", some in "/" and one in a query key, so keep the suffix when editing.
	 */
	public static String URL_ACCEPT_MISSION = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/acceptApplyTaskAssignAgent";
	public static String URL_GET_CUSTOMER_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowListV2";
	public static String URL_GET_MISSION_AVAILABILITY = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/checkApplyTaskAssignAgent";
	public static String URL_GET_MISSION_LIST = URL_XINFUJIA_NEWS + "/api/mobile/applyTaskService/getMyApplyTaskAssignAgentList";
	public static String URL_DOWN_COORPERATION = URL_XINFUJIA_NEWS + "/api/mobile/sellerResourceCooperationService/downSellerResourceCooperation";
	public static String URL_CANCEL_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/deleteEsfShowStatusForSale";
	public static String URL_REFRESH_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/updateEsfShowStatusUpdateTimeForSale";
	public static String URL_PUBLISH_TOOKEEN = URL_XINFUJIA_NEWS + "/api/mobile/esfShowStatusService/saveEsfShowStatusForSale";
	public static String URL_APPLY_TO_JOIN_HAPPINESS_ALLIANCE = URL_XINFUJIA_NEWS + "/api/mobile/sellerService/applyPlusASeller";
	public static String URL_GET_ROOM_NUM = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getRoom";
	public static String URL_GET_RIDGEPOLE = URL_XINFUJIA_NEWS + "/api/mobile/esfProjectService/getBuilding";
	public static String URL_GET_CITY_LIST_V6 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getCityListV2.json";
	public static String URL_GET_HAND_PICK_RESOURCE = URL_XINFUJIA_NEWS + "/api/mobile/indexV6/getCoopereateList";
	public static String URL_ITNEWS_DETAILS_V6 = URL_XINFUJIA_NEWS + "/api/mobile/newsService/getNewsDetailWithoutTitle.json";
	public static String URL_GET_POSTER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectPosterList";
	public static String URL_GET_AWRAD_LIST = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getRewardInfo";
	/**
	 * Same path as URL_GET_AWRAD_LIST_02 on the next line. They are separate fields, so
	 * reassigning or editing one leaves the other on the old address.
	 */
	public static String URL_GET_AWRAD_LIST_NEW = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
	public static String URL_GET_AWRAD_LIST_02 = URL_XINFUJIA_NEWS + "/api/mobile/projectService/getProjectRewardInfo";
	public static String URL_GET_EDIT_CUSTOMER_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getEsfCustomerToBuyUpdateHistoryByCustomerId";
	public static String URL_GET_EDIT_HOUSE_HISTORY_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getEsfCustomerForSaleUpdateHistoryBySaleId";

	public static String URL_GET_CLASSES_INVITE_CODE_VALID = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/verifyInviteCode";
	public static String URL_GET_CLASSES_PAY_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTopicSubscribeById";
	public static String URL_GET_FEED_BACK_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getFeedbackById";
	public static String URL_GET_FEED_BACK_LIST = URL_XINFUJIA_NEWS + "/api/mobile/feedbackService/getMyXFJFeedback";
	/**
	 * Differs from URL_GET_MY_CUSTOMERS_LIST_V6 only by the trailing slash, so text appended to
	 * this field lands after the "/". For example, "7" gives ".../getCustomer/listV2/7".
	 */
	public static String URL_GET_CUSTOMER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2/";
	public static String URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/intelligentMatchingToBuy";
	public static String URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/intelligentMatchingForSale";
	/**
	 * Ends with "?courseId=", so the id is appended straight after the equals sign. For example,
	 * id 42 gives "/happySchool/toCourseShare?courseId=42" after the base. Nothing here encodes
	 * the appended value.
	 */
	public static String URL_CLASS_DEATIL_SHARE_INFO = URL_XINFUJIA_NEWS + "/happySchool/toCourseShare?courseId="; 
	public static String URL_CLASS_SHARE_INFO = URL_XINFUJIA_NEWS + "/happySchool/toTopicShare";
	/**
	 * Ends in "/", so anything appended becomes a new path segment.
	 */
	public static String URL_GET_CLASSES_WECHATPAY_RESULT = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPayOrderStatus/";
	public static String URL_GET_CLASSES_WECHATPAY_INFO = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getWeiXinPreparePayOrderInfo";
	public static String URL_GET_CLASSES_ALIPAY_INFO = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getAlipayOrderInfo";
	/**
	 * Same path as URL_GET_CLASSES_DETAIL. Each field keeps its own copy, so a change to one does
	 * not reach the other.
	 */
	public static String URL_CLASSES_ITEM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainTopic/";
	public static String URL_PLAY_NEXT_CLASSES_ITEM = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getNextCourse/";
	public static String URL_PLAY_PRE_CLASSES_ITEM = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getPreviousCourse/";
	public static String URL_GET_CLASSES_ITEM_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainCourse/";
	/**
	 * Same path as URL_GET_CLASSES_ITEM_DETAIL followed by "list/". Changing the shared part means
	 * editing both fields.
	 */
	public static String URL_GET_CLASSES_LIST = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainCourse/list/";
	public static String URL_GET_CLASSES_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/happySchoolService/getTrainTopic/";
	public static String URL_REPLY_INVITATION = URL_XINFUJIA_NEWS + "/api/mobile/addressBook/replyInvitation";
	public static String URL_IS_SHOW_INVITATION_DLG = URL_XINFUJIA_NEWS + "/api/mobile/sellerAgentInvitationService/isShowInvitationWindow";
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
	public static String URL_CHECK_MY_CUSTOMER_VALID = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/deleteCustomerIds";
	public static String URL_GET_COMPANY_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getComanyCustomerInfo";
	public static String URL_GET_COOPERATION_CUSTOMER_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getSellerCustomerInfo";
	/**
	 * Same path as URL_GET_ALLIED_COOPERATION_RESOURCE_DETAIL. The two fields are independent, so
	 * keep them in step by hand if the path moves.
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
	public static String URL_GET_MY_CUSTOMERS_FOLLOW_LIST = URL_XINFUJIA_NEWS + "/api/mobile/sellerSourceFollowService/getCustomerFollowList";
	public static String URL_GET_MY_CUSTOMERS_DETAIL_V6 = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/getLastToBuyInfoByCustomerId";
	public static String URL_UPDATE_MY_CUSTOMERS_DATABASE = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v5/getUpdateCustomerListV2";
	public static String URL_SAVE_EDIT_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/updateEsfCustomerToBuy";
	public static String URL_SAVE_MY_CUSTOMERS = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/addEsfCustomerToBuy";
	public static String URL_GET_ADD_MY_CUSTOMERS_INFO = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerToBuyService/toSaveEsfCustomerToBuy";
	/**
	 * Without the trailing slash that URL_GET_CUSTOMER_INFO carries on the same path.
	 */
	public static String URL_GET_MY_CUSTOMERS_LIST_V6 = URL_XINFUJIA_NEWS + "/api/mobile/agentService/v4/getCustomer/listV2";
	public static String URL_SEND_HOUSE_RESOURCE_DETAIL = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getMyForSaleInfoShow";
	public static String URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER = URL_XINFUJIA_NEWS + "/api/mobile/esfCustomerForSaleService/getComayRouceListNew";
	/**
	 * Same path as URL_GET_COMPANY_SHARE_HOUSE_RESOURCE_LIST. Editing one does not update the
	 * other.
	 */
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
	 * Ends in "/", so anything appended becomes a new path segment.
	 */
	public static String URL_GET_AALIPAY_ORDER_INFO = URL_XINFUJIA_NEWS + "/api/mobile/goldService/getAlipayOrderInfo/";
	public static String URL_GET_AGENT_INFO = URL_XINFUJIA_NEWS +"/api/mobile/agentService/v5/getAgentInfoByUid";

}
