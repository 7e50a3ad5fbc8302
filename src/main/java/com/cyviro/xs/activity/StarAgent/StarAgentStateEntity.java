package com.cyviro.xs.activity.StarAgent;

/**
 * 明星经纪人状态（URL_StarAgent_State 的 Extend）
 */
public class StarAgentStateEntity {

    public static class ExtendBean {
        /**
         * apply, report, audit or myProject: which star-agent page to show.
         */
        private String pageType;
        /**
         * 0 hides the star-agent entry.
         */
        private int isShow;
        /**
         * Days the review is expected to take.
         */
        private int days;

        public String getPageType() {
            return pageType;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getDays() {
            return days;
        }
    }
}
