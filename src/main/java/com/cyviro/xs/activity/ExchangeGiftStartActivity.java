/*
 * Drives the order-confirmation step of a gift exchange, starting by showing the gift passed in
 * the "detail" extra. It then chains two requests: one fetches the agent's available points and,
 * on success, the next fetches the address list. callbackSuccess routes each response by URL
 * prefix and picks a delivery address, and initViewText enables the submit button only when the
 * points cover the gift price. doBuyGift sends the purchase, and success or any request error
 * opens a result screen under request code 1000. onActivityResult handles chosen or newly added
 * addresses and closes this step after a result screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentAddressEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.ExchangeCoinEntity;
import com.cyviro.xs.util.JSONHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 兑换礼品第一步,订单确认
 */
@SuppressWarnings("ConstantConditions")
public class ExchangeGiftStartActivity extends BaseQueryActivity {
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    TextView customerName;
    TextView customerPhone;
    TextView customerAddress;
    RelativeLayout addressRl;
    TextView projectName;
    LinearLayout addLl;
    View lineView;
    /**
     * Gift being exchanged, read from the "detail" extra in onCreate; initView and both points
     * checks dereference it without a null check.
     */
    private ExchangeCoinEntity mDetail;
    TextView giftName;
    TextView giftPrice;
    TextView montyTv;
    TextView availableNum;
    Button submitBtn;
    private List<AgentAddressEntity> addressList;
    /**
     * Address the order will ship to; it is null until the address response or a chosen address
     * sets it, and doBuyGift does nothing while it is null.
     */
    private AgentAddressEntity defaultAddress;
    private AgentEntity currenUser;
    /**
     * Id returned by the add-address screen; "0" means none, in which case the entry flagged as
     * default is preferred when the list loads.
     */
    private String returnAddressId = "0";
    /**
     * Points balance kept as the server's string; it is null until the points response arrives and
     * is compared with goodsPoints through Integer.parseInt.
     */
    private String availablePoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_gift_start);
        // Views must be bound before topbarTitle is used on the next line.
        ButterKnife.bind(this);
        topbarTitle.setText(getResources().getString(R.string.start_exchance_title));
        mDetail = (ExchangeCoinEntity) getIntent().getSerializableExtra("detail");
        initView();
        loadData();
    }

    private void initView() {
        giftName.setText(mDetail.goodsName);
        giftPrice.setText(mDetail.goodsPoints);
    }

    private void loadData() {
        // Reads the stored agent on every call, so a reload after adding an address uses the
        // current uid and token.
        currenUser = GlobalApplication.sharePreferenceUtil.getAgent();
        // 获取可用积分
        ajax(Define.URL_GET_MY_GOLE + "?agentUid=" + currenUser.agentUid + "&agentToken=" + currenUser.agentToken, null, true);
    }

    /**
     * Opens the address chooser with the current address; result code 212 under request 212 brings
     * the chosen entity back in onActivityResult.
     */
    public void linkAddress(View view) {
        Intent intent = new Intent(this, CustomerAdressActivity.class);
        intent.putExtra("changeOrder", 1);
        intent.putExtra("defaultAddress", defaultAddress);
        startActivityForResult(intent, 212);
    }

    /**
     * Opens the add-address form; result 2020 returns the new address id, which drives the reload
     * in onActivityResult.
     */
    public void addAddress(View view) {
        Intent intent = new Intent(this, CutomerAdressAddActivity.class);
        intent.putExtra("addOrder", 1);
        intent.putExtra("isFirst", 1);
        startActivityForResult(intent, 2020);
    }

    public void doBuyGift() {
        // Returns without feedback while the points or the address have not loaded.
        if (availablePoints == null || defaultAddress == null)
            return;
        // Re-checks the balance: with availablePoints "300" and goodsPoints "500" nothing is sent,
        // while equal values pass; non-numeric strings throw NumberFormatException here.
        if (Integer.parseInt(availablePoints) < Integer.parseInt(mDetail.goodsPoints)) {
            return;
        }
        // Parameters are the agent token, gift id and chosen address id; the reply is handled in
        // callbackSuccess under the URL_CUSTOMER_BUYGIFT_V5 prefix.
        Map<String, String> params = new HashMap<>();
        params.put("token", currenUser.agentToken);
        params.put("goodsId", mDetail.goodsId);
        params.put("addressId", defaultAddress.addressId);
        ajax(Define.URL_CUSTOMER_BUYGIFT_V5, params, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            Log.i("callbackSuccess", response);
            // The points branch starts the address request, so in this chain the address branch
            // runs with availablePoints already set, which initViewText parses.
            if (url.startsWith(Define.URL_GET_MY_GOLE)) {
                JSONObject jsonObject = new JSONObject(response);
                availablePoints = jsonObject.getString("availablePoints");
                availableNum.setText(availablePoints);
                ajax(Define.URL_CUSTOMER_ADDRESS + "?agentUid=" + currenUser.agentUid + "&agentToken=" + currenUser.agentToken, null, true);
            } else if (url.startsWith(Define.URL_CUSTOMER_ADDRESS)) {
                // Any exception here, including a parse failure, falls to the catch below and
                // leaves the screen as last drawn.
                addressList = (List<AgentAddressEntity>) JSONHelper.parseCollection(response, ArrayList.class, AgentAddressEntity.class);
                boolean isChange = false;
                // With no addresses only the add prompt shows and defaultAddress is not set here,
                // so doBuyGift stays blocked while it is null.
                if (addressList.size() == 0) {
                    addLl.setVisibility(View.VISIBLE);
                    addressRl.setVisibility(View.GONE);
                } else {
                    addLl.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    addressRl.setVisibility(View.VISIBLE);
                    for (AgentAddressEntity entity : addressList) {
                        // With a returned id, only that id is matched and the default flag is
                        // ignored; with "0", the first entry flagged "1" wins. For example,
                        // entries A (flag "0"), B ("1") and C ("0") give B when returnAddressId is
                        // "0", but give C when it is "7" and no id matches.
                        if (!returnAddressId.equals("0")) {
                            if (entity.addressId.equals(returnAddressId)) {
                                defaultAddress = entity;
                                isChange = true;
                                initViewText();
                                break;
                            }
                        } else if (entity.isDefaultAddress.equals("1")) {
                            defaultAddress = entity;
                            isChange = true;
                            initViewText();
                            break;
                        }
                    }
                    if (!isChange) {
                        // Fallback when nothing matched: the last entry of the list.
                        defaultAddress = addressList.get(addressList.size() - 1);
                        initViewText();
                    }
                }
            } else if (url.startsWith(Define.URL_CUSTOMER_BUYGIFT_V5)) {
                // The success screen opens under request 1000 so its result can close this screen
                // too.
                Intent intent = new Intent(ExchangeGiftStartActivity.this, ExchangeGifeSuccessActivity.class);
                startActivityForResult(intent, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewText() {
        // Names longer than six characters show only their first four plus "..": "ABCDEFG" becomes
        // "ABCD..", while a six-character name shows whole.
        if (defaultAddress.consigneeName.length() > 6) {
            customerName.setText("收货人：" + defaultAddress.consigneeName.substring(0, 4) + "..");
        } else {
            customerName.setText("收货人：" + defaultAddress.consigneeName);
        }
        customerPhone.setText(defaultAddress.consigneeTel);
        customerAddress.setText("收货人地址：" + defaultAddress.addressProvince + defaultAddress.addressCity + defaultAddress.addressArea + defaultAddress.consigneeAddress);
        // Requires availablePoints to hold an integer string.
        int availableNum = Integer.parseInt(availablePoints);
        // Enabled when the price does not exceed the balance: a balance of 500 against a price of
        // 300 or 500 enables the button, while against 600 it greys the button and removes its
        // listener so taps do nothing.
        if (Integer.parseInt(mDetail.goodsPoints) <= availableNum && defaultAddress.consigneeName != null) {
            submitBtn.setBackgroundResource(R.drawable.tuan_button);
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doBuyGift();
                }
            });
        } else {
            submitBtn.setBackgroundColor(getResources().getColor(R.color.btn_gift_buy_normal_bg));
            submitBtn.setOnClickListener(null);
        }
    }

    @Override
    protected void callbackTipWarn(String url, String code, String desc, String msg) {
        // Only delegates; unlike callbackError it opens no fail screen.
        super.callbackTipWarn(url, code, desc, msg);
    }

    @Override
    protected void callbackError(String url, String code, String desc) {
        // Runs for every failed request, not just the purchase, so a failed points or address load
        // also opens the fail screen under request 1000.
        super.callbackError(url, code, desc);
        Intent intent = new Intent(ExchangeGiftStartActivity.this, ExchangeGiftFailActivity.class);
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 212:
                switch (resultCode) {
                    case 212:
                        // data is read without a null check, so the chooser must return 212
                        // together with a "chooseAddress" extra.
                        defaultAddress = (AgentAddressEntity) data.getSerializableExtra("chooseAddress");
                        initViewText();
                        break;
                }
                break;
            case 1000:
                switch (resultCode) {
                    case 1000:
                        // Passes 1000 up to the caller and closes this step when either result
                        // screen returned 1000.
                        setResult(1000);
                        finish();
                        break;
                }
                break;
            case 2020:
                switch (resultCode) {
                    case 2020:
                        // Storing the new id makes the next address load select it instead of the
                        // default-flagged entry.
                        returnAddressId = data.getStringExtra("addressId");
                        addLl.setVisibility(View.GONE);
                        addressRl.setVisibility(View.VISIBLE);
                        lineView.setVisibility(View.GONE);
                        // Reloads points and then addresses, repeating the whole request chain.
                        loadData();
                        break;
                }
                break;
        }
    }
}
