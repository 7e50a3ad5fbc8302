/*
 * Lists houses matched to one customer demand, either a purchase (buyId) or a rental (rentId), in
 * a pull-to-refresh paged list; which one is taken from the launching intent. ajaxReq builds the
 * query from the token, page, rows, filterType and that id, and sends it to one of two endpoints.
 * callbackSuccess parses the reply and turns each record's JSON label strings into lists, then
 * either fills the adapter or swaps in an empty-state view. The adapter's convert draws each row
 * from those lists and routes taps by record source. showMenu changes filterType and reloads, and
 * the type field picks the endpoint, price text and detail screens.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.LabelEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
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

public class IntelligentMatchSecondHandHouseActivity extends BaseListActivity {


    /**
     * Filter code sent as filterType in every request and handed to the filter popup so it opens
     * on the current choice; it stays 0 until the popup reports another.
     */
    private int filterType = 0;
    public int height;
    /**
     * Shared by every inflated label view: wrap-content size with a 5dp left margin, built once in
     * initView.
     */
    private LinearLayout.LayoutParams labelParams;
    private int labelMargin;
    ImageButton goBack;
    TextView topbarTitle;
    ImageButton addCustomers;
    TextView countTv;
    TextView filterTitleTv;
    RelativeLayout headerView;
    ProgressBar pulldownHeaderLoading;
    TextView pulldownHeaderText;
    XListView list;
    FrameLayout errorView;
    ViewAnimator profileSwitcher;
    private QuickAdapter<SecondHandHouseResourceEntity> mAdapter = null;
    private Context context;
    public View view;
    public RelativeLayout titleView;

    /**
     * Demand id sent with list requests; only the id matching type is used, and it stays empty if
     * its extra is absent.
     */
    private String buyId = "";
    private String rentId = "";
    /**
     * Besides the endpoint, this also decides which price text a row shows and which detail screen
     * a tap opens.
     */
    private int type = 0;//0 to buy  1 to rent

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_match_second_hand_house_resource);
        ButterKnife.bind(this);
        context = this;

        // Both pull directions start enabled; callbackSuccess later turns load-more off when a
        // page comes back short.
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);

        // buyId is checked first, so an intent carrying both extras is treated as a purchase; with
        // neither, type stays 0 and buyId stays empty.
        if (getIntent().hasExtra("buyId")) {
            buyId = getIntent().getStringExtra("buyId");
            type = 0;
        } else if (getIntent().hasExtra("rentId")) {
            rentId = getIntent().getStringExtra("rentId");
            type = 1;
        }
        setTitleAndBackButton(getResources().getString(R.string.match_second_house_title), true);
        initView();
    }

    public void initView() {
        // 5dp converted to pixels for this screen's density.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);
        // Rows are recycled, so convert clears every text and label container before refilling it
        // from the parsed item.
        mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this, R.layout.second_hand_house_resource_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item, int position) {

                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;

                        // Routes by the record's source code. "1" and "3" open the rent or sale
                        // detail depending on this screen's type, passing extra type 1 or 0
                        // respectively. "2" opens the cooperation detail only when
                        // SellerTypeUtil.isSellerTypeAPlus() is true, and shows the join dialog
                        // otherwise. Any other code does nothing.
                        switch (item.type) {
                            case "1":
                                //本公司房源
                                if (IntelligentMatchSecondHandHouseActivity.this.type == 1) {
                                    intent = new Intent(IntelligentMatchSecondHandHouseActivity.this, CompanyHouseForRentDetailActivity.class);
                                    intent.putExtra("rentId", item.rentId);
                                    intent.putExtra("type", 1);

                                } else {
                                    intent = new Intent(IntelligentMatchSecondHandHouseActivity.this, HouseResourceDetailActivity.class);
                                    intent.putExtra("salesId", item.salesId);
                                    intent.putExtra("type", 1);
                                }
                                startActivity(intent);
                                break;
                            case "2":
                                /**
                                 * 联合合作房源
                                 */


                                if (SellerTypeUtil.isSellerTypeAPlus()) {
                                    intent = new Intent(IntelligentMatchSecondHandHouseActivity.this, AlliedCooperationResourceDetailActivity.class);
                                    intent.putExtra("cooperationId", item.cooperationId);
                                    startActivity(intent);
                                } else {
                                    new JoinInAllianceDialog(IntelligentMatchSecondHandHouseActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {
                                        }
                                    }).show();
                                }
                                break;
                            case "3":
                                //其他中介

                                if (IntelligentMatchSecondHandHouseActivity.this.type == 1) {
                                    intent = new Intent(IntelligentMatchSecondHandHouseActivity.this, HouseForRentDetailActivity.class);
                                    intent.putExtra("rentId", item.rentId);
                                    intent.putExtra("type", 0);

                                } else {
                                    intent = new Intent(IntelligentMatchSecondHandHouseActivity.this, HouseResourceDetailActivity.class);
                                    intent.putExtra("salesId", item.salesId);
                                    intent.putExtra("type", 0);
                                }
                                startActivity(intent);
                                break;
                        }

                    }
                });

                // Image width scales 240 by the stored HD factor: a factor of 1.5 gives 360, so
                // the URL ends "?x-oss-process=image/resize,w_360" and asks the image host for
                // that width.
                int width = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 240.0f);

                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image + "?x-oss-process=image/resize,w_" + width);
                helper.setText(R.id.project_title, item.projectName);
                helper.setText(R.id.average_price, item.unitPriceStr);

                // Rental matches show the price field; purchase matches show the total price
                // string.
                if(IntelligentMatchSecondHandHouseActivity.this.type == 1){
                    helper.setText(R.id.price, item.price);
                }else{
                    helper.setText(R.id.price, item.toatlPriceStr);
                }

                TextView content = (TextView) helper.getView(R.id.project_info);

                // Cleared first because a recycled view may still hold a previous row's text.
                content.setText("");

                // Joins the content labels one per line, so ["A","B"] becomes "A\nB".
                for (int i = 0; i < item.lables.size(); i++) {

                    if (i > 0 && i < item.lables.size()) {

                        content.append("\n");
                    }
                    content.append(item.lables.get(i));
                }
                //加上topLabel
                LinearLayout lable = (LinearLayout) helper.getView(R.id.title_lable_ly);
                LinearLayout bottomLabelLayout = (LinearLayout) helper.getView(R.id.bottom_label_layout);


                // Removes label views left from a recycled row before adding this item's top
                // labels.
                lable.removeAllViews();

                for (int i = 0; i < item.topLabel.size(); i++) {
                    TextView text = (TextView) LayoutInflater.from(IntelligentMatchSecondHandHouseActivity.this).inflate(R.layout.yellow_label_textview, null);
                    text.setText(item.topLabel.get(i));
                    text.setLayoutParams(labelParams);
                    lable.addView(text);
                }
                bottomLabelLayout.removeAllViews();
                //加上bottomLabelV2;
                for (LabelEntity v : item.bottomLabelV2) {
                    TextView text = (TextView) LayoutInflater.from(IntelligentMatchSecondHandHouseActivity.this).inflate(R.layout.blue_label_textview, null);
                    // Label colours arrive as hex without '#', so "FF8800" becomes "#FF8800";
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse.
                    String colorStr = "#"+v.color;
                    int cornerRadiusPx = DensityUtil.dip2px(context,2.0f);
                    int backgroundColor = Color.parseColor(colorStr);

                    // Each label gets its own background, rounded by 2dp and filled with that
                    // colour, and white text.
                    GradientDrawable gdBackground = new GradientDrawable();
                    gdBackground.setColor(backgroundColor);
                    gdBackground.setCornerRadius(cornerRadiusPx);
                    text.setText(v.name);
                    text.setLayoutParams(labelParams);
                    text.setTextColor(getResources().getColor(R.color.white));
                    text.setBackground(gdBackground);
                    bottomLabelLayout.addView(text);
                }
            }

            @Override
            protected BaseAdapterHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
                return super.getAdapterHelper(position, convertView, parent);
            }

            @Override
            protected void convert(BaseAdapterHelper helper, SecondHandHouseResourceEntity item) {

            }

        };

        // onRefresh is called only after the adapter is attached, since callbackSuccess writes
        // into getListAdapter().
        setListAdapter(mAdapter);
        onRefresh();
    }

    /**
     * Opens the filter popup below the tapped view. Choosing an entry stores the new filterType,
     * shows its title, scrolls to the top and reloads behind the loading view.
     */
    public void showMenu(View v) {//筛选按钮
        MatchSecondHouseMenuPopwidow popwidow = new MatchSecondHouseMenuPopwidow(IntelligentMatchSecondHandHouseActivity.this, filterType, new MatchSecondHouseMenuPopwidow.MenuCallBack() {
            @Override
            public void enter(int menuFilterType, String menuTitle) {

                IntelligentMatchSecondHandHouseActivity.this.filterType = menuFilterType;
                filterTitleTv.setText(menuTitle);
                getListView().setSelection(0);
                showLoading();
                onRefresh();
            }
        });

        // Rental matching hides the popup's cooperation section.
        if(type == 1){
            popwidow.setCoorperationLayoutVisible(false);
        }

        // SetBackgroundAlpha gets 0.7 while the popup is open and 1 again on dismiss, however the
        // popup closes.
        popwidow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1);
            }
        });
        SetBackgroundAlpha(0.7f);
        popwidow.showAsDropDown(v);
    }

    @Override
    public void ajaxReq() {

        // Builds a query such as "?token=T&pageNum=P&rowsDisplayed=R&filterType=0", with page and
        // rows taken from the base list; the demand id is appended below.
        String paraStr  = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&filterType=" + filterType;
        // type 0 appends "&buyId=" and queries the purchase-match list; type 1 appends "&rentId="
        // and queries the rental-match list. Both replies reach callbackSuccess.
        if(type == 0){
            paraStr = paraStr + "&buyId=" + buyId;
            ajax(Define.URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST + paraStr, null, false);
        }else{
            paraStr = paraStr + "&rentId=" + rentId;
            ajax(Define.URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT + paraStr, null, false);
        }



    }

    @Override
    protected void callbackSuccess(String url, String t) {

        // Matched by URL prefix because the request URL carries the query string after the
        // endpoint.
        if (url.startsWith(Define.URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST) || url.startsWith(Define.URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT)) {
            try {
                JSONObject obj = new JSONObject(t);
                int count = 0;
                // A missing or null count leaves count at 0, so the reply goes to the empty-state
                // branch and the count text is not updated.
                if (!obj.isNull("count")) {
                    count = obj.getInt("count");
                    countTv.setText(getResources().getString(R.string.match_second_house_text1) + count + getResources().getString(R.string.match_second_house_text2));
                }

                if (count > 0) {

                    String str = "";
                    // Purchase replies hold records under esfCustomerForSales and rental replies
                    // under esfCustomerForRents; if both keys are present, the first wins.
                    if(obj.has("esfCustomerForSales"))
                    {
                        str = obj.getString("esfCustomerForSales");
                    }else if(obj.has("esfCustomerForRents")){
                        str = obj.getString("esfCustomerForRents");
                    }
                    List<SecondHandHouseResourceEntity> list2 = (List) JSONHelper.parseCollection(str, ArrayList.class, SecondHandHouseResourceEntity.class);

                    //标签列表
                    JSONArray array;
                    String esfDemandLable;
                    // Each record carries its labels as JSON-array strings, expanded here into
                    // topLabel, bottomLabelV2 and lables so that convert only reads lists. Blank
                    // entries are dropped and the rest trimmed, so '[" near metro ", ""]' yields
                    // ["near metro"].
                    for (SecondHandHouseResourceEntity v : list2) {

                        if (StringUtil.notEmpty(v.esfDemandLables)) {
                            array = new JSONArray(v.esfDemandLables);

                            for (int i = 0; i < array.length(); i++) {
                                esfDemandLable = array.getString(i);
                                if (StringUtil.notEmpty(esfDemandLable)) {
                                    v.topLabel.add(esfDemandLable.trim());
                                }
                            }
                        }

                        if (StringUtil.notEmpty(v.esfSourceDemandLablesV2)) {
                            v.bottomLabelV2 = (List) JSONHelper.parseCollection(v.esfSourceDemandLablesV2,
                                    ArrayList.class, LabelEntity.class);
                        }


                        if (StringUtil.notEmpty(v.contents)) {
                            array = new JSONArray(v.contents);

                            for (int i = 0; i < array.length(); i++) {
                                esfDemandLable = array.getString(i);
                                if (StringUtil.notEmpty(esfDemandLable)) {
                                    v.lables.add(esfDemandLable.trim());
                                }
                            }
                        }
                    }


                    // loadType 0 replaces the adapter contents and ends the pull-down; showContent
                    // is skipped when the switcher's second child is already visible. loadType 1
                    // appends the page and ends load-more.
                    if (loadType == 0) {
                        getListAdapter().addAllBeforeClean(list2);
                        getListView().stopRefresh();
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }

                    } else if (loadType == 1) {
                        getListAdapter().addAll(list2);
                        getListView().stopLoadMore();

                    }
                    // A page of 20 or more records keeps load-more on; a shorter page is treated
                    // as the last one, so 13 records turns it off.
                    if (list2.size() >= 20) {
                        getListView().setPullLoadEnable(true);
                    } else {
                        getListView().setPullLoadEnable(false);
                    }

                    getListView().setRefreshTime(getResources().getString(R.string.just_now));
                    getListView().setFooterText("");
                } else {
                    // No matches: builds an empty-state view with its back button hidden and shows
                    // it through showError.
                    View view = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
                    TextView tipsText = (TextView) view.findViewById(R.id.tips_text_view);
                    Button tipsBtn = (Button) view.findViewById(R.id.back_btn);
                    tipsBtn.setVisibility(View.GONE);

                    tipsText.setText(getResources().getString(R.string.no_match_house));

                    // When isOpenCooperation is 1, the tip gains an orange, non-underlined prompt.
                    // A tap anywhere on the tip opens cooperation publishing if
                    // SellerTypeUtil.isSellerTypeAPlus() is true, passing buyId and closing this
                    // screen; otherwise it shows the join dialog.
                    if (!obj.isNull("isOpenCooperation")) {
                        if (obj.getInt("isOpenCooperation") == 1) {

                            tipsText.append(getResources().getString(R.string.try_to_publish_cooperation));
                            String text = getResources().getString(R.string.to_cooperation_text);
                            SpannableString spannableString = new SpannableString(text);

                            spannableString.setSpan(new RecoverOrChatClickSpan(R.color.button_normal_orange),
                                    0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tipsText.append(spannableString);
                            tipsText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (SellerTypeUtil.isSellerTypeAPlus()) {
                                        Intent intent = new Intent(IntelligentMatchSecondHandHouseActivity.this, PublishCustomerCooperationActivity.class);
                                        intent.putExtra("buyId", buyId);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        new JoinInAllianceDialog(IntelligentMatchSecondHandHouseActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                            @Override
                                            public void enter() {
                                            }
                                        }).show();
                                    }
                                }
                            });
                        }
                    }

                    showError(view);
                }


            } catch (Exception e) {
                e.printStackTrace();
                // After a parse failure, a refresh ends with the network-error view, while a
                // load-more only stops and keeps the rows already shown.
                if (loadType == 0) {
                    getListView().stopRefresh();
                    showNetError();
                } else if (loadType == 1) {
                    getListView().stopLoadMore();
                }
            }
        }


    }

    /**
     * Styles the cooperation prompt with the given colour resource and no underline; its onClick
     * is empty, so taps are handled by the TextView's own listener.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan {
        private int colorId;

        public RecoverOrChatClickSpan(int colorId) {
            this.colorId = colorId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

        }
    }
}
