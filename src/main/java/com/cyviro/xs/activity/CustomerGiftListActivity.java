/*
 * Shows the signed-in agent's exchanged gifts as a paged, pull-to-refresh list and leads on to
 * gift detail and address screens. onCreate installs a QuickAdapter and calls onRefresh; ajaxReq
 * builds the gift-list request from the inherited page and rows. callbackSuccess tells responses
 * apart by URL prefix and either fills the list or opens an address screen. Tapping a row opens
 * CustomerGiftPostActivity for result, and onActivityResult writes the returned gift back into the
 * same row, which selPosition remembers between the two calls.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AgentAddressEntity;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.CustomerGiftEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 已兑换的礼品列表
 */

public class CustomerGiftListActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    private ListView giftListView; // 礼品列表
    TextView manageAddress;
    FrameLayout errorView;
    XListView list;
    ViewAnimator profileSwitcher;
    ProgressBar pulldownHeaderLoading;
    TextView pulldownHeaderText;
    ImageButton shareBtn;
    RelativeLayout topbar;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    /**
     * Last gift tapped in onItemClick, sent to the detail screen.
     */
    private CustomerGiftEntity entity;
    private CommonAdapter<CustomerGiftEntity> commonAdapter;

    private List<AgentAddressEntity> addressList;
    /**
     * While this stays "0", the address response picks the entry flagged as default; any other
     * value picks the entry with that addressId.
     */
    private String returnAddressId = "0";
    /**
     * Kept across responses: if no address matches, it holds its previous value, which is null on
     * the first call.
     */
    private AgentAddressEntity defaultAddress;

    /**
     * Adapter index of the row last opened; onActivityResult replaces the item at this index.
     */
    private int selPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_gift_buyed);
        ButterKnife.bind(this);
        setTitleAndBackButton(getResources().getString(R.string.my_exchange_list_title), true);
        getListView().setPullLoadEnable(true);
        getListView().setPullRefreshEnable(true);
        setListAdapter(initAdapter());
        getListView().setOnItemClickListener(this);
        // Runs last, so the adapter and click listener already exist when results arrive, because
        // callbackSuccess writes into getListAdapter().
        onRefresh();
    }

    public QuickAdapter<CustomerGiftEntity> initAdapter() {
        return new QuickAdapter<CustomerGiftEntity>(this, R.layout.customer_gift_items) {
            @Override
            protected void convert(BaseAdapterHelper helper, CustomerGiftEntity item) {
                // The requested width scales 330 by the stored photo factor and is truncated to
                // int; a factor of 1.5 gives 495, so the URL ends in "resize,w_495".
                int Img_W_H = (int) (330 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                helper.setImageLoadUrl(R.id.gift_img, Define.URL_NEW_HOUSE_IMG + item.goodsUrl + "?x-oss-process=image/resize,w_" + Img_W_H);
                helper.setText(R.id.gift_name, item.goodsName);
                helper.setText(R.id.gift_price, CustomerGiftListActivity.this.getResources().getString(R.string.gift_detail_text1) + item.goodsPoints);
                helper.setText(R.id.gift_status, CustomerGiftListActivity.this.getResources().getString(R.string.gift_detail_text2) + item.orderStatusStr);
                helper.setText(R.id.gift_num, CustomerGiftListActivity.this.getResources().getString(R.string.gift_detail_text3) + item.goodsCount);
            }
        };
    }

    @Override
    public void ajaxReq() {
        AgentEntity user = GlobalApplication.sharePreferenceUtil.getAgent();
        // page and rows come from the base list class, so the same method serves both the first
        // page and each further page.
        ajax(Define.URL_CUSTOMER_GIFT_LIST_V5 + "?token=" + user.agentToken + "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
    }

    /**
     * Takes a View so it can act as a click handler; the address list it requests is handled in
     * the URL_CUSTOMER_ADDRESS branch of callbackSuccess.
     */
    public void ManagerMyAddress(View view) {
        ajax(Define.URL_CUSTOMER_ADDRESS
                + "?agentUid=" + GlobalApplication.sharePreferenceUtil.getAgent().agentUid
                + "&agentToken=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }


    @Override
    @SuppressWarnings("unchecked")
    protected void callbackSuccess(String url, String json) {
        try {
            // Responses are routed by URL prefix, and the gift list is checked first.
            if (url.startsWith(Define.URL_CUSTOMER_GIFT_LIST_V5)) {
                Log.i("callbackSuccess", json);
                List<CustomerGiftEntity> listGift = (ArrayList<CustomerGiftEntity>) JSONHelper.parseCollection(json, ArrayList.class,
                        CustomerGiftEntity.class);
                // A loadType of 0 replaces the list with the first page; any other value appends a
                // further page.
                if (loadType == 0) {
                    if (listGift.size() > 0) {
                        manageAddress.setVisibility(View.VISIBLE);
                        getListAdapter().addAllBeforeClean(listGift);
                        getListView().stopRefresh();
                        // showContent is skipped while the switcher's second child is already
                        // visible.
                        if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
                            showContent();
                        }
                        // The total item count is checked, not the page size: 12 gifts after a
                        // refresh turn off pull-to-load, while 20 or more leave it on.
                        if (getListAdapter().getCount() < 20) {
                            getListView().setPullLoadEnable(false);
                        }
                    } else {
                        // With no gifts, the address link is hidden and an empty-state view is
                        // shown whose button leads to ExchangeCoinListActivity.
                        manageAddress.setVisibility(View.GONE);
                        View view = LayoutInflater.from(this).inflate(R.layout.load_empty_view, null);
                        TextView tv = (TextView) view.findViewById(R.id.text);
                        tv.setText(getResources().getString(R.string.gift_empty_tips));
                        ImageView image = (ImageView) view.findViewById(R.id.image);
                        image.setImageResource(R.drawable.no_gift);
                        Button submitdbtn = (Button) view.findViewById(R.id.submitdbtn);
                        submitdbtn.setText(getResources().getString(R.string.gift_detail_text4));
                        submitdbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent it = new Intent(CustomerGiftListActivity.this, ExchangeCoinListActivity.class);
                                startActivity(it);
                            }
                        });
                        showError(view);
                    }
                } else {
                    // No count check runs here, so pull-to-load stays enabled after an appended
                    // page, even a short one.
                    getListAdapter().addAll(listGift);
                    getListView().stopLoadMore();
                }
                getListView().setRefreshTime(getResources().getString(R.string.just_now));
                getListView().setFooterText("");
            } else if (url.startsWith(Define.URL_CUSTOMER_ADDRESS)) {
                addressList = (ArrayList<AgentAddressEntity>) JSONHelper.parseCollection(json, ArrayList.class, AgentAddressEntity.class);
                if (addressList.size() != 0) {
                    // Stops at the first match; with returnAddressId "0", an entry whose
                    // isDefaultAddress is "1" is chosen.
                    for (AgentAddressEntity entity : addressList) {
                        if (!returnAddressId.equals("0")) {
                            if (entity.addressId.equals(returnAddressId)) {
                                defaultAddress = entity;
                                break;
                            }
                        } else {
                            if (entity.isDefaultAddress.equals("1")) {
                                defaultAddress = entity;
                                break;
                            }
                        }
                    }
                    // Any non-empty list opens the address list with changeOrder 0; an empty one
                    // opens the add screen marked as the first address.
                    Intent intent = new Intent(this, CustomerAdressActivity.class);
                    intent.putExtra("changeOrder", 0);
                    intent.putExtra("defaultAddress", defaultAddress);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, CutomerAdressAddActivity.class);
                    intent.putExtra("addOrder", 1);
                    intent.putExtra("isFirst", 1);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Parse or view errors are printed. For the gift list, the indicators are stopped and
            // a failed first page shows the error view.
            e.printStackTrace();
            if (url.startsWith(Define.URL_CUSTOMER_GIFT_LIST_V5)) {
                getListView().stopRefresh();
                getListView().stopLoadMore();
                if (loadType == 0) {
                    showNetError();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code matches startActivityForResult in onItemClick,
        // and the returned "gift" extra replaces the row at selPosition.
        if (resultCode == 100 && requestCode == 100) {
            CustomerGiftEntity entity = (CustomerGiftEntity) data.getSerializableExtra("gift");
            getListAdapter().set(selPosition, entity);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's position counts one row above the first gift, so the adapter index is one
        // less; tapping the first gift gives position 1 and index 0.
        entity = (CustomerGiftEntity) getListAdapter().getItem(position - 1);
        selPosition = position - 1;
        Intent intent = new Intent(this, CustomerGiftPostActivity.class);
        intent.putExtra("giftDetail", entity);
        startActivityForResult(intent, 100);
    }

	@Override
	protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Shown for any failed URL, so a failed address request also replaces the list with the
        // network error view.
        showNetError();
	}

	/**
	 * Image values are passed as URLs to GlideUtil, which loads them into the given ImageView.
	 */
	class GiftAdapter extends MyBaseAdapter {

		public GiftAdapter(Context context, List<? extends Map<String, ?>> data,
                           int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setViewImage(ImageView v, String value) {
			GlideUtil.getInstance().loadImage(value, v);
		}
	}
}
