/*
 * Shows a paged, filterable list of cooperation house listings and lets a qualifying seller apply
 * to cooperate on one. On the titled path, initView runs once: it builds the filter groups,
 * requests the area list and binds a QuickAdapter, then calls onRefresh. After that, ajaxReq
 * builds the list URL from the keyword and filter fields. Every response comes back through
 * callbackSuccess, which picks a branch by URL prefix: the list request fills or extends the
 * adapter, the area request adds an area group at the front of fatherData, and an apply request
 * marks the row at clickPosition. The filter popup, the search box and onResume change the shared
 * filter fields and then reload through onRefresh.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ApplyCollaborateTipDlg;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.popupwindow.FilterSecondaryConditionPopWin;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlliedCooperationResourceActivity extends BaseListActivity {

    /**
     * Set by ajaxReq to the list endpoint, so callbackSuccess can tell list responses from the
     * area and apply responses by prefix.
     */
    private String ajaxUrl = "";
    /**
     * The search text sent as keyWord. It is updated on every edit by textWatcher and on Enter by
     * onKeyListener.
     */
    private String keyWord = "";
    private QuickAdapter<SecondHandHouseResourceEntity> mAdapter = null;

    private FilterSecondaryConditionPopWin popWin;
    private List<AreaEntity> areaEntities = new ArrayList<AreaEntity>();
    /**
     * The chosen text of each filter group, or empty for the "all" entry at index 0. ajaxReq
     * URL-encodes each one into the list request, and the empty-result placeholder checks them.
     */
    private String selAcreage = "";
    private String selPrice = "";
    private String selArea = "";

    private String selHouseType = "";
    /**
     * Filter groups shown in the popup: acreage, price and house type from initCondition, and the
     * area group inserted at index 0 once the area list loads. Each group's child list starts with
     * the all_condition entry.
     */
    private List<CommonSelEntity> fatherData = new ArrayList<CommonSelEntity>();
    private CommonSelEntity areaCommonSelEntity = null;
    /**
     * Turns true after the first area response is parsed. Later area responses then return early,
     * so the area group is inserted into fatherData at most once.
     */
    private boolean loadAreaSuccess = false;
    /**
     * Makes the filter groups, area request, search listener and adapter in initView get built
     * only once, so fatherData does not collect duplicate groups.
     */
    private boolean isNeedInit = true;

    private ViewAnimator viewAnimator;
    /**
     * An onActivityResult reload needs both the request code and the result code to equal this
     * value.
     */
    private int RefreshCode = 550;

    /**
     * Adapter position of the row whose apply button was last tapped. The apply response marks
     * that row, so a second tap before the first reply comes back moves the target.
     */
    private int clickPosition = 1;
    public View view;
    public int height;
    public RelativeLayout titleView;

    /**
     * A 5dp left margin in pixels, held in one LayoutParams instance that every label TextView in
     * every row reuses.
     */
    private int labelMargin;
    private LinearLayout.LayoutParams labelParams;

    private InputMethodManager imm ;
    private EditText searchEditext;

    private Context context;
    private Button unReadTipsBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With the no_title extra, initView is never called, so the list, filters and search box
        // are not set up on that path. Only the unread button below is still prepared.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allied_cooperation_house_resource_activity);
        context = this;
        if (getIntent().hasExtra( "no_title" ))
        {
            NoTitleBar(  );
        }
        else {

            setTitleAndBackButton( getResources(  ).getString( R.string.allied_cooperation_memu ) ,true);

            initView(  );
        }
        unReadTipsBtn = (Button) findViewById( R.id.un_read_tips );
        // Starts hidden and empty; showUnReadTips in onResume fills it in when there is an unread
        // count.
        unReadTipsBtn.setText( "" );
        unReadTipsBtn.setVisibility( View.GONE );

    }

    public void GoToRecommend(View view)
    {
        // Takes a View so it can act as a click handler; it opens the recommend screen with no
        // extras.
        Intent intent = new Intent(this, RecommendMoneySecondHandActivity.class );
        startActivity(intent);
    }

    @Override
    public void onResume()
    {
        showUnReadTips(  );

        // A shared-preference flag asks for one reload. It is cleared right after the refresh so
        // later resumes do not reload again.
        if (GlobalApplication.sharePreferenceUtil.getAlliedHouseResourceRefresh())
        {
            onRefresh();
            GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh( false );
        }

        super.onResume();
    }

    public void GoUnReadMsg(View view )
    {
        Intent intent = new Intent( this , UnReadCooperationMessageListActivity.class );
        // Passes type 1 to the unread cooperation message list.
        intent.putExtra( "type" , 1 );
        startActivity( intent );
    }

    private void showUnReadTips(  )
    {
        // With a count of 3, the button shows "3" followed by the unread_count_foot text. A count
        // of zero or less hides it.
        int count = GlobalApplication.sharePreferenceUtil.getHouseResourceUnReadCount(  );
        if (count > 0)
        {
            unReadTipsBtn.setText( count + getResources(  ).getString( R.string.unread_count_foot ) );
            unReadTipsBtn.setVisibility( View.VISIBLE );
        }
        else {
            unReadTipsBtn.setText( "" );
            unReadTipsBtn.setVisibility( View.GONE );
        }

    }

    public void initView()
    {
        viewAnimator = (ViewAnimator) findViewById( R.id.ViewSwitcher );


        // A seller type of "c" in either case shows child 1 of the animator and skips all list
        // setup below, so no request is made for such sellers.
        String sellerType = GlobalApplication.sharePreferenceUtil.getAgent().sellerTypeV2;
        if (sellerType.equals( "c" ) || sellerType.equals( "C" ))
        {
            viewAnimator.setDisplayedChild( 1 );
        }
        else {
            viewAnimator.setDisplayedChild( 0 );

            // Turns on both pull-to-refresh and pull-to-load-more. callbackSuccess later turns
            // load-more off when a page comes back short.
            getListView().setPullLoadEnable(true);
            getListView().setPullRefreshEnable(true);

            labelMargin = DensityUtil.dip2px(this,5);
            labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.setMargins(labelMargin, 0, 0,0);
            if (isNeedInit) {
                isNeedInit = false;
                initCondition();
                // Starts the area request before the list exists. Its reply only adds the area
                // group to fatherData and does not touch the list.
                loadAreaData();

                searchEditext = (EditText) findViewById( R.id.search_content );
                searchEditext.addTextChangedListener( textWatcher );

                // Only the three-argument convert does the binding; the two-argument one is left
                // empty and getAdapterHelper just delegates.
                mAdapter = new QuickAdapter<SecondHandHouseResourceEntity>(this,
                        R.layout.allied_coorperation_house_resource_item)
                {
                    @Override
                    protected BaseAdapterHelper getAdapterHelper(final int position, View convertView, ViewGroup parent) {
                        return super.getAdapterHelper(position, convertView, parent);
                    }

                    @Override
                    protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item) {

                    }



                    @Override
                    protected void convert(final BaseAdapterHelper helper, final SecondHandHouseResourceEntity item, final int position) {
                        // Only sellers that SellerTypeUtil counts as A-plus open the detail
                        // screen, keyed by cooperationId. Everyone else gets the join-alliance
                        // dialog, whose enter callback does nothing.
                        helper.getView(R.id.item_ly).setOnClickListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (SellerTypeUtil.isSellerTypeAPlus())
                                {
                                    Intent intent = new Intent(AlliedCooperationResourceActivity.this,AlliedCooperationResourceDetailActivity.class );
                                    intent.putExtra( "cooperationId",item.cooperationId );
                                    startActivity(intent);

                                }
                                else {
                                    new JoinInAllianceDialog(AlliedCooperationResourceActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {
                                        }
                                    }).show();
                                }
                            }

                        } );


                        // isCooperation 1 means an application is already made: the button turns
                        // grey and loses its listener. Because views are recycled, the else branch
                        // must set the orange style and listener again every time.
                        if (item.isCooperation == 1)
                        {
                            helper.setText(R.id.apply, getResources().getString( R.string.allready_apply2) );
                            helper.setTextColor( R.id.apply, getResources().getColor( R.color.c9 ) );
                            helper.setBackgroundRes( R.id.apply, R.drawable.tuan_button_grey );
                            helper.getView( R.id.apply  ).setOnClickListener( null );
                        }
                        else {
                            helper.setText(R.id.apply,  getResources().getString( R.string.apply_cooperation));
                            helper.setTextColor( R.id.apply, getResources().getColor( R.color.button_normal_orange ) );
                            helper.setBackgroundRes( R.id.apply, R.drawable.tuan_button_orange );
                            helper.getView( R.id.apply  ).setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (SellerTypeUtil.isSellerTypeAPlus())
                                    {
                                        // Stored before the dialog opens because the apply
                                        // response arrives later through callbackSuccess, which
                                        // reads this position to update the row.
                                        clickPosition = position;
                                        new ApplyCollaborateTipDlg(AlliedCooperationResourceActivity.this, new ApplyCollaborateTipDlg.CommonDialogCallback() {
                                            @Override
                                            public void enter(String content) {
                                                Tools.hideSoftKeybord(AlliedCooperationResourceActivity.this);
                                                MobclickAgent.onEvent(AlliedCooperationResourceActivity.this, "union_cooperation_house_apply");
                                                Map<String, String> params = new HashMap<>();
                                                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                                params.put("cooperationId",item.cooperationId);
                                                params.put("replyContent",content);
                                                // Sends the apply with replyType "2", together with
                                                // the agent token, the cooperationId and the text
                                                // typed in the dialog, and logs an analytics event
                                                // first.
                                                params.put( "replyType" , "2" );
                                                ajax(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE, params,false);
                                            }
                                        }).show();

                                        // Raises the keyboard right after showing the dialog so
                                        // the user can type the application text at once.
                                        Tools.popupInputMethodWindow( AlliedCooperationResourceActivity.this );
                                    }
                                    else {
                                        new JoinInAllianceDialog(AlliedCooperationResourceActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                            @Override
                                            public void enter() {
                                            }
                                        }).show();
                                    }
                                }
                            } );
                        }


                        // The image width scales with the HD photo factor. For example, a factor
                        // of 1.5 gives 360, so the image URL ends in resize,w_360.
                        int phoneWidth = (int)(240 * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                        helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.image
                                + "?x-oss-process=image/resize,w_" + phoneWidth);
                        helper.setText(R.id.project_title, item.projectName);
                        helper.setText(R.id.time, item.timeStr);
                        helper.setText( R.id.price_scale , item.teampStr );

                        LinearLayout labelView = (LinearLayout) helper.getView(R.id.tips_ly);
                        // Clears old label views first, because recycled rows keep the TextViews
                        // from the item they showed before.
                        labelView.removeAllViews();
                        item.xfjLabels = new ArrayList<String>();
                        if (StringUtil.notEmpty(item.labels))
                        {
                            // xfjLabels is rebuilt from the labels string on every bind. It stays
                            // an empty list when labels is empty, so the loop below adds nothing.
                            item.xfjLabels = StringUtil.stringToList(item.labels);
                        }
                        for (int i = 0; i < item.xfjLabels.size();i++){
                            TextView tv = (TextView) LayoutInflater.from(AlliedCooperationResourceActivity.this).inflate(R.layout.blue_label_textview, null);
                            tv.setText(item.xfjLabels.get(i));
                            tv.setLayoutParams(labelParams);
                            labelView.addView(tv);
                        }

                        TextView txt = (TextView) helper.getView(R.id.project_type);
                        txt.setText("");
                        // Joins lables with newlines and then adds the company name on a last
                        // line. For example, lables [A, B] with company C gives "A\nB\nC", and an
                        // empty lables list gives just "C".
                        for (int i= 0; i < item.lables.size();i++){
                            if(i > 0 && i < item.lables.size()){
                                txt.append("\n");
                            }
                            txt.append(item.lables.get(i));
                        }

                        if (item.lables.size() > 0)
                        {
                            txt.append("\n");
                        }
                        txt.append(  item.comanyname );


                    }
                };

                setListAdapter(mAdapter);
                // 初始化搜索条件
                SetDefaultSel();
                onRefresh();
            }
        }
    }

    /**
     * Each edit of the search box stores the new text and reloads, so the search runs on every
     * keystroke and not only on submit.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            keyWord = editable.toString();
            onRefresh();
        }
    };

    /**
     * Enter hides the keyboard and reloads with the current search text, then returns true so
     * Enter is consumed. Any other key returns false and keeps its normal handling.
     */
    public  View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            switch (keyCode)
            {
                case KeyEvent.KEYCODE_ENTER:
                    // The check is on keyCode only, so both the down and the up events of Enter
                    // reach this branch.
                    InputMethodManager im = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (im.isActive())
                    {
                        im.hideSoftInputFromWindow( v.getApplicationWindowToken(), 0 );
                        keyWord = searchEditext.getText().toString();
                        onRefresh();
                    }
                    return true;

                default:
                    return false;

            }

        }
    };


    public void loadAreaData(){
        // Asks for the area names of the agent's current city. The reply goes to the area branch
        // of callbackSuccess.
        String url = Define.URL_GET_SELLER_AREA_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(url,null,false);
    }

    public void SetFilterData(View view)
    {
        // Asks for the areas again when the first load did not succeed. The area group is only
        // added when that response is handled in callbackSuccess, so this popup is built from
        // fatherData as it stands now.
        if(!this.loadAreaSuccess)
        {
            loadAreaData();
        }

        List<CommonSelEntity> filterData = new ArrayList<CommonSelEntity>();
        // Each group is copied with a fresh title, isSelected and selPosition, but the copy's
        // child list is the same list object as the original's.
        for (CommonSelEntity temp : fatherData ) {
            CommonSelEntity commonSelEntity = new CommonSelEntity();
            commonSelEntity.title = temp.title;
            commonSelEntity.child.clear();
            commonSelEntity.child = temp.child;
            commonSelEntity.isSelected = temp.isSelected;
            commonSelEntity.selPosition = temp.selPosition;
            filterData.add(commonSelEntity);
        }

        // With no groups, for example if initView never ran, no popup is shown.
        if (fatherData.size() > 0)
        {
            popWin = new FilterSecondaryConditionPopWin(this,filterData , new FilterSecondaryConditionPopWin.FilterSecondaryConditionCallBack() {
                @Override
                public void enter(List<CommonSelEntity> sels) {
                    for (CommonSelEntity temp:sels
                            ) {
                        // Index 0 is always the all_condition entry, so selecting it clears the
                        // field. For example, price position 3 stores the third price option's
                        // text in selPrice.
                        int selPosition = temp.selPosition;
                        switch (temp.title)
                        {
                            case "区域" :
                            case "區域" :
                                selArea = (selPosition == 0 ? "" : temp.child.get( temp.selPosition ));
                                break;

                            case "价格" :
                            case "價格" :
                                selPrice = ( selPosition == 0 ? "" : temp.child.get(temp.selPosition) );
                                break;


                            case "面積" :
                            case "面积" :
                                selAcreage = ( selPosition == 0 ? "" : temp.child.get(temp.selPosition) );
                                break;

                            case "戶型" :
                            case "户型" :
                                selHouseType = ( selPosition == 0 ? "" : temp.child.get(temp.selPosition) );
                                break;

                        }
                    }
                    // The popup's selections become the new state, so the next popup opens on
                    // these positions. Then the list reloads behind a loading view.
                    fatherData = sels;
                    showLoading();
                    onRefresh();
                }

                @Override
                public void reset() {
                    // Reset puts every group back at position 0, which is "all", then clears the
                    // fields and the search box and reloads.
                    for (CommonSelEntity temp:fatherData
                            ) {
                        temp.isSelected = false;
                        temp.selPosition = 0;
                    }
                    SetDefaultSel();
                    onRefresh();
                }
            });
            popWin.showAsDropDown(view);
        }
    }

    /**
     * searchEditext must already be found, which initView does before the first call. Setting its
     * text also reaches textWatcher, which reads the box back into keyWord.
     */
    public void SetDefaultSel()
    {
        selAcreage = "";
        selPrice = "";
        selArea = "";
        keyWord = "";
        selHouseType = "";
        searchEditext.setText( "" );

    }

    private void initCondition() {

        // Each group starts with all_condition at index 0, so position 0 always means no filter.
        // Acreage and price each add six options after it.
        CommonSelEntity acreageEntity = new CommonSelEntity();
        acreageEntity.title = getResources().getString(R.string.resource_text1);
         acreageEntity.child.add(getResources().getString( R.string.all_condition ));
         acreageEntity.child.add(getResources().getString(R.string.condition_acreage1));
         acreageEntity.child.add(getResources().getString(R.string.condition_acreage2));
         acreageEntity.child.add(getResources().getString(R.string.condition_acreage3));
         acreageEntity.child.add(getResources().getString(R.string.condition_acreage4));
         acreageEntity.child.add(getResources().getString(R.string.condition_acreage5));
        acreageEntity.child.add(getResources().getString(R.string.condition_acreage6));
         fatherData.add(acreageEntity);

        CommonSelEntity priceEntity = new CommonSelEntity();
        priceEntity.title = getResources().getString(R.string.filter_title_price);
        priceEntity.child.add(getResources().getString( R.string.all_condition ));
        priceEntity.child.add( getResources().getString( R.string.publish_resource_buy_price1 ) );
        priceEntity.child.add( getResources().getString( R.string.publish_resource_buy_price2 ) );
        priceEntity.child.add( getResources().getString( R.string.publish_resource_buy_price3 ) );
        priceEntity.child.add( getResources().getString( R.string.publish_resource_buy_price4 ) );
        priceEntity.child.add( getResources().getString( R.string.publish_resource_buy_price5 ) );
        priceEntity.child.add( getResources().getString( R.string.publish_resource_buy_price6 ) );
        fatherData.add(priceEntity);

        CommonSelEntity houseTypeEntity = new CommonSelEntity();
        houseTypeEntity.title = getResources().getString(R.string.filter_title5);
        houseTypeEntity.child.add(getResources().getString( R.string.all_condition ));
        // Adds rooms 1 to 4 as the number followed by the house text, then a 5+ entry, for six
        // entries in all including "all".
        for (int i = 1; i < 5; i++) {
            houseTypeEntity.child.add(i + getResources().getString(R.string.house));
        }
        houseTypeEntity.child.add(getResources().getString(R.string.more_then_5_room));
        fatherData.add(houseTypeEntity);

    }

    @Override
    public void ajaxReq() {
        GlobalApplication.sharePreferenceUtil.getAgent();

        String v_cod = Define.getVerName(this);
        // Paging uses the inherited page and rows. Every filter value goes through encodeParam,
        // and an empty field is sent as an empty parameter.
        String urlPath = "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&pageNum="
                + page + "&rowsDisplayed=" + rows +
                "&cityId="+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId +
                "&keyWord=" + encodeParam(keyWord) + "&price=" + encodeParam(selPrice) + "&acreage=" + encodeParam(selAcreage)
                + "&areaName=" + encodeParam(selArea)
                +"&roomNum=" + encodeParam(selHouseType);
        // Set here, just before the request, because callbackSuccess routes list responses by
        // checking this prefix.
        ajaxUrl = Define.URL_GET_ALLIED_COORPERATION_RESOURCE_LIST;
        String url = ajaxUrl + urlPath;
        ajax(ajaxUrl + urlPath, null,false);
    }

    /**
     * Encodes as form-style UTF-8; for example, "a b" becomes "a+b". If UTF-8 were unsupported,
     * the raw value would be sent unencoded.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    protected void callbackSuccess( String url, String data) {
        // Branches are tested in order: the list prefix from ajaxUrl first, then the area list,
        // then the apply endpoint.
        if (url.startsWith(ajaxUrl)) {
            try {
                JSONObject dataJsonObj = new JSONObject(data);
                List<SecondHandHouseResourceEntity> list = (List<SecondHandHouseResourceEntity>) JSONHelper.parseCollection(
                        (JSONArray) dataJsonObj.get("list"), ArrayList.class,
                        SecondHandHouseResourceEntity.class
                );

                for (SecondHandHouseResourceEntity entity:list
                     ) {
                    // contents and esfDemandLables arrive as JSON array strings. Their non-empty
                    // entries fill lables, which the row shows, and topLabel.
                    if (StringUtil.notEmpty(entity.contents))
                    {
                        JSONArray jsonArray = new JSONArray(entity.contents);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String label = jsonArray.getString( i );
                            if (StringUtil.notEmpty( label ))
                            {
                                entity.lables.add( label );
                            }
                        }
                    }

                    if (StringUtil.notEmpty(entity.esfDemandLables))
                    {
                        JSONArray jsonArray = new JSONArray(entity.esfDemandLables);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String label = jsonArray.getString( i );
                            if (StringUtil.notEmpty( label ))
                            {
                                entity.topLabel.add( label );
                            }
                        }
                    }

                }

                // With loadType 0, this page replaces the adapter contents and ends the
                // pull-to-refresh. With loadType 1, it is appended and ends load-more.
                if (loadType == 0) {
                    getListAdapter().addAllBeforeClean(list);
                    getListView().stopRefresh();
                    // Shows the content view only when child 1 of the switcher is not already
                    // visible.
                    if(switcher.getChildAt(1).getVisibility() != View.VISIBLE){
                        showContent();
                    }

                    // 没有记录时显示无结果提示
                    if (list.size() <= 0 ) {

                        // An empty first page shows a placeholder. The text depends on whether any
                        // of acreage, area, price, house type or keyword is set.
                        View dialogView = LayoutInflater.from(this).inflate(R.layout.my_house_resource_empty, null);

                        // The placeholder's back button is hidden because this screen only needs
                        // the message.
                        Button btn = (Button) dialogView.findViewById(R.id.back_btn);
                        btn.setVisibility(View.GONE);

                       TextView contentTextView = (TextView) dialogView.findViewById(R.id.tips_text_view);
                        if (StringUtil.notEmpty(selAcreage) || StringUtil.notEmpty(selArea) ||
                                StringUtil.notEmpty(selPrice) || StringUtil.notEmpty(selHouseType) || StringUtil.notEmpty( keyWord))
                        {
                            contentTextView.setText(getResources().getString(R.string.no_such_house_resource));
                        }else {
                            contentTextView.setText(getResources().getString(R.string.allied_coorperation_house_resource_empty));
                        }
                        showError(dialogView);
                    }
                } else if (loadType == 1) {
                    getListAdapter().addAll(list);
                    getListView().stopLoadMore();
                }

                // This compares the rows of this response with the page size. A short page turns
                // pull-to-load-more off.
                if (list.size() >= rows) {
                    // For example, with rows of 10, a 10-row page keeps load-more on and a 7-row
                    // page turns it off. A full last page leaves it on until the next pull returns
                    // short.
                    getListView().setPullLoadEnable(true);
                } else {
                    getListView().setPullLoadEnable(false);
                }
                getListView().setRefreshTime( getResources(  ).getString( R.string.just_now ) );
                getListView().setFooterText("");
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure stops both pull indicators. Only a failed first page swaps in
                // the network error view; a failed load-more keeps the rows already shown.
                getListView().stopRefresh();
                getListView().stopLoadMore();
                if (loadType == 0) {
                    showNetError();
                }
            }

        }else if (url.startsWith(Define.URL_GET_SELLER_AREA_LIST)){
            try {
                JSONObject dataJsonObj = new JSONObject(data);
                // areaEntities is replaced on every area response, even when the group below was
                // already built.
                String areas = ((JSONArray) dataJsonObj.get("areas")).toString();
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(areas, ArrayList.class,
                        AreaEntity.class);

                if (loadAreaSuccess) {
                    return;
                }
                loadAreaSuccess = true;
                CommonSelEntity areaEntity = new CommonSelEntity();
                areaEntity.title = getResources().getString(R.string.resource_text8);
                areaEntity.child.add(getResources().getString( R.string.all_condition ));
                for (AreaEntity temp :areaEntities
                        ) {
                    areaEntity.child.add(temp.areaName);
                }
                // Inserted at index 0 so the area group comes first in the popup, ahead of
                // acreage, price and house type.
                fatherData.add( 0 , areaEntity );

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (url.startsWith( Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE  )){
            // The row is updated locally instead of reloading: isCooperation 1 makes the next bind
            // show the grey applied button with no listener.
            GlobalApplication.showToast( getString( R.string.apply_done ) );

            SecondHandHouseResourceEntity entity = (SecondHandHouseResourceEntity) getListAdapter().getItem( clickPosition );
            entity.isCooperation = 1;

            getListAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void callbackError(String url, String errno, String data) {
        super.callbackError(url, errno, data);
        // Failures of these auxiliary requests, such as apply, area or comment requests, keep the
        // current list on screen. Any other URL, including the list request, shows the network
        // error view.
        if(!url.startsWith(Define.URL_RESOURCE_LIKE) &&
                !url.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE) &&
                !url.startsWith(Define.URL_GET_SELLER_AREA_LIST) &&
                !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) &&
                !url.startsWith(Define.URL_RESOURCE_COMMENT) &&
                !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)&&
                !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)&&
                !url.startsWith(Define.URL_GET_AREA_LIST)&&
                !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)){
            showNetError();
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        super.callbackNetworkError(url);
        // Uses the same list of excluded prefixes as callbackError, so a network failure is
        // handled the same way as a server error.
        if (!url.startsWith(Define.URL_RESOURCE_LIKE) &&
                !url.startsWith(Define.URL_APPLY_OR_COMMENT_HOUSE_RESOURCE) &&
                !url.startsWith(Define.URL_GET_SELLER_AREA_LIST) &&
                !url.startsWith(Define.URL_RESOURCE_DEL_COMMENT) &&
                !url.startsWith(Define.URL_RESOURCE_COMMENT) &&
                !url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)&&
                !url.startsWith(Define.URL_APPLY_RESOURCE_COOPERATION)&&
                !url.startsWith(Define.URL_GET_AREA_LIST)&&
                !url.startsWith(Define.URL_SAVE_AS_HOUSE_RESOURCE)){
            showNetError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the request code and the result code both equal RefreshCode; any other
        // result is ignored.
        if (requestCode == RefreshCode && resultCode == RefreshCode)
            onRefresh();
    }




    private void popupInputMethodWindow() {

        // Posting with zero delay runs the toggle after the current main-thread work has finished,
        // not inside this call.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput( 0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

    }



    /**
     * An empty handleMessage, so this handler serves only to post runnables onto the main thread.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
        }
    };

}
