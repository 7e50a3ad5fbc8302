/*
 * Shows a confirmation screen after a customer record is saved, and lists up to two listings that
 * match that customer. onCreate reads the customer entity and a rent flag from the launching
 * intent, builds the list adapter, then sends one match request. callbackSuccess parses the reply
 * and fills label lists on each listing, then either shows the list or an empty-state hint with an
 * optional cooperation prompt. The isToRent flag, set once in onCreate, chooses the endpoint, the
 * customer id sent, the price field shown and which detail screen a tapped row opens.
 */
package com.cyviro.xs.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.JoinInAllianceDialog;
import com.cyviro.xs.entity.LabelEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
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

/**
 *   通知页面
 */
public class AddCustomerSuccessTipActivity extends BaseQueryActivity {
    /**
     * True only when the launching intent carries a "to_rent" extra; the extra's value is never
     * read, only its presence.
     */
    private boolean isToRent = false;
    /**
     * One shared params instance is reused by every label view in every row, giving each label a
     * left margin of labelMargin and no other margins.
     */
    private LinearLayout.LayoutParams labelParams;
    private NoScollList noScollList;
    private QuickAdapter<SecondHandHouseResourceEntity> quickAdapter;
    /**
     * Customer passed in under "detail"; loadMatchData, showMore, showCustomerDetail and the
     * cooperation prompt all read its rentId, buyId or isOpenCooperation directly.
     */
    private MyCustomersEntity myCustomersEntity;
    /**
     * 5dp converted to pixels for the current screen density.
     */
    private int labelMargin;

