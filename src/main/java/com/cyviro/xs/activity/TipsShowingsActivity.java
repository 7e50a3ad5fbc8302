/*
 * Shows a result page after an appointment or a recommendation and offers buttons that lead
 * onward. The layout is chosen from the intent extras type and status. For a failed recommendation
 * it shows the server's message and requests the project's sales commissioners, which
 * contactRecommendClick then offers as numbers to dial. AddCustomerIntention fetches the
 * customer's detail. callbackSuccess tells the two replies apart by URL prefix and, for the detail
 * reply, closes this screen and opens the intention editor.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.MuiltiPhoneChooseDialog;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.view.popupwindow.CallPhoneListPopWindow_v6;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TipsShowingsActivity extends BaseQueryActivity{
    /**
     * Refers to the activity from inside the anonymous callbacks below, where this means the
     * callback object.
     */
    public TipsShowingsActivity instans = this;
    public ArrayList<String> myOptions;
    public ArrayList<String> houseTypes;
    /**
     * Selects the layout together with status: type 0, 1 or 2, and status 1 for success or 0 for
     * failure.
     */
    private int type=0;
    private int status=0;
    /**
     * Used as the first path segment of the customer-detail URL; stays empty if the extra is
     * absent.
     */
    private String customerId="";
    public ArrayList<String> housePrices;
    public ArrayList<String> houseAcreages;
    public ArrayList<String> houseAreas;
    /** 客户意向對象 */
    private AddCustomersIntentionEntity intentionEntity;
    private AddCustomersIntentionEntity houseTypeEntity;
    private AddCustomersIntentionEntity priceEntity;
    private AddCustomersIntentionEntity acreageEntity;
    private AddCustomersIntentionEntity areaEntity;
    private MyCustomersEntity myCustomersEntity;
    private String tuanId="";
    private ContactTipsPop_v4 callPop;
    public CallPhoneListPopWindow_v6 callPhoneListPopWindow_v6;
    /**
     * Stays null until the commissioner request parses; contactRecommendClick checks it before
     * use.
     */
    public List<CommissionerEntity> commissionerEntities;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("查看客户详情","111");
        // Each hasExtra guard keeps the field's default when the caller omits that extra.
        if(getIntent().hasExtra("type")){
            type = getIntent().getIntExtra("type",0);
        }
        if(getIntent().hasExtra("id")){
            tuanId = getIntent().getStringExtra("id");
            Log.d("id == ",tuanId);
        }
        if(getIntent().hasExtra("status")){
            status = getIntent().getIntExtra("status",0);
        }
        if(getIntent().hasExtra("customerId")){
            customerId = getIntent().getStringExtra("customerId");
        }
        // Type 1 and type 2 pick a success or failure layout by status; any other status sets no
        // content view. For example, type 1 with status 2 leaves the screen without a layout. Type
        // 0 ignores status, and any other type only logs an error.
        if(type==1){
            if (status==1){
                setContentView(R.layout.successful_appointment_view);
            }else if(status==0){
                setContentView(R.layout.failure_appointment_view);
            }
        }else if(type==2){
            if (status==1){
                setContentView(R.layout.successful_recommend_view);
            }else if(status==0){
                Log.d("进入宝贝重复提示","111");
                setContentView(R.layout.failure_recommend_view);

                // Looked up after setContentView so the failure layout's text view exists; the
                // "content" extra replaces its text only when present.
                TextView failureTips = (TextView) findViewById(R.id.false_tips_text);
                if(getIntent().hasExtra("content")){
                    String contentStr = getIntent().getStringExtra("content");
                    failureTips.setText(contentStr);
                }
                if(getIntent().hasExtra("id")){
                    // Builds only the query part; it is appended to the commissioner base URL when
                    // the request is sent.
                    String url = "?tuanId=" + getIntent().getStringExtra("id") + "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
                    // the token is kept out of the log output
                    Log.d("url === ", "?tuanId=" + getIntent().getStringExtra("id"));
                    Log.d("Define.URL_CONNECT_PROJECTCOMMISSIONER === ", Define.URL_CONNECT_PROJECTCOMMISSIONER + "?tuanId=" + getIntent().getStringExtra("id"));
                    // The reply arrives in callbackSuccess and is matched by this base URL's
                    // prefix.
                    ajax(Define.URL_CONNECT_PROJECTCOMMISSIONER + url, null, false);
                }
            }
        }else if (type==0){
            setContentView(R.layout.successful_recommend_view_v6);
        }else{
            Log.e("TipsShowingsActivity","参数有误");
        }
    }

    /**
     * 添加/编辑客户意向
     */
    public void AddCustomerIntention(View v) {

        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String version = Define.getVerName(this);
        // The path takes the form customerId/token/version.json?cityId=…; with customerId "42" it
        // begins "42/" followed by the agent token.
        String url = customerId + "/" + agentEntity.agentToken + "/"
                + version + ".json?cityId="+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        String fullURL = Define.URL_MY_CUSTOMER_DETAIL+url;//我的客户详情
        ajax(Define.URL_MY_CUSTOMER_DETAIL + url, null, false);

    }
    public void showMyRecommend(View v) {
        // finish only schedules the close, so the startActivity calls below still run.
        finish();
        // Type 0 goes to the second-hand recommendation list; every other type opens MainActivity
        // on tab 2.
        if(type==0){
            Log.d("查看我的推荐2","222");
            Intent intent = new Intent(this, AllMySecondHandRecommendActivity.class);
            intent.putExtra("type",1);
            startActivity(intent);
        }else{
            Log.d("查看我的推荐3","333");
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type",1);
            intent.putExtra("select_tab",2);
            startActivity(intent);

        }

    }
    /**
     * Opens the same MainActivity tab as queryMyReservation and, unlike showMyRecommend, leaves
     * this screen open.
     */
    public void queryMyRecommend(View v){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("select_tab",2);
        startActivity(intent);
    }
    public void queryMyReservation(View v){
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("select_tab",2);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        // The base class handles the reply first; the two prefix checks below then act on it.
        super.callbackSuccess(url, response);
        if (url.startsWith(Define.URL_MY_CUSTOMER_DETAIL)) {
            // The screen closes before parsing, so a parse failure leaves it closed without
            // opening the editor.
            finish();
            try {

                myCustomersEntity = JSONHelper.parseObject(response, MyCustomersEntity.class);
                Intent intent = new Intent(this, EditCustomerToBuyActivity.class);
                // Concatenating with an empty string turns the id into the String extra the editor
                // reads.
                intent.putExtra("customerId", myCustomersEntity.customerId + "");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (url.startsWith(Define.URL_CONNECT_PROJECTCOMMISSIONER)) {
            try {

                // Reads the reply's "sales" field; any failure is only printed, leaving
                // commissionerEntities as it was, which is null if no earlier reply parsed.
                commissionerEntities = (List<CommissionerEntity>) JSONHelper.parseCollection(new JSONObject(response).get("sales").toString(), ArrayList.class, CommissionerEntity.class);


            } catch (Exception e) {
                e.printStackTrace();
            }


        }



    }


    public void contactRecommendClick(View v){

        Log.d("dianjile联系专员", "222");
        // A null or empty commissioner list shows the no-commissioner toast instead of the popup.
        if(commissionerEntities!=null&&commissionerEntities.size()>0){
            Log.d("commissionerEntities == ", commissionerEntities.toString());
            callPhoneListPopWindow_v6 = new CallPhoneListPopWindow_v6(instans, commissionerEntities, new CallPhoneListPopWindow_v6.CallPhonePopCallBack() {
                @Override
                public void call(String phone) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call; empty numbers are skipped.
                    if (StringUtil.notEmpty(phone)) {
                        Uri uri = Uri.parse("tel:" + phone);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    }
                }

                @Override
                public void muiltiCall(CommissionerEntity item) {
                    // Used when a commissioner has several numbers; choosing one dials it and
                    // dismisses the popup.
                    MuiltiPhoneChooseDialog dialog = new MuiltiPhoneChooseDialog(instans, item, new MuiltiPhoneChooseDialog.DialogCallback() {
                        @Override
                        public void enter(String phone) {
                            Uri uri = Uri.parse("tel:" + phone);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            callPhoneListPopWindow_v6.dismiss();
                        }
                    });
                }

                @Override
                public void chat(String agentTel, String easemobId) {
                }
            });
            // Anchored to the clicked view's window at the bottom of the screen, with no offset.
            callPhoneListPopWindow_v6.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        }else{
            GlobalApplication.showToast(getResources().getString(R.string.no_commissioner_phone));
        }
    }


}
