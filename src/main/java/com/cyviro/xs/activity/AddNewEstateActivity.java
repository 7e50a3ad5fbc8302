/*
 * Form for creating a new estate project. onCreate fills the name from an optional "name" extra
 * and requests the current city's areas. SelectArea lets the user pick one of those areas from a
 * bottom popup, and SelectAddr opens an address picker whose result sets the address and
 * coordinates. submit checks the name, area and address, maps the area name back to its id and
 * posts the project. callbackSuccess branches on URL prefix: the area response builds the popup
 * data, and the add response returns the new EstateEntity to the caller under "entity" and closes
 * the screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.EstateEntity;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增楼盘
 */
public class AddNewEstateActivity extends BaseQueryActivity {

    /**
     * Parsed areas, kept so submit can turn the chosen area name back into its id. The list starts
     * empty, so that lookup finds nothing before the response arrives.
     */
    private List<AreaEntity> areaEntities = new ArrayList<>();
    /**
     * Popup rows built from areaEntities in the same order, so a popup position indexes both
     * lists. Stays null until the area list loads.
     */
    private List<CommonSelEntity> areaData;
    /**
     * Set only by the address picker result, together with addr. They stay 0 until that result
     * arrives.
     */
    public double latitude;
    public double longitude;
    /**
     * Starts empty, and submit refuses to post while it is empty, so an address must have been
     * picked first.
     */
    private String addr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_new_estate_activity);
        setTitleAndBackButton(getResources().getString(R.string.add_new_estate_title), true);

        if (getIntent().hasExtra("name")) {
            String keyword = getIntent().getStringExtra("name");
            TextView editName = (TextView) findViewById(R.id.edit_name);
            editName.setText(keyword);
        }
        loadAreaData();
    }

    public void loadAreaData() {

        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        String a_url = Define.URL_GET_SELLER_AREA_LIST + "?token=" + agentEntity.agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(a_url, null, false);
    }

    public void SelectAddr(View v) {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        // Request code 350 is the one onActivityResult checks for the address result.
        startActivityForResult(intent, 350);
    }

    public  void SelectArea(View v){

        // Until the area response arrives there is nothing to list, so the tap does nothing.
        if (null == areaData) {
            return;
        }


        SingleChoosePopWin menuWindow = new SingleChoosePopWin(this, areaData, new SingleChoosePopWin.SelCallback(){
            @Override
            public void enter(int pos) {

                // Every flag is cleared before the chosen one is set, so at most one area is
                // marked selected.
                for(CommonSelEntity item:areaData){
                    item.isSelected = false;
                }
                areaData.get(pos).isSelected = true;
                TextView areaName = (TextView) findViewById(R.id.area_name);
                // Only the title goes on screen; submit later recovers the id by matching this
                // text against areaEntities.
                areaName.setText(areaData.get(pos).title);
            }
        });
        //弹出框设置在底部
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });
        menuWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // The screen behind is dimmed to 0.7 while the popup shows, and the dismiss listener
        // restores it to 1.0.
        SetBackgroundAlpha(0.7f);
    }

    /**
     * 提交
     */
    public void submit(View v) {

        TextView editName = (TextView) findViewById(R.id.edit_name);
        String name = editName.getText().toString();
        if (StringUtil.empty(name)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_new_estate_tip1));
            return;
        }

        TextView areaName = (TextView) findViewById(R.id.area_name);
        String areaId = "";
        String areaStr = areaName.getText().toString();
        if (StringUtil.empty(areaStr)) {
            GlobalApplication.showToast(getResources().getString(R.string.add_new_estate_tip2));
            return;
        }
        if(StringUtil.empty(addr)){
            GlobalApplication.showToast(getString(R.string.add_house_project_text5));
            return;
        }
        // 找到区域的ID
        for (AreaEntity areaEntity : areaEntities) {
            if (areaStr.equals(areaEntity.areaName)) {
                areaId = areaEntity.areaId;
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        map.put("projectName", name);
        map.put("areaId", areaId);
        map.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
        // Coordinates go out as Java decimal strings, so 31.2 becomes "31.2"; they are 0 only if
        // the picker returned no coordinates.
        map.put("latitude", ""+this.latitude);
        map.put("longitude", ""+this.longitude);
        map.put("address", addr);

        ajax(Define.URL_ADD_NEW_ESTATE, map, true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or unrelated results are ignored, leaving the previous address and coordinates
        // in place.
        if (requestCode == 350 && resultCode == RESULT_OK) {

            addr = data.getStringExtra("addr");
            TextView addrName = (TextView) findViewById(R.id.addr_name);
            addrName.setText(addr);
            // A missing coordinate extra falls back to 0.
            this.latitude = data.getDoubleExtra("latitude", 0);
            this.longitude = data.getDoubleExtra("longitude", 0);
        }
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            if (url.startsWith(Define.URL_GET_SELLER_AREA_LIST)) {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = (JSONArray) jsonObject.get("areas");
                // This replaces the list submit searches. A JSONException thrown before this line
                // leaves both earlier lists unchanged.
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, AreaEntity.class);
                areaData = new ArrayList<>();
                for (AreaEntity areaEntity : areaEntities) {
                    CommonSelEntity item = new CommonSelEntity();
                    item.title = areaEntity.areaName;
                    item.isSelected = false;
                    areaData.add(item);
                }

            } else if (url.startsWith(Define.URL_ADD_NEW_ESTATE)) {
                JSONObject jsonObject = new JSONObject(json);

                // The new project is parsed from the whole response body and handed back through
                // setResult so the calling screen can use it.
                EstateEntity entity = JSONHelper.parseObject(json.toString(), EstateEntity.class);
                GlobalApplication.showToast(getResources().getString(R.string.add_new_estate_success));

                Intent intent = new Intent();
                intent.putExtra("entity", entity);
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
