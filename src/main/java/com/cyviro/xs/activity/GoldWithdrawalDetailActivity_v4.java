/*
 * Shows the detail of one withdrawal: an amount, time, account, fee and status header, plus a
 * step-by-step progress list. onCreate binds the views, records an analytics event, reads the
 * history entity passed in the "entity" extra and starts loadData. loadData requests the steps for
 * that entity's withdrawCashId. callbackSuccess parses the reply and only then runs initView,
 * which fills the header from the passed entity rather than from the reply. The steps from the
 * reply go into the list.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.GoldWithDrawalDetailEntity;
import com.cyviro.xs.entity.GoldWithdrawalHistoryEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class GoldWithdrawalDetailActivity_v4 extends BaseQueryActivity{
    TextView TopbarTitle;

    /**
     * Progress steps from the last reply; it is replaced wholesale on each success and read by the
     * adapter for its size.
     */
    private List<GoldWithDrawalDetailEntity> arrs = new ArrayList<>();
    /**
     * Must be present in the launching intent: loadData and initView dereference it without a null
     * check.
     */
    private GoldWithdrawalHistoryEntity mEntity;
    private String cashid;
    TextView applyTime;
    TextView applyMoney;
    TextView feeTips;
    NoScollList applyFollowList;
    private NoScollList noScollList;
    private ScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_with_drawal_detail_view_v4);
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "mine_withdraw_cash_detail");
        mEntity = (GoldWithdrawalHistoryEntity) getIntent().getSerializableExtra("entity");
        loadData();
    }

    private void loadData() {
        // The token comes from the stored agent and the id from the passed entity, so both must
        // exist before onCreate reaches this point.
        String url = Define.URL_GOLD_WITH_DRAWAL_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&withdrawCashId=" + mEntity.withdrawCashId;
        ajax(url, null, true);
    }

    @Override
    protected void callbackSuccess(String tag, String result) {
        // The reply is expected to be a bare JSON array of step objects, parsed straight into an
        // ArrayList.
        arrs = (List<GoldWithDrawalDetailEntity>) JSONHelper.parseCollection(result, ArrayList.class, GoldWithDrawalDetailEntity.class);
        initView();
    }

    TextView bankNo;
    TextView applyProgress;

    private void initView() {
        applyMoney.setText(mEntity.withdrawGold+getResources().getString(R.string.yuan));
        applyTime.setText(mEntity.createTime);
        bankNo.setText(mEntity.accountShortTitle);
        feeTips.setText(getResources().getString(R.string.fee_tip1)+mEntity.withdrawFee+getResources().getString(R.string.fee_tip2));
        TextView txt = (TextView) findViewById(R.id.apply_progress);
        // withdrawStatus is a numeric string. Integer.parseInt throws on anything else. A value
        // outside 0 to 2 matches no case and leaves the progress text and its icon as the layout
        // defined them.
        switch (Integer.parseInt(mEntity.withdrawStatus)){
            case 0:
                applyProgress.setText(getResources().getString(R.string.withdrawing));
                applyProgress.setTextColor(getResources().getColor(R.color.apply_satus_hl));
                // Removes any compound drawable so the in-progress state shows text only, while
                // success and failure put an icon to the left.
                txt.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                break;
            case 1:
                applyProgress.setText(getResources().getString(R.string.withdraw_success));
                applyProgress.setTextColor(getResources().getColor(R.color.apply_satus_hl));
                txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_drawal_success), null, null, null);
                break;
            case 2:
                applyProgress.setText(getResources().getString(R.string.withdraw_fail));
                applyProgress.setTextColor(getResources().getColor(R.color.apply_satus_n));
                txt.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_drawal_fail), null, null, null);
                break;
        }
        noScollList = (NoScollList) findViewById(R.id.apply_follow_list);
        CommonAdapter adapter = new CommonAdapter<GoldWithDrawalDetailEntity>(this, R.layout.apply_follow_item, arrs) {
            @Override
            public void convert(ViewHolder helper, GoldWithDrawalDetailEntity entity, int position) {
                helper.setText(R.id.follow_title,entity.title);
                helper.setText(R.id.follow_detail,entity.content);
                helper.setText(R.id.follow_time,entity.time);
                // Step status "1" means done and any other value means not done. The connector
                // line below a point is set for every row except the last, so with three steps
                // only positions 0 and 1 get a line image.
                if(entity.status.equals("1")){
                    helper.setImage(R.id.progress_point,R.drawable.progress_done);
                    if(position!=arrs.size()-1)
                        helper.setImage(R.id.line_view,R.drawable.progress_done_line);
                }else{
                    helper.setImage(R.id.progress_point,R.drawable.progress_undo);
                    if(position!=arrs.size()-1)
                        helper.setImage(R.id.line_view,R.drawable.progress_undo_line);
                }

            }
        };
        noScollList.setAdapter(adapter);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Returns the scroll view to the top once the list has been filled, so the header is what
        // the user sees first.
        scrollView.smoothScrollTo(0, 0);
    }


}
