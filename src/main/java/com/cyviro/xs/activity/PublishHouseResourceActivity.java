/*
 * Runs a form for publishing a house listing. onCreate binds the views, wires the listeners and
 * requests the option set. callbackSuccess routes each server reply by URL prefix: it fills the
 * pickers, loads buildings and rooms, or leaves after a publish. Each picker popup writes a
 * display string into a TextView and marks one CommonSelEntity as selected. submit later reads
 * those TextViews back, maps display names to server values and enforces the fields the server
 * marked as required. Picked photos live in the static Bimp lists, which the grid adapter reads
 * and finish clears; choosing an estate resets the building and room, which then reload in that
 * order.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.CancelEditTipsDialog;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.EstateEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.entity.PublishResourceOptionEntity;
import com.cyviro.xs.entity.RidgepoleEntity;
import com.cyviro.xs.entity.RoomEntity;
import com.cyviro.xs.listener.SoftKeyBoardListener;
import com.cyviro.xs.popupwindow.ChooseHouseFloorPopWin;
import com.cyviro.xs.popupwindow.ChooseHouseTypePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.PhoneNumberEditText;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.MultiLineGroupView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 发布房源
 */
@RuntimePermissions
public class PublishHouseResourceActivity extends BaseQueryActivity {


    /**
     * Injected by ButterKnife.bind in onCreate, so these fields are null until that call has run.
     */
    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;

    @BindView(R.id.share_btn)
    ImageButton shareBtn;

    @BindView(R.id.edit_name_head_tv)
    TextView editNameHeadTv;

    @BindView(R.id.edit_phone_head_tv)
    TextView editPhoneHeadTv;

    @BindView(R.id.is_key_check_head_tv)
    TextView isKeyCheckHeadTv;

    @BindView(R.id.decoration_head_tv)
    TextView decorationHeadTv;

    @BindView(R.id.pay_type_head_tv)
    TextView payTypeHeadTv;

    @BindView(R.id.floor_head_tv)
    TextView floorHeadTv;

    @BindView(R.id.oritation_head_tv)
    TextView oritationHeadTv;

    @BindView(R.id.house_type_head_tv)
    TextView houseTypeHeadTv;

    @BindView(R.id.pic_head_tv)
    TextView picHeadTv;

    @BindView(R.id.price_head_tv)
    TextView priceHeadTv;

    @BindView(R.id.acreage_head_tv)
    TextView acreageHeadTv;

    @BindView(R.id.multiLineGroupView_head_tv)
    TextView multiLineGroupViewHeadTv;

    @BindView(R.id.multiLineGroupView2_head_tv)
    TextView multiLineGroupView2HeadTv;

    @BindView(R.id.no_scroll_list_view)
    NoScollList noScrollListView;

    @BindView(R.id.edit_phone)
    PhoneNumberEditText editPhone;

    @BindView(R.id.multiLineGroupView)
    MultiLineGroupView multiLineGroupView;

    @BindView(R.id.multiLineGroupView2)
    MultiLineGroupView multiLineGroupView2;

    @BindView(R.id.price)
    EditViewDecimals price;

    @BindView(R.id.acreage)
    EditViewDecimals acreage;

    @BindView(R.id.ridgepole)
    TextView ridgepoleTv;

    @BindView(R.id.ridgepole_head_tv)
    TextView ridgepoleHeadTv;

    @BindView(R.id.house_num)
    TextView houseNum;

    @BindView(R.id.house_num_head_tv)
    TextView houseNumHeadTv;

    @BindView(R.id.sale_floor)
    TextView floorTv;

    @BindView(R.id.pay_type)
    TextView payTypeTv;

    @BindView(R.id.decoration)
    TextView decorationTv;

    @BindView(R.id.house_type)
    TextView houseTypeTv;

    @BindView(R.id.oritation)
    TextView oritationTv;

    @BindView(R.id.source_type)
    TextView sourceTypeTv;

    @BindView(R.id.source_type_head_tv)
    TextView sourceTypeHeadTv;

    @BindView(R.id.estate)
    TextView estateTv;

    @BindView(R.id.estate_head_tv)
    TextView estateHeadTv;

    @BindView(R.id.pay_unit)
    TextView payUnit;

    @BindView(R.id.noscrollgridview)
    NoScrollGridView noscrollgridview;

    @BindView(R.id.selContractBtn)
    ImageButton selContractBtn;

    /**
     * Backs the photo grid: one cell per bitmap in Bimp.bmp plus a trailing add tile while fewer
     * than maxSel photos are held.
     */
    private GridAdapter adapter;

    private int gridCount = 0;

    /**
     * Same view as editPhone, since both come from R.id.edit_phone; getPhoneContacts writes
     * through this reference while submit and checkBackOption read editPhone.
     */
    private PhoneNumberEditText editPhoneNumber;

    private EditText editName;

    private CheckBox isKeyCheck;

    /**
     * The same views as multiLineGroupView and multiLineGroupView2: the first holds the listing
     * labels, the second the access option that submit requires in every case.
     */
    private MultiLineGroupView labelMultiGroup,houseAttrMultiGroup;

    private EditViewDecimals acreageEditText;

    private EditViewDecimals totalPriceEditText;

    private NoScrollGridView noScrollgridview;

    /**
     * Found again by id in initView, so it refers to the same list as noScrollListView; it shows
     * the name/value tip rows.
     */
    private NoScollList noScollList;

    /**
     * Request code for the contact picker; it must differ from 220, 510, 550 and 600, which
     * onActivityResult also switches on.
     */
    private final int REQUEST_CONTACT = 1;

    /**
     * Shows each OptionValueEntity as a title/detail row; filled from houseAttrTipsEntities when
     * the option reply arrives.
     */
    private QuickAdapter<OptionValueEntity> quickAdapter;

    /**
     * Popup items for the listing type. Built in initData from the option entities, and submit
     * maps the shown title back to that entity's value.
     */
    private List<CommonSelEntity> houseTypeData = new ArrayList<>();

    private List<CommonSelEntity> decorationData = new ArrayList<>();

    private List<CommonSelEntity> payData = new ArrayList<>();

    private List<CommonSelEntity> oritationData = new ArrayList<>();

    /**
     * Stays null until a building reply arrives; SelRidgepole treats null as "no estate chosen
     * yet" and shows a toast instead of a popup.
     */
    private List<CommonSelEntity> ridgepoleData = null;

