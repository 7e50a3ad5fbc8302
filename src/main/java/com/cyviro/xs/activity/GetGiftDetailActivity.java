/*
 * Runs the screen where an agent claims a prize identified by the "goodId" extra. onCreate
 * requests the prize detail and, when goodType is 1, the agent's address list; callbackSuccess
 * tells the server responses apart by URL prefix. Only after the detail arrives does the submit
 * button get a click handler. For goodType 1 the claim sends the chosen address id; for other
 * types it sends an 11-digit phone number, typed or picked from contacts, which a TextWatcher
 * keeps spaced as 3-4-4 digits. A successful claim opens GetGiftSuccessActivity and closes this
 * screen.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentAddressEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.ExchangeCoinConfigEntity;
import com.cyviro.xs.entity.ExchangeCoinEntity;
import com.cyviro.xs.entity.GetGiftSuccessShareEntity;
import com.cyviro.xs.entity.GiftEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

/**
 * ajax requests go out through BaseQueryActivity, and their replies come back through the
 * overridden callbackSuccess below.
 */
public class GetGiftDetailActivity extends BaseQueryActivity {

    @BindView(R.id.softWebview)
    WebView softWebview;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_statu)
    TextView goodStatu;
    @BindView(R.id.stock_num)
    TextView stockNum;
    @BindView(R.id.get_gift_type)
    TextView getGiftType;
    @BindView(R.id.effective_date)
    TextView effectiveDate;
    @BindView(R.id.tipsText)
    TextView tipsText;
    @BindView(R.id.contact_btn)
    Button contactBtn;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_phone)
    TextView customerPhone;
    @BindView(R.id.customer_address)
    TextView customerAddress;
    @BindView(R.id.add_address)
    TextView addAddress;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.go_right)
    ImageButton goRight;
    @BindView(R.id.address_ly)
    RelativeLayout addressLy;
    @BindView(R.id.photo_ly)
    RelativeLayout photoLy;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Bound to the same view id that initView looks up again into outView; the code toggles
     * visibility through this field.
     */
    @BindView(R.id.out_ly)
    View outLy;
    @BindView(R.id.phone_ly)
    LinearLayout phoneLy;
    /**
     * Bound to the same view id that initView looks up again into phoneNumberEdittext; the code
     * reads and writes the field only through that second reference.
     */
    @BindView(R.id.phone_num)
    EditText phoneNumEt;

    /**
     * Prize detail from the server; it stays null until the detail response is parsed, and
     * CallCustomerService checks for that.
     */
    private GiftEntity giftEntity;
    private ExchangeCoinConfigEntity mConfig;
    private ExchangeCoinEntity mDetail;
    private int tipLayoutHeight = 100;
    private boolean isGetHeight = false;
    private WebView webview;
    private EditText phoneNumberEdittext;
    private RelativeLayout tipLayout;
    private TextView tipsTextView;
    private View outView;
    /**
     * Phone text saved when the field gains or loses focus; CancelEdit1 puts it back to discard
     * edits.
     */
    private String phoneNum;
    private InputMethodManager imm;
    private ContactTipsPop_v4 callPop;
    /**
     * 1 selects the address-based claim; any other value selects the phone-based claim. It
     * defaults to 1 when the extra is absent.
     */
    private int goodType = 1;
    private String goodId = "";
    private List<AgentAddressEntity> addressList;
    private AgentAddressEntity defaultAddress;
    /**
     * "0" means the address list response picks the server's default address. Otherwise it holds
     * the id returned by the add-address screen, so that address gets selected.
     */
    private String returnAddressId = "0";
    private Button contractBtn;
    /**
     * True while the phone field has focus. In that state the contact button and the back key
     * revert the edit instead of acting normally.
     */
    private boolean isEditing = false;
    /**
     * Set just before setText with a number from contacts, so the watcher reformats that text in
     * one pass; the watcher clears it after every change.
     */
    private boolean fromContract = false;
    private RelativeLayout editLayout;
    private RelativeLayout netFailRl;
    /**
     * Set when the launching intent carries a "refresh" extra; finish then reports refreshCode
     * (300) to the caller.
     */
    private boolean resultRefresh;
    private int refreshCode = 300;
    private String availablePoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_gift_detail);
        ButterKnife.bind(this);
        setTitleAndBackButton("领取奖品", true);

        initView();

        // Only the presence of the extra counts; its value is ignored.
        if (getIntent().hasExtra("refresh")) {
            resultRefresh = true;
        }

        if (getIntent().hasExtra("goodId")) {
            goodId = getIntent().getStringExtra("goodId");
        }
        if (getIntent().hasExtra("goodType")) {
            goodType = getIntent().getIntExtra("goodType", 1);
        }

        // Both branches hide the address views. They become visible only when the address response
        // arrives, through initViewText, or as the add-address prompt when the list is empty.
        if (goodType == 1) {
            addressLy.setVisibility(View.GONE);
            addAddress.setVisibility(View.GONE);
            phoneLy.setVisibility(View.GONE);
            GetDefaultAddress();
        } else {
            addressLy.setVisibility(View.GONE);
            addAddress.setVisibility(View.GONE);
            phoneLy.setVisibility(View.VISIBLE);
        }

        // For goodType 1 this is the second request in flight. The order of the replies does not
        // matter, because callbackSuccess routes each by its URL prefix.
        loadData();
    }

    private void loadData() {
        AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
        // goodId stays "" when the intent had no "goodId" extra, and is sent as an empty chanceId.
        ajax(Define.URL_GET_GIFT_DETAIL+"?token="+agent.agentToken+"&chanceId="+goodId,null,true);
    }

    private void initView() {
        tipsTextView = (TextView) findViewById(R.id.tips_text);
        // Clicks do nothing until the detail response installs a listener, so a claim can't be
        // sent before the prize is known.
        submitBtn.setOnClickListener(null);
        contractBtn = (Button) findViewById(R.id.contact_btn);
        outView = findViewById(R.id.out_ly);
        webview = (WebView) findViewById(R.id.softWebview);
        tipLayout = (RelativeLayout) findViewById(R.id.tips_ly);
        phoneNumberEdittext = (EditText) findViewById(R.id.phone_num);
        SpannableString spanString = new SpannableString("请输入或选择手机号码");
        // The size is 18 with dip units; wrapping the spanned hint keeps the hint at this size
        // whatever size the typed text uses.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(18, true);
        spanString.setSpan(ass, 0, spanString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        phoneNumberEdittext.setHint(new SpannedString(spanString));
        phoneNumberEdittext.addTextChangedListener(phoneNumberTextWatcher);
        phoneNum = GlobalApplication.sharePreferenceUtil.getAgent().agentTel;
        // Prefilling goes through the watcher like typing does. An 11-digit agent number such as
        // 13812345678 turns into "138 1234 5678".
        phoneNumberEdittext.setText(phoneNum);
        phoneNumberEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard and drops focus but keeps the typed text; the focus
                // listener then saves it to phoneNum.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    }
                    CancelEdit(null);
                    return true;
                }
                return false;
            }
        });
        phoneNumberEdittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isEditing = true;
                    int[] tipLoc = new int[2];
                    tipsTextView.getLocationOnScreen(tipLoc);
                    // The overlay reaches from the tips text down to the bottom of the screen.
                    // With a screen height of 1920 and the tips text at y 1200, the height is 720.
                    int outHeight = CommonUtil.ScreenHelper.screenHeight() - tipLoc[1];
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) outView.getLayoutParams();
                    lp.height = outHeight;
                    // The text at focus time is saved so that CancelEdit1 can restore it if the
                    // edit is abandoned.
                    phoneNum = phoneNumberEdittext.getText().toString();
                    if (phoneNumberEdittext.length() > 0) {
                        phoneNumberEdittext.setSelection(phoneNum.length());
                    }
                    outLy.setVisibility(View.VISIBLE);
                    contractBtn.setBackgroundColor(getResources().getColor(R.color.white));
                    // While editing, the contact button becomes a text "cancel" button; SelContact
                    // checks isEditing to decide which role it plays.
                    contractBtn.setText("取消");
                } else {
                    isEditing = false;
                    contractBtn.setBackgroundResource(R.drawable.icon_contact);
                    phoneNum = phoneNumberEdittext.getText().toString();
                    contractBtn.setText("");
                    outLy.setVisibility(View.GONE);
                    Tools.hideSoftKeybord(GetGiftDetailActivity.this);
                }
            }
        });
        // The field starts without focus, so isEditing starts false and the overlay stays hidden.
        phoneNumberEdittext.clearFocus();

    }

    private void initViewText() {
        // Precondition: defaultAddress is non-null. A name longer than 6 characters is cut to its
        // first 4 plus "..". A 7-character name shows 4 characters, while names of 5 or 6
        // characters show in full.
        if (defaultAddress.consigneeName.length() > 6) {
            customerName.setText("收货人：" + defaultAddress.consigneeName.substring(0, 4) + "..");
        } else {
            customerName.setText("收货人：" + defaultAddress.consigneeName);
        }
        customerPhone.setText(defaultAddress.consigneeTel);
        // The four address parts are joined with no separator between them.
        customerAddress.setText("收货人地址：" + defaultAddress.addressProvince + defaultAddress.addressCity + defaultAddress.addressArea + defaultAddress.consigneeAddress);
        addAddress.setVisibility(View.GONE);
        addressLy.setVisibility(View.VISIBLE);
    }


    /**
     * Called at startup for goodType 1 and again after a new address is added. The reply lands in
     * the URL_CUSTOMER_ADDRESS branch of callbackSuccess.
     */
    private void GetDefaultAddress() {
        AgentEntity entity = GlobalApplication.sharePreferenceUtil.getAgent();
        ajax(Define.URL_CUSTOMER_ADDRESS + "?agentUid=" + entity.agentUid + "&agentToken=" + entity.agentToken, null, true);
    }

    public void linkAddress(View view) {
        Intent intent = new Intent(GetGiftDetailActivity.this, CustomerAdressActivity.class);
        intent.putExtra("changeOrder", 1);
        intent.putExtra("defaultAddress", defaultAddress);
        // Request code 212323. onActivityResult takes the "chooseAddress" extra only when the
        // result code is also 212323.
        startActivityForResult(intent, 212323);
    }

    public void AddAddress(View view) {
        Intent intent = new Intent(this, CutomerAdressAddActivity.class);
        intent.putExtra("addOrder", 1);
        intent.putExtra("isFirst", 1);
        // Request code 2020. A result code of 2020 carries the new "addressId", and the address
        // list is then fetched again.
        startActivityForResult(intent, 2020);
    }

    /**
     * Keeps the phone field in "3 4 4" form. Each setText made here re-enters this watcher. That
     * recursion stops once a pass rewrites text of the same length as before, because the
     * beforeCount check then fails.
     */
    TextWatcher phoneNumberTextWatcher = new TextWatcher() {
        int beforeCount = 0;
        String lastText = "";
        boolean is4 = false;
        boolean is8 = false;
        boolean islast = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Records the length and text before each change; onTextChanged compares against them
            // to skip changes it made itself.
            beforeCount = s.length();
            lastText = s.toString();
            if (s.length() == 4) {
                is4 = true;
            } else
                is4 = false;
            if (s.length() == 9) {
                is8 = true;
            } else
                is8 = false;
            // True when the text before the change had 12 characters, one short of a full "138
            // 1234 5678".
            if (s.length() == 12) {
                islast = true;
            } else
                islast = false;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (fromContract) {
                fromContract = false;
                // Spaces and dashes from the contact entry are stripped. Only an 11-digit result
                // is reformatted; any other length stays as the contact gave it.
                String phone = s.toString().replace(" ", "").replace("-", "");
                if (phone.length() == 11) {
                    String section1 = phone.substring(0, 3);
                    String section2 = phone.substring(3, 7);
                    String section3 = phone.substring(7, phone.length());
                    String tempText = section1 + " " + section2 + " " + section3;
                    lastText = tempText;
                    phoneNumberEdittext.setText(tempText);
                    phoneNumberEdittext.setSelection(tempText.length());
                }
            } else {
                // This branch runs when the 13th character is typed, completing the number. It
                // writes the bare digits, ends editing and hides the keyboard. The nested call
                // then sees "13812345678" differ in length from the 13-character text and
                // reformats it back to "138 1234 5678".
                if (s.length() == 13 && islast && s.length() != beforeCount) {
                    String tempText = s.toString().replace(" ", "");
                    outLy.setVisibility(View.GONE);
                    phoneNumberEdittext.setText(tempText);
                    phoneNumberEdittext.clearFocus();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(phoneNumberEdittext.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                        }
                    }, 0);
                } else if (!s.toString().equals(lastText)
                        && s.length() != beforeCount) {
                    // Examples: "1381" becomes "138 1"; "138 12345" becomes "138 1234 5". A
                    // backspace from "138 1" to "138 " leaves 3 digits, which become "138" with
                    // the trailing space removed.
                    String phone = s.toString().trim().replaceAll(" ", "");
                    if (phone.length() <= 3) {
                        lastText = phone;
                        phoneNumberEdittext.setText(phone);
                        phoneNumberEdittext.setSelection(phone.length());
                    } else if (phone.length() > 3 && phone.length() < 8) {
                        String section1 = phone.substring(0, 3);
                        String section2 = phone
                                .substring(3, phone.length());
                        String tempText = section1 + " " + section2;
                        lastText = tempText;
                        phoneNumberEdittext.setText(tempText);
                        phoneNumberEdittext.setSelection(tempText.length());
                    } else {
                        String section1 = phone.substring(0, 3);
                        String section2 = phone.substring(3, 7);
                        String section3 = phone.substring(7, phone.length());
                        String tempText = section1 + " " + section2 + " " + section3;
                        lastText = tempText;
                        phoneNumberEdittext.setText(tempText);
                        phoneNumberEdittext.setSelection(tempText.length());
                    }
                }
            }
            // Both flags are cleared after every change, so each one affects only the change right
            // after it was set.
            fromContract = false;
            islast = false;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    /**
     * Used only to post zero-delay runnables. These run on the main thread after the current
     * callback returns.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public void CancelEdit(View v) {
        // Unlike CancelEdit1, this keeps the typed text; the focus listener saves it to phoneNum.
        phoneNumberEdittext.clearFocus();
        outLy.setVisibility(View.GONE);
        Tools.hideSoftKeybord(GetGiftDetailActivity.this);
    }

    public void CancelEdit1(View v) {
        // The text is restored before focus is cleared, so the focus listener saves the restored
        // value rather than the abandoned edit.
        phoneNumberEdittext.setText(phoneNum);
        phoneNumberEdittext.clearFocus();
        outLy.setVisibility(View.GONE);
        Tools.hideSoftKeybord(GetGiftDetailActivity.this);
    }

    private void popupInputMethodWindow() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }, 0);
    }

    public void EditSeletion(View v) {
        // Moves the cursor to the end of the text; an empty field has no selection to move.
        if (phoneNumberEdittext.getText().length() > 0) {
            phoneNumberEdittext.setSelection(phoneNumberEdittext.getText().length());
        }
    }

    private final int REQUEST_CONTACT = 1;

    /**
     * The same button plays two roles. While editing it reverts the edit; otherwise it starts a
     * contact pick behind a READ_CONTACTS permission check.
     */
    public void SelContact(View v) {
        if (isEditing) {
            CancelEdit1(null);
        } else {
            GetGiftDetailActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
        }
    }

    /**
     * Reached through the PermissionsDispatcher-generated class only once READ_CONTACTS is
     * granted. The pick result returns under REQUEST_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.PICK");
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant result to the dispatcher, which calls getContacts or one of the two
        // denial handlers below.
        GetGiftDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(GetGiftDetailActivity.this);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(GetGiftDetailActivity.this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the key-down and the key-up event for back pass through here. While editing, the
        // first one reverts the edit, which also clears isEditing, and is consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isEditing) {
                CancelEdit1(null);
                return true;
            } else
                return super.dispatchKeyEvent(event);

        } else
            return super.dispatchKeyEvent(event);
    }


    /**
     * The argument is HTML text (the prize's activityRules), not an address. A style block is put
     * in front of it so images and embedded frames fit the view width.
     */
    private void initWebViewData(String url) {
        WebSettings webSettings = webview.getSettings();
        setSettings(webSettings);
        String content = null;
        if (url.indexOf("iframe") != -1 || url.indexOf("embed") != -1) {
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            // Frames get height of the screen width divided by 1.5 (1080 px gives 720) after
            // DensityUtil.px2dip, since CSS pixels in a WebView are density-independent.
            content = "<style>img{width:100%;} iframe,embed{width:100%;height:" + (float) DensityUtil.px2dip(this, CommonUtil.ScreenHelper.screenWidth() / 1.5F) + "px;}</style>";
        } else {
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            content = "<style>img{width:100%;}</style>";
        }
        content += url;
        // With about:blank as the base, relative references in the HTML are not resolved against
        // any server.
        webview.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
    }

    private void setSettings(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired. The app cache is
        // limited to 1024*1024*10 = 10485760 bytes.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
        webSettings.setAllowFileAccess(false);

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        String ua = webview.getSettings().getUserAgentString();
        // The suffix is appended to the default user agent, so the rest of that string is kept.
        ua += " Rong/2.0";
        webview.getSettings().setUserAgentString(ua);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void CallCustomerService(View view) {
        // The popup is built once and reused. Its dismiss listener resets the window alpha to
        // fully opaque.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String number) {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Uri uri = Uri.parse("tel:" + number);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(it);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        // The hotline comes from the prize detail, so the popup shows only after that response has
        // been parsed.
        if (giftEntity != null) {
            callPop.setName("联系客服");
            callPop.setTel(giftEntity.supportHotline);
            callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    public void submit(View view) {
        // For goodType 1, nothing is sent until an address is selected.
        if (goodType == 1) {
            if (defaultAddress != null) {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                parmas.put("chanceId", goodId);
                parmas.put("addressId", defaultAddress.addressId);
                ajax(Define.URL_GET_ENTITY_GIFT, parmas, true);
            }
        } else {
            // Only spaces are removed, so "138 1234 5678" gives 11 characters and is sent. Any
            // other length shows a toast instead.
            final String phone = phoneNumberEdittext.getText().toString().replace(" ", "");
            if (phone.length() != 11) {
                GlobalApplication.showToast("请输入正确的手机号码");
            } else {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                parmas.put("chanceId", goodId);
                parmas.put("phone", phone);
                ajax(Define.URL_GET_VIRTUAL_GIFT, parmas, true);
            }
        }
    }


    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives 300. This covers the back
        // button as well as the finish after a successful claim.
        if (resultRefresh)
            setResult(refreshCode);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 closes this screen when its result code is also 1000.
        if (requestCode == 1000) {
            if (resultCode == 1000) {
                finish();
            }
        } else if (requestCode == REQUEST_CONTACT) {
            if (resultCode == RESULT_OK) {
                // Only this branch guards against a null result intent.
                if (data == null) {
                    return;
                }
                getPhoneContacts(data);

            }

        } else if (requestCode == 212323) {

            if (resultCode == 212323) {
                // The chosen address replaces the current one directly, without fetching the list
                // again.
                defaultAddress = (AgentAddressEntity) data.getSerializableExtra("chooseAddress");
                initViewText();
            }


        } else if (requestCode == 2020) {
            if (resultCode == 2020) {
                // Storing the new id makes the fetched list select that address instead of the
                // server's default.
                returnAddressId = data.getStringExtra("addressId");
                GetDefaultAddress();
            }
        }
    }


    /**
     * Reads the picked contact and fills the phone field. A single number is set at once; several
     * numbers go through a single-choice dialog. Exceptions are printed and swallowed, which
     * leaves the field unchanged.
     */
    private void getPhoneContacts(Intent data) {
        Cursor cont = null;
        Cursor phone = null;
        try {
            cont = managedQuery(data.getData(), null, null, null, null);
            // An empty cursor here is reported with the toast below as contact access being
            // blocked.
            if (cont.moveToFirst()) {
                List<String> phones = new ArrayList<String>();
                String contactName = cont.getString(cont.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                // HAS_PHONE_NUMBER is 0 or 1; only a contact with numbers gets the second query.
                int phoneCont = cont.getInt(cont.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                if (phoneCont > 0) {
                    String contactId = cont.getString(cont.getColumnIndex(ContactsContract.Contacts._ID));
                    // Numbers come from the Phone data table, filtered by the picked contact's
                    // _ID.
                    phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ", new String[]{contactId}, null);
                    phone.moveToFirst();
                    while (!phone.isAfterLast()) {
                        String PhoneNum = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (StringUtil.notEmpty(PhoneNum)) {
                            phones.add(PhoneNum);
                        }
                        phone.moveToNext();
                    }
                    if (phones.size() == 1) {
                        String PhoneNum = phones.get(0);
                        PhoneNum = StringUtil.formatPhoneNumber(PhoneNum);
                        // fromContract is set before setText, so the watcher strips spaces and
                        // dashes and reformats an 11-digit number.
                        fromContract = true;
                        phoneNumberEdittext.setText(PhoneNum);
                    } else if (phones.size() > 1) {
                        final String[] phoneStr = new String[phones.size()];
                        for (int i = 0; i < phones.size(); i++) {
                            phoneStr[i] = phones.get(i);
                        }
                        // No item starts selected (-1). Tapping a number applies it and closes the
                        // dialog.
                        new AlertDialog.Builder(this).setTitle(contactName + "有多个号码，请选择").setSingleChoiceItems(phoneStr, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String mPhoneNum = phones.get(which);
                                mPhoneNum = StringUtil.formatPhoneNumber(mPhoneNum);
                                fromContract = true;
                                phoneNumberEdittext.setText(mPhoneNum);
                                dialog.cancel();
                            }
                        }).show();
                    }
                }
            } else {
                GlobalApplication.showToastLong("系统已禁止读取联系人记录，请在系统权限设置开启此功能");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The managed cursor is closed explicitly only below API 14; the phone cursor is
                // always closed.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (cont != null) {
                        cont.close();
                    }
                }
                if (phone != null) {
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void callbackSuccess(String path, String args1) {
        try {
            if (path.startsWith(Define.URL_GET_GIFT_DETAIL)) {
                giftEntity = JSONHelper.parseObject(args1.toString(), GiftEntity.class);
                goodName.setText(giftEntity.prizeName);
                // The requested image width is 330 times the stored HD factor, added as a resize
                // parameter. A factor of 2 gives w_660.
                int width = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 330F);
                GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + giftEntity.goodsUrl + "?x-oss-process=image/resize,w_" + width, photo);
                // The status line shows only for goodType 1; other types get a single space.
                if (goodType == 1) {
                    String statuText = getResources().getString(R.string.status) + giftEntity.state;
                    goodStatu.setText(statuText);
                } else
                    goodStatu.setText(" ");
                stockNum.setText("咨询电话：" + giftEntity.supportHotline);
                getGiftType.setText("领奖方式：" + giftEntity.receiveType);
                effectiveDate.setText("有效日期：" + giftEntity.effectiveDate);
                initWebViewData(giftEntity.activityRules);
                isGetHeight = true;
                // Claims are enabled only here, after the detail has filled the screen.
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit(v);
                    }
                });
            } else if (path.startsWith(Define.URL_GET_ENTITY_GIFT) || path.startsWith(Define.URL_GET_VIRTUAL_GIFT)) {
                // This local shadows the field, so the field keeps the prize detail.
                GetGiftSuccessShareEntity giftEntity = JSONHelper.parseObject(args1.toString(), GetGiftSuccessShareEntity.class);
                Intent intent = new Intent(GetGiftDetailActivity.this, GetGiftSuccessActivity.class);
                intent.putExtra("entity", giftEntity);
                startActivity(intent);
                finish();
            } else if (path.startsWith(Define.URL_CUSTOMER_ADDRESS)) {
                // Selection rule: when returnAddressId is "0", the first entry with
                // isDefaultAddress "1" is used; otherwise the entry whose addressId matches is
                // used. If neither is found, the last entry is used, so with three addresses and
                // no match the third is shown.
                addressList = (ArrayList<AgentAddressEntity>) JSONHelper.parseCollection(args1, ArrayList.class, AgentAddressEntity.class);
                if (addressList.size() != 0) {
                    boolean isCheck = false;
                    for (AgentAddressEntity entity : addressList) {
                        if (returnAddressId.equals("0")) {
                            if (entity.isDefaultAddress.equals("1")) {
                                defaultAddress = entity;
                                isCheck = true;
                                initViewText();
                                break;
                            }
                        } else {
                            if (entity.addressId.equals(returnAddressId)) {
                                defaultAddress = entity;
                                isCheck = true;
                                initViewText();
                                break;
                            }
                        }
                    }
                    if (!isCheck) {
                        defaultAddress = addressList.get(addressList.size() - 1);
                        initViewText();
                    }
                } else {
                    // An empty list shows the add-address prompt, and defaultAddress stays as it
                    // was.
                    addAddress.setVisibility(View.VISIBLE);
                    addressLy.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
