/*
 * Shows the purchase screen for one class topic and takes payment for it through Alipay or WeChat
 * Pay. The topic passed in the "entity" extra is used to request price details, and the response
 * fills the screen. An invite code picked on a child screen (request 550) is stored in inviteCode,
 * and every details and payment request includes it. callbackSuccess sends each server response to
 * a branch chosen by URL prefix. An Alipay order string is paid on a worker thread and reported
 * back through mHandler, while WeChat response fields become a PayReq sent through IWXAPI. The
 * static instance lets outside code call paySuccessDo, which returns the last WeChat response to
 * the caller and closes the screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ClassesDetailEntity;
import com.cyviro.xs.entity.PayResult;
import com.cyviro.xs.entity.WeChatPayEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.NetworkUtil;
import com.cyviro.xs.view.RoundImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class ClassesPayActivity extends BaseQueryActivity {

    /**
     * Starts as the object passed in the Intent and is replaced by each details response, so
     * payment requests send the topicId, teacherId and subscribePrice from the latest load.
     */
    private ClassesDetailEntity classesDetailEntity;

    /**
     * Tags Alipay result messages; mHandler does not check msg.what, so any message it receives is
     * treated as a payment result.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;

    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    @BindView(R.id.shareBtn)
    ImageButton shareBtn;

    @BindView(R.id.topbar)
    RelativeLayout topbar;

    @BindView(R.id.header_imge)
    RoundImageView headerImge;//班级主图

    @BindView(R.id.title_tv)
    TextView titleTv;//班级标题

    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;//老师名字

    @BindView(R.id.limit_price_tv)
    TextView limitPriceTv;//限时价格

    @BindView(R.id.use_invite_code_tip_tv)
    TextView useInviteCodeTipTv;//使用邀请码提示

    @BindView(R.id.price_tv)
    TextView priceTv;//价格

    @BindView(R.id.add_invite_code_tv)
    TextView addInviteCodeTv;//绑定邀请码按钮

    @BindView(R.id.ali_pay_btn)
    Button aliPayBtn;//支付宝支付

    @BindView(R.id.wechat_pay_btn)
    Button wechatPayBtn;//微信支付

    /**
     * signCodeTv is found by the same id as the bound addInviteCodeTv, so both fields refer to one
     * view.
     */
    private TextView signCodeTv;//添加邀请码
    private TextView changeCodeTv;//更改邀请码

    /**
     * Starts empty, so the first details request ends in "?inviteCode=" and payment maps send an
     * empty code until the child screen returns one.
     */
    private String inviteCode = "";

    @SuppressWarnings("unused")
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Set in onCreate and cleared in onDestroy, so it refers to the most recently created live
     * instance of this screen, or null.
     */
    public static ClassesPayActivity instance;
    /**
     * Replaced on every WeChat payment by weChatPay.
     */
    public IWXAPI iwxapi;

    private RoundImageView roundImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classes_pay_activity);
        ButterKnife.bind(this);

        instance = this;

        setTitleAndBackButton(getString(R.string.classes_pay_title), true);

        // loadData reads topicId from this object right after initView, so the launching screen
        // must supply the "entity" extra.
        classesDetailEntity = (ClassesDetailEntity) getIntent().getSerializableExtra("entity");

        // initView runs first because initViewData writes to changeCodeTv and roundImageView,
        // which are only assigned there.
        initView();
        loadData();

    }

    /**
     * Holds the most recent parsed WeChat order response so that handler can put it in the result
     * Intent later.
     */
    private WeChatPayEntity entity;

    /**
     * Only what == 0, which paySuccessDo sends, is handled: it returns the stored WeChat entity
     * under "weChatPayEntity" with RESULT_OK and closes the screen. Other message codes are
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Intent intent = new Intent();
                intent.putExtra("weChatPayEntity", entity);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    /**
     * Created on the main thread, so Alipay results posted from the pay thread are handled here on
     * the UI thread, where toasts, setResult and finish can run.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                GlobalApplication.showToast(getResources().getString(R.string.success_pay_tip));
                // Alipay success ends with result code 100, while the WeChat path ends with
                // RESULT_OK, so the caller can tell the two apart.
                setResult(100);
                finish();
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                GlobalApplication.showToast(getResources().getString(R.string.fail_pay_tip));
            }
        }
    };

    /**
     * Posts to handler instead of finishing directly, so a call from outside this screen, made
     * through instance, is carried out on the handler's thread.
     */
    public void paySuccessDo() {
        handler.sendEmptyMessage(0);
    }

    private void loadData() {
        // Builds base/agentToken/topicId?inviteCode=code; for example, token "t1", topic "42" and
        // an empty code give ".../t1/42?inviteCode=".
        String url = Define.URL_GET_CLASSES_PAY_DETAIL + "/" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + classesDetailEntity
                        .topicId + "?inviteCode=" + inviteCode;
        ajax(url, null, true);
    }

    private void initView() {

        signCodeTv = (TextView) findViewById(R.id.add_invite_code_tv);
        // Anti-aliased underlined text makes both invite-code labels look like links; initViewData
        // later chooses which one is visible.
        signCodeTv.getPaint().setAntiAlias(true);
        signCodeTv.getPaint().setUnderlineText(true);
        signCodeTv.setVisibility(View.GONE);

        changeCodeTv = (TextView) findViewById(R.id.change_code_tv);
        changeCodeTv.getPaint().setAntiAlias(true);
        changeCodeTv.getPaint().setUnderlineText(true);
        changeCodeTv.setVisibility(View.VISIBLE);

        roundImageView = (RoundImageView) findViewById(R.id.header_imge);
    }

    private void initViewData(ClassesDetailEntity entity) {

        String url = Define.URL_NEW_HOUSE_IMG + entity.topicCoverImg;
        // The cover image URL is the image host plus topicCoverImg, with a resize query asking for
        // width Define.headViewWidth.
        GlideUtil.getInstance().loadImage(url + "?x-oss-process=image/resize,w_" + Define.headViewWidth, roundImageView);

        titleTv.setText(entity.topicTitle);
        limitPriceTv.setText("¥" + entity.limitTimePrice);
        priceTv.setText("¥" + entity.subscribePrice);
        addInviteCodeTv.setText(entity.inviteCodeDiscountDesc);
        changeCodeTv.setText(entity.changeInviteCodeDesc);
        useInviteCodeTipTv.setText(entity.usedInviteCodeDiscountDesc);
        teacherNameTv.setText(getResources().getString(R.string.classes_teacher_name_head) + entity.teacherName);
        // When isVerifyPass is 1, the used-code tip and the change link are shown. Otherwise the
        // tip is cleared and only the add link is shown.
        if (entity.isVerifyPass == 1) {
            useInviteCodeTipTv.setText(entity.usedInviteCodeDiscountDesc);
            changeCodeTv.setVisibility(View.VISIBLE);
            addInviteCodeTv.setVisibility(View.GONE);
        } else {
            useInviteCodeTipTv.setText("");
            changeCodeTv.setVisibility(View.GONE);
            addInviteCodeTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This and changeCode both open the invite-code screen with request code 550; onActivityResult
     * stores the returned code and reloads prices.
     */
    public void GoSignInviteCode(View view) {

        Intent intent = new Intent(this, ClassesInputInviteCodeActivity.class);
        intent.putExtra("entity", classesDetailEntity);
        startActivityForResult(intent, 550);
    }

    public void changeCode(View view) {
        Intent intent = new Intent(this, ClassesInputInviteCodeActivity.class);
        intent.putExtra("entity", classesDetailEntity);
        startActivityForResult(intent, 550);
    }

    public void loadWeChatPayInfo(View view) {

        Map<String, String> map = new HashMap<>();
        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        map.put("topicId",classesDetailEntity.topicId );
        map.put("subscribePrice", classesDetailEntity.subscribePrice);
        // WeChat orders also send the device IP from NetworkUtil; the Alipay request below sends
        // teacherId instead.
        map.put("spbillCreateIp", NetworkUtil.getIPAddress(this));
        map.put("inviteCode", inviteCode);

        ajax(Define.URL_GET_CLASSES_WECHATPAY_INFO, map, true);
    }

    public void loadAliPayInfo(View view) {

        Map<String, String> map = new HashMap<>();
        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        map.put("teacherId", classesDetailEntity.teacherId);
        map.put("topicId", classesDetailEntity.topicId);
        map.put("subscribePrice", classesDetailEntity.subscribePrice);
        map.put("inviteCode", inviteCode);

        ajax(Define.URL_GET_CLASSES_ALIPAY_INFO, map, true);
    }

    @Override
    protected void callbackSuccess(String url, String content) {

        // The first matching URL prefix wins. Any exception, such as malformed JSON, is only
        // printed, so the screen stays as it was.
        try {

            if (url.startsWith(Define.URL_GET_CLASSES_ALIPAY_INFO)) {
                // 得到服务器返回的订单信息
                final String orderInfo = content.toString();

                // payV2 is run off the UI thread, and its result map is sent to mHandler because
                // the result must be shown on the UI thread.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // 构造PayTask 对象
                        PayTask alipay = new PayTask(ClassesPayActivity.this);
                        // 调用支付接口，获取支付结果
                        @SuppressWarnings("unchecked")
                        Map<String, String> result = alipay.payV2(orderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (url.startsWith(Define.URL_GET_CLASSES_WECHATPAY_INFO)) {
                // Kept in the field so that a later paySuccessDo can return it to the caller.
                entity = JSONHelper.parseObject(content, WeChatPayEntity.class);

                PayReq request = new PayReq();
                request.appId = WECHAT_APP_ID;// 微信appid
                request.partnerId = entity.mch_id;// 商户号
                request.prepayId = entity.prepay_id;
                request.packageValue = "Sign=WXPay"; // 暂填写固定值Sign=WXPay
                request.nonceStr = entity.nonce_str;
                request.timeStamp = entity.timestamp;
                request.sign = entity.sign;

                weChatPay(request);

            } else if (url.startsWith(Define.URL_GET_CLASSES_WECHATPAY_RESULT)) {
                JSONObject json = new JSONObject(content);
                // A missing or null tradeState does nothing. SUCCESS reloads details so the screen
                // reflects the purchase, and any other state shows the failure toast.
                if (!json.isNull("tradeState")) {

                    if (json.getString("tradeState").equals("SUCCESS")) {

                        loadData();
                        GlobalApplication.showToast(getResources().getString(R.string.success_pay_tip));
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.fail_pay_tip));
                    }
                }

            } else if (url.startsWith(Define.URL_GET_CLASSES_PAY_DETAIL)) {
                // Replacing the field makes later payments use server-supplied prices rather than
                // the values passed in the Intent.
                classesDetailEntity = JSONHelper.parseObject(content, ClassesDetailEntity.class);
                initViewData(classesDetailEntity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void weChatPay(PayReq request) {

        // sendReq only hands the request to WeChat; nothing is returned here, and the outcome
        // arrives outside this method.
        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        iwxapi.sendReq(request);

    }

    @Override
    protected void onDestroy() {
        // Clears instance only if it still points here, so destroying an older screen does not
        // erase a newer one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        /*
        邀请码输入返回
         */
        if (requestCode == 550 && resultCode == RESULT_OK) {
            // Without an "inviteCode" extra, the previous code is kept, but the details are still
            // reloaded.
            if (data.hasExtra("inviteCode")) {
                inviteCode = data.getStringExtra("inviteCode");
            }
            loadData();
        }
    }
}
