/*
 * Models a recommendation detail response as five parts: commission figures, the customer,
 * protection-period rules, the status steps and the follow-up timeline. Each part is a nested
 * static bean with private fields behind getters and setters. Field names match the keys in the
 * sample block inside each bean, so a mapper that matches by name can fill them and views read
 * them back through the getters. Nothing is computed here: amounts arrive as preformatted strings,
 * and every field and list stays null until its setter runs.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendDetailEntity02 implements Serializable{
    /**
     * Stays null until setCommissionDetail runs, so readers check it before reading any amount.
     */
    private CommissionDetailBean commissionDetail;
    private CustomerBean customer;
    /**
     * Each list setter keeps the caller's reference rather than a copy, so later changes to that
     * list show through the matching getter.
     */
    private List<ProtectedPeriodsBean> protectedPeriods;
    private List<StatusListBean> statusList;
    private List<StatusFollowListBean> statusFollowList;

    public CommissionDetailBean getCommissionDetail() {
        return commissionDetail;
    }

    public void setCommissionDetail(CommissionDetailBean commissionDetail) {
        this.commissionDetail = commissionDetail;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public List<ProtectedPeriodsBean> getProtectedPeriods() {
        return protectedPeriods;
    }

    public void setProtectedPeriods(List<ProtectedPeriodsBean> protectedPeriods) {
        this.protectedPeriods = protectedPeriods;
    }

    public List<StatusListBean> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<StatusListBean> statusList) {
        this.statusList = statusList;
    }

    public List<StatusFollowListBean> getStatusFollowList() {
        return statusFollowList;
    }

    public void setStatusFollowList(List<StatusFollowListBean> statusFollowList) {
        this.statusFollowList = statusFollowList;
    }

    /**
     * Commission figures for one signed room. Amounts such as payCommission and totalCommission
     * are kept as the strings received, so any arithmetic must parse them first. In the sample,
     * totalCommission 23000 is 1.0% of roomPriceTotal 2300000.0, a ratio this class neither
     * computes nor checks.
     */
    public static class CommissionDetailBean implements Serializable {
        /**
         * roomNumber : 1-1-1
         * signTime : 2019/3/8 18:50:55
         * totalCommissionContent : 佣金合计占成交总价的1.0%共23000.0元(已付:23000.0元，未到期付:0元)
         * overCommissionContent : 超期未提交成交后无佣金
         * squareBuilding : 示例楼盘 1-1-1
         * unPayCommissionContent :
         * paymentDetails : 首付 ： 23000.0元
         * unPayCommission : 0
         * payCommission : 0
         * roomPriceTotal : 2300000.0
         * isHasCommission : true
         * totalCommission : 23000
         */

        private String roomNumber;
        /**
         * Date-time text kept unparsed, in a year/month/day hour:minute:second form in the sample.
         */
        private String signTime;
        /**
         * This field and overCommissionContent are ready-made sentences for display, not values to
         * compute with.
         */
        private String totalCommissionContent;
        private String overCommissionContent;
        private String squareBuilding;
        /**
         * May be empty, as the sample shows, so a view must handle blank text.
         */
        private String unPayCommissionContent;
        private String paymentDetails;
        private String unPayCommission;
        private String payCommission;
        private String roomPriceTotal;
        /**
         * Primitive boolean, so it reads false when never set.
         */
        private boolean isHasCommission;
        /**
         * A string even where the sample value is a whole number, like the other amounts in this
         * bean.
         */
        private String totalCommission;

        /**
         * The accessors keep the Is prefix so that bean introspection names the property
         * isHasCommission, the same as the key.
         */
        public boolean isIsHasCommission() {
            return isHasCommission;
        }

        public void setIsHasCommission(boolean isHasCommission) {
            this.isHasCommission = isHasCommission;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getSignTime() {
            return signTime;
        }

        public void setSignTime(String signTime) {
            this.signTime = signTime;
        }

        public String getTotalCommissionContent() {
            return totalCommissionContent;
        }

        public void setTotalCommissionContent(String totalCommissionContent) {
            this.totalCommissionContent = totalCommissionContent;
        }

        public String getOverCommissionContent() {
            return overCommissionContent;
        }

        public void setOverCommissionContent(String overCommissionContent) {
            this.overCommissionContent = overCommissionContent;
        }

        public String getSquareBuilding() {
            return squareBuilding;
        }

        public void setSquareBuilding(String squareBuilding) {
            this.squareBuilding = squareBuilding;
        }

        public String getUnPayCommissionContent() {
            return unPayCommissionContent;
        }

        public void setUnPayCommissionContent(String unPayCommissionContent) {
            this.unPayCommissionContent = unPayCommissionContent;
        }

        public String getUnPayCommission() {
            return unPayCommission;
        }

        public void setUnPayCommission(String unPayCommission) {
            this.unPayCommission = unPayCommission;
        }

        public String getTotalCommission() {
            return totalCommission;
        }

        public void setTotalCommission(String totalCommission) {
            this.totalCommission = totalCommission;
        }

        public String getPaymentDetails() {
            return paymentDetails;
        }

        public void setPaymentDetails(String paymentDetails) {
            this.paymentDetails = paymentDetails;
        }

        public String getPayCommission() {
            return payCommission;
        }

        public void setPayCommission(String payCommission) {
            this.payCommission = payCommission;
        }

        public String getRoomPriceTotal() {
            return roomPriceTotal;
        }

        public void setRoomPriceTotal(String roomPriceTotal) {
            this.roomPriceTotal = roomPriceTotal;
        }
    }

    /**
     * The recommended customer and their project. tuanId is an int here, while RecommendEntity
     * holds a field of the same name as a String, so values moving between the two need
     * conversion.
     */
    public static class CustomerBean implements Serializable {
        /**
         * userPhone : 13000000000
         * tuanId : 100000
         * projectName : 示例项目
         * userName : 示例客户
         * overContent : 超期未提交成交后无佣金
         * isOverStatus : true
         */

        private String userPhone;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real 0.
         */
        private int tuanId;
        private String projectName;
        private String userName;
        private String overContent;
        /**
         * Defaults to false; the sample pairs it set to true with overContent filled.
         */
        private boolean isOverStatus;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getTuanId() {
            return tuanId;
        }

        public void setTuanId(int tuanId) {
            this.tuanId = tuanId;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getOverContent() {
            return overContent;
        }

        public void setOverContent(String overContent) {
            this.overContent = overContent;
        }

        public boolean isIsOverStatus() {
            return isOverStatus;
        }

        public void setIsOverStatus(boolean isOverStatus) {
            this.isOverStatus = isOverStatus;
        }
    }

    /**
     * One protection rule: a period value, a type key and a ready sentence. The value is a string,
     * so a deadline computed from it, such as 180 for the sample tel_protectedPeriod type, must
     * parse it first. ReportRuleEntity carries the same three fields.
     */
    public static class ProtectedPeriodsBean implements Serializable {
        /**
         * protectedPeriodValue : 180
         * protectedPeriodType : tel_protectedPeriod
         * protectedPeriodDescription : 报备电话号码保护期为180天
         */

        private String protectedPeriodValue;
        private String protectedPeriodType;
        private String protectedPeriodDescription;

        public String getProtectedPeriodValue() {
            return protectedPeriodValue;
        }

        public void setProtectedPeriodValue(String protectedPeriodValue) {
            this.protectedPeriodValue = protectedPeriodValue;
        }

        public String getProtectedPeriodType() {
            return protectedPeriodType;
        }

        public void setProtectedPeriodType(String protectedPeriodType) {
            this.protectedPeriodType = protectedPeriodType;
        }

        public String getProtectedPeriodDescription() {
            return protectedPeriodDescription;
        }

        public void setProtectedPeriodDescription(String protectedPeriodDescription) {
            this.protectedPeriodDescription = protectedPeriodDescription;
        }
    }

    /**
     * One step of the progress bar. status is a string code here, while
     * RecommendDetailStatusEntity stores it as an int, so comparisons must use the matching type.
     */
    public static class StatusListBean implements Serializable {
        /**
         * name : 已跟进
         * status : 2
         */

        private String name;
        private String status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One follow-up timeline entry: when, which icon type, a status label and any attachment image
     * URLs. createTime is preformatted month-day hour:minute text, so it cannot be sorted as a
     * date without parsing.
     */
    public static class StatusFollowListBean implements Serializable {
        /**
         * createTime : 01-24 11:23
         * iconType : 2
         * statusName : 持续跟进中
         * attachmentUrlList : ["http://image.example/b/ossfile/1"]
         */

        private String createTime;
        private String iconType;
        private String statusName;
        /**
         * A concrete ArrayList that is null until set, so check for null before iterating.
         */
        private ArrayList<String> attachmentUrlList;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIconType() {
            return iconType;
        }

        public void setIconType(String iconType) {
            this.iconType = iconType;
        }

        public String getStatusName() {
            return statusName;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setAttachmentUrlList(ArrayList<String> attachmentUrlList) {
            this.attachmentUrlList = attachmentUrlList;
        }

        /**
         * Returns the stored list object itself, so editing it changes this entry.
         */
        public ArrayList<String> getAttachmentUrlList() {
            return attachmentUrlList;
        }
    }
}
