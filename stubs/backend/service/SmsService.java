// Stands in for the app's backend (the server itself can't be had): the SMS service of Define.URL_CODE_BASE
// (sms.do?command=sendVerifyCode): texts a verification code to a phone.
package backend.service;

import backend.Reply;
import backend.Req;
import backend.Router;
import backend.Service;

/** The code is one the store makes and logs (Store.sendSmsCode); the step it confirms spends it. */
public class SmsService extends Service {

    @Override
    protected void register(Router r) {
        r.on("/sms.do?command=sendVerifyCode", new Router.Endpoint() {
            @Override
            public Reply answer(Req req) {
                String tel = req.param("phoneNumber").trim();
                if (!tel.matches("\\d{11}")) {
                    return Reply.tip("请输入正确的手机号");
                }
                store.sendSmsCode(tel);
                return Reply.ok();
            }
        });
    }
}
