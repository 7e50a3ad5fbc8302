/*
 * Lists the follow-up records for one customer, whose id comes from the customerId intent extra,
 * with pull-to-refresh and load-more. ajaxReq requests the records with the current user's token.
 * callbackSuccess either replaces the rows on a refresh or appends them on load-more, and switches
 * load-more off once a page comes back short. Each row shows the follow type, title, text, author
 * and time, avatar and a grid of images. Tapping the title opens a house detail screen chosen by
 * the record's toType and relTable, and tapping an image opens a pager at that image.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CustomerFollowEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomerFollowListActivity extends BaseListActivity {

    /**
     * Stays the empty string only until onCreate reads the extra; if the extra is absent,
     * getStringExtra gives null and the request sends followValue=null.
     */
    private String customerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        setTitleAndBackButton(getString(R.string.show_customer_follow_title), true);
        this.customerId = getIntent().getStringExtra("customerId");
        // The adapter is set before onRefresh so that callbackSuccess finds it through
        // getListAdapter.
        initAdapter();
        onRefresh();
    }

    private void initAdapter() {
        setListAdapter(new QuickAdapter<CustomerFollowEntity>(this, R.layout.customer_follow_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CustomerFollowEntity item) {
                helper.setText(R.id.type_tv, "[" + item.followTypeStr + "]");
                helper.setText(R.id.honse_type_tv, item.title);
                // A new listener is set on every bind, so a reused row always opens the record it
                // now shows.
                helper.getView(R.id.honse_type_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Personal records go to the sale or rent detail with type 0; company
                        // records go to the sale detail with type 1 or to the company rent detail;
                        // any other toType makes the tap do nothing. relTable
                        // esf_customer_for_sale picks the sale screen, any other value the rent
                        // screen.
                        if (item.toType.equals("personal")) {
                            if (item.relTable.equals("esf_customer_for_sale")) {
                                Intent intent = new Intent(CustomerFollowListActivity.this, HouseResourceDetailActivity.class);
                                intent.putExtra("salesId", item.relValue);
                                intent.putExtra("type", 0);//_type=0 个人的 _type=1 公司的
                                CustomerFollowListActivity.this.startActivity(intent);
                            } else {
                                Intent intent = new Intent(CustomerFollowListActivity.this, HouseForRentDetailActivity.class);
                                intent.putExtra("rentId", item.relValue);
                                intent.putExtra("type", 0);//_type=0 个人的 _type=1 公司的
                                CustomerFollowListActivity.this.startActivity(intent);
                            }
                        } else if (item.toType.equals("company")) {
                            if (item.relTable.equals("esf_customer_for_sale")) {
                                Intent intent = new Intent(CustomerFollowListActivity.this, HouseResourceDetailActivity.class);
                                intent.putExtra("salesId", item.relValue);
                                intent.putExtra("type", 1);//_type=0 个人的 _type=1 公司的
                                CustomerFollowListActivity.this.startActivity(intent);
                            } else {
                                // Unlike the other three cases, this screen gets only rentId and
                                // no type extra.
                                Intent intent = new Intent(CustomerFollowListActivity.this, CompanyHouseForRentDetailActivity.class);
                                intent.putExtra("rentId", item.relValue);
                                CustomerFollowListActivity.this.startActivity(intent);
                            }
                        }
                    }
                });
                helper.setText(R.id.content_tv, item.followContent);
                // Built fresh for each row and captured by the image click listeners, so a tap
                // passes the viewer the images of its own row.
                final List<String> imageData = new ArrayList<String>();
                // When StringUtil.notEmpty rejects the images field, the grid gets no items.
                if (StringUtil.notEmpty(item.images)) {
                    imageData.addAll(StringUtil.stringToList(item.images));
                }
                helper.setText(R.id.follow_name_tv, item.followUserName + "  " + item.followTimeMMddHHmmStr);
                // Only the three-argument convert, which also receives the position, has a body
                // here; it loads the image and passes that position as the viewer's start index.
                QuickAdapter<String> quickAdapter = new QuickAdapter<String>(CustomerFollowListActivity.this, R.layout.publish_gridview_item) {
                    @Override
                    protected void convert(BaseAdapterHelper gridHelper, String element, final int position) {
                        gridHelper.setImageLoadUrl(R.id.item_image, element);
                        gridHelper.getView(R.id.item_image).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(CustomerFollowListActivity.this, ViewPagerNoLoopActivity.class);
                                // The cast holds because imageData was created as an ArrayList.
                                intent.putStringArrayListExtra("imageUrls", (ArrayList<String>) imageData);
                                intent.putExtra("index", position);
                                startActivity(intent);
                            }
                        });
                    }

                    @Override
                    protected void convert(BaseAdapterHelper helper, String item) {

                    }
                };
                NoScrollGridView gridView = (NoScrollGridView) helper.getView(R.id.no_scroll_grid_view);
                gridView.setAdapter(quickAdapter);
                quickAdapter.addAllBeforeClean(imageData);
                // The record's avatar path is appended to the URL_NEW_HOUSE_IMG prefix.
                helper.setCircleImageLoadUrl(R.id.head_img, Define.URL_NEW_HOUSE_IMG + item.followUserAvatar);
            }
        });
    }

    @Override
    public void ajaxReq() {
        // Uses GlobalApplication.CURRENT_USER for the token, so a user must be signed in; the
        // query holds only token and followValue.
        String params = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&followValue=" + customerId;
        this.ajax(Define.URL_GET_CUSTOMER_FOLLOW_LIST + params, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String msg) {
        try {

            if (url.startsWith(Define.URL_GET_CUSTOMER_FOLLOW_LIST)) {
                JSONObject jsonObject = new JSONObject(msg);
                String rowStr = null;
                ArrayList<CustomerFollowEntity> list = null;
                // A missing or null "sellerSourceFollows" leaves the list untouched and only
                // stops the refresh and load-more indicators.
                if (!jsonObject.isNull("sellerSourceFollows")) {
                    rowStr = jsonObject.getString("sellerSourceFollows");
                    list = JSONHelper.parseCollection(rowStr, ArrayList.class, CustomerFollowEntity.class);
                    // loadType 0 is handled as a refresh: the rows replace the adapter's contents,
                    // or an empty-tips view is shown when the page has none. Other values append
                    // the rows and stop the load-more indicator.
                    if (loadType == 0) {
                        if (list.size() <= 0) {
                            View emptyView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
                            this.showError(emptyView);
                        } else {
                            getListAdapter().addAllBeforeClean(list);
                            getListView().stopRefresh();
                            // showContent is called only when the switcher's second child is not
                            // already visible.
                            if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                                this.showContent();
                            }
                        }
                    } else {
                        getListAdapter().addAll(list);
                        getListView().stopLoadMore();
                    }
                    // Counts only the rows of this page. For example, a page of 20 rows keeps
                    // load-more on; a later page of 5 turns it off, as does a first page of 12.
                    if (list.size() < 20) {
                        getListView().setPullLoadEnable(false);
                    }
                    // Stamps the refresh time with the just_now string and clears the footer text
                    // after every parsed page.
                    getListView().setRefreshTime(getResources().getString(R.string.just_now));
                    getListView().setFooterText("");
                } else {
                    getListView().stopRefresh();
                    getListView().stopLoadMore();
                }
            }
        } catch (Exception e) {
            // Any JSON or parse error is only printed to the log; no error view is shown.
            e.printStackTrace();
        }

    }
}