    /**
     * Rebuilt from each room reply and cleared when a new estate is picked; kept index-aligned
     * with roomEntities so a popup index selects the matching RoomEntity.
     */
    private List<CommonSelEntity> roomData = new ArrayList<>();

    /**
     * Each holds a count followed by a unit suffix, for example a bedroom count plus the first
     * house-type unit string. submit and SelHouseType drop exactly one trailing character to
     * recover the bare count.
     */
    private String selRoom = "", selOffice = "", selToilet ="";

    /**
     * The floor picker's current choice, passed back into ChooseHouseFloorPopWin as its initial
     * position; initData starts both at floor 1 with the unit string appended.
     */
    private String curFloor,totalFloor;

    /**
     * Sent as isKey; the checkbox listener in initView keeps it at "1" while checked and "0"
     * otherwise.
     */
    private String isHasKey = "0";

    /**
     * After initData: five special entries, then floors 1 to 99, then a sixth special entry (105
     * items). totalFloorData holds only the 99 numbered floors plus the sixth entry.
     */
    private List<String> curFloorData = new ArrayList<>();

    private List<String> totalFloorData = new ArrayList<>();

    private List<String> attrData = new ArrayList<>();

    /**
     * The bitmap decoded most recently in onActivityResult; the same object is also added to
     * Bimp.bmp, which onDestroy checks before recycling it.
     */
    private Bitmap bm;

    /**
     * Null until the option reply has been parsed; submit returns at once while it is null, so
     * nothing can be published before the options load.
     */
    private PublishResourceOptionEntity publishResourceOptionEntity;

    //最多选择几张图片
    private int maxSel = 18;

    //楼栋
    private List<RidgepoleEntity> ridgepoleEntities = new ArrayList<>();

    //房号
    private List<RoomEntity> roomEntities = new ArrayList<>();

    //选中项目
    private EstateEntity estateEntity;

    //楼栋编号
    private String buildNo = "";
    /**
     * Set from the building popup or from the building-creation result. The building reply matches
     * this name against each building to recover buildNo.
     */
    private String buildName = "";
    private String roomName = "";

