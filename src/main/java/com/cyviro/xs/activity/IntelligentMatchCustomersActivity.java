/*
 * Shows a paged, pull-to-refresh list of customers matched to one listing, named by the optional
 * "saleId" extra and narrowed by a filterType picked from a drop-down menu. ajaxReq builds the
 * list request from the paging state, saleId and filterType. callbackSuccess sorts responses by
 * URL prefix: a match-list response fills or extends the adapter, or shows an empty view, and a
 * customer-info response opens a customer detail screen. Each row's detail tap branches on the
 * item's type. Type "3" does not navigate at once; it sends a customer-info request, and
 * callbackSuccess handles the reply.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.LabelEntity;
import com.cyviro.xs.entity.MatchCustomerEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.popupwindow.MatchSecondHouseMenuPopwidow;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IntelligentMatchCustomersActivity extends BaseListActivity{

    @BindView(R.id.go_back)
    ImageButton goBack;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.add_customers)
    ImageButton addCustomers;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.filter_title_tv)
    TextView filterTitleTv;
    @BindView(R.id.header_view)
    RelativeLayout headerView;
    @BindView(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @BindView(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @BindView(android.R.id.list)
    XListView list;
    @BindView(R.id.error_view)
    FrameLayout errorView;
    @BindView(R.id.profileSwitcher)
    ViewAnimator profileSwitcher;
    public int height;
    /**
     * A single params instance, built once in initView, is shared by every label TextView. It
     * carries only a left margin of labelMargin pixels, which spaces the labels apart within a
     * row.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    /**
     * Stays empty unless the launching Intent has a "saleId" extra. It goes on every list request
     * and is passed on when publishing a cooperation.
     */
    private String saleId = "";
    /**
     * Starts at 0 and is replaced only by a menu choice in showMenu. Every list request sends it,
     * and the popup receives it when it is built.
     */
    private int filterType = 0;
    public RelativeLayout titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_match_customer_activity);
        ButterKnife.bind(this);
        // Both pull gestures start enabled. After each page arrives, callbackSuccess turns
        // pull-to-load on or off depending on the page size.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        topbarTitle.setText("房源匹配");
        Intent intent=getIntent();
        if (intent.hasExtra("saleId")){
            saleId=intent.getStringExtra("saleId");
        }
        // initView installs the adapter, so it must run before onRefresh; callbackSuccess writes
        // every page through getListAdapter.
        initView();
        onRefresh();
    }

    private void initView(){
        // Converts 5 dp to pixels once, so the same margin serves every label on every bind.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        titleView=(RelativeLayout)findViewById(R.id.topbar);
        QuickAdapter<MatchCustomerEntity> mAdapter=new QuickAdapter<MatchCustomerEntity>(this, R.layout.match_customers_item){
            @Override
            protected void convert(BaseAdapterHelper helper, final MatchCustomerEntity item) {
                helper.setText(R.id.title,item.mainTitle);
                // The listener is set again on each bind, so a tap acts on the item bound in this
                // call rather than on an earlier one.
                helper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switches on the type string. Any value other than "1", "2" or "3" makes
                        // the tap do nothing.
                        switch (item.type){
                            case "1":
                                Intent intent=new Intent(IntelligentMatchCustomersActivity.this,CompanyCustomersDetailsActivity.class);
                                intent.putExtra("buyId",item.buyId);
                                startActivity(intent);
                                break;
                            case "2":
                                //合作客源
                                if(SellerTypeUtil.isSellerTypeAPlus()){
                                    //A+代理人

                                    Intent intent1=new Intent(IntelligentMatchCustomersActivity.this,AlliedCooperationCustomerDetailActivity.class);
                                    intent1.putExtra("cooperationId",item.cooperationId);
                                    startActivity(intent1);

                                }else{
                                    //普通代理人
                                    JoinInAllianceDialog dialog=new JoinInAllianceDialog(IntelligentMatchCustomersActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {


                                        }
                                    });
                                    dialog.show();
                                }
                                break;
                            case "3":
                                AgentEntity user = GlobalApplication.sharePreferenceUtil.getAgent();

                                // The agent token goes in both the path and the query.
                                // callbackSuccess recognises the reply by its
                                // URL_GET_CUSTOMER_INFO prefix and opens the detail screen from
                                // it.
                                String params1 = "?token=" + user.agentToken + "&customerId=" + item.customerId ;
                                ajax(Define.URL_GET_CUSTOMER_INFO + user.agentToken + "/" + Define.getVerName(IntelligentMatchCustomersActivity.this) + params1, null, true);
                                break;
                        }
                    }
                });
                TextView customerInfoView = (TextView) helper.getView(R.id.customer_info);
                // append only adds text, so anything left from an earlier bind of this view must
                // be cleared first.
                customerInfoView.setText("");
                // contents is a JSON array in text form. Each element gets its own line, with a
                // newline between elements but none after the last: ["a","b","c"] shows as
                // "a\nb\nc", and ["a"] shows as "a". Text that does not parse is caught below,
                // keeping whatever was appended before the failure.
                if(StringUtil.notEmpty(item.contents) && !"[]".equals(item.contents)){
                    try {
                        JSONArray jsonArray = new JSONArray(item.contents);
                        List<String> contents = new ArrayList<>();
                        for(int i = 0; i<jsonArray.length();i++){
                            customerInfoView.append(jsonArray.opt(i).toString());
                            if(jsonArray.length() > 1 && i < (jsonArray.length() - 1)) {
                                customerInfoView.append("\n");
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    customerInfoView.setText("");
                }
                LinearLayout labelV2View = (LinearLayout) helper
                        .getView(R.id.label_ly);
                // Labels from an earlier bind are removed before this item's labels are added, so
                // they do not pile up.
                labelV2View.removeAllViews();
                // labelsV2 is filled in callbackSuccess only when the entity's
                // esfSourceDemandLablesV2 text is non-empty.
                for (LabelEntity entity : item.labelsV2) {
                    TextView textView = (TextView) LayoutInflater
                            .from(IntelligentMatchCustomersActivity.this).inflate(
                                    R.layout.blue_label_textview, null);
                    // entity.color holds hex digits without the '#'. Color.parseColor accepts only
                    // #RRGGBB or #AARRGGBB, so the value must be 6 or 8 hex digits; "3A8EE6"
                    // becomes "#3A8EE6".
                    String color = "#" + entity.color;
                    int radius = DensityUtil.dip2px(context, 2);
                    int fillColor = Color.parseColor(color);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(fillColor);
                    gd.setCornerRadius(radius);
                    textView.setText(entity.name);
                    textView.setLayoutParams(labelParams);
                    textView.setTextColor(getResources().getColor(
                            R.color.white));
                    textView.setBackground(gd);
                    labelV2View.addView(textView);
                }
            }
        };
        setListAdapter(mAdapter);
    }

    /**
     * Anchors the filter popup below v. The window is dimmed to 0.7 alpha while the popup shows,
     * and dismissing it restores full alpha.
     */
    public void showMenu(View v){
        MatchSecondHouseMenuPopwidow popwindow = new MatchSecondHouseMenuPopwidow(this, filterType, new MatchSecondHouseMenuPopwidow.MenuCallBack() {
            @Override
            public void enter(int filterType,String strMenu) {
                // Saves the chosen filter, scrolls back to the top and shows the loading state
                // before reloading, so the next request carries the new filterType.
                IntelligentMatchCustomersActivity.this.filterType=filterType;
                filterTitleTv.setText(strMenu);
                getListView().setSelection(0);
                showLoading();
                onRefresh();
            }
        });
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1);
            }
        });
        SetBackgroundAlpha(0.7f);
        popwindow.showAsDropDown(v);
    }

    @Override
    public void ajaxReq() {
        AgentEntity user = GlobalApplication.sharePreferenceUtil.getAgent();
        String versionCode = Define.getVerName(this);

        // For example, page 1, rows 20, no saleId and filterType 0 give
        // "?token=T&pageNum=1&rowsDisplayed=20&saleId=&filterType=0". The values are joined
        // without URL encoding.
        String params = "?token=" + user.agentToken + "&pageNum=" + page+"&rowsDisplayed=" + rows + "&saleId=" + saleId+"&filterType="+filterType;


        String url = Define.URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST+params;
        ajax(Define.URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST+params, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        // Responses are told apart with startsWith because each request URL carries its query
        // string after the base URL.
        if (url.startsWith(Define.URL_GET_INTELLIGENT_MATCH_CUSTOMER_LIST)){
            try {
                JSONObject jsonObject = new JSONObject(response);
                int  count = 0;
                // count stays 0 when the field is missing or null, so such a response falls
                // through to the empty view. countTv is updated only when count is present.
                if(!jsonObject.isNull("count")){
                    count = jsonObject.getInt("count");
                    countTv.setText(getResources().getString(R.string.match_second_house_text1)+count+getResources().getString(R.string.match_customer_text1));
                }
                if(count>0){
                    JSONArray jsonArray = (JSONArray) jsonObject.get("esfCustomerToBuys");
                    List<MatchCustomerEntity>list=(List<MatchCustomerEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, MatchCustomerEntity.class);
                    for (MatchCustomerEntity entity:list){
                        // Each entity's label JSON is parsed here so that the adapter's convert
                        // can loop over labelsV2 directly.
                        if(StringUtil.notEmpty(entity.esfSourceDemandLablesV2)){
                            entity.labelsV2 = (List<LabelEntity>) JSONHelper.parseCollection(entity.esfSourceDemandLablesV2, ArrayList.class, LabelEntity.class);
                        }
                    }
                    // With loadType 0 the adapter's contents are replaced and the refresh
                    // indicator stops. With loadType 1 the new page is appended and the load-more
                    // indicator stops.
                    if (loadType == 0) {
                        getListView().stopRefresh();
                        getListAdapter().addAllBeforeClean(list);
                        // showContent runs only when child 1 of switcher is not already visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                        // A page shorter than 20 rows means there is no further page, so
                        // pull-to-load is turned off. A page of 13 turns it off; a page of 20
                        // leaves it on.
                        if(list.size() < 20) {
                            getListView().setPullLoadEnable(false);
                        } else {
                            getListView().setPullLoadEnable(true);
                        }
                        getListView().setRefreshTime(getResources().getString(R.string.just_now));
                        getListView().setFooterText("");
                    } else if (loadType == 1) {
                        getListAdapter().addAll(list);
                        getListAdapter().notifyDataSetChanged();
                        getListView().stopLoadMore();
                        if(list.size() < 20) {
                            getListView().setPullLoadEnable(false);
                        } else {
                            getListView().setPullLoadEnable(true);
                        }
                        getListView().setFooterText("");
                    }
                }else{
                    // The empty view is built from a layout with its back button hidden. It is
                    // shown through showError instead of the list.
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View itemView = inflater.inflate(R.layout.my_house_resource_empty, null);
                    TextView tipsTv = (TextView)itemView.findViewById(R.id.tips_text_view);
                    Button back_btn=(Button) itemView.findViewById(R.id.back_btn);
                    back_btn.setVisibility(View.GONE);
                    tipsTv.setText(getResources().getString(R.string.no_match_house));
                    // The cooperation link is added only when isOpenCooperation is present and
                    // equals 1.
                    if(!jsonObject.isNull("isOpenCooperation")&&jsonObject.getInt("isOpenCooperation")==1){
                        tipsTv.append(getResources().getString(R.string.try_to_publish_cooperation));
                        // Despite its name, color holds the link text. The span paints that text
                        // orange with no underline.
                        String color = getResources().getString(R.string.to_cooperation_text);
                        SpannableString span = new SpannableString(color);
                        span.setSpan(new RecoverOrChatClickSpan(R.color.button_normal_orange), 0, color.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipsTv.append(span);
                        // The listener covers the whole tips view, not just the span, because the
                        // span's own onClick does nothing; a tap anywhere on the tip triggers it.
                        tipsTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only A+ sellers reach the publish screen. It receives saleId
                                // under the key "salesId", and this screen then finishes. Other
                                // sellers see the alliance dialog.
                                if(SellerTypeUtil.isSellerTypeAPlus()){
                                    Intent intent = new Intent(IntelligentMatchCustomersActivity.this, PublishHouseResourceCooperationActivity.class);
                                    intent.putExtra("salesId",saleId);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    JoinInAllianceDialog dialog=new JoinInAllianceDialog(IntelligentMatchCustomersActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {


                                        }
                                    });
                                    dialog.show();
                                }

                            }
                        });
                    }
                    showError(itemView);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            if (url.startsWith(Define.URL_GET_CUSTOMER_INFO)) {
                try {

                    JSONObject jsonObject = new JSONObject(response);


                    // A detail screen opens only when agentCustomer is present. The parsed entity
                    // travels as an Intent extra, so MyCustomersEntity must be Serializable or
                    // Parcelable.
                    if (!jsonObject.isNull("agentCustomer")) {

                        MyCustomersEntity customer = JSONHelper.parseObject(jsonObject.getString("agentCustomer"), MyCustomersEntity.class);
                        Intent intent = new Intent(this, MyCustomersDetailsActivity_v6.class);
                        intent.putExtra("detail", customer);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Only styles the link text. Clicks are handled by the listener on the tips view.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan{
        private int colorId;
        public RecoverOrChatClickSpan(int colorId){
            this.colorId=colorId;
        }

        @Override
        public void onClick(View view){

        }
        @Override
        public void updateDrawState(TextPaint ds){
            super.updateDrawState(ds);
            // The colour resource id is turned into a colour each time the span is drawn.
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }
}