    @Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); 

        setContentView(R.layout.add_customer_success_tip_activity);
        setTitleAndBackButton(getResources().getString(R.string.publish_success_title),true);
        Intent intent=getIntent();
        if(intent.hasExtra("detail")){
            myCustomersEntity=(MyCustomersEntity)intent.getSerializableExtra("detail");
        }
        if(intent.hasExtra("to_rent")){
            isToRent=true;
        }
        // The adapter must exist before the request is sent, because callbackSuccess hands its
        // results to quickAdapter.
        initAdapter();
        loadMatchData();
    }

    private void loadMatchData(){
        if(isToRent){
            // Asks for page 1 with 2 rows, so at most two listings appear here; the total match
            // count from the reply is shown separately in count_tv.
            String param="?token="+GlobalApplication.CURRENT_USER.agentToken+"&pageNum=1&rowsDisplayed=2&rentId="+myCustomersEntity.rentId;
            ajax(Define.URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT+param,null,false);
        }else{
            String param="?token="+GlobalApplication.CURRENT_USER.agentToken+"&pageNum=1&rowsDisplayed=2&buyId="+myCustomersEntity.buyId;
            ajax(Define.URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST+param,null,false);
        }
    }

    /**
     *查看客源详情
     */
    public void showCustomerDetail(View view){
        // Opens the customer's detail screen with the same entity, and finish removes this tip
        // screen from the back stack.
        Intent intent=new Intent(this,MyCustomersDetailsActivity_v6.class);
        intent.putExtra("detail",myCustomersEntity);
        startActivity(intent);
        finish();
    }

    /**
     *更多
     */
    public void showMore(View view){
        // Both branches open the same full match list, passing either rentId or buyId under its
        // own key; this screen stays open underneath.
        Intent intent=new Intent(this,IntelligentMatchSecondHandHouseActivity.class);
        if(isToRent){
            intent.putExtra("rentId",myCustomersEntity.rentId);
            startActivity(intent);
        }else{
            intent.putExtra("buyId",myCustomersEntity.buyId);
            startActivity(intent);
        }
    }

    private void initAdapter(){
        noScollList=(NoScollList)findViewById(R.id.no_scroll_list_view);

        // Worked example: at a density of 3.0, 5dp gives about 15px.
        labelMargin= DensityUtil.dip2px(this,5);

        labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.setMargins(labelMargin,0,0,0);


        // The two-argument convert is left empty; all row binding happens in the three-argument
        // overload below.
        quickAdapter=new QuickAdapter<SecondHandHouseResourceEntity>(this,R.layout.second_hand_house_resource_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, SecondHandHouseResourceEntity item) {
            }

            @Override
            protected BaseAdapterHelper getAdapterHelper(final int position, final View convertView, final ViewGroup parent) {
                return super.getAdapterHelper(position, convertView, parent);
            }

            @Override
            protected void convert(BaseAdapterHelper helper, final SecondHandHouseResourceEntity item, int position) {
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Maps the listing's type string to a branch: "1" gives 0, "2" gives 1
                        // (cooperation) and "3" gives 2. Any other value leaves -1, no case
                        // matches, and the tap does nothing.
                        int type=-1;
                        switch (item.type){
                            case "1":
                                type=0;
                                break;
                            case "2"://合作
                                type=1;
                                break;
                            case "3":
                                type=2;
                                break;
                        }

                        switch (type){
                            case 0:

                                // Type 0 opens the company listing detail with extra type=1: rent
                                // listings by rentId, sale listings by salesId.
                                if(isToRent){
                                    Intent intent=new Intent(AddCustomerSuccessTipActivity.this,CompanyHouseForRentDetailActivity.class);
                                    intent.putExtra("rentId",item.rentId);
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                }else{
                                    Intent intent=new Intent(AddCustomerSuccessTipActivity.this,HouseResourceDetailActivity.class);
                                    intent.putExtra("salesId",item.salesId);
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                }

                                break;
                            case 1: {

                                // Cooperation listings open only for sellers that pass
                                // isSellerTypeAPlus. Other sellers see the join dialog, whose
                                // callback is empty, and the return skips opening the detail.
                                boolean isSellerTypeA=SellerTypeUtil.isSellerTypeAPlus();

                                if(!isSellerTypeA){
                                    JoinInAllianceDialog dialog=new JoinInAllianceDialog(AddCustomerSuccessTipActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {

                                        }
                                    });
                                    dialog.show();

                                    return;
                                }
                                Intent intent=new Intent(AddCustomerSuccessTipActivity.this,AlliedCooperationResourceDetailActivity.class);
                                intent.putExtra("cooperationId",item.cooperationId);
                                startActivity(intent);

                                break;
                            }
                            case 2:

                                // Type 2 mirrors type 0 but sends type=0, and rent listings open
                                // HouseForRentDetailActivity instead of the company screen.
                                if(isToRent){
                                    Intent intent=new Intent(AddCustomerSuccessTipActivity.this,HouseForRentDetailActivity.class);
                                    intent.putExtra("rentId",item.rentId);
                                    intent.putExtra("type",0);
                                    startActivity(intent);
                                }else{
                                    Intent intent=new Intent(AddCustomerSuccessTipActivity.this,HouseResourceDetailActivity.class);
                                    intent.putExtra("salesId",item.salesId);
                                    intent.putExtra("type",0);
                                    startActivity(intent);
                                }
                                break;
                        }
                    }
                });

                // Thumbnail width is 240 scaled by the stored photo-quality factor and truncated
                // to int. For example, a factor of 1.5 gives w_360 in the resize query below.
                int thumbnailWidth=(int)(240* GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                String url= Define.URL_NEW_HOUSE_IMG+item.image+"?x-oss-process=image/resize,w_"+thumbnailWidth;
                helper.setImageLoadUrl(R.id.item_img,url);
                helper.setText(R.id.project_title,item.projectName);
                helper.setText(R.id.average_price,item.unitPriceStr);
                // Rent rows show price and sale rows show toatlPriceStr; the unit price line above
                // is the same for both.
                if(isToRent){
                    helper.setText(R.id.price,item.price);
                }else{
                    helper.setText(R.id.price,item.toatlPriceStr);
                }

                TextView projectInfoTextView=(TextView)helper.getView(R.id.project_info);//大标签



                // Rows are recycled, so the text is cleared before the labels are appended again.
                projectInfoTextView.setText("");

                // Joins the lables list with newlines, with none before the first entry. For
                // example, ["A","B"] becomes "A\nB".
                for(int i=0;i<item.lables.size();i++){
                    if(i>0&&i<item.lables.size()){
                        projectInfoTextView.append("\n");
                    }
                    projectInfoTextView.append(item.lables.get(i));
                }



                LinearLayout topLabelLayout=(LinearLayout)helper.getView(R.id.title_lable_ly); //顶部  标签

                // Clears labels left over from a recycled row before adding this item's labels.
                topLabelLayout.removeAllViews();


                for(int i=0;i<item.topLabel.size();i++){
                    // Inflated with no parent, so the layout params are set explicitly on the next
                    // lines.
                    TextView temptv = (TextView) LayoutInflater.from(AddCustomerSuccessTipActivity.this).inflate(R.layout.yellow_label_textview, null);
                    temptv.setText(item.topLabel.get(i));

                    temptv.setLayoutParams(labelParams);
                    topLabelLayout.addView(temptv);
                }



                LinearLayout labelLayout=(LinearLayout)helper.getView(R.id.bottom_label_layout);
                labelLayout.removeAllViews();

                for(LabelEntity lable:item.bottomLabelV2){
                    TextView temptv = (TextView) LayoutInflater.from(AddCustomerSuccessTipActivity.this).inflate(R.layout.blue_label_textview, null);
                    // The color arrives without a leading '#', so "FF8800" becomes "#FF8800"
                    // before Color.parseColor.
                    String colorstr ="#"+ lable.color;
                    // The corner radius is 2dp converted to pixels.
                    int dp_5 = DensityUtil.dip2px(context,2);
                    int color = Color.parseColor(colorstr);
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(color);  // 背景色
                    gd.setCornerRadius(dp_5);  // 角度
                    temptv.setText(lable.name);
                    temptv.setLayoutParams(labelParams);
                    temptv.setTextColor(getResources().getColor(R.color.white));
                    temptv.setBackground(gd);
                    labelLayout.addView(temptv);
                }
            }

        };
        noScollList.setAdapter(quickAdapter);
    }

    /**
     *ajax请求成功回调方法
     */
    @Override
    protected void callbackSuccess(String url, String responsetxt) {
        // Matched by prefix because the request URL carries a query string after the endpoint.
        if(url.startsWith(Define.URL_GET_INTELLIGENT_MATCH_SECOND_HOUSE_LIST)||url.startsWith(Define.URL_GET_CUSTOMER_TO_MATCH_HOUSE_FOR_RENT)){
            try{
                JSONObject jsonObject=new JSONObject(responsetxt);
                String listJson="";
                // Sale replies hold the list under esfCustomerForSales and rent replies under
                // esfCustomerForRents; the first key present wins.
                if(jsonObject.has("esfCustomerForSales")){
                    listJson=jsonObject.getString("esfCustomerForSales");
                }else if(jsonObject.has("esfCustomerForRents")){
                    listJson=jsonObject.getString("esfCustomerForRents");
                }
                List<SecondHandHouseResourceEntity> entities=(List) JSONHelper.parseCollection(listJson,ArrayList.class,SecondHandHouseResourceEntity.class);
                // count is the total number of matches and can be larger than the two rows
                // fetched.
                if(!jsonObject.isNull("count")){
                    int count=jsonObject.getInt("count");
                    TextView countTv=(TextView)findViewById(R.id.count_tv);
                    countTv.setText(getResources().getString(R.string.match_second_house_text1)+count+getResources().getString(R.string.match_second_house_text2));
                }
                for(SecondHandHouseResourceEntity contentV2Entity:entities){


                    // esfDemandLables is a JSON array of strings. Each non-empty entry is trimmed
                    // into topLabel, which convert turns into yellow labels.
                    if(StringUtil.notEmpty(contentV2Entity.esfDemandLables)){

                        JSONArray labelArray=new JSONArray(contentV2Entity.esfDemandLables);
                        for(int i=0;i<labelArray.length();i++){
                            String label=labelArray.getString(i);
                            if(StringUtil.notEmpty(label)){
                                contentV2Entity.topLabel.add(label.trim());
                            }
                        }

                    }

                    // esfSourceDemandLablesV2 is parsed into LabelEntity objects (name and color),
                    // replacing bottomLabelV2; convert draws these as colored labels.
                    if(StringUtil.notEmpty(contentV2Entity.esfSourceDemandLablesV2)){
                        //这是新打标签
                        contentV2Entity.bottomLabelV2=(List) JSONHelper.parseCollection(contentV2Entity.esfSourceDemandLablesV2 , ArrayList .class, LabelEntity.class);
                    }

                    // contents holds the lines that convert joins into the project_info text,
                    // trimmed and skipping empty entries.
                    if(StringUtil.notEmpty(contentV2Entity.contents)){

                        JSONArray labelArray=new JSONArray(contentV2Entity.contents);
                        for(int i=0;i<labelArray.length();i++){
                            String label=labelArray.getString(i);
                            if(StringUtil.notEmpty(label)){
                                contentV2Entity.lables.add(label.trim());
                            }
                        }

                    }

                }

                // With no matches, the list and the "more" button are hidden and the no-match hint
                // is shown instead.
                if(entities.size()<=0){
                    findViewById(R.id.empty_tips_ly).setVisibility(View.VISIBLE);
                    findViewById(R.id.no_scroll_list_view).setVisibility(View.GONE);
                    findViewById(R.id.show_more_btn).setVisibility(View.GONE);

                    TextView emptyTipsTextView=(TextView)findViewById(R.id.tips_text_view);
                    emptyTipsTextView.setText(getResources().getString(R.string.no_match_house));


                    //有权限发布合作
                    if(myCustomersEntity.isOpenCooperation==1){
                        String appendStr=getResources().getString(R.string.try_to_publish_cooperation);
                        emptyTipsTextView.append(appendStr);

                        String cooperationTxt=getResources().getString(R.string.to_cooperation_text);
                        SpannableString spanString=new SpannableString(cooperationTxt);
                        // The span's own onClick is empty; taps are handled by the listener on the
                        // whole TextView, so tapping anywhere in the hint acts.
                        spanString.setSpan(new RecoverOrChatClickSpan(R.color.button_normal_orange),0,cooperationTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        emptyTipsTextView.append(spanString);
                        emptyTipsTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Seller type is checked at tap time. Qualifying sellers go to
                                // publishing a cooperation for this customer's rentId or buyId,
                                // and this screen closes.
                                boolean isSellerTypeA= SellerTypeUtil.isSellerTypeAPlus();
                                if(isSellerTypeA){
                                    Intent intent=new Intent(AddCustomerSuccessTipActivity.this,PublishCustomerCooperationActivity.class);
                                    if(isToRent){
                                        intent.putExtra("rentId",myCustomersEntity.rentId);
                                    }else{
                                        intent.putExtra("buyId",myCustomersEntity.buyId);
                                    }
                                    startActivity(intent);
                                    finish();
                                }else{
                                    JoinInAllianceDialog dialog=new JoinInAllianceDialog(AddCustomerSuccessTipActivity.this, new JoinInAllianceDialog.JoinAllianceDialogCallback() {
                                        @Override
                                        public void enter() {

                                        }
                                    });
                                    dialog.show();
                                    return;
                                }



                            }
                        });



                    }


                    // Leaves early so the visibility changes below, which show the list, do not
                    // run.
                    return;
                }
                // With matches, the list and the "more" button are shown and the empty hint is
                // hidden.
                findViewById(R.id.empty_tips_ly).setVisibility(View.GONE);
                findViewById(R.id.show_more_btn).setVisibility(View.VISIBLE);
                findViewById(R.id.no_scroll_list_view).setVisibility(View.VISIBLE);

                quickAdapter.addAllBeforeClean(entities);

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }



    /**
     *返回成功列表
     */
    public void returnList(View view){
        // Closes the tip screen and returns to whichever screen launched it.
        finish();
    }





    /**
     * Span used only for styling: it paints the cooperation text in the given color resource
     * without an underline.
     */
    private class RecoverOrChatClickSpan extends ClickableSpan{

        /**
         * Color resource id, resolved to a color each time the span is drawn.
         */
        private int colorId;
        public RecoverOrChatClickSpan(int colorId){
            this.colorId=colorId;
        }

        @Override
        public void onClick(View view) {

        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link styling first, so the color and underline
            // settings that follow override it.
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(colorId));
            ds.setUnderlineText(false);
        }
    }

}
