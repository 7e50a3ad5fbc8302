/*
 * Shows a paged, pull-to-refresh list of customers matched to one rental listing, whose id arrives
 * as the "rentId" intent extra. onCreate binds the views, builds the row adapter in initView and
 * then calls onRefresh. ajaxReq sends the page number, row count, rentId and filterType.
 * callbackSuccess parses the reply, attaches each row's labels, and either replaces or appends
 * rows according to loadType, or shows an empty view when nothing matched. Picking a filter in
 * showMenu stores filterType and reloads from the top. Tapping a row opens a detail screen chosen
 * by its type; for type "3" a second request runs first, and its reply is routed back through
 * callbackSuccess by URL prefix.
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

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.LabelEntity;
import com.cyviro.xs.entity.MatchCustomerEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.popupwindow.MatchCustomerMenuPopwidow;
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

public class IntelligentMatchCustomersToRentActivity extends BaseListActivity {
    TextView countTv;
    TextView filterTitleTv;
    ImageButton goBack;
    TextView topbarTitle;
    ImageButton addCustomers;
    XListView list;
    FrameLayout errorView;
    ProgressBar pulldownHeaderLoading;
    TextView pulldownHeaderText;
    RelativeLayout headerView;
    ViewAnimator profileSwitcher;
    /**
     * Stays "" when the intent carries no "rentId" extra, and is then sent as an empty rentId
     * parameter.
     */
    private String rentId = "";
    /**
     * Starts at 0, is sent with every page request, and is handed to the filter popup each time it
     * is built.
     */
    private int filterType = 0;
    public int height;
    /**
     * Set in initView from the topbar layout.
     */
    public RelativeLayout titleView;
    private int labelMargin;
    /**
     * Built once in initView, and the same instance is set on every label TextView in every row,
     * giving each label a left margin of labelMargin pixels.
     */
    private LinearLayout.LayoutParams labelParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView so the bound fields can be found in the
        // inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intelligent_match_customer_to_rent_activity);
        ButterKnife.bind(this);
        // Pull-to-load starts enabled; callbackSuccess turns it off once a page comes back short.
        getListView().setPullLoadEnable(true); // 设置上拉加载
        getListView().setPullRefreshEnable(true); // 设置下拉刷新
        setTitleAndBackButton(getResources().getString(R.string.match_customer_title), true);

        // 获取出租房源id
        Intent intent = getIntent();
        // The hasExtra check keeps rentId at "" instead of whatever getStringExtra returns for a
        // missing key.
        if (intent.hasExtra("rentId")) {
            rentId = intent.getStringExtra("rentId");
        }

        // initView must run before onRefresh so the adapter exists when the first page arrives.
        initView();
        onRefresh(); // 开始刷新数据
    }

    private void initView() {
        // The 5dp margin is converted to pixels once and reused for all labels.
        labelMargin = DensityUtil.dip2px(this, 5);
        labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin, 0, 0, 0);// 设置TextView左边距
        titleView = (RelativeLayout) this.findViewById(R.id.topbar);
        // Row views are reused, so convert resets every part it fills: the click listener, the
        // info text and the label row.
        setListAdapter(new QuickAdapter<MatchCustomerEntity>(this, R.layout.match_customers_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final MatchCustomerEntity item) {
                helper.setText(R.id.title, item.mainTitle);
                // A new listener is set on each bind so it captures the item now shown in this
                // row, not one shown before.
                helper.getView(R.id.customers_detail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens company customer details, "2" opens partner details, "3"
                        // first fetches the customer record, and any other value does nothing.
                        switch (item.type) {
                            case "1": // 公司客户
                                Intent intent = new Intent(IntelligentMatchCustomersToRentActivity.this,
                                        CompanyCustomersDetailsActivity.class);
                                intent.putExtra("rentId", item.rentId);
                                IntelligentMatchCustomersToRentActivity.this.startActivity(intent);
                                break;
                            case "2": // 合作方
                                // Only A-plus sellers may open a partner's details; everyone else
                                // gets the join-alliance dialog, whose enter callback does
                                // nothing.
                                if (SellerTypeUtil.isSellerTypeAPlus()) {
                                    Intent intent2 = new Intent(IntelligentMatchCustomersToRentActivity.this, AlliedCooperationCustomerDetailActivity.class);
                                    intent2.putExtra("cooperationId", item.cooperationId);
                                    IntelligentMatchCustomersToRentActivity.this.startActivity(intent2);
                                } else {
                                    new JoinInAllianceDialog(IntelligentMatchCustomersToRentActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {
                                        }
                                    }).show();
                                }
                                break;
                            case "3": // 我的客户
                                // The detail screen is not opened here: the reply to this request
                                // reaches the URL_GET_CUSTOMER_INFO branch of callbackSuccess,
                                // which starts it. The URL is the base, the token, "/", the app
                                // version name, then the token and customerId as query parameters.
                                AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
                                String param3 = "?token=" + agentEntity.agentToken + "&customerId=" + item.customerId;
                                String version = Define.getVerName(IntelligentMatchCustomersToRentActivity.this);
                                ajax(Define.URL_GET_CUSTOMER_INFO + agentEntity.agentToken + "/" + version + param3, null, true);
                                break;
                            default:
                                break;
                        }
                    }
                });

                TextView customerTv = (TextView) helper.getView(R.id.customer_info);
                // Cleared first because the view may still hold text from another item.
                customerTv.setText("");
                // Contents are parsed only when the string is non-empty and not the literal "[]";
                // otherwise the text stays empty.
                if (StringUtil.notEmpty(item.contents) && !"[]".equals(item.contents)) {
                    JSONArray array;
                    try {
                        array = new JSONArray(item.contents);
                        List<String> contents = new ArrayList<>();
                        // Entries are joined with newlines and none follows the last, so
                        // ["a","b","c"] becomes "a\nb\nc" and a single entry gets no newline.
                        for (int i = 0; i < array.length(); i++) {
                            Object object = array.opt(i);
                            customerTv.append(object.toString());
                            if (array.length() > 1 && i < array.length() - 1) {
                                customerTv.append("\n");
                            }
                        }
                    } catch (Exception e) {
                        // If parsing fails partway, the entries already appended stay shown.
                        e.printStackTrace();
                    }
                } else {
                    customerTv.setText("");
                }

                LinearLayout labelLy = (LinearLayout) helper.getView(R.id.label_ly);
                // Labels from the previous item shown in this row are removed before the current
                // ones are added.
                labelLy.removeAllViews();
                for (LabelEntity labelEntity : item.labelsV2) {
                    TextView textView = (TextView) LayoutInflater.from(IntelligentMatchCustomersToRentActivity.this).inflate(R.layout.blue_label_textview, null);
                    // The stored color is hex without the leading "#", e.g. "3A8EE6" becomes
                    // "#3A8EE6"; Color.parseColor throws on a string it cannot read.
                    String color = "#" + labelEntity.color;
                    int px = DensityUtil.dip2px(context, 2);
                    int iColor = Color.parseColor(color);
                    // Each label gets its own drawable filled with the label's color, with 2dp
                    // rounded corners, behind white text.
                    GradientDrawable myGrad = new GradientDrawable();
                    myGrad.setColor(iColor);
                    myGrad.setCornerRadius(px);
                    textView.setText(labelEntity.name);
                    textView.setLayoutParams(labelParams);
                    textView.setTextColor(getResources().getColor(R.color.white));
                    textView.setBackground(myGrad);
                    labelLy.addView(textView);
                }
            }
        });
    }

    public void showMenu(View v) {
        // Anchored below v; choosing a filter stores it, shows its title, scrolls to the first
        // row, shows the loading view and reloads page data.
        final MatchCustomerMenuPopwidow popwidow = new MatchCustomerMenuPopwidow(this, filterType, new MatchCustomerMenuPopwidow.MenuCallBack() {
            @Override
            public void enter(int filterType, String filterTitle) {
                IntelligentMatchCustomersToRentActivity.this.filterType = filterType;
                filterTitleTv.setText(filterTitle);
                getListView().setSelection(0);// 选中第一行
                showLoading(); // 初始化为加载中
                onRefresh();
            }
        });

        // The window is dimmed to 0.7 while the popup is open, and this listener restores full
        // opacity however the popup is closed.
        popwidow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });
        SetBackgroundAlpha(0.7f);

        // The popup's cooperation section is hidden on this screen.
        popwidow.setCooperationLayoutVisible(false);
        popwidow.showAsDropDown(v);
    }


    @Override
    public void ajaxReq() {
        AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
        String version = Define.getVerName(this);

        // page and rows come from the base list class; all five values travel as query parameters
        // on the match URL.
        String param3 = "?token=" + agent.agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows + "&rentId=" + rentId + "&filterType=" + filterType;
        String url = Define.URL_MATCH_CUSTOMER_TO_RENT + param3;
        ajax(Define.URL_MATCH_CUSTOMER_TO_RENT + param3, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String object) {
        // 匹配客户
        if (url.startsWith(Define.URL_MATCH_CUSTOMER_TO_RENT)) {
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                int count = 0;
                // A missing or null count leaves count at 0 and the count text unchanged, which
                // leads to the empty view below.
                if (!jsonObject.isNull("count")) {
                    count = jsonObject.getInt("count");
                    countTv.setText(getResources().getString(R.string.match_second_house_text1) + count +
                            getResources().getString(R.string.match_customer_text1));
                }

                if (count > 0) {
                    JSONArray array = jsonObject.getJSONArray("esfCustomerToRents");
                    List<MatchCustomerEntity> lists = (List<MatchCustomerEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class,
                            MatchCustomerEntity.class);

                    for (MatchCustomerEntity customerEntity : lists) {
                        // Labels arrive as a JSON string inside each customer and are parsed into
                        // labelsV2, which the adapter draws; customers with no label string keep
                        // whatever labelsV2 already holds.
                        if (StringUtil.notEmpty(customerEntity.esfSourceDemandLablesV2)) {
                            customerEntity.labelsV2 = (List<LabelEntity>) JSONHelper.parseCollection(customerEntity.esfSourceDemandLablesV2, ArrayList.class,
                                    LabelEntity.class);
                        }
                    }

                    // loadType 0 (first load or pull-down refresh) replaces all rows; loadType 1
                    // (pull-up load) appends to them.
                    if (loadType == 0) { // 初始加载，刷新
                        getListView().stopRefresh();
                        getListAdapter().addAllBeforeClean(lists); // 刷新数据

                        // The content view is shown only when the switcher's second child is not
                        // already visible, hiding the loading or error page.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent(); // 假如ListView没有显示则显示，把加载页面或者错误页面隐藏
                        }
                        // A page of fewer than 20 rows is taken as the last one, e.g. 13 rows
                        // disables pull-to-load, while exactly 20 leaves it on.
                        if (lists.size() < 20) {
                            // 假如返回的数量小于每页条数，则认为没有更多了
                            getListView().setPullLoadEnable(false);
                        } else {
                            getListView().setPullLoadEnable(true);
                        }

                        getListView().setRefreshTime(getResources().getString(R.string.just_now));
                        getListView().setFooterText("");

                    } else if (loadType == 1) {// 加载更多
                        getListAdapter().addAll(lists);
                        getListAdapter().notifyDataSetChanged(); // 通知列表已经变更
                        getListView().stopLoadMore();
                        if (lists.size() < 20) {
                            // 假如返回的数量小于每页条数，则认为没有更多了
                            getListView().setPullLoadEnable(false);
                        } else {
                            getListView().setPullLoadEnable(true);
                        }

                        getListView().setFooterText("");
                    }

                } else {
                    // The empty view reuses a shared empty-state layout with its back button
                    // hidden.
                    View view = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);
                    TextView textView = (TextView) view.findViewById(R.id.tips_text_view);
                    Button button = (Button) view.findViewById(R.id.back_btn);
                    button.setVisibility(View.GONE);
                    textView.setText(getResources().getString(R.string.no_match_house));
                    // Only when isOpenCooperation is 1 does the tip gain an orange link-styled
                    // suffix; the tap is handled by the TextView's listener, and the span only
                    // styles the text.
                    if (!jsonObject.isNull("isOpenCooperation") && jsonObject.getInt("isOpenCooperation") == 1) { // 是否可以展示去合作圈的按钮
                        textView.append(getResources().getString(R.string.try_to_publish_cooperation));
                        String text = getResources().getString(R.string.to_cooperation_text);
                        SpannableString sp = new SpannableString(text);
                        sp.setSpan(new RecoverOrChatClickSpan(R.color.button_normal_orange), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.append(sp);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (SellerTypeUtil.isSellerTypeAPlus()) {
                                    Intent intent = new Intent(IntelligentMatchCustomersToRentActivity.this, PublishHouseResourceCooperationActivity.class);
                                    intent.putExtra("rentId", rentId);
                                    startActivity(intent);
                                    // This screen closes once the publish screen is started.
                                    finish();
                                } else {
                                    new JoinInAllianceDialog(IntelligentMatchCustomersToRentActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {
                                        }

                                    }).show();
                                }
                            }
                        });
                    }
                    // Shown whether or not the cooperation link was added.
                    showError(view);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith(Define.URL_GET_CUSTOMER_INFO)) { // 我的客户
            try {
                JSONObject jsonObject = new JSONObject(object.toString());
                // The detail screen opens only when the reply holds an agentCustomer object, which
                // is passed under the "detail" extra.
                if (!jsonObject.isNull("agentCustomer")) {
                    MyCustomersEntity entity = JSONHelper.parseObject(jsonObject.getString("agentCustomer"), MyCustomersEntity.class);
                    Intent intent = new Intent(this, MyCustomersDetailsActivity_v6.class);
                    intent.putExtra("detail", entity);
                    startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 指定颜色、无下划线的可点击文字
     */
    private class RecoverOrChatClickSpan extends ClickableSpan {
        /**
         * A color resource id, resolved each time the span is drawn.
         */
        private int colorId;

        public RecoverOrChatClickSpan(int colorId) {
            this.colorId = colorId;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call sets the default link color and underline first; both are then
            // overridden here.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false); // 去掉下划线
        }

        @Override
        public void onClick(View v) {
        }
    }
}
