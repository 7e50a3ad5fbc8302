/*
 * Shows one gift from the points shop and decides whether its redeem button may be pressed.
 * onCreate takes the gift passed in under the "detail" extra, then loadData asks for the agent's
 * available points. Only when that reply succeeds does callbackSuccess request the gift's detail
 * by goodsId, so the two requests run strictly one after the other. The detail reply replaces
 * mDetail, fills the views through initView and enables dobuy only when the available points cover
 * goodsPoints. doBuyNow opens the redeem flow, and onActivityResult closes this screen when that
 * flow answers with code 1000.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.ExchangeCoinConfigEntity;
import com.cyviro.xs.entity.ExchangeCoinEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeCoinDetailActivity extends BaseQueryActivity {
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.availableNum)
    TextView availableNum;
    @BindView(R.id.stockNum)
    TextView stockNum;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.coinNum)
    TextView coinNum;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.dobuy)
    Button dobuy;
    @BindView(R.id.btn_ll)
    RelativeLayout btnLl;
    @BindView(R.id.gift_details)
    TextView giftDetails;
    @BindView(R.id.telphone_tv)
    TextView telphoneTv;

    /**
     * Gift on screen: first the entity handed over by the list screen, later replaced by the
     * parsed detail reply; its goodsId is needed to build the detail request URL.
     */
    private ExchangeCoinEntity mDetail;

    /**
     * Created on the first tap of CallCustomerService and reused afterwards, so the callback and
     * dismiss listener are attached only once.
     */
    private ContactTipsPop_v4 callPop;

   /**
    * Raw points string from the points reply, kept so it can be compared with the gift's price
    * once the detail reply arrives.
    */
   private String availablePoints;
    private ExchangeCoinConfigEntity mConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_coin_detail);
        ButterKnife.bind(this);
        topbarTitle.setText(getResources().getString(R.string.goods_detail_title)); // 设置导航栏name的值为商品详情
        // If the extra is absent, mDetail stays null and building the detail URL later throws
        // inside callbackSuccess, where the exception is caught and printed.
        mDetail = (ExchangeCoinEntity) getIntent().getSerializableExtra("detail");
        loadData();// 去加载数据


    }

    /**
     * 加载数据
     */
    private void loadData() {
        AgentEntity mAgent = GlobalApplication.sharePreferenceUtil.getAgent();
        // The reply is routed back to callbackSuccess, which recognises it by this URL prefix.
        String myGoldUrl = Define.URL_GET_MY_GOLE + "?agentUid="
                + mAgent.agentUid + "&agentToken=" + mAgent.agentToken;
        ajax(myGoldUrl, null, true);

    }

    /**
     * 初始化控件
     */
    private void initView() {
        dobuy.setEnabled(false);
        dobuy.setBackgroundResource(R.drawable.button_unable_bg);// 默认情况下不能兑换，刚进入该页面时候 金币对于兑换金币数目是未知
        // Image width is 330 times the factor from getIsHDPhoto, cut to an int; with a factor of
        // 1.5 the URL asks for a resize to width 495.
        int imgwidth = (int) (330 * GlobalApplication.sharePreferenceUtil
              .getIsHDPhoto());
     GlideUtil
              .getInstance()
              .loadImage(Define.URL_NEW_HOUSE_IMG + mDetail.getImgUrl()
                              + "?x-oss-process=image/resize,w_" + imgwidth,
                      photo);
         title.setText(mDetail.goodsName);// 根据 mDetail得到商品名称
        coinNum.setText(mDetail.goodsPoints);// 得到兑换该商品所需的金币数目
        stockNum.setText("商品库存：" + mDetail.realInventory + "件");// 得到商品的库存
        // 商品概述内容，以 HTML 解析后显示
        Spanned html = Html.fromHtml(mDetail.goodsDescribe.toString());
        giftDetails.setText(html);// 设置商品详情，在底部

        Integer.parseInt(availableNum.getText().toString());

        // 对于商品详情界面的 属性初始化结束
    }

    /**
     * 拨打电话弹出框
     */
    public void CallCustomerService(View v) {

        // Name and phone are set again on every tap, while the popup object itself is built only
        // once.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this,
                    new ContactTipsPop_v4.ContactCallback() {
                        @Override
                        public void enter(String tel) {
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in but does not place the call.
                            Uri uri = Uri.parse("tel:" + tel);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            callPop.dismiss();
                        }
                    });

            // Dismissing the popup passes 1f to SetBackgroundAlpha so the window background
            // becomes fully opaque again.
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // 关闭pop改变背景透明度
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName("联系客服");
        callPop.setTel("4000-000-000");
        callPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 立即领取
     */
    public void doBuyNow(View view) {// 点击“立即兑换”跳转
        if (mDetail == null) {
            return;
        }
        Intent intent = new Intent(this, ExchangeGiftStartActivity.class);
        intent.putExtra("detail", mDetail);
        // Request code 1000 is what onActivityResult checks for.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 1000; any other pair leaves this screen
        // open.
        if (requestCode == 1000 && resultCode == 1000) {
            finish();
        }
    }

    @Override
    protected void callbackSuccess(String action, String result) {

        try {
            // Actions carry their query string, so replies are matched by URL prefix rather than
            // by equality.
            if (action.startsWith(Define.URL_GET_MY_GOLE)) {
                // 当获取到可用的金币数时，根据返回的json进行一系列处理
              availablePoints = new JSONObject(result)
                      .getString("availablePoints");
                availableNum.setText(availablePoints);// 设置可用金币数
                // The detail request is chained here so the points are already known when the
                // price comparison runs.
                String detailUrl = Define.URL_GET_PRESENT_DETAIL_V5
                        + "?goodsId=" + mDetail.goodsId;
                ajax(detailUrl, null, true);// 申请商品详情
            } else if (action.startsWith(Define.URL_GET_PRESENT_DETAIL_V5)) {
                // 解析商品详情
                mDetail =JSONHelper.parseObject(result,
                        ExchangeCoinEntity.class);
                // initView disables the button, so it must run before the comparison below or it
                // would undo the enabling.
                initView();
                // 如果金币数不为空，且金币数足够兑换
               if (availablePoints != null
                        && !"".equals(availablePoints)) {
                    // Example: 500 available against a goodsPoints of 300 enables the button; 200
                    // against 300 disables it. A non-numeric value throws, so the button stays
                    // disabled.
                    if (Integer.parseInt(availablePoints) >= Integer
                          .parseInt(mDetail.goodsPoints)) {// 金币数足够才能兑换
                        dobuy.setEnabled(true);
                        dobuy.setBackgroundResource(R.drawable.tuan_button);
                    } else {
                        dobuy.setEnabled(false);
                        dobuy.setBackgroundResource(R.drawable.button_unable_bg);
                    }
                }

            } else if (action.startsWith(Define.URL_EXCHANGE_PRESENT)) {

            }
        } catch (Exception e) {
            // Any parse, number or null failure is only printed; views keep whatever state they
            // had reached.
            e.printStackTrace();
        }
    }

    /**
     * 兑换金币
     */
    public void exchangeCoin(View view) {
        // Nothing happens without a gift. Confirming sends the redeem request carrying the gift's
        // goodsId, while cancelling only closes the dialog.
        if (mDetail != null) {
          AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("您正在申请兑换价值为" + mDetail.MarketPrice
                    + "元的礼品， "
                    + "我们的工作人员审核成功后将会扣除您" + mDetail.GoldCoinCount
                    + "积分。" + "审核成功后，即可到指定的兑换点领取兑换礼品！您确定申请兑换该礼吗？");
            builder.setPositiveButton(getString(R.string.btn_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                     // The server receives the gift under the key presentId, taken from goodsId.
                     Map<String, String> extraMap = new HashMap<String, String>();
                            extraMap.put("presentId", mDetail.goodsId);
                            ajax(Define.URL_EXCHANGE_PRESENT, extraMap, true);
                        }
                    });
            builder.setNegativeButton(getString(R.string.btn_cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // 取消按钮啥也不干
                        }
                    });
            builder.show();
        }
    }

}
