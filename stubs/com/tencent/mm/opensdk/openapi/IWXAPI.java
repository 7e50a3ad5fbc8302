// Stands in for the WeChat OpenSDK's com.tencent.mm.opensdk.openapi.IWXAPI (the served 6.8.34 AAR does not load
// under the JVM: VerifyError): the link to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean sendReq(PayReq request);
}
