package com.cyviro.xs.activity.StarAgent;

import java.util.List;

/**
 * 明星经纪人审核结果（URL_StarAgent_Audit_Result 的 Extend）
 */
public class StarAgentAuditResultEntity {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private MyStarAgentBean myStarAgent;
        private List<MyProjectsBean> myProjects;

        public MyStarAgentBean getMyStarAgent() {
            return myStarAgent;
        }

        public List<MyProjectsBean> getMyProjects() {
            return myProjects;
        }

        /**
         * value 0 is a rejected application, with the reason in name.
         */
        public static class MyStarAgentBean {
            private int value;
            private String name;

            public int getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * One community's review: value 0 in review, 1 passed, 2 rejected; name is the community.
         */
        public static class MyProjectsBean {
            private int value;
            private String name;

            public int getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }
}
