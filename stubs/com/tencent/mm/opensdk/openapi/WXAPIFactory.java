// Stands in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.WXAPIFactory (the served 6.8.34 AAR does not
// load under the JVM: VerifyError). There is no WeChat app: registering and sending fail (false), so no payment
// is ever made and no payment result ever comes back.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(PayReq request) {
                return false;
            }
        };
    }
}
