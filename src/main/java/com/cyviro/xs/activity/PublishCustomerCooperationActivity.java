/*
 * Lets an agent publish a cooperation post for one of their customer resources. The post is made
 * of free text plus the buyId of the chosen customer. When the screen is started with a buyId
 * extra, that customer is fixed and its info is fetched at once. Otherwise the user picks a
 * customer through SelCustomer, and the returned buyId triggers the same fetch. callbackSuccess
 * routes every ajax reply by URL prefix: the customer-info reply fills the project card and sets
 * isNeedToComplete, which Submit checks before posting. The publish reply closes the screen with
 * RESULT_OK.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishCustomerCooperationActivity extends BaseQueryActivity {

    public AddPicturePop_v4 addPicturePop_v4;

    private int width2;
    private ArrayList<String> sel = new ArrayList<>();
    public ArrayList<String> list = new ArrayList<>();
    private ViewAnimator viewAnimator;

    private boolean isLoadData = true;
    private EmojiEditText contentEditText;
    private Bitmap bm;
    private int maxLableSel = 3;
    private int yellow_color;
    private List<CheckBox> lableCheckBoxs;
    private String lableString;
    private File defaultFile = null;
    private int gray_color;

    private int maxSel = 1;

    private Button activity_selectimg_send;
    private String selScale = "5:5(房源:客源)"; //分成比例
    private int c3;
    private int c9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_my_customer_cooperation);
        ButterKnife.bind(this);
        c3 = getResources().getColor(R.color.c3);
        c9 = getResources().getColor(R.color.c9);

        // A buyId extra locks the customer: canSelect becomes false, so SelCustomer does nothing,
        // and the info request runs right away. Without the extra, the project card stays hidden
        // and the add button shows until a customer is picked.
        if (getIntent().hasExtra("buyId")) {
            buyId = getIntent().getStringExtra("buyId");
            canSelect = false;
            loadCustomerInfo();
        } else {
            canSelect = true;
            projectLy.setVisibility(View.GONE);
            addBtnLy.setVisibility(View.VISIBLE);
        }


        Init();

        // The area list is requested on every create, with the stored agent token and the current
        // city id as query parameters.
        loadAreaData();
    }

    private void LoadTips() {
        String trustFolder = Define.URL_GET_RESOURCE_TIPS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(trustFolder, null, false);
    }

    /**
     * 加载我的客源信息
     */
    private void loadCustomerInfo() {
        String folders = Define.URL_GET_COOPERATIONINFO_ABOUT_CUSTOMER + "" + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&buyId=" + buyId;
        // The URL begins with URL_GET_COOPERATIONINFO_ABOUT_CUSTOMER, so callbackSuccess matches
        // the reply by prefix even with the query appended.
        ajax(Define.URL_GET_COOPERATIONINFO_ABOUT_CUSTOMER + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&buyId=" + buyId, null, true);
    }

    /**
     * 加载区域列表
     */
    public void loadAreaData() {
        String data = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        String areas = Define.URL_GET_AREA_LIST + data;
        ajax(areas, null, false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadMessage = getResources()
                .getString(R.string.load_data);
        // The bitmap is recycled only if it is set and not already recycled, and the field is
        // nulled so a later check sees nothing to free.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
            bm = null;
        }
    }

    public void Init() {
        if (getIntent().hasExtra("no_title")) {
            NoTitleBar();
        } else {
            setTitleAndBackButton(
                    getResources().getString(R.string.publish_cooperation),
                    true);
        }
        rolesTextView = (TextView) findViewById(R.id.roles);

        gray_color = getResources().getColor(R.color.resource_checkbox);
        yellow_color = getResources().getColor(R.color.resource_yellow);

        // This looks up the same resource_content view that ButterKnife binds to resourceContent,
        // so both fields refer to one widget.
        contentEditText = (EmojiEditText) findViewById(R.id.resource_content);
    }

    public void Submit(View v) {
        // Sending is blocked while the last customer-info reply carried infoPerfectTips;
        // completeCustomerInfo leads to the screen that can clear it.
        if (isNeedToComplete) {
            GlobalApplication.showToast(getString(R.string.complete_resource));
        } else {
            String content = contentEditText.getText().toString();
            // Emoji are converted before the length check, so the empty test applies to the
            // converted text.
            content = emojiParser.emojiText(content);
            if (content.length() <= 0) {
                GlobalApplication.showToast(getResources().getString(R.string.input_resource_detail_tips));
                return;
            }


            Map<String, String> maps = new HashMap<>();

            maps.put("token", GlobalApplication.CURRENT_USER.agentToken);
            maps.put("phoneType", "android");
            maps.put("cooperationContent", content);
            // With no customer chosen, buyId keeps its empty initial value, and StringUtil.empty
            // stops the send with a toast before any request is made.
            if (StringUtil.empty(buyId)) {
                GlobalApplication.showToast(getResources().getString(R.string.please_sel_customer_resource));
                return;
            }
            maps.put("resourceId", buyId);

            MobclickAgent.onEvent(this, "estate_resource_add");
            // The reply comes back to callbackSuccess in the URL_PUBLISH_CUSTOMER_COOPERATION
            // branch.
            ajax(Define.URL_PUBLISH_CUSTOMER_COOPERATION, maps, true);

        }
    }

    @Override
    public void setBackgroundAlpha(float bgAlpha) {
        // When the static AllPublishResourceActivity instance is set, the dimming is applied to
        // that host screen instead of this window.
        if (AllPublishResourceActivity.instat != null) {
            AllPublishResourceActivity.instat.SetBackgroundAlpha(bgAlpha);
        } else {
            SetBackgroundAlpha(bgAlpha);
        }
    }

    /**
     * 选择客源
     *
     * @param view
     */
    public void SelCustomer(View view) {
        if (canSelect) {
            Intent intent = new Intent(this, CompanyCustomersActivity.class);
            intent.putExtra("isMe", true);
            intent.putExtra("isSelMode", true);
            // Request code 500 is matched in onActivityResult, which reads the buyId extra from
            // the returned intent.
            startActivityForResult(intent, 500);
        }
    }

    /**
     * 选择楼盘
     *
     * @param view
     */
    public void SelEstate(View view) {

        Intent it = new Intent(PublishCustomerCooperationActivity.this, PickUpMySecondHandHouseResourceActivity.class);
        startActivityForResult(it, 20);
    }

    /**
     * 完善基础信息
     *
     * @param view
     */
    public void completeCustomerInfo(View view) {
        Intent intent = new Intent(this, AddMyCumstomerActivity_v6.class);
        // customerId is filled from the last customer-info reply. Code 550 makes onActivityResult
        // reload that info on RESULT_OK, so the completion tip is recomputed.
        intent.putExtra("customerId", "" + customerId);
        intent.putExtra("buyId", buyId);
        startActivityForResult(intent, 550);
    }

    @Override
    protected void callbackSuccess(String methodName, String strResult) {
        // Replies are told apart by the prefix of the request URL, because each request URL has
        // the token and other parameters appended.
        if (methodName.startsWith(Define.URL_FIND_CUSTOMER_TO_BUY)
                || methodName.startsWith(Define.URL_FIND_HOUSE_TO_BUY)) {
            if (myCustomersEntity != null) {
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
            }
            Bimp.removeAllData();
            GlobalApplication.showToast(getResources().getString(R.string.pulish_success));
            // With the host set, the host finishes with result 510 and this screen closes too;
            // otherwise only this screen closes, returning RefreshCode (550).
            if (AllPublishResourceActivity.instat != null) {
                AllPublishResourceActivity.instat.setResult(510);
                AllPublishResourceActivity.instat.finish();
            } else {
                setResult(RefreshCode);
            }
            finish();
        } else if (methodName.startsWith(Define.URL_GET_RESOURCE_TIPS)) {
            try {
                JSONObject json = new JSONObject(strResult);
                if (!json.isNull("add_esf_estate_resource_protocol")) {
                    String protalTips = json.getString("add_esf_estate_resource_protocol");
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } else if (methodName.startsWith(Define.URL_GET_COOPERATIONINFO_ABOUT_CUSTOMER)) {

            try {
                JSONObject json = new JSONObject(strResult);
                TextView subTitle = (TextView) findViewById(R.id.sub_title);
                if (!json.isNull("title")) {

                    subTitle.setText("");
                    // The title value is parsed as a JSON array and shown one item per line, with
                    // a newline only between items. For example, ["A","B"] shows A, a line break,
                    // then B.
                    JSONArray arr = new JSONArray(json.getString("title"));
                    for (int i = 0; i < arr.length(); i++) {
                        if (i > 0) {
                            subTitle.append("\n");
                        }

                        subTitle.append(arr.optString(i));
                    }
                }
                if (!json.isNull("sellerName")) {
                    companyTitle.setText(json.getString("sellerName"));
                }
                // The warning is cleared when the key is absent, so a reload does not keep an
                // older warning.
                if (!json.isNull("xfjSourceTips")) {
                    String warnTips = json.getString("xfjSourceTips");
                    warnTipsTv.setText(warnTips);
                } else {
                    warnTipsTv.setText("");
                }
                // The presence of infoPerfectTips alone decides isNeedToComplete; its text is
                // shown in completeTipsTv.
                if (!json.isNull("infoPerfectTips")) {
                    isNeedToComplete = true;
                    String completeTips = json.getString("infoPerfectTips");
                    completeTipsTv.setText(completeTips);
                    completeTipsTv.setVisibility(View.VISIBLE);
                } else {
                    isNeedToComplete = false;
                    completeTipsTv.setVisibility(View.GONE);
                }
                if (!json.isNull("customerId")) {
                    customerId = json.getString("customerId");
                }
                // The add button is swapped for the filled project card only if the whole parse
                // succeeds; a JSONException skips the swap.
                projectLy.setVisibility(View.VISIBLE);
                addBtnLy.setVisibility(View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (methodName.startsWith(Define.URL_PUBLISH_CUSTOMER_COOPERATION)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_success));
            // The stored refresh flag for allied customer resources is set before the screen
            // closes with RESULT_OK.
            GlobalApplication.sharePreferenceUtil.setAlliedCustomerResourceRefresh(true);
            setResult(RESULT_OK);
            finish();
        }

    }

    @Override
    public void goBack(View v) {
        finish();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The back key clears Bimp's shared data before closing and is consumed, so the
            // default back handling never runs.
            Bimp.removeAllData();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 550:
                if (resultCode == RESULT_OK) {
                    loadCustomerInfo();
                }
                break;
            case 500:
                // Only a RESULT_OK that carries a buyId extra replaces the current buyId and
                // reloads; a cancel keeps the earlier choice.
                if (resultCode == RESULT_OK && data.hasExtra("buyId")) {

                    buyId = data.getStringExtra("buyId");
                    loadCustomerInfo();
                }
                break;

        }
    }

    /**
     * 点其他区域时收起键盘
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the focused view is an EditText and the touch
        // falls outside it. The event is still dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // a field at left 100 with width 200 keeps the keyboard for x from 101 to 299, but
            // hides it at x 100 or 300.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {

                return true;
            }
        }
        // When focus is on a view that is not an EditText, or on no view, the keyboard is never
        // hidden.
        return false;
    }

    /**
     * These fields are filled by ButterKnife.bind in onCreate. They are null before that call and
     * after unbind.
     */
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.resource_content)
    EmojiEditText resourceContent;
    @BindView(R.id.cus_detail_line)
    View cusDetailLine;
    @BindView(R.id.add_house)
    ImageView addHouse;
    @BindView(R.id.add_btn_ly)
    LinearLayout addBtnLy;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.company_title)
    TextView companyTitle;
    @BindView(R.id.project_ly)
    RelativeLayout projectLy;
    @BindView(R.id.add_house_ly)
    LinearLayout addHouseLy;
    @BindView(R.id.complete_tips_tv)
    TextView completeTipsTv;
    @BindView(R.id.yongjin)
    TextView yongjin;
    @BindView(R.id.roles)
    TextView roles;
    @BindView(R.id.warn_tips_tv)
    TextView warnTipsTv;
    @BindView(R.id.send_btn)
    Button sendBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;

    private List<CommonSelEntity> splitScaleData;

    private TextView rolesTextView;
    private int type = 0;
    private MyCustomersEntity myCustomersEntity = null;
    private SecondHandHouseResourceEntity resourceEntity = null;

    /**
     * This is the result code returned when no host publish screen is set.
     */
    private int RefreshCode = 550;

    private String selEstate = "";
    /**
     * 是否启用选择，默认可选
     */
    private boolean canSelect = true;
    /**
     * Stays empty until a customer is passed in or picked; Submit refuses to send while it is
     * empty.
     */
    private String buyId = "";
    private String customerId = "";//用户Id

    /**
     * 是否还需要完善基础信息
     */
    private boolean isNeedToComplete = false;
}
