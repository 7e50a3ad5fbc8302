/*
 * Shows one post's agent details: name, company, join date, avatar, post type and time, plus the
 * post address turned into map coordinates. onCreate reads postId and companyName from the intent,
 * then getData requests the detail with the current user's token. callbackSuccess fills the views
 * and stores the phone, name and geocoded point used later. The call icon opens a confirm popup
 * that dials through ACTION_DIAL, and goMap hands the point to BaiduMapActivity in degrees.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.model.inner.GeoPoint;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.view.base.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDetail extends BaseQueryActivity {

    /**
     * Sent as "0" when the intent carries no postId.
     */
    public String postId = "0";
    public String dataStr = "";
    /**
     * Shown as the team name instead of any field from the reply.
     */
    public String companyName = "0";
    private TextView agentName;
    private TextView teamName;
    private TextView createTime;
    private CircleImageView headImg;
    private ImageView callIcon;
    private TextView statu;
    private TextView loacl;
    private ContactTipsPop_v4 callPop;
    private GeoPoint geoPoint;

    /**
     * Filled by callbackSuccess; a tap before the reply arrives shows "0" in the popup.
     */
    public String callphone = "0";
    public String callname = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        if(getIntent().hasExtra("postId")){
            postId = getIntent().getStringExtra("postId");
            Log.d("postId == ",getIntent().getStringExtra("postId"));
        }
        if(getIntent().hasExtra("companyName")){
            companyName = getIntent().getStringExtra("companyName");
        }
        initView();
        getData();
    }
    private void initView() {
        agentName = (TextView) findViewById(R.id.report_detail_name);
        teamName = (TextView) findViewById(R.id.report_detail_team);
        createTime= (TextView) findViewById(R.id.report_detail_createtime);
        headImg = (CircleImageView) findViewById(R.id.report_detail_head_img);
        callIcon = (ImageView) findViewById(R.id.report_detail_call);
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnCall(agentName);
            }
        });
        statu = (TextView) findViewById(R.id.report_detail_statu);
        loacl = (TextView) findViewById(R.id.report_detail_local);
    }
    public void OnCall(View parent) {
        MakeCall(parent, callname,callphone);
    }
    private void MakeCall(View parent, String name, final String tel) {

        // The popup is built once and reused; later taps only update its name and number.
        if (callPop == null) {
            callPop = new ContactTipsPop_v4(ReportDetail.this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String tel) {
                    // The number comes from the popup's callback argument; ACTION_DIAL opens the
                    // dialer prefilled and does not place the call itself.
                    Uri u = Uri.parse("tel:" + tel);
                    Intent i = new Intent(Intent.ACTION_DIAL, u);
                    startActivity(i);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Puts the window back to full opacity when the popup closes.
                    SetBackgroundAlpha(1.0f);
                }
            });
        }
        callPop.setName(getResources().getString(R.string.call_to) + name);
        callPop.setTel(tel);
        callPop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void getData(){
        // The query string is joined by plain concatenation, for example
        // "?agentToken=abc&postId=12".
        String params = "?agentToken=" +GlobalApplication.CURRENT_USER.agentToken
                +"&postId="+postId;
        ajax(Define.URL_GET_REPORT_DETAIL+params,null,false);
    }
    @Override
    protected void callbackSuccess(String address, String result) {
        super.callbackSuccess(address, result);
        try {
            JSONObject object = new JSONObject(result);
            agentName.setText(object.getString("agentName"));
            teamName.setText(companyName);
            try {
                // parse reads only the leading yyyy-MM-dd part and ignores any following text, so
                // a value carrying a time keeps just the day; on failure dataStr keeps its earlier
                // value, initially empty.
                dataStr = DateConverToString(StringConverToDate(object.getString("joinDateStr")));//格式转为yyyy-MM-dd
            } catch (Exception e) {
                e.printStackTrace();
            }
            createTime.setText("入职时间  "+dataStr);
            Picasso.with(getApplicationContext())
                    .load(object.getString("agentAvatar"))

                    .into(headImg);

            statu.setText(object.getString("postType")+"  "+object.getString("postTime"));
            // getGeoPointBystr does a blocking Geocoder lookup; a JSONException from any key above
            // skips this and the phone and name assignments below, leaving them at their old
            // values.
            geoPoint = getGeoPointBystr(object.getString("postAddress"));
            callphone = object.getString("agentTel");
            callname = object.getString("agentName");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //日期型转换成字符串
    public static String DateConverToString(Date date) {

        // A new formatter per call, so no SimpleDateFormat instance is shared between callers.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }
    //字符串转换成日期型
    public static Date StringConverToDate(String date) throws Exception {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(date);
    }
    public void goMap(View view){
        Intent intent = new Intent(this, BaiduMapActivity.class);
        // Sends 0,0 when no point was found. BaiduMapActivity reads degrees with getDouble, so
        // the microdegrees of the point are converted back.
        if (geoPoint == null){
            intent.putExtra("latitude", 0);
            intent.putExtra("longitude", 0);
        }else{
            intent.putExtra("latitude", geoPoint.getLatitudeE6() / 1E6);
            intent.putExtra("longitude", geoPoint.getLongitudeE6() / 1E6);
        }
        startActivity(intent);
    }
    /**
     * Returns null when the address is null, the geocoder finds no match or the lookup throws
     * IOException; only the first match is used.
     */
    public GeoPoint getGeoPointBystr(String address){

        GeoPoint geoPoint = null;
        if(address!=null){
            Geocoder geocoder = new Geocoder(this, Locale.CHINA);
            try {
                List<Address> list = geocoder.getFromLocationName(address, 1);
                if(!list.isEmpty()) {
                    Address address1 = list.get(0);
                    double latitude = address1.getLatitude();
                    double longitude = address1.getLongitude();
                    System.out.println("经度:"+latitude);
                    System.out.println("纬度:"+longitude);
                    // Degrees are converted to microdegrees: 39.91, 116.40 becomes 39910000, 116400000.
                    geoPoint = new GeoPoint((int)(latitude * 1E6), (int)(longitude * 1E6));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return  geoPoint;

    }
}
