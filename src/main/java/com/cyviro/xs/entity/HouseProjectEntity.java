/*
 * Holds a project search result: a count, totalNum, next to projectList, a list of ProjectListBean
 * records, each describing one project's location, sharing, commission, media and other text data.
 * Both classes are plain Serializable holders in which every getter returns the stored field and
 * every setter stores its argument unchecked, so null values and list references pass straight
 * through. totalNum is stored separately, and nothing ties it to the list's size.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.List;

public class HouseProjectEntity implements Serializable {

    /**
     * Starts at 0 and changes only through setTotalNum; it is never recomputed from projectList,
     * so it can disagree with projectList.size().
     */
    private int totalNum;
    /**
     * Null until setProjectList runs, so callers must check before iterating; its element type is
     * fixed, unlike the List<?> fields inside the bean.
     */
    private List<ProjectListBean> projectList;

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * Accepts any int, including negatives, without validation.
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ProjectListBean> getProjectList() {
        return projectList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes made through that
     * reference show up here.
     */
    public void setProjectList(List<ProjectListBean> projectList) {
        this.projectList = projectList;
    }

    /**
     * Static nested class, so instances can be created and serialized without an enclosing
     * HouseProjectEntity; each one is a single entry of projectList.
     */
    public static class ProjectListBean implements Serializable {

        /**
         * Text data is kept as String throughout, including counts, dates and prices, so any
         * numeric or date use needs parsing by the caller.
         */
        private String areaName;
        private String projectId;
        private String projectNo;
        /**
         * Stored apart from latitude and longitude and never checked against them here; callers
         * read it through isIsValidCoordinates to decide whether the coordinates are usable.
         */
        private boolean isValidCoordinates;
        private double latitude;
        private double longitude;
        //主图
        private String mainImage;
        private String tuanGiftPhone;
        private String tuanId;
        private String tuanPolicyFriend;
        /**
         * Fields ending in A, such as this one, sit beside an unsuffixed twin; each is stored on
         * its own, so setting one never updates the other.
         */
        private String tuanPolicyFriendA;
        private String projectName;
        private String recommendPolicy;
        private String recommendPolicyA;
        private String tuanAboutPhone;
        private String tuanAboutPhoneA;
        /**
         * Kept as a String, so it must be parsed before any arithmetic and may hold text that is
         * not a number.
         */
        private String joinCount;
        private String visitCount;
        /**
         * Date text is stored already formatted; unlike the /Date(...)/ conversion in the news and
         * follow entities, this bean does no date parsing.
         */
        private String endDateStr;
        private String houseContentMobile;
        private String sellTimeStr;
        private String saleAddress;
        private String projectTag;
        private String targetCustomer;
        private String findCustomerTips;
        /**
         * cityId, cityCode and tuanCityId are three separate identifiers; nothing here keeps them
         * consistent with each other or with cityName.
         */
        private String cityId;
        private String cityName;
        private String cityCode;
        private String tuanCityId;
        private String shareTitle;
        private String shareContent;
        private String shareContentA;
        private String weiboContent;
        private String weiboContentA;
        private String shareImg;
        private String shareUrl;
        private String xflbTitle;
        private String xflbUrl;
        /**
         * The three commissionAgentPrice variants are independent strings; none is derived from
         * another, so each must be filled from the source.
         */
        private String commissionAgentPrice;
        private String commissionAgentPriceA;
        private String commissionAgentPriceV5;
        private String showPic;
        private String brokerageDescA;
        private String brokerageDescC;
        private String brokerageDescSimple;
        private String brokerageDescSimpleA;
        private String brokerageDescSimpleC;
        private String brokerageDesc;
        private String showPicSquare;
        private String vrModelId;
        private String vrModelPhoto;
        private String commissionContent;
        /**
         * The List<?> fields accept lists of any element type, so readers must cast entries, and a
         * wrong cast fails only at run time with ClassCastException.
         */
        private List<?> newsTitleList;
        private List<?> photoList;
        private List<?> projectPhotoList;
        private List<?> recommendList;
        private List<?> label;

        public String getTuanId() {
            return tuanId;
        }

        public void setTuanId(String tuanId) {
            this.tuanId = tuanId;
        }

        public String getMainImage() {
            return mainImage;
        }

        public void setMainImage(String mainImage) {
            this.mainImage = mainImage;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        /**
         * Returns null until set; projectId and projectNo are separate strings, and nothing here
         * keeps the two consistent.
         */
        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getProjectNo() {
            return projectNo;
        }

        public void setProjectNo(String projectNo) {
            this.projectNo = projectNo;
        }

        /**
         * The doubled Is comes from the usual is-prefix added to a boolean field whose own name
         * already starts with is; renaming it breaks every caller of this exact method name.
         */
        public boolean isIsValidCoordinates() {
            return isValidCoordinates;
        }

        /**
         * Sets only the flag and leaves latitude and longitude untouched.
         */
        public void setIsValidCoordinates(boolean isValidCoordinates) {
            this.isValidCoordinates = isValidCoordinates;
        }

        /**
         * Returns the raw value as received with no range check, so 0 may mean unset rather than a
         * real position.
         */
        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        /**
         * Returns the stored value unchanged, with the same 0 caveat as getLatitude; read both
         * only after checking isIsValidCoordinates.
         */
        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getTuanGiftPhone() {
            return tuanGiftPhone;
        }

        public void setTuanGiftPhone(String tuanGiftPhone) {
            this.tuanGiftPhone = tuanGiftPhone;
        }

        public String getTuanPolicyFriend() {
            return tuanPolicyFriend;
        }

        public void setTuanPolicyFriend(String tuanPolicyFriend) {
            this.tuanPolicyFriend = tuanPolicyFriend;
        }

        public String getTuanPolicyFriendA() {
            return tuanPolicyFriendA;
        }

        public void setTuanPolicyFriendA(String tuanPolicyFriendA) {
            this.tuanPolicyFriendA = tuanPolicyFriendA;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getRecommendPolicy() {
            return recommendPolicy;
        }

        public void setRecommendPolicy(String recommendPolicy) {
            this.recommendPolicy = recommendPolicy;
        }

        public String getRecommendPolicyA() {
            return recommendPolicyA;
        }

        public void setRecommendPolicyA(String recommendPolicyA) {
            this.recommendPolicyA = recommendPolicyA;
        }

        public String getTuanAboutPhone() {
            return tuanAboutPhone;
        }

        public void setTuanAboutPhone(String tuanAboutPhone) {
            this.tuanAboutPhone = tuanAboutPhone;
        }

        public String getTuanAboutPhoneA() {
            return tuanAboutPhoneA;
        }

        public void setTuanAboutPhoneA(String tuanAboutPhoneA) {
            this.tuanAboutPhoneA = tuanAboutPhoneA;
        }

        /**
         * Returns the count as text, or null when it was never set.
         */
        public String getJoinCount() {
            return joinCount;
        }

        public void setJoinCount(String joinCount) {
            this.joinCount = joinCount;
        }

        public String getVisitCount() {
            return visitCount;
        }

        public void setVisitCount(String visitCount) {
            this.visitCount = visitCount;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }

        public String getHouseContentMobile() {
            return houseContentMobile;
        }

        public void setHouseContentMobile(String houseContentMobile) {
            this.houseContentMobile = houseContentMobile;
        }

        public String getSellTimeStr() {
            return sellTimeStr;
        }

        public void setSellTimeStr(String sellTimeStr) {
            this.sellTimeStr = sellTimeStr;
        }

        public String getSaleAddress() {
            return saleAddress;
        }

        public void setSaleAddress(String saleAddress) {
            this.saleAddress = saleAddress;
        }

        public String getProjectTag() {
            return projectTag;
        }

        public void setProjectTag(String projectTag) {
            this.projectTag = projectTag;
        }

        public String getTargetCustomer() {
            return targetCustomer;
        }

        public void setTargetCustomer(String targetCustomer) {
            this.targetCustomer = targetCustomer;
        }

        public String getFindCustomerTips() {
            return findCustomerTips;
        }

        public void setFindCustomerTips(String findCustomerTips) {
            this.findCustomerTips = findCustomerTips;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getTuanCityId() {
            return tuanCityId;
        }

        public void setTuanCityId(String tuanCityId) {
            this.tuanCityId = tuanCityId;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareContentA() {
            return shareContentA;
        }

        public void setShareContentA(String shareContentA) {
            this.shareContentA = shareContentA;
        }

        public String getWeiboContent() {
            return weiboContent;
        }

        public void setWeiboContent(String weiboContent) {
            this.weiboContent = weiboContent;
        }

        public String getWeiboContentA() {
            return weiboContentA;
        }

        public void setWeiboContentA(String weiboContentA) {
            this.weiboContentA = weiboContentA;
        }

        public String getShareImg() {
            return shareImg;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        /**
         * The share URL, image, title and content fields are returned exactly as stored, with no
         * URL format or length checks.
         */
        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getXflbTitle() {
            return xflbTitle;
        }

        public void setXflbTitle(String xflbTitle) {
            this.xflbTitle = xflbTitle;
        }

        public String getXflbUrl() {
            return xflbUrl;
        }

        public void setXflbUrl(String xflbUrl) {
            this.xflbUrl = xflbUrl;
        }

        public String getCommissionAgentPrice() {
            return commissionAgentPrice;
        }

        public void setCommissionAgentPrice(String commissionAgentPrice) {
            this.commissionAgentPrice = commissionAgentPrice;
        }

        public String getCommissionAgentPriceA() {
            return commissionAgentPriceA;
        }

        public void setCommissionAgentPriceA(String commissionAgentPriceA) {
            this.commissionAgentPriceA = commissionAgentPriceA;
        }

        public String getCommissionAgentPriceV5() {
            return commissionAgentPriceV5;
        }

        public void setCommissionAgentPriceV5(String commissionAgentPriceV5) {
            this.commissionAgentPriceV5 = commissionAgentPriceV5;
        }

        public String getShowPic() {
            return showPic;
        }

        public void setShowPic(String showPic) {
            this.showPic = showPic;
        }

        public String getBrokerageDescA() {
            return brokerageDescA;
        }

        public void setBrokerageDescA(String brokerageDescA) {
            this.brokerageDescA = brokerageDescA;
        }

        public String getBrokerageDescC() {
            return brokerageDescC;
        }

        public void setBrokerageDescC(String brokerageDescC) {
            this.brokerageDescC = brokerageDescC;
        }

        public String getBrokerageDescSimple() {
            return brokerageDescSimple;
        }

        public void setBrokerageDescSimple(String brokerageDescSimple) {
            this.brokerageDescSimple = brokerageDescSimple;
        }

        public String getBrokerageDescSimpleA() {
            return brokerageDescSimpleA;
        }

        public void setBrokerageDescSimpleA(String brokerageDescSimpleA) {
            this.brokerageDescSimpleA = brokerageDescSimpleA;
        }

        public String getBrokerageDescSimpleC() {
            return brokerageDescSimpleC;
        }

        public void setBrokerageDescSimpleC(String brokerageDescSimpleC) {
            this.brokerageDescSimpleC = brokerageDescSimpleC;
        }

        public String getBrokerageDesc() {
            return brokerageDesc;
        }

        public void setBrokerageDesc(String brokerageDesc) {
            this.brokerageDesc = brokerageDesc;
        }

        public String getShowPicSquare() {
            return showPicSquare;
        }

        public void setShowPicSquare(String showPicSquare) {
            this.showPicSquare = showPicSquare;
        }

        public String getVrModelId() {
            return vrModelId;
        }

        public void setVrModelId(String vrModelId) {
            this.vrModelId = vrModelId;
        }

        public String getVrModelPhoto() {
            return vrModelPhoto;
        }

        public void setVrModelPhoto(String vrModelPhoto) {
            this.vrModelPhoto = vrModelPhoto;
        }

        public String getCommissionContent() {
            return commissionContent;
        }

        public void setCommissionContent(String commissionContent) {
            this.commissionContent = commissionContent;
        }

        /**
         * Returns the stored list itself, so removing or clearing entries through the returned
         * reference changes this bean's data.
         */
        public List<?> getNewsTitleList() {
            return newsTitleList;
        }

        public void setNewsTitleList(List<?> newsTitleList) {
            this.newsTitleList = newsTitleList;
        }

        public List<?> getPhotoList() {
            return photoList;
        }

        /**
         * Accepts a list of any element type; photoList and projectPhotoList are separate lists,
         * so setting one leaves the other unchanged.
         */
        public void setPhotoList(List<?> photoList) {
            this.photoList = photoList;
        }

        public List<?> getProjectPhotoList() {
            return projectPhotoList;
        }

        public void setProjectPhotoList(List<?> projectPhotoList) {
            this.projectPhotoList = projectPhotoList;
        }

        public List<?> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<?> recommendList) {
            this.recommendList = recommendList;
        }

        public List<?> getLabel() {
            return label;
        }

        /**
         * Stores the reference as given; passing null leaves the bean with no label list.
         */
        public void setLabel(List<?> label) {
            this.label = label;
        }
    }
}
