/*
 * Registers JPush tags and an alias for the logged-in agent: a login tag, city tags for the
 * current and seller cities, and the app version. The alias is the agent's phone number.
 */
package com.cyviro.xs.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushSettingHelper {
    private static List<String> topics;

    public static void setAliasAndTags(Context context) {
        Set<String> tags = new HashSet<>();

        tags.add("alreadyLogin");
        tags.add("city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);

        String sellerCityId = GlobalApplication.sharePreferenceUtil.getAgent().sellerCityId;
        if (StringUtil.notEmpty(sellerCityId)) {
            tags.add("city_" + sellerCityId);
        }

        String versionName = Define.getVerName(context);
        // Dots become underscores, so version 2.3.1 gives the tag version_2_3_1. The set drops the
        // duplicate when the seller city equals the current city.
        String tagVersionName = versionName.replace('.', '_');
        tags.add("version_" + tagVersionName);

        JPushInterface.setTags(context, 1, tags);
        JPushInterface.setAlias(context, 1, GlobalApplication.sharePreferenceUtil.getAgent().agentTel);
    }
}
