/*
 * Adds a language code and the current user's token to outgoing requests, either as URL query
 * parameters or as map entries. CHT is chosen when GlobalApplication.curLanguage equals "tw" and
 * CHS otherwise. The token comes from GlobalApplication.CURRENT_USER.agentToken and is added only
 * when it is non-empty and not already present. Both methods read this global state, so
 * curLanguage and CURRENT_USER must be non-null when they are called.
 */
package com.cyviro.xs.util;

import com.cyviro.xs.app.GlobalApplication;

import java.util.Map;

/**
 * 功能：处理请求报文统一操作
 */
public class DealRequestUtil {

    /**
     * 处理请求url（加入语种和token）
     *
     * @return
     */
    public static String dealWithRequestUrl(String url) {

        // The language parameter is always added, even if the URL already carries one. It is
        // joined with "&" when the URL already has a query and with "?" otherwise.
        String mUrl = "";
        if (GlobalApplication.curLanguage.equals("tw")) {
            if (url.contains("?")) {
                mUrl = url + "&language=" + "CHT";
            } else {
                mUrl = url + "?language=" + "CHT";
            }
        } else {
            if (url.contains("?")) {
                mUrl = url + "&language=" + "CHS";
            } else {
                mUrl = url + "?language=" + "CHS";
            }
        }

        if (mUrl.contains("?")) {
            // Any existing "token=" anywhere in the URL suppresses a second token.
            if (!mUrl.contains("token=") && StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentToken)) {
                mUrl += "&token=" + GlobalApplication.CURRENT_USER.agentToken;
            }
        }else {
            if (!mUrl.contains("token=") && StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentToken)) {
                mUrl += "?token=" + GlobalApplication.CURRENT_USER.agentToken;
            }
        }
        return mUrl;
    }


    /**
     * 处理请求参数（加入语种和token）
     *
     * @param map
     * @return
     */
    public static Map<String, String> dealWithRequestParams(Map<String, String> map) {

        // Overwrites any existing language entry. The same map is changed in place and returned,
        // so it must be non-null and mutable.
        if (GlobalApplication.curLanguage.equals("tw")) {
            map.put("language", "CHT");
        } else {
            map.put("language", "CHS");
        }

        // An existing token key is kept as it is, even if its value is empty.
        if (!map.containsKey("token")) {
            if (StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentToken)) {
                map.put("token", GlobalApplication.CURRENT_USER.agentToken);
            }
        }

        return map;
    }


}
