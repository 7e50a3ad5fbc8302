/*
 * Keeps the app's settings, flags, counters, cached strings and the logged-in agent's profile in
 * one private Android SharedPreferences file, reached through a single lazily created instance.
 * Each value has a key constant and a setter/getter pair. Setters stage the value on one shared
 * Editor and write it out at once; getters read straight from the preferences object and fall back
 * to a default for that key when it is absent. Grouped values (search conditions, shake-page
 * content, agent profile, unread headlines) are spread over several keys and rebuilt into a fresh
 * entity on each read. Saving the agent also replaces GlobalApplication.CURRENT_USER, so the
 * stored user and the in-memory user change together.
 */
package com.cyviro.xs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.SearchResourceConditionEntity;
import com.cyviro.xs.entity.SharkEntity;
import com.cyviro.xs.entity.UnReadPushEntity;

import java.util.Set;

public class SharePreferenceUtil {

    /**
     * Backing preferences object that every getter reads. A value put through the editor becomes
     * visible here as soon as apply or commit has run, before any disk write finishes in the apply
     * case.
     */
    private SharedPreferences sp;
    /**
     * One editor is shared by every setter. Each setter shown here calls apply or commit right
     * after its puts, so nothing stays staged between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * Process-wide instance, created by the first getInstance call and never replaced afterwards.
     */
    private static SharePreferenceUtil sInstance;

