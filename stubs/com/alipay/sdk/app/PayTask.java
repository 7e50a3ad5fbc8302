// Stands in for the Alipay SDK's com.alipay.sdk.app.PayTask. The served com.alipay.sdk:alipaysdk-android:15.8.40
// loads, but a pay call contacts Alipay's servers (mobilegw.alipay.com, loggw-exsdk.alipay.com). Here no payment
// is made: every pay call answers cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
