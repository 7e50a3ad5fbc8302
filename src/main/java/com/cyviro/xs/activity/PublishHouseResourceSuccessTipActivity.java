/*
 * Screen shown after a house listing is published. It reads the sale id from the launching Intent
 * and asks the server for up to two matching customer demands, which a QuickAdapter built in
 * initAdapter shows in a NoScollList. callbackSuccess routes each reply by URL prefix. The match
 * reply either fills the list or switches to an empty-state tip that may carry a cooperation
 * prompt, and the customer-info reply opens a customer detail screen. Each list row's detail view
 * picks its destination from the row's type. The public View handlers showHouseDetail, showMore
 * and returnList each finish this screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.LabelEntity;
import com.cyviro.xs.entity.MatchCustomerEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishHouseResourceSuccessTipActivity extends BaseQueryActivity {

    /**
     * Replaced in onCreate by the "salesId" extra, which is null if the extra is absent. It is
     * sent under the key "salesId" to the detail and cooperation screens, but as "saleId" to the
     * match query and the full match list.
     */
    private String saleId =  "";

    private NoScollList noScollList;
    /**
     * Created in initAdapter and refilled in callbackSuccess, so initAdapter must run before any
     * match reply arrives.
     */
    private QuickAdapter<MatchCustomerEntity> quickAdapter;

    /**
     * Pixel value of 5dp. It is the left margin in labelParams, which every label view in every
     * row shares.
     */
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;

    /**
     * Never changed in this class, so the match query always sends filterType=0.
     */
    private int filterType = 0;
    /**
     * Holds the last customer parsed from a customer-info reply, passed on as the "detail" extra.
     */
    private MyCustomersEntity myCustomersEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_house_resource_success_tip_activity);
        setTitleAndBackButton(getResources().getString(R.string.publish_success_title), true);

        saleId  = getIntent().getStringExtra("salesId");

        // The adapter is built before the request is sent, so callbackSuccess always has
        // quickAdapter to fill.
        initAdapter();
        loadMatchData();
    }

    /**
     * Requests page 1 with 2 rows, so this screen shows at most two matches, and showMore opens
     * the full list.
     */
    private void loadMatchData(){
        AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
        String version = Define.getVerName(this);
        String getMatchDataUrl = "?token=" + agent.agentToken
                + "&pageNum=1&rowsDisplayed=2"
                + "&saleId=" + saleId
                + "&filterType=" + filterType;
        // The query string is appended to the base URL, which is why callbackSuccess matches
        // replies with startsWith rather than equals.
        ajax(Define.URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST + getMatchDataUrl, null, false);

    }

    /**
     * Opens the listing's detail with type 0, then finishes so that Back does not return to this
     * tip screen.
     */
    public void showHouseDetail(View view){
        Intent intent = new Intent(this, HouseResourceDetailActivity.class);
        intent.putExtra("salesId",saleId);
        intent.putExtra("type",0);
        startActivity(intent);
        finish();
    }

    /**
     * Hands the sale id to the full match list and closes this screen.
     */
    public void showMore(View view){
        Intent intent = new Intent(this, IntelligentMatchCustomersActivity.class);
        intent.putExtra("saleId", saleId);
        startActivity(intent);
        finish();
    }

    private void initAdapter(){
        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);
        labelMargin = DensityUtil.dip2px(PublishHouseResourceSuccessTipActivity.this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin,0,0,0);
        // convert runs for each row. It sets the title, the click routing, the info text and the
        // colored labels.
        quickAdapter = new QuickAdapter<MatchCustomerEntity>(PublishHouseResourceSuccessTipActivity.this,R.layout.match_customers_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MatchCustomerEntity item) {
                helper.setText(R.id.title,item.mainTitle);
                helper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Maps the type string to a branch index. Any value other than "1", "2" or
                        // "3" leaves -1, and then no case runs, so the click does nothing.
                        int index = -1;
                        switch (item.type){
                            case "1": index = 0;break;
                            case "2": index = 1;break;
                            case "3": index = 2;break;
                        }

                        switch (index){
                            // 公客
                            case 0:
                                Intent intent = new Intent(PublishHouseResourceSuccessTipActivity.this, CompanyCustomersDetailsActivity.class);
                                intent.putExtra("buyId",item.buyId);
                                startActivity(intent);
                                break;
                            // 同行客户
                            case 1:
                                // A-plus sellers open the cooperation customer detail. All other
                                // sellers only see the join-alliance dialog.
                                if(SellerTypeUtil.isSellerTypeAPlus()){
                                    intent = new Intent(PublishHouseResourceSuccessTipActivity.this, AlliedCooperationCustomerDetailActivity.class);
                                    intent.putExtra("cooperationId",item.cooperationId);
                                    startActivity(intent);
                                }else {
                                    new JoinInAllianceDialog(PublishHouseResourceSuccessTipActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {

                                        }
                                    }).show();
                                }
                                break;
                            // 私客
                            case 2:
                                // Private customers are not opened directly. The info request's
                                // reply reaches callbackSuccess under URL_GET_CUSTOMER_INFO, which
                                // parses agentCustomer and starts the detail screen.
                                String getCustomersUrl = "?token=" + GlobalApplication.CURRENT_USER.agentToken
                                        + "&customerId=" + item.customerId;
                                String version = Define.getVerName(PublishHouseResourceSuccessTipActivity.this);
                                ajax(Define.URL_GET_CUSTOMER_INFO + GlobalApplication.CURRENT_USER.agentToken  + "/" + version + getCustomersUrl, null , true);
                                break;

                        }

                    }
                });

                TextView customerInfo = (TextView) helper.getView(R.id.customer_info);
                // Cleared first because the loop below only appends, so text from an earlier item
                // would otherwise remain.
                customerInfo.setText("");
                // contents holds a JSON array of strings. Each element goes on its own line with
                // no trailing newline: ["a","b","c"] gives "a\nb\nc", and ["a"] gives just "a".
                if (StringUtil.notEmpty(item.contents) && !"[]".equals(item.contents)) {
                    try {
                        JSONArray jsonArray = new JSONArray(item.contents);
                        List<String> infoDatas = new ArrayList<String>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            customerInfo.append(jsonArray.opt(i).toString());
                            if (jsonArray.length() > 1 && i < jsonArray.length() - 1) {
                                customerInfo.append("\n");
                            }
                        }
                    } catch (Exception e) {
                        // A malformed array is logged, and any elements appended before the
                        // failure stay shown.
                        e.printStackTrace();
                    }
                } else {
                    customerInfo.setText("");
                }

                LinearLayout labelLy = (LinearLayout) helper.getView(R.id.label_ly);
                // Label views are removed before adding, so they do not pile up each time the row
                // is bound again.
                labelLy.removeAllViews();
                for (LabelEntity labelEntity : item.labelsV2) {
                    TextView textView = (TextView) LayoutInflater.from(PublishHouseResourceSuccessTipActivity.this).inflate(R.layout.blue_label_textview, null);
                    // The color arrives without a leading '#': "FF6600" becomes "#FF6600".
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                    String colorStr = "#" + labelEntity.color;
                    int radius = DensityUtil.dip2px(context,2);
                    int color = Color.parseColor(colorStr);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(color);
                    gradientDrawable.setCornerRadius(radius);

                    textView.setText(labelEntity.name);
                    // Every label shares labelParams, giving a 5dp gap on the left of each label.
                    textView.setLayoutParams(labelParams);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(gradientDrawable);

                    labelLy.addView(textView);
                }

            }
        };

        noScollList.setAdapter(quickAdapter);
    }

    @Override
    protected void callbackSuccess(String url, String response) {

        // The match reply is recognised by prefix because loadMatchData appends its query string
        // to this base URL.
        if(url.startsWith(Define.URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST)){
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or null count is treated as 0, which shows the empty state.
                int count = jsonObject.isNull("count")?  0 : jsonObject.getInt("count");
                if(count > 0 ){
                    // Parses the esfCustomerToBuys array into entities. Each entity's labels come
                    // from a second JSON string, parsed only when it is non-empty.
                    List<MatchCustomerEntity> list = (List<MatchCustomerEntity>) JSONHelper.parseCollection(((JSONArray) jsonObject.get("esfCustomerToBuys")).toString(), ArrayList.class, MatchCustomerEntity.class);
                    for (MatchCustomerEntity entity : list) {
                        if(StringUtil.notEmpty(entity.esfSourceDemandLablesV2)){
                            entity.labelsV2 = (List<LabelEntity>) JSONHelper.parseCollection(entity.esfSourceDemandLablesV2, ArrayList.class, LabelEntity.class);
                        }
                    }

                    // With results, the empty tip is hidden and both the list and the show-more
                    // button are shown.
                    findViewById(R.id.empty_tips_ly).setVisibility(View.GONE);
                    findViewById(R.id.show_more_btn).setVisibility(View.VISIBLE);
                    findViewById(R.id.no_scroll_list_view).setVisibility(View.VISIBLE);
                    quickAdapter.addAllBeforeClean(list);
                }else {
                    // With no results, the list and the show-more button are hidden, and the tip
                    // text is reset before anything is appended.
                    findViewById(R.id.empty_tips_ly).setVisibility(View.VISIBLE);
                    findViewById(R.id.no_scroll_list_view).setVisibility(View.GONE);
                    findViewById(R.id.show_more_btn).setVisibility(View.GONE);
                    TextView tipsTextView = (TextView) findViewById(R.id.tips_text_view);
                    tipsTextView.setText(getResources().getString(R.string.no_match_house));

                    // Adds the cooperation prompt only when the reply has
                    // isOpenCooperation set to 1.
                    if(!jsonObject.isNull("isOpenCooperation")&&jsonObject.getInt("isOpenCooperation")==1){
                        tipsTextView.append(getResources().getString(R.string.try_to_publish_cooperation));
                        String text = getResources().getString(R.string.to_cooperation_text);
                        SpannableString spannableString =  new SpannableString(text);
                        // Colors the appended text with the orange resource and no underline. The
                        // span's own onClick is empty, so taps are handled by the listener on the
                        // whole TextView below.
                        RecoverOrChatClickSpan clickSpan = new RecoverOrChatClickSpan(R.color.button_normal_orange);
                        spannableString.setSpan(clickSpan,0,text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipsTextView.append(spannableString);

                        tipsTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A-plus sellers go on to publish a cooperation for this listing,
                                // and this screen closes. Other sellers only see the join-alliance
                                // dialog.
                                if(SellerTypeUtil.isSellerTypeAPlus()){
                                    //进入发布合作有流程
                                    Intent intent = new Intent(PublishHouseResourceSuccessTipActivity.this, PublishHouseResourceCooperationActivity.class);
                                    intent.putExtra("salesId", saleId);
                                    startActivity(intent);
                                    finish();
                                }else {
                                    new JoinInAllianceDialog(PublishHouseResourceSuccessTipActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {

                                        }
                                    }).show();
                                }
                            }
                        });
                    }
                }

            } catch (Exception e) {
                // Any parse or cast failure is logged, and the views keep their previous state.
                e.printStackTrace();
            }
        }else if(url.startsWith(Define.URL_GET_CUSTOMER_INFO)){
            try {
                JSONObject jsonObject = new JSONObject(response);

                // The detail screen opens only when agentCustomer is present and not null.
                // Otherwise the reply is ignored.
                if (!jsonObject.isNull("agentCustomer")){
                    myCustomersEntity = JSONHelper.parseObject(jsonObject.getString("agentCustomer"), MyCustomersEntity.class);
                    Intent intent = new Intent(PublishHouseResourceSuccessTipActivity.this,MyCustomersDetailsActivity_v6.class);
                    intent.putExtra("detail",myCustomersEntity);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Span that sets its own draw color from a color resource id and removes the default link
     * underline.
     */
    private  class RecoverOrChatClickSpan extends ClickableSpan {
        private   int colorId;

        public  RecoverOrChatClickSpan(int colorId){
            this.colorId =  colorId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // colorId is a resource id, so it is resolved through getResources() on each draw.
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }


    /**
     * Closes the screen without opening anything else.
     */
    public void returnList(View view){
        finish();
    }



}