    /**
     * MODE_PRIVATE limits the file to this app. The editor is created once here and reused for the
     * whole life of the instance, not fetched again per write.
     */
    private SharePreferenceUtil(Context context, String customDatabaseName) {
        sp = context.getSharedPreferences(customDatabaseName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * Only the first call builds the instance, so only that call's context and file name take
     * effect; later calls return the same object whatever name they pass. The first call must
     * supply a usable context, because getSharedPreferences is called on it.
     */
    public static SharePreferenceUtil getInstance(Context context, String customDatabaseName) {
        if (sInstance == null) {
            sInstance = new SharePreferenceUtil(context, customDatabaseName);
        }
        return sInstance;
    }

    /**
     * The key strings, not the constant names, are what sit in the file. Editing a string such as
     * "first_open" leaves the old value stored under the old key, and the getter then falls back
     * to its default.
     */
    private static final String KEY_FIRST_OPEN = "first_open";// 首次打开
    private static final String KEY_SAVE_VERSION = "save_version";// 保存的版本
    private static final String KEY_SHARE_CONTENT = "share_title";// 分享话术
    private static final String KEY_IS_OPEN_XFJ = "is_open_xfj_web";// 是否点开微官网

    public void setFirstOpen(String key) {
        editor.putString(KEY_FIRST_OPEN, key);
        // apply updates memory now and writes to disk in the background without reporting failure,
        // whereas the commit used by most setters here writes synchronously before returning.
        editor.apply();
    }

    public void setSaveVersion(String key) {
        editor.putString(KEY_SAVE_VERSION, key);
        editor.apply();
    }

    public void setIsOpenXfjWeb(int key) {
        editor.putInt(KEY_IS_OPEN_XFJ, key);
        // Uses commit, unlike the two setters above, so the write has reached disk when this
        // returns.
        editor.commit();
    }


    public String getFirstOpen() {
        // An empty string means nothing has been stored yet. Storing null through putString
        // removes the key, so the getter also returns "" after that.
        return sp.getString(KEY_FIRST_OPEN, "");
    }

    public String getSaveVersion() {
        return sp.getString(KEY_SAVE_VERSION, "");
    }

    public int getIsOpenXfjWeb() {
        // Returns 0 until setIsOpenXfjWeb has stored a value.
        return sp.getInt(KEY_IS_OPEN_XFJ, 0);
    }


    public void setShowShareTitle(String key) {
        editor.putString(KEY_SHARE_CONTENT, key);
        // Overwrites any earlier share text. A null argument removes the key rather than storing
        // null.
        editor.commit();
    }

    public String getShowShareTitle() {
        return sp.getString(KEY_SHARE_CONTENT, "");
    }


    /*****************************************************
     * desc: 经纪人所属公司名称
     *****************************************************/

    // 经纪人所属公司名称
    private static final String KEY_COMPANY_NAME = "company_name";
    // 经纪人所属公司全称
    private static final String KEY_COMPANY_FULL_NAME = "company_full_name";
    ///是否刷新公司客源列表
    private static final String KEY_IS_COMPANY_CUSTOMER_REFRESH = "is_company_customer_refresh";
    ///是否刷新合作客源列表
    private static final String KEY_IS_ALLIED_CUSTOMER_REFRESH = "is_allied_customer_refresh";
    ///是否刷新房源推荐二手
    private static final String KEY_IS_SECOND_HOUSE_RECOMMEND_REFRESH = "is_second_house_recommend_refresh";
    ///是否刷新房源推荐新房
    private static final String KEY_IS_NEW_HOUSE_RECOMMEND_REFRESH = "is_new_house_recommend_refresh";
    ///是否刷新合作房源列表
    private static final String KEY_IS_ALLIED_HOUSE_REFRESH = "is_allied_house_refresh";
    ///是否刷新售房房源列表
    private static final String KEY_IS_HOUSE_REFRESH = "is_house_refresh";
    ///是否刷新租房房源列表
    private static final String KEY_IS_RENT_HOUSE_REFRESH = "is_rent_house_refresh";
    ///个推ID
    private static final String KEY_MI_REGISTER_ID = "MIRegisterId";

    /**
     * Only setUUID writes this key, and nothing in this class generates a value, so getUUID
     * returns "" until a caller stores one.
     */
    private static final String KEY_UUID = "uuid";

    private static final String KEY_SEARCH_PROJECT = "searchProjectCache";

    /**
     * The stored key text really is "setSearchCustomerCache". It must stay as written for existing
     * cached searches to be found.
     */
    private static final String KEY_SEARCH_CUSTOMER = "setSearchCustomerCache";

    private static final String KEY_IMEI_CODE = "imei_code";

    //设置经纪人所属公司
    public void setCompanyName(String companyName,String companyFullName) {
        // Short and full company names go out in the same commit, so they are always written as a
        // pair.
        editor.putString(KEY_COMPANY_NAME, companyName);
        editor.putString(KEY_COMPANY_FULL_NAME,companyFullName);
        editor.commit();
    }

    public String getCompanyName() {
        // Returns "" when no company has been saved, for example before the first call to
        // setCompanyName.
        return sp.getString(KEY_COMPANY_NAME, "");
    }

    public String getCompanyFullName() {
        return sp.getString(KEY_COMPANY_FULL_NAME, "");
    }

    public void setCompanyCustomerResourceRefresh(boolean companyCustomerRefresh) {
        // Refresh flags default to false, so a list counts as needing a refresh only after true
        // has been stored, and it stays true until someone stores false.
        editor.putBoolean(KEY_IS_COMPANY_CUSTOMER_REFRESH, companyCustomerRefresh);
        editor.commit();
    }

    public boolean getCompanyCustomerResourceRefresh() {
        // False on a fresh install or after the key is removed.
        return sp.getBoolean(KEY_IS_COMPANY_CUSTOMER_REFRESH, false);
    }

    public void setAlliedCustomerResourceRefresh(boolean alliedCustomerRefresh) {
        editor.putBoolean(KEY_IS_ALLIED_CUSTOMER_REFRESH, alliedCustomerRefresh);
        editor.commit();
    }

    public boolean getAlliedCustomerResourceRefresh() {
        return sp.getBoolean(KEY_IS_ALLIED_CUSTOMER_REFRESH, false);
    }

    public void setSecondHouseRecommendRefresh(boolean secondHouseRefresh) {
        // Same pattern as the other refresh flags: the value persists across restarts until it is
        // overwritten.
        editor.putBoolean(KEY_IS_SECOND_HOUSE_RECOMMEND_REFRESH, secondHouseRefresh);
        editor.commit();
    }

    public boolean getSecondHouseRecommendRefresh() {
        return sp.getBoolean(KEY_IS_SECOND_HOUSE_RECOMMEND_REFRESH, false);
    }

    public void setNewHouseRecommendRefresh(boolean newHouseRefresh) {
        editor.putBoolean(KEY_IS_NEW_HOUSE_RECOMMEND_REFRESH, newHouseRefresh);
        editor.commit();
    }

    public boolean getNewHouseRecommendRefresh() {
        return sp.getBoolean(KEY_IS_NEW_HOUSE_RECOMMEND_REFRESH, false);
    }

    public void setAlliedHouseResourceRefresh(boolean alliedHouseRefresh) {
        editor.putBoolean(KEY_IS_ALLIED_HOUSE_REFRESH, alliedHouseRefresh);
        editor.commit();
    }

    public boolean getAlliedHouseResourceRefresh() {
        return sp.getBoolean(KEY_IS_ALLIED_HOUSE_REFRESH, false);
    }

    public void setHouseResourceRefresh(boolean houseRefresh) {
        editor.putBoolean(KEY_IS_HOUSE_REFRESH, houseRefresh);
        editor.commit();
    }

    public boolean getHouseResourceRefresh() {
        return sp.getBoolean(KEY_IS_HOUSE_REFRESH, false);
    }

    public void setRentHouseResourceRefresh(boolean rentHouseRefresh) {
        editor.putBoolean(KEY_IS_RENT_HOUSE_REFRESH, rentHouseRefresh);
        editor.commit();
    }

    public boolean getRentHouseResourceRefresh() {
        return sp.getBoolean(KEY_IS_RENT_HOUSE_REFRESH, false);
    }

    public void setMIRegisterId(String key) {
        // Stores the push registration id as given. A null argument removes the key, so
        // getMIRegisterId returns "" afterwards.
        editor.putString(KEY_MI_REGISTER_ID, key);
        editor.commit();
    }

    public String getMIRegisterId() {
        return sp.getString(KEY_MI_REGISTER_ID, "");
    }

    public void setUUID(String key) {
        editor.putString(KEY_UUID, key);
        editor.commit();
    }

    public String getUUID() {
        return sp.getString(KEY_UUID, "");
    }

    public void setSearchProjectCache(String key) {
        // The whole cache is one string, so the caller must do any joining or serialising; each
        // call replaces the previous cache completely.
        editor.putString(KEY_SEARCH_PROJECT, key);
        editor.commit();
    }

    public String getSearchProjectCache() {
        return sp.getString(KEY_SEARCH_PROJECT, "");
    }

    public void setSearchCustomerCache(String key) {
        editor.putString(KEY_SEARCH_CUSTOMER, key);
        editor.commit();
    }

    public String getSearchCustomerCache() {
        return sp.getString(KEY_SEARCH_CUSTOMER, "");
    }

    public void setIMEICode(String key) {
        // Saved as given with no format check. getIMEICode returns "" until something is stored.
        editor.putString(KEY_IMEI_CODE, key);
        editor.commit();
    }

    public String getIMEICode() {
        return sp.getString(KEY_IMEI_CODE, "");
    }

    private static final String KEY_AGENT_TYPE = "agent_type";

    /**
     * Agent type is kept as a separate key, apart from the agentSellerType key that setAgent
     * writes.
     */
    public void setAgentType(String key) {
        editor.putString(KEY_AGENT_TYPE, key);
        editor.commit();
    }

    public String getAgentType() {
        return sp.getString(KEY_AGENT_TYPE, "");
    }

    // 融云IM Token
    private static final String KEY_RONG_CLOUD_TOKEN = "rong_cloud_token";

    /**
     * IM token stored as plain text. Each call replaces the last token, and getRongCloudToken
     * returns "" until the first one is stored.
     */
    public void setRongCloudToken(String key) {
        editor.putString(KEY_RONG_CLOUD_TOKEN, key);
        editor.commit();
    }

    public String getRongCloudToken() {
        return sp.getString(KEY_RONG_CLOUD_TOKEN, "");
    }

    // 保存最后一次搜索的条件

    private static final String SEL_TYPE = "re_con_selType";
    /**
     * All condition keys share the "re_con_" prefix, which keeps them apart from other keys in the
     * same file.
     */
    private static final String SEL_ROOM = "re_con_selRoom";
    private static final String SEL_OFFICE = "re_con_selOffice";
    private static final String SEL_TOILET = "re_con_selToilet";
    private static final String SEL_ACREAGE = "re_con_selAcreage";
    private static final String SEL_ORITATION = "re_con_selOritation";
    private static final String SEL_BUY_BUDGET = "re_con_selBuyBudget";
    private static final String SEL_BUY_HOUSE_TYPE = "re_con_selBuyHouseType";
    private static final String SEL_RENT_OUT_TYPE = "re_con_selRentOutType";
    private static final String SEL_RENT_OUT_SECOND = "re_con_selRentOutsecond";
    private static final String SEL_RENT_OUT_TYPE_STRING = "re_con_selRentOutTypeString";
    private static final String SEL_RENT_BUDGET = "re_con_selRentBudget";
    private static final String SEL_RENT_IN_TYPE = "re_con_selRentInType";
    private static final String SEL_AREA = "re_con_selArea";
    private static final String SEL_SURPORTING = "re_con_selSurporting";
    private static final String SEL_KEY_WORD = "re_con_keyWord";

    /**
     * Rebuilds a new entity on every call from sixteen separately stored strings. Any key never
     * written comes back as "", so no field of the result is null; for example, on a fresh install
     * every condition, keyword included, is empty.
     */
    public SearchResourceConditionEntity getSearchResourseCondition() {
        SearchResourceConditionEntity rc = new SearchResourceConditionEntity();
        rc.selType = sp.getString(SEL_TYPE, "");
        rc.selRoom = sp.getString(SEL_ROOM, "");
        rc.selOffice = sp.getString(SEL_OFFICE, "");
        rc.selToilet = sp.getString(SEL_TOILET, "");
        rc.selAcreage = sp.getString(SEL_ACREAGE, "");
        rc.selOritation = sp.getString(SEL_ORITATION, "");
        rc.selBuyBudget = sp.getString(SEL_BUY_BUDGET, "");
        rc.selBuyHouseType = sp.getString(SEL_BUY_HOUSE_TYPE, "");
        rc.selRentOutType = sp.getString(SEL_RENT_OUT_TYPE, "");
        rc.selRentOutsecond = sp.getString(SEL_RENT_OUT_SECOND, "");
        rc.selRentOutTypeString = sp.getString(SEL_RENT_OUT_TYPE_STRING, "");
        rc.selRentBudget = sp.getString(SEL_RENT_BUDGET, "");
        rc.selRentInType = sp.getString(SEL_RENT_IN_TYPE, "");
        rc.selArea = sp.getString(SEL_AREA, "");
        rc.selSurporting = sp.getString(SEL_SURPORTING, "");
        rc.keyWord = sp.getString(SEL_KEY_WORD, "");
        return rc;
    }

    /**
     * Writes all sixteen fields and then commits once. A null field removes its key, so that field
     * reads back as "" later. The entity itself must not be null, or the first put throws
     * NullPointerException before anything is saved.
     */
    public void setSearchResourseCondition(SearchResourceConditionEntity entity) {
        editor.putString(SEL_TYPE, entity.selType);
        editor.putString(SEL_ROOM, entity.selRoom);
        editor.putString(SEL_OFFICE, entity.selOffice);
        editor.putString(SEL_TOILET, entity.selToilet);
        editor.putString(SEL_ACREAGE, entity.selAcreage);
        editor.putString(SEL_ORITATION, entity.selOritation);
        editor.putString(SEL_BUY_BUDGET, entity.selBuyBudget);
        editor.putString(SEL_BUY_HOUSE_TYPE, entity.selBuyHouseType);
        editor.putString(SEL_RENT_OUT_TYPE, entity.selRentOutType);
        editor.putString(SEL_RENT_OUT_SECOND, entity.selRentOutsecond);
        editor.putString(SEL_RENT_OUT_TYPE_STRING, entity.selRentOutTypeString);
        editor.putString(SEL_RENT_BUDGET, entity.selRentBudget);
        editor.putString(SEL_RENT_IN_TYPE, entity.selRentInType);
        editor.putString(SEL_AREA, entity.selArea);
        editor.putString(SEL_SURPORTING, entity.selSurporting);
        editor.putString(SEL_KEY_WORD, entity.keyWord);
        editor.commit();
    }

    private static final String IS_REFRESH_CUSTOMER = "isRefreshCustomer";

    /**
     * Overwrites the single customer-refresh flag. isCustomerRefresh reports false until true is
     * stored.
     */
    public void setCustomerRefresh(boolean flag) {
        editor.putBoolean(IS_REFRESH_CUSTOMER, flag);
        editor.commit();
    }

    public boolean isCustomerRefresh() {
        return sp.getBoolean(IS_REFRESH_CUSTOMER, false);
    }

    /*****************************************************
     * desc: 合作的客源标识
     *****************************************************/
    // 合作的客源标识
    private static final String IS_REFRESH_ALL_CUSTOMER = "isRefreshAllCustomer_2";

    public void setAllCustomerRefresh(boolean flag) {
        editor.putBoolean(IS_REFRESH_ALL_CUSTOMER, flag);
        editor.commit();
    }

    public boolean isAllCustomerRefresh() {
        // Defaults to true, unlike the other refresh flags here, so this list counts as needing a
        // refresh until false has been stored at least once.
        return sp.getBoolean(IS_REFRESH_ALL_CUSTOMER, true);
    }

	/*****************************************************
     * desc: 图库默认图标
	 *****************************************************/
    // 添加图库时是否显示添加默认示例图
    private static final String IS_SHOW_PHOTO_TIPS = "isShowPhotoTips";

    public void setShowPhotoTips(boolean flag) {
        editor.putBoolean(IS_SHOW_PHOTO_TIPS, flag);
        editor.commit();
    }

    public boolean getShowPhotoTips() {
        // True by default, so the tips show until setShowPhotoTips(false) is stored.
        return sp.getBoolean(IS_SHOW_PHOTO_TIPS, true);
    }

    /*****************************************************
     * desc: 我的客户刷新时间
     *****************************************************/
    // 客源刷新时间
    private static final String CUSTOMERS_REFRESH_TIME = "customersRefreshTime";

    public void setMyCustomersRefreshTime(String time) {
        // Time is kept as whatever string the caller passes; no parsing or format check happens
        // here.
        editor.putString(CUSTOMERS_REFRESH_TIME, time);
        editor.commit();
    }

    public String getMyCustomersRefreshTime() {
        // Defaults to "0" rather than "", so the value can always be parsed as a number:
        // Long.parseLong on the default gives 0, while "" would throw.
        return sp.getString(CUSTOMERS_REFRESH_TIME, "0");
    }

    /*****************************************************
     * desc: 是否已经领取首单奖励（不判断是否可以领取）
	 *****************************************************/
    // 领取状态,当前登录用户是否已经领取首账奖励
    private static final String KEY_FIRST_DEAL_REWARD_STATUS = "firstRewardStatus";

    public boolean getFirstDealRewardStatus() {
        // False by default, meaning no reward has been claimed until true is stored.
        return sp.getBoolean(KEY_FIRST_DEAL_REWARD_STATUS, false);
    }

    // 设置领取状态
    public void setFirstDealRewardStatus(boolean status) {
        editor.putBoolean(KEY_FIRST_DEAL_REWARD_STATUS, status);
        editor.commit();
    }

    // 首次注册领取积分
    private static final String IS_REGISTER_GIFT = "isRegisterGift";

    /**
     * Stores a single boolean. getRegisterGift returns false until it has been set.
     */
    public void setRegisterGift(boolean flag) {
        editor.putBoolean(IS_REGISTER_GIFT, flag);
        editor.commit();
    }

    public boolean getRegisterGift() {
        return sp.getBoolean(IS_REGISTER_GIFT, false);
    }

    /*****************************************************
     * desc: 升级提醒
     *****************************************************/
    // 升级类型
    private static final String UPDATE_TYPE = "updateType";

    public void setUpdateType(String type) {
        // The update type is an opaque string here; getUpdateType returns "" when nothing has been
        // saved.
        editor.putString(UPDATE_TYPE, type);
        editor.commit();
    }

    public String getUpdateType() {
        return sp.getString(UPDATE_TYPE, "");
    }


	/*****************************************************
     * desc: 新闻城市选择
	 *****************************************************/
    // 新闻城市ID
    private static final String KEY_NEWS_CITY_ID = "NewsCityId";

    public void setNewsCityId(String id) {
        // Replaces the selected news city id. A null argument removes the key, so getNewsCityId
        // falls back to "".
        editor.putString(KEY_NEWS_CITY_ID, id);
        editor.commit();
    }

    public String getNewsCityId() {
        return sp.getString(KEY_NEWS_CITY_ID, "");
    }

    // 主项目
    private static final String KEY_MAIN_PROJECT = "MainProject";

    public void setMainProject(String mainProject) {
        // Main project data is stored as one string and fully replaced on each call.
        editor.putString(KEY_MAIN_PROJECT, mainProject);
        editor.commit();
    }

    public String getMainProject() {
        return sp.getString(KEY_MAIN_PROJECT, "");
    }


    // 最新资讯父ID
    private static final String KEY_NEWS_HAPPY_ID = "NewsHappyId";

    public void setNewsHappyId(String id) {
        // Stores the parent id as given. getNewsHappyId returns "" when none is saved.
        editor.putString(KEY_NEWS_HAPPY_ID, id);
        editor.commit();
    }

    public String getNewsHappyId() {
        return sp.getString(KEY_NEWS_HAPPY_ID, "");
    }

	/*****************************************************
	 * desc: 客源池(客源站)
	 *****************************************************/

    // 是否开通客源站
    private static final String KEY_CUSTOMER_SITE = "isCustomerSite";

    public void setCustomerSite(boolean status) {
        // Stores whether the customer site is enabled. getCustomerSite returns false until true is
        // stored.
        editor.putBoolean(KEY_CUSTOMER_SITE, status);
        editor.commit();
    }

    public boolean getCustomerSite() {
        return sp.getBoolean(KEY_CUSTOMER_SITE, false);
    }

	/* 房源图片 */

    /**
     * 客源池默认头像图片路径，如果获取不到服务器图片，显示SD卡上的图片
     */
    private static final String RESOURCE_DEFAULT_IMAGE = "resourceDefaultImagePath";

    public String getDefaultResourceImage() {
        // Returns the stored path or "" when none is saved, so callers need to handle the empty
        // case themselves.
        return sp.getString(RESOURCE_DEFAULT_IMAGE, "");
    }

    public void setDefaultResourceImage(String defaultImagePath) {
        // Overwrites the default image path. A null argument removes it.
        editor.putString(RESOURCE_DEFAULT_IMAGE, defaultImagePath);
        editor.commit();
    }

    /**
     * 是否在非wifi状态，显示图片
     */
    private static final String IS_SHOW_IMAGE_WITHOUT_WIFI = "isShowImageWithoutWifi";

    public void setIsShowImageWithoutWifi(boolean show) {
        // The parameter name is show, but it sets the show-images flag read by
        // getIsShowImageWithoutWifi.
        editor.putBoolean(IS_SHOW_IMAGE_WITHOUT_WIFI, show);
        editor.commit();
    }

    public boolean getIsShowImageWithoutWifi() {
        // Defaults to true, so images are shown off wifi until false is stored.
        return sp.getBoolean(IS_SHOW_IMAGE_WITHOUT_WIFI, true);
    }

    /**
     * 是否在非wifi状态，上传图片
     */
    private static final String IS_UPLOAD_IMAGE_WITHOUT_WIFI = "isUploadImageWithoutWifi";

    public void setIsUploadImageWithoutWifi(boolean show) {
        // Although the parameter is named show, this sets the upload flag that
        // getIsUploadImageWithoutWifi reads.
        editor.putBoolean(IS_UPLOAD_IMAGE_WITHOUT_WIFI, show);
        editor.commit();
    }

    public boolean getIsUploadImageWithoutWifi() {
        // Defaults to true, so uploading off wifi is allowed until false is stored.
        return sp.getBoolean(IS_UPLOAD_IMAGE_WITHOUT_WIFI, true);
    }


    // 存放待删除的图片文件夹路径(多个文件夹||隔开)
    private static final String WAIT_DELETE_FOLDER = "waitDeleteFolder";

    public void setWaitDeleteFolder(String folderPath) {
        // Stores the full joined string as given and overwrites the old one. To add a folder, a
        // caller must read getWaitDeleteFolder, append, and write the whole string back.
        editor.putString(WAIT_DELETE_FOLDER, folderPath);
        editor.commit();
    }

    public String getWaitDeleteFolder() {
        return sp.getString(WAIT_DELETE_FOLDER, "");
    }

    private static final String KEY_LANGUAGE = "language";

    public void setLanguage(String language) {
        // Language is an opaque string; getLanguage returns "" when nothing has been chosen.
        editor.putString(KEY_LANGUAGE, language);
        editor.commit();
    }

    public String getLanguage() {
        return sp.getString(KEY_LANGUAGE, "");
    }

    /**
     * 用于保存客源池当前显示的数据
     */
    private static final String KEY_CUSTOMER_DATABASE_LANGUAGE = "cus_language";

    public String getCustomerDataBaseLanguage() {
        // Kept apart from the app language above. The two keys can hold different values.
        return sp.getString(KEY_CUSTOMER_DATABASE_LANGUAGE, "");
    }

    public void setCustomerDataBaseLanguage(String database_language) {
        // Overwrites the stored customer-data language. A null argument removes the key.
        editor.putString(KEY_CUSTOMER_DATABASE_LANGUAGE, database_language);
        editor.commit();
    }

    // DEBUG模式下可以改变host路径
    private static final String DEBUG_IP = "debugIp";

    public void setDebugIP(int type) {
        // Stores the chosen host type as an int.
        editor.putInt(DEBUG_IP, type);
        editor.commit();
    }

    public int getDebugIP() {
        // Falls back to Define.IP when no choice has been stored.
        return sp.getInt(DEBUG_IP, Define.IP);
    }

    // 保存微信root地址
    private static final String MY_SHOP_URL = "myShopUrl";

    /*****************************************************
     * desc: 白富美添加vip标识标签
     *****************************************************/
    // 是否显示vip标签
    private static final String IS_SHOW_FAMILY_DECORATION = "isShowfamilyDecoration";

    /*****************************************************
     * desc: 我的店铺中的摇一摇
     *****************************************************/
    // activityImageV6_1 摇一摇图片
    private static final String ACTIVITY_IMAGE_V5_1 = "activityImageV6_1";
    // activityImageV6_2 摇一摇图片
    private static final String ACTIVITY_IMAGE_V5_2 = "activityImageV6_2";
    // activityImageV6_3 摇一摇图片
    private static final String ACTIVITY_IMAGE_V5_3 = "activityImageV6_3";
    // activityImageV6_4 摇一摇图片
    private static final String ACTIVITY_IMAGE_V5_4 = "activityImageV6_4";
    // activityImageV6_5 摇一摇图片
    private static final String ACTIVITY_IMAGE_V5_5 = "activityImageV6_5";
    // activityTitleV6_1 摇一摇文字
    private static final String ACTIVITY_TITLE_V6_1 = "activityTitleV6_1";
    // activityTitleV6_2 摇一摇文字
    private static final String ACTIVITY_TITLE_V6_2 = "activityTitleV6_2";
    // activityTitleV6_3 摇一摇文字
    private static final String ACTIVITY_TITLE_V6_3 = "activityTitleV6_3";
    // activityTitleV6_4 摇一摇文字
    private static final String ACTIVITY_TITLE_V6_4 = "activityTitleV6_4";
    // activityTitleV6_5 摇一摇文字
    private static final String ACTIVITY_TITLE_V6_5 = "activityTitleV6_5";
    // activityUrlV6_1 摇一摇网址
    private static final String ACTIVITY_URL_V6_1 = "activityUrlV6_1";
    // activityUrlV6_2 摇一摇网址
    private static final String ACTIVITY_URL_V6_2 = "activityUrlV6_2";
    // activityUrlV6_3 摇一摇网址
    private static final String ACTIVITY_URL_V6_3 = "activityUrlV6_3";
    // activityUrlV6_4 摇一摇网址
    private static final String ACTIVITY_URL_V6_4 = "activityUrlV6_4";
    // activityUrlV6_5 摇一摇网址
    private static final String ACTIVITY_URL_V6_5 = "activityUrlV6_5";

    /*****************************************************
     * desc: 底部导航栏动态设置
     *****************************************************/
    // bottomImage_1 我的店铺中底tab
    private static final String BOTTOM_IMAGE_1 = "bottomImage_1";
    // bottomImage_2 房源中底tab
    private static final String BOTTOM_IMAGE_2 = "bottomImage_2";
    // bottomImage_3
    private static final String BOTTOM_IMAGE_3 = "bottomImage_3";
    // bottomImage_4 客源中底tab
    private static final String BOTTOM_IMAGE_4 = "bottomImage_4";
    // bottomImage_5 我的中底tab
    private static final String BOTTOM_IMAGE_5 = "bottomImage_5";

    /**
     * Writes twenty-two shake-page, shop-link, label and bottom-tab strings in one commit. The
     * order of the puts does not matter, because nothing is written until commit runs. A null
     * field in the model removes its key, and the model itself must not be null.
     */
    public void setSharkStr(SharkEntity model) {
        editor.putString(ACTIVITY_IMAGE_V5_1, model.activityImageV6_1);
        editor.putString(ACTIVITY_URL_V6_2, model.activityUrlV6_2);
        editor.putString(ACTIVITY_TITLE_V6_4, model.activityTitleV6_4);
        editor.putString(ACTIVITY_IMAGE_V5_2, model.activityImageV6_2);
        editor.putString(ACTIVITY_URL_V6_1, model.activityUrlV6_1);
        editor.putString(ACTIVITY_TITLE_V6_5, model.activityTitleV6_5);
        editor.putString(ACTIVITY_TITLE_V6_2, model.activityTitleV6_2);
        editor.putString(ACTIVITY_TITLE_V6_3, model.activityTitleV6_3);
        editor.putString(ACTIVITY_URL_V6_5, model.activityUrlV6_5);
        editor.putString(ACTIVITY_TITLE_V6_1, model.activityTitleV6_1);
        editor.putString(ACTIVITY_URL_V6_4, model.activityUrlV6_4);
        editor.putString(ACTIVITY_URL_V6_3, model.activityUrlV6_3);
        editor.putString(ACTIVITY_IMAGE_V5_4, model.activityImageV6_4);
        editor.putString(ACTIVITY_IMAGE_V5_3, model.activityImageV6_3);
        editor.putString(ACTIVITY_IMAGE_V5_5, model.activityImageV6_5);
        editor.putString(MY_SHOP_URL, model.myShopUrl);
        editor.putString(IS_SHOW_FAMILY_DECORATION, model.isShowfamilyDecoration);
        editor.putString(BOTTOM_IMAGE_1, model.bottomImage_1);
        editor.putString(BOTTOM_IMAGE_2, model.bottomImage_2);
        editor.putString(BOTTOM_IMAGE_3, model.bottomImage_3);
        editor.putString(BOTTOM_IMAGE_4, model.bottomImage_4);
        editor.putString(BOTTOM_IMAGE_5, model.bottomImage_5);
        editor.commit();
    }

    /**
     * Builds a new SharkEntity on each call. Every absent key reads as "", so a fresh install
     * yields an entity made only of empty strings.
     */
    public SharkEntity getSharkStr() {
        SharkEntity model = new SharkEntity();
        model.activityImageV6_1 = sp.getString(ACTIVITY_IMAGE_V5_1, "");
        model.activityUrlV6_2 = sp.getString(ACTIVITY_URL_V6_2, "");
        model.activityTitleV6_4 = sp.getString(ACTIVITY_TITLE_V6_4, "");
        model.activityImageV6_2 = sp.getString(ACTIVITY_IMAGE_V5_2, "");
        model.activityUrlV6_1 = sp.getString(ACTIVITY_URL_V6_1, "");
        model.activityTitleV6_5 = sp.getString(ACTIVITY_TITLE_V6_5, "");
        model.activityTitleV6_2 = sp.getString(ACTIVITY_TITLE_V6_2, "");
        model.activityTitleV6_3 = sp.getString(ACTIVITY_TITLE_V6_3, "");
        model.activityUrlV6_5 = sp.getString(ACTIVITY_URL_V6_5, "");
        model.activityTitleV6_1 = sp.getString(ACTIVITY_TITLE_V6_1, "");
        model.activityUrlV6_4 = sp.getString(ACTIVITY_URL_V6_4, "");
        model.activityUrlV6_3 = sp.getString(ACTIVITY_URL_V6_3, "");
        model.activityImageV6_4 = sp.getString(ACTIVITY_IMAGE_V5_4, "");
        model.activityImageV6_3 = sp.getString(ACTIVITY_IMAGE_V5_3, "");
        model.activityImageV6_5 = sp.getString(ACTIVITY_IMAGE_V5_5, "");
        model.myShopUrl = sp.getString(MY_SHOP_URL, "");
        model.isShowfamilyDecoration = sp.getString(IS_SHOW_FAMILY_DECORATION, "");
        model.bottomImage_1 = sp.getString(BOTTOM_IMAGE_1, "");
        model.bottomImage_2 = sp.getString(BOTTOM_IMAGE_2, "");
        model.bottomImage_3 = sp.getString(BOTTOM_IMAGE_3, "");
        model.bottomImage_4 = sp.getString(BOTTOM_IMAGE_4, "");
        model.bottomImage_5 = sp.getString(BOTTOM_IMAGE_5, "");
        return model;
    }

    /*****************************************************
     * desc: APP经纪人实体类保存本地
     *****************************************************/

    public void SetAgentIsInnerProjectSales(int isInnerProjectSales) {
        // Read-modify-write: loads the whole stored agent, changes one field, and saves every
        // field back, which also makes this freshly built object the new
        // GlobalApplication.CURRENT_USER. Changes made directly on the previous CURRENT_USER
        // object and never saved are not carried over.
        AgentEntity agentEntity = getAgent();
        agentEntity.isInnerProjectSales = isInnerProjectSales;
        setAgent(agentEntity);
    }

    /**
     * Reads seventeen keys into a new AgentEntity. Several key strings differ from the field names
     * ("Account" for agentTel, "Password" for agentLoginPassword, "agentSellerType" for
     * sellerTypeV2), so they must match setAgent exactly. Defaults are "" except agentSex "0" and
     * isInnerProjectSales 0.
     */
    public AgentEntity getAgent() {
        AgentEntity agent = new AgentEntity();
        agent.agentId = sp.getString("agentId", "");
        agent.agentTel = sp.getString("Account", "");
        agent.agentLoginPassword = sp.getString("Password", "");
        agent.agentName = sp.getString("agentName", "");
        agent.agentRealName = sp.getString("agentRealName", "");
        agent.agentIdCard = sp.getString("agentIdCard", "");
        agent.agentSex = sp.getString("agentSex", "0");
        agent.sellerId = sp.getString("sellerId", "");
        agent.newLoginTime = sp.getString("newLoginTime", "");
        agent.sellerShortName = sp.getString("sellerShortName", "");
        agent.sellerNo = sp.getString("sellerNo", "");
        agent.agentUid = sp.getString("agentUid", "");
        agent.agentToken = sp.getString("agentToken", "");
        agent.agentAvatar = sp.getString("agentAvatar", "");
        agent.sellerTypeV2 = sp.getString("agentSellerType", "");
        agent.isInnerProjectSales = sp.getInt("isInnerProjectSales", 0);
        agent.sellerCityId = sp.getString("sellerCityId", "");
        return agent;
    }


    /**
     * Writes every field in one commit. A null string field removes its key, so getAgent reads
     * that field back as its default.
     */
    public void setAgent(AgentEntity agent) {
        editor.putString("agentId", agent.agentId);
        editor.putString("Account", agent.agentTel);
        editor.putString("Password", agent.agentLoginPassword);
        editor.putString("agentName", agent.agentName);
        editor.putString("agentRealName", agent.agentRealName);
        editor.putString("agentIdCard", agent.agentIdCard);
        editor.putString("agentSex", agent.agentSex);
        editor.putString("sellerId", agent.sellerId);
        editor.putString("newLoginTime", agent.newLoginTime);
        editor.putString("sellerShortName", agent.sellerShortName);
        editor.putString("sellerNo", agent.sellerNo);
        editor.putString("agentUid", agent.agentUid);
        editor.putString("agentToken", agent.agentToken);
        editor.putString("agentAvatar", agent.agentAvatar);
        editor.putString("agentSellerType", agent.sellerTypeV2);
        editor.putInt("isInnerProjectSales", agent.isInnerProjectSales);
        editor.putString("sellerCityId", agent.sellerCityId);
        editor.commit();

        // The caller's object itself becomes the in-memory user, so later edits to that object
        // change CURRENT_USER without touching the stored copy until setAgent runs again.
        GlobalApplication.CURRENT_USER = agent;

    }

    //设置真实名称
    public void setAgentRealName(String realName) {
        // Updates the in-memory user before storing. GlobalApplication.CURRENT_USER must already
        // be set, for example by setAgent, or this line throws NullPointerException and nothing is
        // saved.
        GlobalApplication.CURRENT_USER.agentRealName = realName;
        editor.putString("agentRealName", realName);
        editor.commit();
    }

    /*****************************************************
     * desc: 高清图
     *****************************************************/
    // 是否高清图
    private static final String IS_HD_PHOTO = "isHDPhone";

    public void setIsHDPhoto(boolean status) {
        editor.putBoolean(IS_HD_PHOTO, status);
        editor.commit();
    }

    /**
     * Turns the user's quality choice into a scale factor. Choice 1 gives 1.0. Choice 0
     * (automatic) gives 1.0 only when the stored network status is exactly "WIFI", and 0.8
     * otherwise. Choice 2, or any other value, gives 0.8. For example, choice 0 with status "4G"
     * yields 0.8, while choice 0 on a fresh install yields 1.0 because getNetStatus defaults to
     * "WIFI".
     */
    public float getIsHDPhoto() {
        int HDPhotoSecected = getHDPhotoSecected();
        if (HDPhotoSecected == 0) {
            // getNetStatus cannot return null here, because storing null removes the key and the
            // "WIFI" default comes back. The comparison is case-sensitive, so "wifi" counts as not
            // on wifi.
            if (getNetStatus().equals("WIFI")) {
                return 1.0f;
            } else {
                return 0.8f;
            }
        } else if (HDPhotoSecected == 1) {
            return 1.0f;
        } else {
            return 0.8f;
        }
    }

    // 网络状态
    private static final String NET_STATUS = "NetStatus";

    public void setNetStatus(String status) {
        editor.putString(NET_STATUS, status);
        editor.commit();
    }

    public String getNetStatus() {
        // The "WIFI" default means automatic quality assumes wifi until some status has been
        // stored.
        return sp.getString(NET_STATUS, "WIFI");
    }

    // 高清图选择
    private static final String HD_PHOTO_SECECTED = "HDPhotoSecected";

    // 用户选择的高清状态 0:自动 1:原图 2:极速
    public void setHDPhotoSecected(int status) {
        editor.putInt(HD_PHOTO_SECECTED, status);
        editor.commit();
    }

    public int getHDPhotoSecected() {
        // Defaults to 0, the automatic branch in getIsHDPhoto.
        return sp.getInt(HD_PHOTO_SECECTED, 0);
    }

    /*****************************************************
     * desc: 每日必推
     *****************************************************/
    // 首页广告
    private static final String KEY_INDEX_ADV = "index_adv2016";

    public void setIndexAdv(String indexData) {
        // Stores the advert payload as one string and replaces the previous payload.
        editor.putString(KEY_INDEX_ADV, indexData);
        editor.commit();
    }

    public String getIndexAdv() {
        return sp.getString(KEY_INDEX_ADV, "");
    }

	/*****************************************************
     * desc: 首页三条头条新闻
	 *****************************************************/
    // 首页三条头条新闻
    private static final String KEY_HOME_RECOMMEND = "home_recommend";
    // 首页三条头条新闻的版本号
    private static final String KEY_HOME_RECOMMEND_VER = "home_recommend_ver";

    public void setHomeRecommend(String indexData, String ver) {
        // Data and its version go out in one commit, so getHomeRecommend and getHomeRecommendVer
        // are written as a pair.
        editor.putString(KEY_HOME_RECOMMEND, indexData);
        editor.putString(KEY_HOME_RECOMMEND_VER, ver);
        editor.commit();
    }

	/*****************************************************
     * desc: 未读信息
	 *****************************************************/
    // 未读信息是否已读
    private static final String KEY_UNREADINFO_ISREAD = "isRead";

    public void setUnReadInfoIsRead(boolean status) {
        // Single read flag. getUnReadInfoIsRead returns false until true is stored.
        editor.putBoolean(KEY_UNREADINFO_ISREAD, status);
        editor.commit();
    }

    public boolean getUnReadInfoIsRead() {
        return sp.getBoolean(KEY_UNREADINFO_ISREAD, false);
    }

    // 未读信息最后刷新时间(刷列表用)
    private static final String KEY_UNREADINFO_LASTTIME = "lastTime";

    public void setUnReadInfoLastTime(String lastTime) {
        editor.putString(KEY_UNREADINFO_LASTTIME, lastTime);
        editor.commit();
    }

    public String getUnReadInfoLastTime() {
        // Defaults to "0", so a caller that parses it gets zero before any refresh.
        return sp.getString(KEY_UNREADINFO_LASTTIME, "0");
    }

    private static final String KEY_UNREADINFO_LASTTIME_TEMP = "lastTimeTemp";

    public void setUnReadInfoLastTimeTemp(String lastTime) {
        // The temp time sits under its own key apart from lastTime. Both default to "0", and
        // neither setter touches the other key.
        editor.putString(KEY_UNREADINFO_LASTTIME_TEMP, lastTime);
        editor.commit();
    }

    /**
     * 统计消息中心总的未读信息
     */
    private static final String KEY_UNReadCount = "UnReadCount";

    public int getUnReadCount() {
        // Total unread count. It returns 0 when nothing is stored, and setUnReadCount stores any
        // int without a range check.
        return sp.getInt(KEY_UNReadCount, 0);
    }

    public void setUnReadCount(int unreadcount) {
        editor.putInt(KEY_UNReadCount, unreadcount);
        editor.commit();
    }

    /**
     * 活动未读信息数
     */
    private static final String KEY_UNReadActivityCount = "UnReadActivityCount";

    public int getUnReadActivityCount() {
        // Activity unread count, kept separate from the total above. Neither setter updates the
        // other.
        return sp.getInt(KEY_UNReadActivityCount, 0);
    }

    public void setUnReadActivityCount(int unreadcount) {
        editor.putInt(KEY_UNReadActivityCount, unreadcount);
        editor.commit();
    }

    public String getUnReadInfoLastTimeTemp() {
        return sp.getString(KEY_UNREADINFO_LASTTIME_TEMP, "0");
    }

    public String getHomeRecommend() {
        return sp.getString(KEY_HOME_RECOMMEND, "");
    }

    public String getHomeRecommendVer() {
        return sp.getString(KEY_HOME_RECOMMEND_VER, "");
    }

	/*****************************************************
     * desc: 检测版本更新时间
	 *****************************************************/

    // 上次请求主项目接口时间(用于增量更新)
    private static final String KEY_LAST_MAIN_PROJRCT_TIME = "lastMainProjectTime";


    public void setLastMainProjectTime(long lastTime) {
        // The long is kept as its decimal string; for example, 1500 becomes "1500".
        // getLastMainProjectTime returns that string, or "" if it was never set, so callers must
        // parse it and handle the empty case.
        editor.putString(KEY_LAST_MAIN_PROJRCT_TIME, String.valueOf(lastTime));
        editor.commit();
    }

    public String getLastMainProjectTime() {
        return sp.getString(KEY_LAST_MAIN_PROJRCT_TIME, "");
    }

    // 上次检测升级时间
    private static final String KEY_LAST_CHECK_APP_UPDATE_TIME = "lastCheckAppUpdateTime";


    public void setLastCheckAppUpdateTime(long lastTime) {
        // Same string encoding as the main-project time. A caller parsing
        // getLastCheckAppUpdateTime has to treat "" as never checked.
        editor.putString(KEY_LAST_CHECK_APP_UPDATE_TIME, String.valueOf(lastTime));
        editor.commit();
    }

    public String getLastCheckAppUpdateTime() {
        return sp.getString(KEY_LAST_CHECK_APP_UPDATE_TIME, "");
    }

	/*****************************************************
     * desc: 委托找房首页
	 *****************************************************/

    // 委托找房首页
    private static final String KEY_ENTRUST_INDEX_RESOURCE = "entrustIndexResource";

    public void setEntrustIndexResource(String time) {
        // The parameter is named time but holds the entrust-index data; the whole string is
        // replaced on each call.
        editor.putString(KEY_ENTRUST_INDEX_RESOURCE, time);
        editor.commit();
    }

    public String getEntrustIndexResource() {
        return sp.getString(KEY_ENTRUST_INDEX_RESOURCE, "");
    }

    // 按房源被委托
    private static final String KEY_ENTRUST_BY_HOUSE_RESOURCE = "entrustByHouseResource";

    public void setEntrustByHouseResource(String time) {
        // Each entrust key is independent, and writing one leaves the others unchanged.
        editor.putString(KEY_ENTRUST_BY_HOUSE_RESOURCE, time);
        editor.commit();
    }

    public String getEntrustByHouseResource() {
        return sp.getString(KEY_ENTRUST_BY_HOUSE_RESOURCE, "");
    }

    // 按我的房源被委托
    private static final String KEY_ENTRUST_BY_MY_HOUSE_RESOURCE = "entrustByMyHouseResource";

    public void setEntrustByMyHouseResource(String time) {
        editor.putString(KEY_ENTRUST_BY_MY_HOUSE_RESOURCE, time);
        editor.commit();
    }

    public String getEntrustByMyHouseResource() {
        return sp.getString(KEY_ENTRUST_BY_MY_HOUSE_RESOURCE, "");
    }

    // 委托售房
    private static final String KEY_ENTRUST_SALE_HOUSE_RESOURCE = "entrustSaleHouseResource";

    public void setEntrustSaleHouseResource(String time) {
        editor.putString(KEY_ENTRUST_SALE_HOUSE_RESOURCE, time);
        editor.commit();
    }

    public String getEntrustSaleHouseResource() {
        return sp.getString(KEY_ENTRUST_SALE_HOUSE_RESOURCE, "");
    }

    // 我要委托售房

    private static final String KEY_ENTRUST_SALE_MY_HOUSE_RESOURCE = "entrustSaleMyHouseResource";

    public void setEntrustSaleMyHouseResource(String time) {
        editor.putString(KEY_ENTRUST_SALE_MY_HOUSE_RESOURCE, time);
        editor.commit();
    }

    public String getEntrustSaleMyHouseResource() {
        return sp.getString(KEY_ENTRUST_SALE_MY_HOUSE_RESOURCE, "");
    }

    /*****************************************************
     * desc: 智能手机助手
     *****************************************************/

    // 获取上次验证码发送的时间
    private static final String SMSTATUS = "SMSstatus";

    public void setSMSstatus(String time) {
        // The last send time is stored as the caller's string. getSMSstatus returns "" when no
        // code has been sent.
        editor.putString(SMSTATUS, time);
        editor.commit();
    }

    public String getSMSstatus() {
        return sp.getString(SMSTATUS, "");
    }

    /*****************************************************
     * AMap地图
     *****************************************************/
    private static final String KEY_GPS_VER = Define.GPS_CODE;

    public void setGPSver() {
        // Always stores 1, under a key whose name comes from Define.GPS_CODE. getGPSver returns 0
        // until this has run.
        editor.putInt(KEY_GPS_VER, 1);
        editor.commit();
    }

    public int getGPSver() {
        return sp.getInt(KEY_GPS_VER, 0);
    }

    /*****************************************************
     * 引导页
     *****************************************************/
    private static final String KEY_GUIDE_VER = Define.GUIDE_VERSION_NAME;

    public void setGuideVer() {
        // Stores the current Define.GUIDE_VERSION_CODE under the key named by
        // Define.GUIDE_VERSION_NAME. Comparing getGuideVer with that constant shows whether this
        // guide version has been recorded.
        editor.putInt(KEY_GUIDE_VER, Define.GUIDE_VERSION_CODE);
        editor.commit();
    }

    public int getGuideVer() {
        // Returns 0 until setGuideVer has stored a version.
        return sp.getInt(KEY_GUIDE_VER, 0);
    }

    private static final String KEY_CITY_ID = "cityId";
    private static final String KEY_CITY_NAME = "cityName";

    public void setCurrentCity(CityListEntity cityListEntity) {
        // Id and name are committed together. The entity must not be null, and a null field
        // removes its key, so that field falls back to the default in getCurrentCity.
        editor.putString(KEY_CITY_ID, cityListEntity.cityId);
        editor.putString(KEY_CITY_NAME, cityListEntity.cityName);
        editor.commit();
    }

    /**
     * Returns a new entity each time. When nothing is stored, it uses the built-in default id and
     * name rather than empty strings, so callers always get a city.
     */
    public CityListEntity getCurrentCity() {
        CityListEntity entity = new CityListEntity();
        entity.cityId = sp.getString(KEY_CITY_ID, "756");
        entity.cityName = sp.getString(KEY_CITY_NAME, "珠海");
        return entity;
    }

    private static final String KEY_CODE = "code";

    public void setCode(String code) {
        // Plain "code" key, overwritten on every call.
        editor.putString(KEY_CODE, code);
        editor.commit();
    }

    public String getCode() {
        return sp.getString(KEY_CODE, "");
    }

    // 记录用户上次点赞的时间
    private static final String KEY_TopicLastTime = "TopicLastTime";

    public void setTopicLastTime(String time) {
        // The like time is whatever string the caller passes; "" is returned when none has been
        // stored.
        editor.putString(KEY_TopicLastTime, time);
        editor.commit();
    }

    public String getTopicLastTime() {
        return sp.getString(KEY_TopicLastTime, "");
    }

    /**
     * 存储formid
     */
    private static final String KEY_FormIds = "FormIds";

    public void setFormIdSet(String formIdSet) {
        // All form ids travel as one caller-built string, and each call replaces the previous set
        // completely.
        editor.putString(KEY_FormIds, formIdSet);
        editor.commit();
    }

    public String getFormIdSet() {
        return sp.getString(KEY_FormIds, "");
    }

    /**
     * 用于保存用户点击的头像地址
     *
     */
    private static final String KEY_USER_HEADER_PATH = "userHeaderPath";

    public void setUserHeaderPath(String headerPath) {
        // Overwrites the stored header path. getUserHeaderPath returns "" when none has been
        // saved.
        editor.putString(KEY_USER_HEADER_PATH, headerPath);
        editor.commit();
    }

    public String getUserHeaderPath() {
        return sp.getString(KEY_USER_HEADER_PATH, "");
    }

    /**
     * 用于保存用话题作输入框内容
     *
     */
    public void setCommentText(String key, String commentText) {
        // The caller picks the key, and it shares the file with every constant here; passing a key
        // such as "agentId" would overwrite that setting.
        editor.putString(key, commentText);
        editor.commit();
    }

    public String getCommentText(String keyString) {
        // Returns "" for any key that has never been written.
        return sp.getString(keyString, "");
    }


    /**
     * 推送信息接收条数
     */
    private static final String KEY_PUSH_DATA_COUNT = "pushReadCount";

    public void setUnReadPushCount(int pushCount) {
        // Stores the push count as given. getUnReadPushCount returns 0 when none is stored.
        editor.putInt(KEY_PUSH_DATA_COUNT, pushCount);
        editor.commit();
    }

    public int getUnReadPushCount() {
        return sp.getInt(KEY_PUSH_DATA_COUNT, 0);
    }

    /**
     * 市场信息接收条数
     */
    private static final String KEY_CITY_DATA_COUNT = "cityPushCount";

    public void setCityUnReadPushCount(String cityPushCount) {
        // Parses before storing: "12" is kept as the int 12, while null, "" or "12a" throw
        // NumberFormatException and nothing is put.
        editor.putInt(KEY_CITY_DATA_COUNT, Integer.parseInt(cityPushCount));
        editor.commit();
    }

    public int getCityUnReadPushCount() {
        return sp.getInt(KEY_CITY_DATA_COUNT, 0);
    }

    /**
     * 话题信息接收条数
     */
    private static final String KEY_TOPIC_DATA_COUNT = "topicUnReadCount";

    public void setTopicUnReadCount(Set<String> topicPushCount) {
        // A null set removes the key.
        editor.putStringSet(KEY_TOPIC_DATA_COUNT, topicPushCount);
        editor.commit();
    }

    public Set<String> getTopicUnReadCount() {
        // Returns null rather than an empty set when nothing is stored, so callers must check for
        // null before iterating.
        return sp.getStringSet(KEY_TOPIC_DATA_COUNT, null);
    }

    /**
     * 新闻未读信息条数
     */
    private static final String KEY_News_UnRead_Count = "newsUnReadCount";

    public void setNewsUnReadCount(int newsUnReadCount) {
        // News unread count. It defaults to 0 and is stored without a range check.
        editor.putInt(KEY_News_UnRead_Count, newsUnReadCount);
        editor.commit();
    }

    public int getNewsUnReadCount() {
        return sp.getInt(KEY_News_UnRead_Count, 0);
    }

    /**
     * 市场信息未读信息条数
     */
    private static final String KEY_City_UnRead_Count = "CityUnReadCount";

    public void setCityUnReadCount(int cityUnReadCount) {
        // Market unread count, separate from the cityPushCount value that setCityUnReadPushCount
        // writes.
        editor.putInt(KEY_City_UnRead_Count, cityUnReadCount);
        editor.commit();
    }

    public int getCityUnReadCount() {
        return sp.getInt(KEY_City_UnRead_Count, 0);
    }

    /**
     * 幸福事未读信息条数
     */
    private static final String KEY_Happy_UnRead_Count = "happyUnReadCount";

    public void setHappyUnReadCount(int happyUnReadCount) {
        // Defaults to 0 through getHappyUnReadCount when nothing is stored.
        editor.putInt(KEY_Happy_UnRead_Count, happyUnReadCount);
        editor.commit();
    }

    public int getHappyUnReadCount() {
        return sp.getInt(KEY_Happy_UnRead_Count, 0);
    }

    /**
     * 合作头条新闻
     */
    private static final String KEY_Cooperation_Head_Line_News = "coorperation_head_line_news";

    public void setCooperationHeadLineNews(String happyUnReadCount) {
        // The parameter is named happyUnReadCount, but it carries the headline news string stored
        // under the cooperation key.
        editor.putString(KEY_Cooperation_Head_Line_News, happyUnReadCount);
        editor.commit();
    }

    public String getCooperationHeadLineNews() {
        return sp.getString(KEY_Cooperation_Head_Line_News, "");
    }

    /**
     * 话题信息条数
     */
    private static final String KEY_TOPIC_COUNT = "topicPushCount";

    public void setTopicUnReadPushCount(String topicPushCount) {
        // Unlike the city push count, this count is stored as the raw string with no parsing, so
        // any text is accepted and getTopicUnReadPushCount returns "" by default.
        editor.putString(KEY_TOPIC_COUNT, topicPushCount);
        editor.commit();
    }

    public String getTopicUnReadPushCount() {
        return sp.getString(KEY_TOPIC_COUNT, "");
    }

    /**
     * 系统站内信息条数
     */
    private static final String KEY_SYS_UNReadCount = "sysUnReadCount";

    public void setSysUnReadCount(int sysUnReadCount) {
        // System message count stored as an int, with 0 as the default on read.
        editor.putInt(KEY_SYS_UNReadCount, sysUnReadCount);
        editor.commit();
    }

    public int getSysUnReadCount() {
        return sp.getInt(KEY_SYS_UNReadCount, 0);
    }


    /**
     * 房源未读信息数量
     */
    private static final String KEY_HOUSE_RESOUECE_UNREAD_COUNT = "house_resouece_unReadCount";

    public void setHouseResourceUnReadCount(int houseResouceUnReadCount) {
        // House unread count. getHouseResourceUnReadCount returns 0 when unset.
        editor.putInt(KEY_HOUSE_RESOUECE_UNREAD_COUNT, houseResouceUnReadCount);
        editor.commit();
    }

    public int getHouseResourceUnReadCount() {
        return sp.getInt(KEY_HOUSE_RESOUECE_UNREAD_COUNT, 0);
    }

    /**
     * 客源未读信息数量
     */
    private static final String KEY_CUSTOMER_UNREAD_COUNT = "customer_unReadCount";

    public void setCustomerUnReadCount(int customerUnReadCount) {
        // Customer unread count, kept apart from the house count.
        editor.putInt(KEY_CUSTOMER_UNREAD_COUNT, customerUnReadCount);
        editor.commit();
    }

    public int getCustomerUnReadCount() {
        return sp.getInt(KEY_CUSTOMER_UNREAD_COUNT, 0);
    }

    /**
     * 我的职位未读信息数量
     */
    private static final String KEY_POST_UNREAD_COUNT = "postUnReadCount";

    public void setPostUnReadCount(String postUnReadCount) {
        // Parses the string first: "3" stores 3, while a non-numeric or null string throws
        // NumberFormatException before anything is put.
        editor.putInt(KEY_POST_UNREAD_COUNT, Integer.parseInt(postUnReadCount));
        editor.commit();
    }

    public int getPostUnReadCount() {
        return sp.getInt(KEY_POST_UNREAD_COUNT, 0);
    }

    /**
     * 我的等级中未读信息数
     */
    private static final String KEY_INTEGRAL_UNREAD_COUNT = "integralUnReadCount";

    public void setIntegralUnReadCount(int integralUnReadCount) {
        // Stores the level unread count as given, with 0 as the default on read.
        editor.putInt(KEY_INTEGRAL_UNREAD_COUNT, integralUnReadCount);
        editor.commit();
    }

    public int getIntegralUnReadCount() {
        return sp.getInt(KEY_INTEGRAL_UNREAD_COUNT, 0);
    }

    /**
     * 融云IM未读消息数
     */
    private static final String KEY_RONG_CLOUD_UNREAD_COUNT = "RongCloudUnReadCount";

    public void setRongCloudUnReadCount(int unReadCount) {
        // IM unread count. getRongCloudUnReadCount returns 0 until set.
        editor.putInt(KEY_RONG_CLOUD_UNREAD_COUNT, unReadCount);
        editor.commit();
    }

    public int getRongCloudUnReadCount() {
        return sp.getInt(KEY_RONG_CLOUD_UNREAD_COUNT, 0);
    }

    private static final String KEY_DEALUNREADSTR = "dealUnReadStr";
    private static final String KEY_NOTICEUNREADSTR = "noticeUnReadStr";
    private static final String KEY_MISSIONREADSTR = "missionUnReadStr";
    private static final String KEY_FAMILYUNREADSTR = "familyUnReadStr";
    private static final String KEY_INCOMEUNREADSTR = "incomeUnReadStr";
    private static final String KEY_SYSUNREADSTR = "sysUnReadStr";

    /**
     * 动态未读消息实体类保存
     */
    public void setUnReadHeadLineNews(UnReadPushEntity model) {
        // Six content strings are written in one commit. Several key names do not match their
        // fields (pointscontent goes to missionUnReadStr, moneycontent to incomeUnReadStr,
        // shuoshuocontent to sysUnReadStr), so this setter and its getter must change together.
        editor.putString(KEY_DEALUNREADSTR, model.dealcontent);
        editor.putString(KEY_NOTICEUNREADSTR, model.noticecontent);
        editor.putString(KEY_MISSIONREADSTR, model.pointscontent);
        editor.putString(KEY_FAMILYUNREADSTR, model.familycontent);
        editor.putString(KEY_INCOMEUNREADSTR, model.moneycontent);
        editor.putString(KEY_SYSUNREADSTR, model.shuoshuocontent);
        editor.commit();
    }

    public UnReadPushEntity getUnReadHeadLineNews() {
        // Returns a new entity whose six fields are "" when unset, never null.
        UnReadPushEntity model = new UnReadPushEntity();
        model.dealcontent = sp.getString(KEY_DEALUNREADSTR, "");
        model.noticecontent = sp.getString(KEY_NOTICEUNREADSTR, "");
        model.pointscontent = sp.getString(KEY_MISSIONREADSTR, "");
        model.familycontent = sp.getString(KEY_FAMILYUNREADSTR, "");
        model.moneycontent = sp.getString(KEY_INCOMEUNREADSTR, "");
        model.shuoshuocontent = sp.getString(KEY_SYSUNREADSTR, "");
        return model;
    }

    /**
     * 交易未读信息条数
     */
    private static final String DEAL_UNREADCOUNT = "dealUnReadCount";

    public void setDealUnReadCount(int unreadCount) {
        // Deal unread count. It defaults to 0 and is stored as given.
        editor.putInt(DEAL_UNREADCOUNT, unreadCount);
        editor.commit();
    }

    public int getDealUnReadCount() {
        return sp.getInt(DEAL_UNREADCOUNT, 0);
    }

    /**
     * 公告未读信息条数
     */
    private static final String NOTICE_UNREADCOUNT = "noticeUnReadCount";

    public void setNoticeReadCount(int noticeCount) {
        // Although it is named setNoticeReadCount, this writes the key that getNoticeUnReadCount
        // reads.
        editor.putInt(NOTICE_UNREADCOUNT, noticeCount);
        editor.commit();
    }

    public int getNoticeUnReadCount() {
        return sp.getInt(NOTICE_UNREADCOUNT, 0);
    }

    /**
     * 白富美发展未读信息数
     */
    private static final String FAMILYDEVELOPUNREADCOUNT = "familyDevelopUnReadCount";

    public void setFamilyDevelopUnReadCount(int finishCount) {
        // The parameter is named finishCount, but its value becomes the family-develop unread
        // count.
        editor.putInt(FAMILYDEVELOPUNREADCOUNT, finishCount);
        editor.commit();
    }

    public int getFamilyDevelopUnReadCount() {
        return sp.getInt(FAMILYDEVELOPUNREADCOUNT, 0);
    }

    /**
     * 收入信息未读信息数
     */
    private static final String INCOMEPUSHCOUNT = "inComeUnReadCount";

    public void setInComeUnReadCount(int incomeCount) {
        // Income unread count, 0 by default on read.
        editor.putInt(INCOMEPUSHCOUNT, incomeCount);
        editor.commit();
    }

    public int getInComeUnReadCount() {
        return sp.getInt(INCOMEPUSHCOUNT, 0);
    }

    /**
     * 获取微官网话题分类最后刷新时间(加载数据用)
     *
     * @param id
     */
    public void setUnTopicLastTime(String id, String value) {
        // Builds one key per id by prefixing "forum_"; for example, id "7" gives "forum_7". A null
        // id becomes "forum_null" through string concatenation.
        editor.putString("forum_" + id, value);
        editor.commit();
    }

    public String getUnTopicLastTime(String id) {
        // Defaults to "0" for any id not yet written.
        return sp.getString("forum_" + id, "0");
    }

    public void setUnTopicLastTimeTemp(String id, String value) {
        // The temp value lives under "temp_forum_" + id, for example "temp_forum_7", a different
        // key from the one above, so the two values never overwrite each other.
        editor.putString("temp_forum_" + id, value);
        editor.commit();
    }

    public String getUnTopicLastTimeTemp(String id) {
        return sp.getString("temp_forum_" + id, "0");
    }

    /**
     * 获取新闻未读信息最后刷新时间(加载数据用)
     */
    public void setNewsUnReadLastTime(String value) {
        // One fixed key for the news refresh time, unlike the per-id forum keys.
        editor.putString("NewsUnReadLastTime", value);
        editor.commit();
    }

    public String getNewsUnReadLastTime() {
        return sp.getString("NewsUnReadLastTime", "0");
    }

    public void setNewsUnReadLastTimeTemp(String value) {
        // Stored under "temp_NewsUnReadLastTime", separate from the main news time; both read "0"
        // when unset.
        editor.putString("temp_NewsUnReadLastTime", value);
        editor.commit();
    }

    public String getNewsUnReadLastTimeTemp() {
        return sp.getString("temp_NewsUnReadLastTime", "0");
    }

    // 不保存坐标，只提交编辑器
    public void setGpsData(double latitude, double longitude) {
        // Every setter here applies or commits right after its puts, so this commit normally has
        // nothing pending to write.
        editor.commit();
    }


    public void getGpsData() {
        editor.commit();
    }

    private static final String SHARE_WEIBO_CONTENT = "weiboContent";

    public void setWeiboContent(String content) {
        // Share text for one channel; each share channel has its own key and getter with a ""
        // default.
        editor.putString(SHARE_WEIBO_CONTENT, content);
        editor.commit();
    }

    public String getWeiboContent() {
        return sp.getString(SHARE_WEIBO_CONTENT, "");
    }

    private static final String SHARE_WEIXIN_FRIENDS_TITLE = "weixinFriendsTitle";

    public void setWeixinFriendsTitle(String content) {
        // Overwrites the friends title. A null argument removes it.
        editor.putString(SHARE_WEIXIN_FRIENDS_TITLE, content);
        editor.commit();
    }

    public String getWeixinFriendsTitle() {
        return sp.getString(SHARE_WEIXIN_FRIENDS_TITLE, "");
    }

    private static final String SHARE_WEIXIN_FRIENDS_CONTENT = "weixinFriendsContent";

    public void setWeixinFriendsContent(String content) {
        editor.putString(SHARE_WEIXIN_FRIENDS_CONTENT, content);
        editor.commit();
    }

    public String getWeixinFriendsContent() {
        return sp.getString(SHARE_WEIXIN_FRIENDS_CONTENT, "");
    }

    private static final String SHARE_WEIBO_IMAGEURL = "weiboImageUrl";

    public void setWeiboImageUrl(String url) {
        // Stores the image URL even when it is empty. This differs from setImageUrl further down,
        // which skips empty input.
        editor.putString(SHARE_WEIBO_IMAGEURL, url);
        editor.commit();
    }

    public String getWeiboImageUrl() {
        return sp.getString(SHARE_WEIBO_IMAGEURL, "");
    }

    private static final String SHARE_WEIXIN_IMAGEURL = "weixinImageUrl";

    public void setWeixinImageUrl(String url) {
        editor.putString(SHARE_WEIXIN_IMAGEURL, url);
        editor.commit();
    }

    public String getWeixinImageUrl() {
        return sp.getString(SHARE_WEIXIN_IMAGEURL, "");
    }

    public void setAddress(String address) {
        editor.putString("address", address);
        editor.commit();
    }

    /**
     * Plain keys such as "title", "text" and "url" share the file with the caller-chosen keys of
     * setCommentText, so the same strings passed there would overwrite these.
     */
    public void setTitle(String title) {
        editor.putString("title", title);
        editor.commit();
    }

    public String getTitle() {
        return sp.getString("title", "");
    }

    public String getTitleUrl() {
        return sp.getString("titleUrl", "");
    }

    public void setTitleUrl(String titleUrl) {
        // Overwrites titleUrl. A null argument removes it, and getTitleUrl then returns "".
        editor.putString("titleUrl", titleUrl);
        editor.commit();
    }

    public void setText(String text) {
        editor.putString("text", text);
        editor.commit();
    }

    public String getText() {
        return sp.getString("text", "");
    }

    public void setImagePath(String imagePath) {
        // TextUtils.isEmpty is true for null or "", so such input returns early and leaves any
        // earlier imagePath in place, unlike setters such as setUrl, where null removes the key.
        if (TextUtils.isEmpty(imagePath))
            return;
        editor.putString("imagePath", imagePath);
        editor.commit();
    }

    public void setImageUrl(String imageUrl) {
        // Same guard as setImagePath: empty or null input keeps the previously stored imageUrl.
        if (TextUtils.isEmpty(imageUrl))
            return;
        editor.putString("imageUrl", imageUrl);
        editor.commit();
    }

    public void setUrl(String url) {
        // No empty check here, so "" is stored and null removes the key.
        editor.putString("url", url);
        editor.commit();
    }

    public void setFilePath(String filePath) {
        editor.putString("filePath", filePath);
        editor.commit();
    }

    public void setComment(String comment) {
        editor.putString("comment", comment);
        editor.commit();
    }

    public void setSite(String site) {
        // Overwrites the site name. getSite returns "" when it is unset.
        editor.putString("site", site);
        editor.commit();
    }

    public String getSite() {
        return sp.getString("site", "");
    }

    /**
     * Reads the key that setSiteUrl writes; the lower-case s in the method name does not change
     * the key.
     */
    public String getsiteUrl() {
        return sp.getString("siteUrl", "");
    }

    public void setSiteUrl(String siteUrl) {
        editor.putString("siteUrl", siteUrl);
        editor.commit();
    }

}
