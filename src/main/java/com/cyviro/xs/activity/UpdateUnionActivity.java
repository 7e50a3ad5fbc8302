/*
 * Shows a screen where the current user finds a team by team number or phone and then binds to it
 * or applies to join it. onCreate loads the page's explanatory text, and onResume checks whether a
 * join application is already pending. Typing in the input field can start a lookup by itself.
 * callbackSuccess sorts each response by its URL prefix. It stores the found team in seller, which
 * initData renders and updateSellerSubmit reads. The submit button is only enabled after a team
 * has been rendered, and edits that make the input stop looking like a number or phone disable it
 * again.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.entity.TeamDetailEntiy;
import com.cyviro.xs.entity.UpUnionTextEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 绑定团队
 */
public class UpdateUnionActivity extends BaseQueryActivity {
    /**
     * Tag used by the text watcher's log call.
     */
    public static final String TAG = "UpdateSellerActivity";

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.phone_view)
    ImageButton phoneView;
    @BindView(R.id.error_info)
    TextView errorInfo;
    @BindView(R.id.error_info_ll)
    LinearLayout errorInfoLl;
    @BindView(R.id.search_ly)
    LinearLayout searchLy;
    @BindView(R.id.change_title)
    TextView changeTitle;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.team_img)
    ImageView teamImg;
    @BindView(R.id.team_lead)
    TextView teamLead;
    @BindView(R.id.team_lean_tel)
    TextView teamLeanTel;
    @BindView(R.id.team_invi_lead)
    TextView teamInviLead;
    @BindView(R.id.join_tip_tv)
    TextView joinTipTv;
    @BindView(R.id.team_info_ll)
    LinearLayout teamInfoLl;
    @BindView(R.id.login_button)
    Button loginButton;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_tv)
    TextView textTv;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.banhding_text)
    LinearLayout banhdingText;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.register_scroll_view)
    ScrollView registerScrollView;
    /**
     * Looked up by findViewById from the same ids as the bound textTitle, textTv and textPhone
     * fields, and filled from the text response.
     */
    private TextView text_title, text_tv, text_phone;
    private EditText editSellerNo;
    /**
     * Team from the latest lookup or pending-application response; null until one arrives, and
     * read by initData, updateSellerSubmit and the bind-success branch.
     */
    private TeamDetailEntiy seller = null;//已存在的团队联系人
    /**
     * Page text and service number from the text request; stays null if that response has not
     * arrived or failed to parse, which taleCall checks.
     */
    private UpUnionTextEntity upUnionTextEntity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_union);
        // Must run before any use of the annotated view fields, such as the loginButton call
        // below.
        ButterKnife.bind(this); //绑定到上下文
        String title = getIntent().getStringExtra("title");

        // Submit stays inert until initData has shown a team.
        loginButton.setClickable(false);
        initView();
        getTextInitView();

    }

    /**
     * Requests the page's title, bullet list and service phone with the user's token;
     * callbackSuccess handles the reply in its URL_GET_UPUNION_TEXT branch.
     */
    private void getTextInitView() {
        String url = Define.URL_GET_UPUNION_TEXT + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, false);  //是否显示等待框
    }


    /**
     * Runs on every return to the screen, so a join application made elsewhere is reflected each
     * time.
     */
    @Override
    public void onResume() {
        loadJoinInfo();
        super.onResume();
    }

    /**
     * Asks whether the user already has a pending join application; the reply is handled in the
     * URL_GET_JOIN_TEAM_INFO branch of callbackSuccess.
     */
    private void loadJoinInfo() {
        String url = Define.URL_GET_JOIN_TEAM_INFO + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, false);  //是否显示等待框
    }


    private void initView() {
        text_title = findViewById(R.id.text_title);
        text_tv = findViewById(R.id.text_tv);
        text_phone = findViewById(R.id.text_phone);
        text_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taleCall();
            }
        });


        editSellerNo = (EditText) findViewById(R.id.edit_seller_no);

        // The watcher decides from the input length when to search and when to hide a stale
        // result.
        editSellerNo.addTextChangedListener(new MTextWatcher());

        loginButton.setClickable(false);

        // phoneView acts as the clear button; the watcher shows it only while the field has text.
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearPhone(v);
            }
        });

    }

    /**
     * Opens the dialer pre-filled with the service number. ACTION_DIAL does not place the call
     * itself, and nothing happens if the text has not loaded or the number is empty.
     */
    private void taleCall() {
        if (upUnionTextEntity == null || StringUtil.empty(upUnionTextEntity.getBindServiceTel())) {
            return;
        }
        String number = "tel:" + upUnionTextEntity.getBindServiceTel();
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(number));
        startActivity(callIntent);
    }


    /**
     * Fills the team card from seller and enables submit; it is called right after seller is
     * assigned from a lookup or pending-application response.
     */
    private void initData() {
        // The short name is preferred, and the full name is used when the short one is empty.
        if (!StringUtil.empty(seller.sellerShortName)) {
            itemName.setText(seller.sellerShortName);
        } else
            itemName.setText(seller.sellerName);
        if (seller.sellerNo.contains("a") || seller.sellerNo.contains("A")) {
            teamLead.setText(seller.teamLeaderName);
            changeTitle.setText("");
        } else {
            teamLead.setText(seller.teamLeaderName);
            changeTitle.setText("");
        }

        // The inviter line is written only when inviteAgentName is non-empty, prefixed by the
        // my_team_text10 string.
        if (StringUtil.empty(seller.inviteAgentName)) {
            teamLeanTel.setText(seller.teamLeaderTel);
        } else {
            teamLeanTel.setText(seller.teamLeaderTel);
            teamInviLead.setText(getString(R.string.my_team_text10) + seller.inviteAgentName);
        }

        ImageView imageView = (ImageView) findViewById(R.id.team_img);
        // Avatar URL is the image base plus "/" plus the stored path, loaded as a circle.
        String headImg = Define.URL_NEW_HOUSE_IMG + "/" + seller.teamLeaderAvatar;
        GlideUtil.getInstance().loadCircleImage(headImg, imageView);

        // Once a team is shown, the keyboard is hidden and any earlier lookup error is cleared.
        Tools.hideSoftKeybord(this);
        errorInfoLl.setVisibility(View.GONE);

        if (seller == null) {
            loginButton.setBackgroundResource(R.drawable.light_yellow_tran_bg);
            loginButton.setClickable(false);
        } else {
            teamInfoLl.setVisibility(View.VISIBLE);
            loginButton.setBackgroundResource(R.drawable.tuan_button);
            // The listener is attached only here, so tapping submit does nothing until a team has
            // been rendered.
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSellerSubmit();
                }
            });
            loginButton.setClickable(true);
        }
    }


    @Override
    protected void callbackSuccess(String URL, String result) {
        if (URL.startsWith(Define.URL_GET_SELLER_BY_SELLER_NO)) {
            seller = JSONHelper.parseObject(result, TeamDetailEntiy.class);
            initData();
        }
        if (URL.startsWith(Define.URL_GET_UPUNION_TEXT)) {
            try {
                upUnionTextEntity = new Gson().fromJson(result, UpUnionTextEntity.class);
                String com = "";
                // Joins the bind list with newlines and adds none at the end: ["x", "y"] becomes
                // "x\ny".
                for (int i = 0; i < upUnionTextEntity.getBindList().size(); i++) {
                    if (i > 0) {
                        com = com + "\n";
                    }
                    com = com + upUnionTextEntity.getBindList().get(i);
                }
                text_title.setText("   "+upUnionTextEntity.getBindTitle());
                Log.d("totext == ", com);
                text_tv.setText(com);
                text_phone.setText(upUnionTextEntity.getBindServiceTel());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (URL.startsWith(Define.URL_AGENT_UPDATE_SELLER_NO)) {
            GlobalApplication.CURRENT_USER.sellerId = seller.sellerId;
            GlobalApplication.CURRENT_USER.sellerShortName = seller.sellerShortName;
            GlobalApplication.CURRENT_USER.sellerNo = seller.sellerNo;
            GlobalApplication.sharePreferenceUtil.setAgent(GlobalApplication.CURRENT_USER);
            finish();
        } else if (URL.startsWith(Define.URL_GET_JOIN_TEAM_INFO)) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                // The page switches to its waiting state only when the flag is present and true;
                // otherwise the search stays usable.
                if (jsonObject.has("applyJoninASellerAudit")) {
                    boolean isJoinATeam = jsonObject.getBoolean("applyJoninASellerAudit");
                    if (isJoinATeam) {
                        // The pending team's details come from the nested aSellerInfoVo object.
                        seller = JSONHelper.parseObject(jsonObject.getString("aSellerInfoVo"), TeamDetailEntiy.class);
                        initData();
                        // These lines run after initData, which had enabled the button, so they
                        // override it: the search and bind text are hidden and the button shows a
                        // disabled waiting label.
                        searchLy.setVisibility(View.GONE);
                        banhdingText.setVisibility(View.GONE);
                        loginButton.setText(getString(R.string.wait_for_sure));
                        loginButton.setBackgroundResource(R.drawable.light_yellow_tran_bg);
                        loginButton.setClickable(false);
                        changeTitle.setText(getString(R.string.allready_apply_to_title));

                        // The server's optional message, when present, is shown as the join tip.
                        if (jsonObject.has("message")) {
                            String tipString = jsonObject.getString("message");
                            joinTipTv.setText(tipString);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (URL.startsWith(Define.URL_APPLY_TO_JOIN_A_TEAM)) {
            setResult(RESULT_OK);
            CommonTipsDialogV6 finishDialog = new CommonTipsDialogV6(this, new CommonTipsDialogV6.CommonDialogCallback() {
                @Override
                public void enter() {
                    finish();
                }
            });
            finishDialog.setNoCancelButton();
            finishDialog.setOkButtonColor(getResources().getColor(R.color.button_normal_orange));
            finishDialog.SetButtonText("", getString(R.string.ok));
            finishDialog.setNoTitle();
            finishDialog.SetContent(getString(R.string.bind_done));
            finishDialog.show();
        }
    }

    /**
     * 按编号或电话搜索团队
     *
     * @param v
     */
    public void doSearchTeaminfo(View v) {
        // Input of 7 or 8 characters is sent as sellerNo, and any other non-empty length is sent
        // as phone, both to the same V1.json endpoint. For example, "A123456" gives
        // sellerNo=A123456, and an 11-digit string gives phone=….
        String phoneString = editSellerNo.getText().toString();
        if (!StringUtil.empty(phoneString)) {
            if (phoneString.length() == 7 || phoneString.length() == 8) {//编号搜索
                String url = Define.URL_GET_SELLER_BY_SELLER_NO + "V1.json?token=" + GlobalApplication.CURRENT_USER.agentToken + "&sellerNo=" + phoneString;
                ajax(url, null, true);//是否显示等待框
            } else {//电话搜索
                String url = Define.URL_GET_SELLER_BY_SELLER_NO + "V1.json?token=" + GlobalApplication.CURRENT_USER.agentToken + "&phone=" + phoneString;
                ajax(url, null, true);//是否显示等待框
            }
        } else {
            // Empty input shows a toast and sends no request.
            GlobalApplication.showToast(getResources().getString(R.string.edit_phone_num_empty_tips));
        }
    }


    /**
     * Runs on each edit of the input: it toggles the clear button, starts automatic lookups and
     * hides the card when the length cannot be a number or phone.
     */
    class MTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0)
                phoneView.setVisibility(View.VISIBLE);
            else
                phoneView.setVisibility(View.INVISIBLE);
            // A 7- or 8-character input starts a lookup only when it is not all digits. "A123456"
            // is searched, but "1234567" is not searched from here.
            if (s.length() == 7 || s.length() == 8) {
                Pattern pattern = Pattern.compile("[0-9]*");
                Matcher m = pattern.matcher(s);
                if (!m.matches()) {
                    doSearchTeaminfo(null);
                }
            }
            // Any 11-character input is searched, whatever its content, and doSearchTeaminfo sends
            // it as a phone.
            if (s.length() == 11) {
                doSearchTeaminfo(null);
            }
            // For every length other than 7, 8 or 11, the card is hidden and submit disabled, so a
            // team found for earlier input cannot be submitted after an edit.
            if (!(s.length() == 7 || s.length() == 11 || s.length() == 8)) {
                teamInfoLl.setVisibility(View.GONE);
                loginButton.setClickable(false);
                loginButton.setBackgroundResource(R.drawable.light_yellow_tran_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i(TAG, "afterTextChanged");
            // Clearing the field also hides the card and disables submit.
            if (s.length() == 0) {
                teamInfoLl.setVisibility(View.GONE);
                loginButton.setClickable(false);
            }
        }
    }


    /**
     * Resets the input and result area; setText("") also fires the text watcher.
     */
    public void clearPhone(View v) {
        editSellerNo.setText("");
        errorInfoLl.setVisibility(View.GONE);
        teamInfoLl.setVisibility(View.GONE);
        loginButton.setBackgroundResource(R.drawable.light_yellow_tran_bg);
        loginButton.setClickable(false);

    }


    /**
     * Shows a confirmation naming the team. On confirm it posts the token and the team leader's
     * phone. sellerType "a" or "A" goes to URL_APPLY_TO_JOIN_A_TEAM, which ends with a dialog.
     * Other types go to URL_AGENT_UPDATE_SELLER_NO, which updates the stored user and closes the
     * screen.
     */
    public void updateSellerSubmit() {
        if (!StringUtil.empty(editSellerNo.getText().toString())) {
            CommonTipsDialogV6 dialog = new CommonTipsDialogV6(this, new CommonTipsDialogV6.CommonDialogCallback() {
                @Override
                public void enter() {
                    if (seller.sellerType.equals("a") || seller.sellerType.equals("A")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        map.put("phone", seller.teamLeaderTel.toString());

                        ajax(Define.URL_APPLY_TO_JOIN_A_TEAM, map, true);
                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
                        map.put("phone", seller.teamLeaderTel.toString());

                        ajax(Define.URL_AGENT_UPDATE_SELLER_NO, map, true);
                    }

                }
            });
            dialog.setOkButtonColor(getResources().getColor(R.color.button_normal_orange));
            String sellerNameString = "";
            if (!StringUtil.empty(seller.sellerShortName)) {
                sellerNameString = seller.sellerShortName;
            } else
                sellerNameString = seller.sellerName;
            dialog.setTitleAndContent(getString(R.string.join_in_new_team_title), sellerNameString);
            dialog.SetButtonText(getString(R.string.cancel), getString(R.string.sure_to_join));
            dialog.show();
        } else {
            GlobalApplication.showToast(getResources().getString(R.string.edit_phone_num_empty_tips));
        }
    }

    /**
     * Warnings are handled exactly like errors; ReturnBody is not used.
     */
    @Override
    protected void callbackTipWarn(String URL, String TipCode, String Tip, String ReturnBody) {
        callbackError(URL, TipCode, Tip);
    }

    @Override
    protected void callbackError(String URL, String ErrCode, String Msg) {
        if (URL.startsWith(Define.URL_GET_SELLER_BY_SELLER_NO)) {
            loginButton.setBackgroundResource(R.drawable.light_yellow_tran_bg);
            loginButton.setClickable(false);
            errorInfo.setText(Msg);
            errorInfoLl.setVisibility(View.VISIBLE);
            teamInfoLl.setVisibility(View.GONE);
        } else {
            GlobalApplication.showToast(Msg);
        }
    }

}