    /**
     * Copied from the building reply; 1 makes SelRidgepole add a footer that opens the
     * building-creation screen.
     */
    private int isAllowCreateBuilding = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_house_resource);
        // Binding needs the layout inflated by setContentView first, otherwise the @BindView
        // lookups find nothing.
        ButterKnife.bind(this);
        MobclickAgent.onEvent(this, "house_mine_add_view");

        setTitleAndBackButton(getResources().getString(R.string.publish_house_title),true);

        // initView must run before loadSelData, because the option reply fills quickAdapter and
        // the multi-line groups that initView sets up.
        initView();

        loadSelData();
    }

    @Override
    public void goBack(View view) {
        // Finishes straight away when checkBackOption finds nothing entered; otherwise the
        // confirmation dialog finishes only when its enter callback fires.
        if (checkBackOption()) {
            finish();
        } else {
            new CancelEditTipsDialog(this, new CancelEditTipsDialog.CancelCallback() {
                @Override
                public void enter() {
                    finish();
                }
            }).show();
        }
    }

    private void initView() {

        // These lookups repeat the ButterKnife bindings into separate fields; the touch and
        // keyboard listeners and submit work through these references.
        noScollList = (NoScollList)findViewById(R.id.no_scroll_list_view);

        editPhoneNumber = (PhoneNumberEditText)findViewById(R.id.edit_phone);

        editName = (EditText)findViewById(R.id.edit_name);

        noScrollgridview = (NoScrollGridView)findViewById(R.id.noscrollgridview);
        initAdapter();

        labelMultiGroup = (MultiLineGroupView) findViewById(R.id.multiLineGroupView);
        houseAttrMultiGroup = (MultiLineGroupView) findViewById(R.id.multiLineGroupView2);

        isKeyCheck = (CheckBox)findViewById(R.id.is_key_check);
        // Keeps isHasKey in step with the checkbox and recolours the label, orange when checked
        // and the c9 colour otherwise.
        isKeyCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isHasKey = "1";
                    buttonView.setTextColor(getResources().getColor(R.color.button_normal_orange));
                } else {
                    isHasKey = "0";
                    buttonView.setTextColor(getResources().getColor(R.color.c9));
                }
            }
        });

        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.publish_house_resource_tips_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item){
                helper.setText(R.id.title_tv, item.name);
                helper.setText(R.id.detail_tv, item.value);
            }
        };

        // Rows stay empty until callbackSuccess calls addAllBeforeClean with the tip entities.
        noScollList.setAdapter(quickAdapter);

        acreageEditText = (EditViewDecimals)findViewById(R.id.acreage);

        totalPriceEditText = (EditViewDecimals)findViewById(R.id.price);

        setEditTextListener();
    }

    private void setEditTextListener() {
        // Hides every text cursor whenever the soft keyboard closes. It then installs touch
        // listeners that show the cursor again on the next touch-down, so a cursor appears only
        // while editing. A fresh listener instance replaces the old one on each hide.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                totalPriceEditText.setCursorVisible(false);
                acreageEditText.setCursorVisible(false);
                editName.setCursorVisible(false);
                editPhoneNumber.setCursorVisible(false);

                totalPriceEditText.setOnTouchListener(new MyEditViewDecimalsOnTouchListener(totalPriceEditText));
                acreageEditText.setOnTouchListener(new MyEditViewDecimalsOnTouchListener(acreageEditText));
                editName.setOnTouchListener(new MyEditViewOnTouchListener(editName));
                editPhoneNumber.setOnTouchListener(new MyEditViewOnTouchListener(editPhoneNumber));
            }
        });
    }

    /**
     * 未填写任何内容时可直接返回
     */
    private boolean checkBackOption() {
        // Starts true only when no photo path is held; each later check can only turn it false.
        // Example: no photos but an estate chosen makes it false, so goBack shows the dialog.
        boolean canBack = Bimp.drr.size() <= 0;

        if (estateEntity != null) {
            canBack = false;
        }
        if (StringUtil.notEmpty(buildName) || StringUtil.notEmpty(roomName)) {
            canBack = false;
        }
        if (StringUtil.notEmpty(acreage.getText().toString()) || StringUtil.notEmpty(price.getText().toString())) {
            canBack = false;
        }
        if (StringUtil.notEmpty(selRoom) || StringUtil.notEmpty(selOffice) || StringUtil.notEmpty(selToilet)) {
            canBack = false;
        }
        if (StringUtil.notEmpty(oritationTv.getText().toString())
                || StringUtil.notEmpty(decorationTv.getText().toString())
                || StringUtil.notEmpty(floorTv.getText().toString())
                || StringUtil.notEmpty(payTypeTv.getText().toString())) {
            canBack = false;
        }

        // Reduces the checked labels to a separator-joined string. If the checked list prints as
        // "[a, b]", the chain yields "a@b", and an empty list yields an empty string.
        String labelStr = labelMultiGroup.GetCheckListString().toString()
                .trim().replace("[", "")
                .replace("]", "")
                .replaceAll(",", "@")
                .replaceAll(" ", "");
        if (StringUtil.notEmpty(labelStr)) {
            canBack = false;
        }
        // Spaces are stripped before testing the phone, so a field holding only formatting spaces
        // counts as empty.
        if (StringUtil.notEmpty(editName.getText().toString())
                || StringUtil.notEmpty(editPhone.getText().toString().replaceAll(" ", ""))) {
            canBack = false;
        }

        return canBack;
    }

    private void initData(PublishResourceOptionEntity data) {

        // Kept for submit, which needs the name-to-value lists and requiredList.
        this.publishResourceOptionEntity = data;

        // Runs first so the required markers show as soon as the options load.
        setMustInputItem(data);

        curFloor = 1 + getResources().getString(R.string.publish_resource_floor_unit);
        totalFloor = 1 + getResources().getString(R.string.publish_resource_floor_unit);

        curFloorData = new ArrayList<>();

        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor1));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor2));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor3));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor4));
        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor5));

        // Runs for index 1 through 99, so each list gains 99 numbered floors; the unit string is
        // appended to each number, as with the defaults above.
        for (int index = 1; index < 100; index++) {
            curFloorData.add(index + getResources().getString(R.string.publish_resource_floor_unit));
            totalFloorData.add(index + getResources().getString(R.string.publish_resource_floor_unit));
        }

        curFloorData.add(getResources().getString(R.string.publish_resource_sale_floor6));
        totalFloorData.add(getResources().getString(R.string.publish_resource_sale_floor6));

        houseTypeData = new ArrayList<>();
        // An option whose isCheck is 1 starts selected and its name is shown. If several are
        // flagged, all are marked selected and the last one's name stays in sourceTypeTv.
        for (int index = 0; index < data.houseTypeEntities.size(); index++) {
            CommonSelEntity entity = new CommonSelEntity();
            entity.title = data.houseTypeEntities.get(index).name;
            if (data.houseTypeEntities.get(index).isCheck == 1) {
                entity.isSelected = true;
                sourceTypeTv.setText(data.houseTypeEntities.get(index).name);
            } else {
                entity.isSelected = false;
            }
            houseTypeData.add(entity);
        }

        decorationData = new ArrayList<>();
        try {
            // renovations is a JSON array string. Each element's text becomes a popup title, an
            // empty string or "[]" leaves the list empty, and a parse failure is only printed,
            // keeping any entries added before it.
            if (StringUtil.notEmpty(data.renovations) && !"[]".equals(data.renovations)) {

                String json = data.renovations.toString();
                JSONArray jsonArray = new JSONArray(json);

                for (int index = 0; index < jsonArray.length(); index++) {

                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArray.opt(index).toString();
                    entity.isSelected = false;
                    decorationData.add(entity);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        try {
            // Label options become the checkboxes of labelMultiGroup, parsed the same way as
            // renovations.
            if (StringUtil.notEmpty(data.labes) && !"[]".equals(data.labes)) {

                List<String> list2 = new ArrayList();
                String json = data.labes.toString();
                JSONArray jsonArray = new JSONArray(json);

                for (int index = 0; index < jsonArray.length(); index++) {
                    list2.add(jsonArray.opt(index).toString());
                }

                labelMultiGroup.SetCheckboxListString(list2);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        payData = new ArrayList<>();
        try {
            // Only display names are kept here; submit maps the chosen name back to the entity's
            // value through payTypeEntities.
            for (int index = 0; index < data.payTypeEntities.size(); index++) {

                CommonSelEntity entity = new CommonSelEntity();
                entity.title = data.payTypeEntities.get(index).name;
                entity.isSelected = false;
                payData.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        oritationData = new ArrayList<>();
        try {
            if (StringUtil.notEmpty(data.orientations) && !"[]".equals(data.orientations)) {

                String json = data.orientations.toString();
                JSONArray jsonArray = new JSONArray(json);

                for (int index = 0; index < jsonArray.length(); index++) {
                    CommonSelEntity entity = new CommonSelEntity();
                    entity.title = jsonArray.opt(index).toString();
                    entity.isSelected = false;
                    oritationData.add(entity);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Ends as the last attribute flagged isCheck == 1, or -1 if none is flagged, in which case
        // nothing is pre-checked.
        int index0 = -1;
        attrData = new ArrayList<>();
        for (int index = 0; index < data.houseAttrEntities.size(); index++) {
            attrData.add(data.houseAttrEntities.get(index).name);

            if (1 == data.houseAttrEntities.get(index).isCheck) {
                index0 = index;
            }
        }

        houseAttrMultiGroup.SetCheckboxListString(attrData);

        if (index0 >= 0) {
            houseAttrMultiGroup.SetChecked(index0);
        }
    }

    /**
     * Linear exact-match search. It returns false for an empty list, and str must not be null
     * because equals is called on it.
     */
    private boolean checkIsListHas(String str, List<String> list) {

        for (String temp : list) {
            if (str.equals(temp)) {
                return true;
            }
        }

        return false;
    }

    public void SelRidgepole(View v) {

        // ridgepoleData is null until a building reply arrives, which only happens after an estate
        // has been picked.
        if (ridgepoleData == null) {
            GlobalApplication.showToast(getString(R.string.please_sel_easte));
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, ridgepoleData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                // Exactly one entry stays selected. ridgepoleData was built in the same loop as
                // ridgepoleEntities, so the popup index also picks the matching RidgepoleEntity.
                for (CommonSelEntity entity : ridgepoleData) {
                    entity.isSelected = false;
                }

                ridgepoleData.get(index).isSelected = true;

                ridgepoleTv.setText(ridgepoleData.get(index).title);

                buildNo = ridgepoleEntities.get(index).buildNo;
                buildName = ridgepoleEntities.get(index).buildName;
                // Changing the building invalidates any chosen room, so the room name and its
                // label are cleared before the new room list is requested.
                roomName = "";
                houseNum.setText("");

                loadRoomNum(buildNo);
            }
        });

        // The footer opens the building-creation screen with request code 220; its result sets
        // buildName and reloads the buildings in onActivityResult.
        if (isAllowCreateBuilding == 1) {
            popWin.addRidgepoleFootView(new SingleChoosePopWin.AddRidgepoleCallback() {
                @Override
                public void callback() {
                    Intent intent = new Intent(PublishHouseResourceActivity.this, AddRidgepoleAcitivity.class);
                    intent.putExtra("projectId", estateEntity.projectId);
                    intent.putExtra("projectName", estateEntity.projectName);
                    startActivityForResult(intent, 220);
                }
            });
        }

        // The background is dimmed to 0.7 right after showing and restored to 1.0 on dismiss,
        // whether the popup closes by a pick or by outside touch.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    private void loadRoomNum(String buildNo) {
        // The reply is routed to the room branch of callbackSuccess because its URL starts with
        // URL_GET_ROOM_NUM.
        String url = Define.URL_GET_ROOM_NUM + "?buildNo=" + buildNo;
        ajax(url, null, false);
    }

    public void SelRoom(View v) {

        if (roomData == null) {
            GlobalApplication.showToast(getString(R.string.please_sel_easte));
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, roomData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                // Indices line up with roomEntities because both lists come from the same loop
                // over one reply.
                for (CommonSelEntity entity : roomData) {
                    entity.isSelected = false;
                }

                roomData.get(index).isSelected = true;
                roomName = roomEntities.get(index).roomNumber;
                houseNum.setText(roomName);
                // Fills the house type only when at least one count is not "0". Example: bedRoom
                // "3", livingRoom "2", bathRoom "1" sets selRoom to "3" plus the first unit
                // string, and so on. A room with all three at "0" keeps whatever layout was chosen
                // before.
                if (!"0".equals(roomEntities.get(index).bedRoom)
                        || !"0".equals(roomEntities.get(index).livingRoom)
                        || !"0".equals(roomEntities.get(index).bathRoom)) {
                    selRoom = roomEntities.get(index).bedRoom + getResources().getString(R.string.house_type_unit1);
                    selOffice = roomEntities.get(index).livingRoom + getResources().getString(R.string.house_type_unit2);
                    selToilet = roomEntities.get(index).bathRoom + getResources().getString(R.string.house_type_unit3);
                    houseTypeTv.setText(roomEntities.get(index).bedRoom + "    " + getResources().getString(R.string.house_type_unit1)
                            + "    " + roomEntities.get(index).livingRoom
                            + "    " + getResources().getString(R.string.house_type_unit2)
                            + "    " + roomEntities.get(index).bathRoom + "    " + getResources().getString(R.string.house_type_unit3));
                }
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);
    }

    public void SelectHouseFloor(View v) {

        // The popup starts at the previous picks, curFloor and totalFloor, and returns the two
        // chosen entries as shown in the lists.
        ChooseHouseFloorPopWin popWin = new ChooseHouseFloorPopWin(this, curFloorData, totalFloorData, curFloor, totalFloor, new ChooseHouseFloorPopWin.ChooseHouseCallback() {
            @Override
            public void enter(String fistFloor, String secondFloor) {
                curFloor = fistFloor;
                totalFloor = secondFloor;

                // Strips the two floor-unit characters and turns the two negative markers into a
                // minus sign. Example: a pick of 5 over 20 floors shows "5/20", which submit
                // splits at "/".
                fistFloor = fistFloor.replace("層", "");
                fistFloor = fistFloor.replace("层", "");
                fistFloor = fistFloor.replace("负", "-");
                fistFloor = fistFloor.replace("負", "-");

                secondFloor = secondFloor.replace("層", "");
                secondFloor = secondFloor.replace("层", "");
                secondFloor = secondFloor.replace("负", "-");
                secondFloor = secondFloor.replace("負", "-");

                floorTv.setText(fistFloor + "/" + secondFloor);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    public void SelPayType(View v) {

        // With no options loaded there is nothing to pick, so no popup opens; the decoration,
        // orientation and listing-type pickers follow the same rule.
        if (payData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, payData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity entity : payData) {
                    entity.isSelected = false;
                }

                payData.get(index).isSelected = true;

                payTypeTv.setText(payData.get(index).title);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    public void SelectDecoration(View v) {

        if (decorationData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, decorationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity entity : decorationData) {
                    entity.isSelected = false;
                }

                decorationData.get(index).isSelected = true;

                decorationTv.setText(decorationData.get(index).title);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    public void SelectOritation(View v) {

        if (oritationData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, oritationData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity entity : oritationData) {
                    entity.isSelected = false;
                }

                oritationData.get(index).isSelected = true;

                oritationTv.setText(oritationData.get(index).title);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    public void SelSourceType(View v) {

        if (houseTypeData.size() <= 0) {
            return;
        }

        SingleChoosePopWin popWin = new SingleChoosePopWin(this, houseTypeData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int index) {
                for (CommonSelEntity entity : houseTypeData) {
                    entity.isSelected = false;
                }

                houseTypeData.get(index).isSelected = true;

                sourceTypeTv.setText(houseTypeData.get(index).title);
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    public void SelHouseType(View v) {

        // The popup starts from the current selRoom, selOffice and selToilet, which may be empty
        // before the first pick.
        ChooseHouseTypePopWin popWin = new ChooseHouseTypePopWin(this, selRoom,selOffice,selToilet, new ChooseHouseTypePopWin.ChooseHouseCallback() {
            @Override
            public void enter(String room, String office, String toilet) {

                selRoom = room;
                selOffice = office;
                selToilet = toilet;

                // Each returned string ends in one unit character that substring drops; every
                // string must hold at least one character or substring throws.
                houseTypeTv.setText(room.substring(0,room.length()-1) + "    " + getResources().getString(R.string.house_type_unit1)
                        + "    " + office.substring(0,office.length()-1)
                        + "    " + getResources().getString(R.string.house_type_unit2)
                        + "    " + toilet.substring(0,toilet.length()-1) + "    " + getResources().getString(R.string.house_type_unit3));

            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1.0f);
            }
        });

        popWin.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.7f);

    }

    public void SelEstate(View v) {
        // The result comes back under request code 600 with an "entity" extra and is handled in
        // onActivityResult.
        Intent intent = new Intent(PublishHouseResourceActivity.this, ChooseEstateActivity.class);
        startActivityForResult(intent, 600);
    }

    /**
     * 初始化必填项
     */
    private void setMustInputItem(PublishResourceOptionEntity entity) {
        // With no required string, no field is marked and requiredList is left unchanged.
        if (entity.required == null)
            return;
        // These names are the server's field keys; submit checks the same keys, and also "image"
        // and "tel", which get no marker here.
        entity.requiredList = StringUtil.stringToList(entity.required);

        //楼栋
        if (StringUtil.checkIsListHas("buildName", entity.requiredList)) {
            ridgepoleHeadTv.setText("*");
        }
        //房源号
        if (StringUtil.checkIsListHas("roomName", entity.requiredList)) {
            // Both "roomName" and "houseName" mark the same room-number header.
            houseNumHeadTv.setText("*");
        }
        //房源类型
        if (checkIsListHas("houseType", entity.requiredList)) {
            sourceTypeHeadTv.setText("*");
        }
        //所属楼盘
        if (checkIsListHas("projectId", entity.requiredList)) {
            estateHeadTv.setText("*");
        }
        //房源面积
        if (checkIsListHas("acreage", entity.requiredList)) {
            acreageHeadTv.setText("*");
        }
        //价格
        if (checkIsListHas("totalePrice", entity.requiredList)) {
            priceHeadTv.setText("*");
        }
        //房源号
        if (checkIsListHas("houseName", entity.requiredList)) {
            houseNumHeadTv.setText("*");
        }
        //户型
        if (checkIsListHas("room", entity.requiredList)) {
            houseTypeHeadTv.setText("*");
        }
        //朝向
        if (checkIsListHas("orientation", entity.requiredList)) {
            oritationHeadTv.setText("*");
        }
        //装修
        if (checkIsListHas("renovation", entity.requiredList)) {
            decorationHeadTv.setText("*");
        }
        //楼层
        if (checkIsListHas("infloot", entity.requiredList)) {
            floorHeadTv.setText("*");
        }
        //是否有钥匙
        if (checkIsListHas("isKey", entity.requiredList)) {
            isKeyCheckHeadTv.setText("*");
        }
        //付款方式
        if (checkIsListHas("applyType", entity.requiredList)) {
            payTypeHeadTv.setText("*");
        }
        //标签
        if (checkIsListHas("label", entity.requiredList)) {
            multiLineGroupViewHeadTv.setText("*");
        }
        //业主姓名
        if (checkIsListHas("customerName", entity.requiredList)) {
            editNameHeadTv.setText("*");
        }
        //业主电话
        if (checkIsListHas("customerTel", entity.requiredList)) {
            editPhoneHeadTv.setText("*");
        }
        //房源权限
        if (checkIsListHas("isPrivateStr", entity.requiredList)) {
            multiLineGroupView2HeadTv.setText("*");
        }
    }

    public void submit(View v) {

        if (publishResourceOptionEntity == null)
            return;

        // Validation runs field by field in screen order. The first missing required field shows
        // its toast and returns, so nothing is sent until all checks pass.
        Map params = new HashMap();

        params.put("token", GlobalApplication.CURRENT_USER.agentToken);

        // Photos are required only when requiredList contains "image"; otherwise the listing may
        // be sent without files.
        if (Bimp.drr.size() <= 0) {
            if (StringUtil.checkIsListHas("image", publishResourceOptionEntity.requiredList)) {
                GlobalApplication.showToast(getResources().getString(R.string.please_sel_pic));
                return;
            }
        }

        //图片list
        List<String> imgList = new ArrayList<>();
        // Rebuilds each file name from the picked path's base name, exactly as onActivityResult
        // passed it to ImageFileUtils.saveBitmap. Example: ".../IMG_1.jpg" becomes SDPATH +
        // "IMG_1.JPEG".
        for (int index = 0; index < Bimp.drr.size(); index++) {
            String strPath = Bimp.drr.get(index);
            strPath = strPath.substring(strPath.lastIndexOf("/") + 1, strPath.lastIndexOf("."));
            String str3 = ImageFileUtils.SDPATH + strPath + ".JPEG";
            imgList.add(ImageFileUtils.SDPATH + strPath + ".JPEG");
        }

        //发布房源图片
        Map files = null;
        if (Bimp.drr.size() > 0) {
            files = new HashMap();
            // Parts are keyed file1, file2 and so on, in pick order; files stays null when there
            // are no photos.
            for (int index = 1; index <= imgList.size(); index++) {
                File file = new File(imgList.get(index - 1));
                files.put("file"+index, file);
            }
        }

        //房源类型
        String houseTypeValue = sourceTypeTv.getText().toString();
        if (StringUtil.empty(houseTypeValue) && StringUtil.checkIsListHas("houseType", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips1));
            return;
        }

        // Maps the shown name back to its server value; a name with no match sends an empty
        // houseType.
        String houseTypeStr = "";
        for (int index = 0; index < publishResourceOptionEntity.houseTypeEntities.size(); index++) {
            if (houseTypeValue.equals(publishResourceOptionEntity.houseTypeEntities.get(index).name)) {
                houseTypeStr = publishResourceOptionEntity.houseTypeEntities.get(index).value;
            }
        }
        params.put("houseType", "" + houseTypeStr);

        if (estateEntity == null && StringUtil.checkIsListHas("projectId", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips2));
            return;
        }

        // projectId and projectStr are sent only when an estate was chosen.
        if (estateEntity != null) {
            params.put("projectId", estateEntity.projectId);
            params.put("projectStr", estateEntity.projectName);
        }
        if (StringUtil.empty(buildName) && StringUtil.checkIsListHas("buildName", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_house_tip1));
            return;
        }
        params.put("buildName", buildName);
        params.put("buildNo", buildNo);

        if (StringUtil.empty(roomName) && StringUtil.checkIsListHas("roomName", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_house_tip2));
            return;
        }
        params.put("roomName", roomName);

        String acreageValue  = acreage.getText().toString();
        if (StringUtil.empty(acreageValue) && StringUtil.checkIsListHas("acreage", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips3));
            return;
        }

        params.put("acreage", acreageValue);

        String priceValue = price.getText().toString();
        if (StringUtil.empty(priceValue) && StringUtil.checkIsListHas("totalePrice", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips4));
            return;
        }
        params.put("totalePrice", priceValue);

        if (StringUtil.empty(buildName) && StringUtil.checkIsListHas("", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_house_tip1));
            return;
        }
        params.put("buildName", buildName);
        params.put("buildNo", buildNo);

        if (StringUtil.empty(roomName) && StringUtil.checkIsListHas("", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.publish_house_tip2));
            return;
        }
        params.put("roomName", roomName);

        //获取户型
        if ((StringUtil.empty(selRoom) || StringUtil.empty(selOffice) || StringUtil.empty(selToilet))
                && StringUtil.checkIsListHas("room", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips6));
            return;
        }

        // room, hall and wc are sent only when all three are set, each with its one-character unit
        // suffix dropped, for example the first unit string after "3" gives "3".
        if (StringUtil.notEmpty(selRoom) && StringUtil.notEmpty(selOffice) && StringUtil.notEmpty(selToilet)) {
            params.put("room", selRoom.substring(0,selRoom.length()-1));
            params.put("hall", selOffice.substring(0,selOffice.length()-1));
            params.put("wc", selToilet.substring(0,selToilet.length()-1));
        }

        //朝向
        String oritationValue = oritationTv.getText().toString();
        if (StringUtil.empty(oritationValue) && StringUtil.checkIsListHas("orientation", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips7));
            return;
        }

        // orientation is omitted when empty, while renovation below is always sent, possibly as an
        // empty string.
        if (StringUtil.notEmpty(oritationValue)) {
            params.put("orientation", oritationValue);
        }

        //装修
        String decorationValue = decorationTv.getText().toString();
        if (StringUtil.empty(decorationValue) && StringUtil.checkIsListHas("renovation", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips8));
            return;
        }

        params.put("renovation", decorationValue);

        //楼层
        String floorValue = floorTv.getText().toString();
        // A complete floor pick has at least three characters, as in "1/9". floorTv is written
        // only by SelectHouseFloor, which always includes "/", so floors[1] exists.
        if ((StringUtil.empty(floorValue) ||
                floorValue.length() < 3) && StringUtil.checkIsListHas("infloot", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips9));
            return;
        }

        if (StringUtil.notEmpty(floorValue)) {
            String[] floors = floorValue.split("/");
            params.put("infloot", floors[0]);
            params.put("floot", floors[1]);
        }

        params.put("isKey", isHasKey);

        //付款方式
        String payTypeValue = payTypeTv.getText().toString();
        if (StringUtil.empty(payTypeValue) && StringUtil.checkIsListHas("applyType", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips10));
            return;
        }

        // Same name-to-value mapping as houseType; an unmatched or empty pick sends an empty
        // applyType.
        String payTypeStr = "";
        for (OptionValueEntity entity : publishResourceOptionEntity.payTypeEntities) {
            if (payTypeValue.equals(entity.name)) {
                payTypeStr = entity.value;
            }
        }

        params.put("applyType", ""+payTypeStr);

        //标签
        String labelStr = labelMultiGroup.GetCheckListString().toString()
                .trim().replace("[", "")
                .replace("]", "")
                .replaceAll(",", "@")
                .replaceAll(" ", "");

        if (StringUtil.empty(labelStr) && StringUtil.checkIsListHas("label", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips11));
            return;
        }

        params.put("label", labelStr);

        //联系人
        String customerName = editName.getText().toString();
        if (StringUtil.empty(customerName) && StringUtil.checkIsListHas("customerName", publishResourceOptionEntity.requiredList)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips12));
            return;
        }

        params.put("customerName", customerName);

        //联系电话
        String customerTel = editPhone.getText().toString();
        customerTel = customerTel.replaceAll(" ", "");

        // The phone counts as required if either "tel" or "customerTel" is listed; it is sent with
        // spaces removed.
        if (StringUtil.empty(customerTel) && (StringUtil.checkIsListHas("tel", publishResourceOptionEntity.requiredList)
                || StringUtil.checkIsListHas("customerTel", publishResourceOptionEntity.requiredList))) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips13));
            return;
        }

        params.put("tel", customerTel);

        //房源权限
        String isPrivate = houseAttrMultiGroup.GetSingleCheckString().toString();

        String isPrivateStr = "";

        for (OptionValueEntity entity : publishResourceOptionEntity.houseAttrEntities) {
            if (isPrivate.equals(entity.name)) {
                isPrivateStr = entity.value;
            }
        }

        if (StringUtil.empty(isPrivateStr)) {
            GlobalApplication.showToast(getResources().getString(R.string.edit_info_tips14));
            return;
        }

        params.put("isPrivateStr", isPrivateStr);

        params.put("phoneType", "android");

        MobclickAgent.onEvent(this, "house_mine_add");

        // Sent as a request with optional files; the reply reaches the publish branch of
        // callbackSuccess.
        ajax(Define.URL_PUBLISH_HOUSE_RESOURCE, params, files, true);
    }

    /**
     * 获取发布选项数据
     */
    private void loadSelData() {
        // Uses the agent token from sharePreferenceUtil, while submit uses
        // GlobalApplication.CURRENT_USER.
        String url = Define.URL_GET_PUBLISH_OPTION + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(url, null, true);
    }

    private void initAdapter() {

        adapter = new GridAdapter(this);

        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cell at index Bimp.bmp.size() is the add tile, which opens the image picker
                // under code 550 with the selection cap set first. Any other cell opens a preview
                // of that photo under code 510.
                if (position == Bimp.bmp.size()) {
                    Bimp.setMaxSel(maxSel);
                    Intent intent = new Intent(PublishHouseResourceActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 550);

                } else {
                    Intent intent = new Intent(PublishHouseResourceActivity.this,
                            PicturePreviewActivity.class);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 510);
                }
            }
        });
    }

    @Override
    protected void callbackSuccess(String requestUrl, String result) {
        try {
            // Replies are told apart only by URL prefix, so the order of these branches decides
            // which one handles a URL that starts with more than one constant. Any exception is
            // printed and ends handling of that reply.
            if (requestUrl.startsWith(Define.URL_GET_PUBLISH_OPTION)) {
                PublishResourceOptionEntity data = JSONHelper.parseObject(result.toString(), PublishResourceOptionEntity.class);

                // Each list field arrives as a JSON string and is turned into entities here; an
                // empty value or "[]" leaves that list field as parsed.
                if (StringUtil.notEmpty(data.houseTypes) && !"[]".equals(data.houseTypes)) {
                    data.houseTypeEntities = (List<OptionValueEntity>)JSONHelper.parseCollection(data.houseTypes, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(data.props) && !"[]".equals(data.props)) {
                    data.houseAttrEntities = (List<OptionValueEntity>)JSONHelper.parseCollection(data.props, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(data.applyTypes) && !"[]".equals(data.applyTypes)) {
                    data.payTypeEntities = (List<OptionValueEntity>)JSONHelper.parseCollection(data.applyTypes, ArrayList.class, OptionValueEntity.class);
                }
                if (StringUtil.notEmpty(data.propContents) && !"[]".equals(data.propContents)) {
                    data.houseAttrTipsEntities = (List<OptionValueEntity>)JSONHelper.parseCollection(data.propContents, ArrayList.class, OptionValueEntity.class);
                }
                quickAdapter.addAllBeforeClean(data.houseAttrTipsEntities);
                initData(data);
            } else if (requestUrl.startsWith(Define.URL_PUBLISH_HOUSE_RESOURCE)) {
                // Tells the listing screen to refresh even if no salesId came back. It moves to
                // the success screen and finishes only when salesId is present.
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);

                JSONObject json = new JSONObject(result.toString());
                if (!json.isNull("salesId")) {
                    String salesId = json.getString("salesId");

                    Intent intent = new Intent(this, PublishHouseResourceSuccessTipActivity.class);
                    intent.putExtra("salesId", salesId);
                    startActivity(intent);
                    finish();
                }
            } else if (requestUrl.startsWith(Define.URL_GET_RIDGEPOLE)) {
                JSONObject json = new JSONObject(result);

                if (!json.isNull("builds")) {
                    String builds = json.getString("builds");
                    ridgepoleEntities = (List<RidgepoleEntity>)JSONHelper.parseCollection(builds, ArrayList.class, RidgepoleEntity.class);
                    ridgepoleData = new ArrayList<>();

                    // Builds ridgepoleData in step with ridgepoleEntities. A building whose name
                    // equals buildName, such as one just created, is preselected and its rooms are
                    // requested at once.
                    for (RidgepoleEntity entity : ridgepoleEntities) {
                        CommonSelEntity commonSelEntity = new CommonSelEntity(entity.buildName, false);

                        if (buildName.equals(entity.buildName)) {
                            buildNo = entity.buildNo;
                            commonSelEntity.isSelected = true;
                            loadRoomNum(buildNo);
                        }
                        ridgepoleData.add(commonSelEntity);
                    }
                }

                if (json.has("isAllowCreateBuilding")) {
                    isAllowCreateBuilding = (json.getInt("isAllowCreateBuilding"));
                }
            } else if (requestUrl.startsWith(Define.URL_GET_ROOM_NUM)) {
                JSONObject json = new JSONObject(result);

                // Replaces both room lists together so their indices stay aligned for SelRoom.
                if (!json.isNull("rooms")) {
                    String builds = json.getString("rooms");
                    roomEntities = (List<RoomEntity>)JSONHelper.parseCollection(builds, ArrayList.class, RoomEntity.class);

                    roomData = new ArrayList<>();
                    for (RoomEntity entity : roomEntities) {
                        CommonSelEntity commonSelEntity = new CommonSelEntity(entity.roomNumber, false);
                        roomData.add(commonSelEntity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void SelectContract(View v) {
        // The generated dispatcher checks READ_CONTACTS and calls getContacts when it is granted,
        // or one of the two handlers below when it is refused.
        PublishHouseResourceActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    @NeedsPermission({Manifest.permission.READ_CONTACTS})
    void getContacts() {
        // Picks a contact row; the result returns under REQUEST_CONTACT and is read by
        // getPhoneContacts.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
        contactPickerIntent.setAction(Intent.ACTION_PICK);
        contactPickerIntent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The generated dispatcher needs the grant results to decide which annotated method to
        // call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        PublishHouseResourceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied({Manifest.permission.READ_CONTACTS})
    void showReadContactsPermissionDenied(){
        // Runs when the user refuses READ_CONTACTS but could still be asked again.
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    @OnNeverAskAgain({Manifest.permission.READ_CONTACTS})
    void showReadContactsPermissionNeverAsk() {
        // Runs when the user has chosen not to be asked again, so only the tip can be shown.
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }


    /**
     * Grid cells are read straight from the static Bimp.bmp list, so any change to that list
     * appears after notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        private boolean shape;

        private int selectedPosition = -1;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            // Example with maxSel 18: 17 photos give 18 cells including the add tile, while 18
            // photos give 18 cells and no add tile.
            if (Bimp.bmp.size() >= maxSel) {
                return Bimp.bmp.size();
            }
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int position) {
            return Bimp.bmp.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused; the holder is
            // never stored on the view.
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            ViewHolder holder = new ViewHolder();

            // Positions below the bitmap count show that photo; the one position past them shows
            // the plus icon.
            if (Bimp.bmp.size() > 0) {

                if (position < Bimp.bmp.size()) {
                    holder.image = (ImageView) convertView
                            .findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                } else {
                    holder.image = (ImageView) convertView
                            .findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_plus_add_pic));
                }

            } else {
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_plus_add_pic));
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Each case is a request code from a startActivityForResult call in this class; code 510
        // from the preview needs no handling because onResume refreshes the grid.
        switch (requestCode) {
            case 510:
                break;
            case REQUEST_CONTACT:
                if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    } else {
                        getPhoneContacts(data);
                    }
                }
                break;
            case 220:
                if (resultCode == Activity.RESULT_OK) {
                    // The new building's name is shown at once, and the building list is fetched
                    // again so callbackSuccess can find its buildNo by name and load its rooms.
                    buildName = data.getStringExtra("buildName");
                    ridgepoleTv.setText(buildName);
                    String url = Define.URL_GET_RIDGEPOLE + "?projectId=" + estateEntity.projectId;
                    ajax(url, null, false);
                }
                break;

            case 550:
                // Result 100 brings several paths in Bimp.drrTemp. A path whose bitmap cannot be
                // decoded is removed from Bimp.drr again, keeping drr and bmp the same length and
                // aligned.
                if (resultCode == 100) {
                    for (int index = 0; index < Bimp.drrTemp.size(); index++) {
                        Bimp.drr.add(Bimp.drrTemp.get(index));

                        String path = Bimp.drrTemp.get(index);
                        try {
                            bm = Bimp.revitionImageSize(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            continue;
                        }
                        Bimp.bmp.add(bm);
                        String newStr = path.substring(path.lastIndexOf("/") + 1,
                                path.lastIndexOf("."));
                        // Saves the resized bitmap under the path's base name; submit rebuilds the
                        // same name to attach the file.
                        ImageFileUtils.saveBitmap(bm, "" + newStr);

                        Bimp.max += 1;

                        adapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 550) {
                    // Result 550 carries a single path, which is accepted only while fewer than
                    // maxSel paths are held.
                    if (data.hasExtra("path")) {
                        String path = data.getStringExtra("path");

                        if (Bimp.drr.size() < maxSel) {

                            Bimp.drr.add(path);
                            // hadSel counts single additions. On a decode failure both it and drr
                            // are rolled back, and break leaves the switch.
                            Bimp.hadSel++;

                            try {
                                bm = Bimp.revitionImageSize(path);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.drr.size() - 1);
                                Bimp.hadSel--;
                                break;
                            }
                            Bimp.bmp.add(bm);
                            String newStr = path.substring(path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            ImageFileUtils.saveBitmap(bm, "" + newStr);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            case 600:
                if (resultCode == 600 && data.hasExtra("entity")) {
                    // A new estate clears the building, building number, room name and room list,
                    // so no choice from the previous estate can be sent. The buildings for the new
                    // estate are then requested.
                    estateEntity = (EstateEntity) data.getSerializableExtra("entity");
                    estateTv.setText(estateEntity.projectName);
                    estateTv.setText(estateEntity.projectName);
                    ridgepoleTv.setText("");
                    buildNo = "";
                    buildName = "";
                    roomName = "";
                    roomData.clear();
                    houseNum.setText("");
                    String url = Define.URL_GET_RIDGEPOLE + "?projectId=" + estateEntity.projectId;
                    ajax(url, null, false);
                }
                break;

            default:
                break;
        }
    }

    private void getPhoneContacts(Intent data) {
        Cursor cursor = null;
        Cursor phone = null;
        try {
            // managedQuery ties the contact cursor to the activity; the finally block below closes
            // it by hand only on old API levels.
            cursor = managedQuery(data.getData(), null, null, null,
                    null);

            // An empty cursor means no readable contact row, and a long toast is shown instead.
            if (cursor.moveToFirst()) {
                String name;
                List<String> phoneNumbers = new ArrayList<>();
                name = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

			/* 获取电话号码 */
                String ContactId = cursor
                        .getString(cursor
                                .getColumnIndex(ContactsContract.Contacts._ID)); // 读取通讯人id
			/* 获取通讯人的电话号码结果集 */
                int phoneCount = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // Phone numbers are queried only when HAS_PHONE_NUMBER is positive, matching rows
                // by the contact id read above.
                if (phoneCount > 0) {

                    phone = getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + " = ? ",
                                    new String[] { ContactId }, null);

                    for (phone.moveToFirst(); phone.isAfterLast() == false; phone
                            .moveToNext()) {
                        String phoneNumber = phone
                                .getString(phone
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)); // 读取电话号码
                        if (StringUtil.notEmpty(phoneNumber)) {
                            phoneNumbers.add(phoneNumber);
                        }
                    }
                    // One number fills the field directly, several open a single-choice dialog
                    // that fills it on tap, and none shows an error toast.
                    if (phoneNumbers.size() == 1) {
                        String phoneNumberStr = StringUtil.formatPhoneNumber(phoneNumbers.get(0));
                        editPhoneNumber.setText(phoneNumberStr);
                    } else if (phoneNumbers.size() > 1) {
                        String items[] = new String[phoneNumbers.size()];
                        for (int i = 0; i < phoneNumbers.size(); i++) {
                            items[i] = phoneNumbers.get(i);
                        }

                        AlertDialog dialog = new AlertDialog.Builder(this)
                                .setTitle(
                                        name
                                                + getResources()
                                                .getString(
                                                        R.string.man_with_many_num_choose_tips))
                                .setSingleChoiceItems(items, -1,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                String phoneNumberStr = StringUtil.formatPhoneNumber(phoneNumbers.get(which));
                                                editPhoneNumber.setText(phoneNumberStr);
                                                dialog.cancel();
                                            }
                                        }).show();
                    } else {
                        GlobalApplication.showToast(getResources()
                                .getString(R.string.sel_phone_num_err));
                    }

                }
                // Moves the cursor to the end of any number already set. In the dialog case the
                // number arrives later, on tap.
                if (editPhone.getText().length() > 0) {
                    editPhoneNumber.setSelection(editPhoneNumber.getText()
                            .length());
                }

                // The contact's display name is filled in even when no phone number was found.
                editName.setText(name);
                if (editName.getText().length() > 0) {
                    editName.setSelection(editName.getText().length());
                }
            } else {
                GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 低版本系统需手动关闭游标
            try {
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The phone cursor comes from getContentResolver rather than managedQuery, so it
                // is closed here whenever it was opened.
                if (phone != null) {
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class MyEditViewOnTouchListener implements View.OnTouchListener {

        private EditText view;

        public MyEditViewOnTouchListener(EditText view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Shows the cursor that keyBoardHide hid; returning false leaves the touch to the
            // EditText, so it still takes focus and opens the keyboard.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setCursorVisible(true);
            }

            return false;
        }
    }

    private class MyEditViewDecimalsOnTouchListener implements View.OnTouchListener {

        private EditViewDecimals view;

        public MyEditViewDecimalsOnTouchListener(EditViewDecimals view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Same as MyEditViewOnTouchListener, for the decimal fields.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setCursorVisible(true);
            }

            return false;
        }
    }


    @Override
    public void onResume(){
        // The grid reads the static Bimp lists directly, so notifying here redraws whatever they
        // hold after returning from the picker or preview screens.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void finish(){
        // Clears the shared photo lists on every exit through finish, both from goBack and after a
        // successful publish, so the next form starts with no photos.
        Bimp.removeAllData();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // bm is kept while the shared grid list still holds it.
        if(null != bm && !bm.isRecycled() && !Bimp.bmp.contains(bm)){
            bm.recycle();
            bm = null;
        }

        super.onDestroy();
    }
}
