/*
 * Holds one home page recommendation with a title, image, type code and key.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class HomeRecommendEntity implements Serializable {

    private static final long serialVersionUID = 912271918303935859L;
    public String xfjTitle;
    public String xfjImage;
    public String xfjType;
    public String xfjKey;

    /**
     * Maps xfjType by exact match: "1" gives "团购", "2" gives "房源", "3" gives "资讯" and "4" gives
     * "网页". Anything else, null included, gives "其他", so " 3" with a leading space also gives
     * "其他".
     */
    public String getTag() {
        if ("1".equals(xfjType)) {
            return "团购";
        } else if ("2".equals(xfjType)) {
            return "房源";
        } else if ("3".equals(xfjType)) {
            return "资讯";
        } else if ("4".equals(xfjType)) {
            return "网页";
        } else {
            return "其他";
        }
    }
}
