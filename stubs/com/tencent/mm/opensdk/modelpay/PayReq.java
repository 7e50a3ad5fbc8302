// Stands in for the WeChat OpenSDK's com.tencent.mm.opensdk.modelpay.PayReq (the served
// com.tencent.mm.opensdk:wechat-sdk-android:6.8.34 does not load under the JVM: VerifyError): a payment request.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
