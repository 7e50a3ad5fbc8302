/*
 * Collects a customer referral for decoration: the user picks an estate, then a building, then a
 * room, enters a name and phone (typed or taken from the contacts app), and submits. The estate
 * choice comes back through onActivityResult, which clears the building and room and requests the
 * building list. Choosing a building requests the room list, and both responses arrive in
 * callbackSuccess, which rebuilds the index-aligned entity and selection lists that the pop-ups
 * show. Building and room pop-ups refuse to open until their list has loaded, so the steps must go
 * in that order. Price, title and content from the launching intent are shown here and passed on
 * to the success screen after a successful submit.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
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
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.entity.EstateEntity;
import com.cyviro.xs.entity.RidgepoleEntity;
import com.cyviro.xs.entity.RoomEntity;
import com.cyviro.xs.popupwindow.ChooseHouseTypePopWin;
import com.cyviro.xs.popupwindow.SingleChoosePopWin;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PhoneNumberEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.READ_CONTACTS;

/**
 * The permissions dispatcher in the same package calls getContacts and the two denial handlers,
 * which is why those methods are package-private rather than private.
 */
@RuntimePermissions
public class RecommendToDecoratingActivity extends BaseQueryActivity{

    // 获取通讯录
    private final int REQUEST_CONTACT = 1;

    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.award_detail_btn)
    Button awardDetailBtn;
    @BindView(R.id.estate_tv)
    TextView estateTv;
    @BindView(R.id.ridgepole_tv)
    TextView ridgepoleTv;
    @BindView(R.id.house_num)
    TextView houseNum;
    @BindView(R.id.edit_remark)
    EditText editRemark;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;

    /**
     * Looked up by id in initView rather than bound, so both stay null until onCreate has run
     * initView.
     */
    private EditText editName;
    private PhoneNumberEditText editPhone;
    private String projectId = "";
    private String projectName = "";
    /**
     * Index-aligned with ridgepoleData: position i picked in the pop-up is read back from entity i
     * here, so both lists must be rebuilt together.
     */
    private List<RidgepoleEntity> ridgepoleEntities = new ArrayList<>();
    private String buildNo = "";
    private String buildName = "";
    private String roomName = "";
    private List<RoomEntity> roomEntities = new ArrayList<>();
    /**
     * Stays null until a building response with a non-null "builds" value arrives; while null,
     * SelRidgepole shows a toast instead of the pop-up.
     */
    private List<CommonSelEntity> ridgepoleData = null;//主栋数据
    /**
     * Null until a room response arrives and reset to null whenever the estate or building
     * changes, so rooms of an earlier building can't be picked.
     */
    private List<CommonSelEntity> roomData = null;//房间数据
    private EstateEntity estateEntity;
    /**
     * House-type strings, set from the house-type pop-up or copied from the chosen room, and
     * handed back to the pop-up as its initial values.
     */
    private String selRoom = "";
    private String selOffice = "";
    private String selToilet = "";

    /**
     * Filled from the launching intent in onCreate; priceStr also goes into the submit request,
     * and all three are forwarded to the success screen.
     */
    private String priceStr = "";
    private String titleStr = "";
    private String contentStr = "";



    public void showAwardDetail(View v){
        Intent intent = new Intent(this, RecommendDecoratingAwardDetailActivity.class);
        startActivity(intent);
    }

    /**
     * Request code 600; onActivityResult accepts the answer only when the result code is also 600
     * and an "entity" extra is present.
     */
    public void SelEstate(View view){
        Intent intent = new Intent(this, ChooseEstateActivity.class);
        startActivityForResult(intent, 600);
    }

    public void SelRidgepole(View view){
        if (ridgepoleData == null){
            GlobalApplication.showToast(getString(R.string.please_sel_easte));
            return;
        }
        // The callback gets the index into ridgepoleData, which matches the same index in
        // ridgepoleEntities.
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, ridgepoleData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                // Clears every flag first so that exactly one entry is marked selected the next
                // time the pop-up opens.
                for(CommonSelEntity entity : ridgepoleData){
                    entity.isSelected = false;
                }
                ridgepoleData.get(position).isSelected = true;
                ridgepoleTv.setText(ridgepoleData.get(position).title);
                buildNo = ridgepoleEntities.get(position).buildNo;
                buildName = ridgepoleEntities.get(position).buildName;
                // The room belongs to the old building, so its text, name and list are cleared
                // before the new building's rooms are requested.
                houseNum.setText("");
                roomName = "";
                roomData = null;

                // 自动加载户号数据
                loadRoomNum(buildNo);
            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        // The background is dimmed to 0.7 while the pop-up shows, and the dismiss listener
        // restores it to 1.
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha( 0.7f );
    }

    public void SelHouseType(View view){
        // The pop-up starts from the current selections and writes the three new values back only
        // through its callback.
        ChooseHouseTypePopWin chooseRoomNumPopWin = new ChooseHouseTypePopWin(this, selRoom, selOffice, selToilet, new ChooseHouseTypePopWin.ChooseHouseCallback() {
            @Override
            public void enter(String room, String office, String toilet) {
                selRoom = room;
                selOffice = office;
                selToilet = toilet;
            }
        });
        chooseRoomNumPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });
        chooseRoomNumPopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha( 0.7f );
    }

    public void SelRoom(View view){
        if (roomData == null){
            GlobalApplication.showToast(getString(R.string.please_sel_easte));
            return;
        }
        SingleChoosePopWin singleChoosePopWin = new SingleChoosePopWin(this, roomData, new SingleChoosePopWin.SelCallback() {
            @Override
            public void enter(int position) {
                for(CommonSelEntity entity : roomData){
                    entity.isSelected = false;
                }
                // roomEntities is index-aligned with roomData, so the same position gives the
                // room's number and counts.
                roomData.get(position).isSelected = true;
                roomName = roomEntities.get(position).roomNumber;
                houseNum.setText(roomName);

                // Counts are copied only when at least one of them isn't "0". For example, "3",
                // "2", "1" gives "3" plus unit1 and so on; "0", "0", "0" keeps the previous house
                // type.
                if (!"0".equals(roomEntities.get(position).bedRoom) || !"0".equals(roomEntities.get(position).livingRoom) || !"0".equals(roomEntities.get(position).bathRoom)){
                    selRoom = roomEntities.get(position).bedRoom + getResources().getString(R.string.house_type_unit1);
                    selOffice = roomEntities.get(position).livingRoom+ getResources().getString(R.string.house_type_unit2);
                    selToilet = roomEntities.get(position).bathRoom+ getResources().getString(R.string.house_type_unit3);
                }

            }
        });
        singleChoosePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                SetBackgroundAlpha( 1f );
            }
        });
        singleChoosePopWin.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha( 0.7f );
    }

    /**
     * Fields are checked in screen order, and the first empty one shows its own toast and stops
     * the submit.
     */
    public void submit(View view){
        String customer_name = editName.getText().toString();
        if(StringUtil.empty(customer_name)) {
            GlobalApplication.showToast(getString(R.string.recommend_decarating_tip1));
            return;
        }

        // Spaces from the phone field's formatting are removed, so "123 4567" is sent as
        // "1234567".
        String customer_tel = editPhone.getText().toString().replaceAll(" ","");
        if(StringUtil.empty(customer_tel)) {
            GlobalApplication.showToast(getString(R.string.recommend_decarating_tip2));
            return;
        }

        // The estate is checked through the displayed name, which onActivityResult sets together
        // with projectId.
        if (StringUtil.empty(estateTv.getText().toString())){
            GlobalApplication.showToast(getString(R.string.recommend_decorating_hint3));
            return;
        }

        String ridgepole = ridgepoleTv.getText().toString();
        if (StringUtil.empty(ridgepole)){
            GlobalApplication.showToast(getString(R.string.recommend_decorating_hint4));
            return;
        }

        String houseStr = houseNum.getText().toString();
        if (StringUtil.empty(houseStr)){
            GlobalApplication.showToast(getString(R.string.recommend_decorating_hint5));
            return;
        }

        String remarkStr = editRemark.getText().toString();

        final Map<String, String> map = new HashMap<>();
        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
        map.put("customerName", customer_name);
        map.put("customerTel", customer_tel);
        map.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
        map.put("projectId", projectId);
        // The displayed building title and room number are sent here, not the buildNo field.
        map.put("buildNo", ridgepole);
        map.put("houseNo", houseStr);
        map.put("priceStr", priceStr);
        map.put("remark", remarkStr);
        loadMessage = "正在提交申请...";
        // The response is handled in the submit branch of callbackSuccess.
        ajax(Define.URL_SUBMIT_MY_RECOMMEND_DECORATING, map, true);
    }

    public void selectContract(View view){
        // The dispatcher runs getContacts at once if READ_CONTACTS is granted, and otherwise asks
        // for it first.
        RecommendToDecoratingActivityPermissionsDispatcher.getContactsWithPermissionCheck(this);
    }

    @NeedsPermission(READ_CONTACTS)
    void getContacts() {
        // Opens the system contact picker; the chosen contact comes back in onActivityResult under
        // REQUEST_CONTACT.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, REQUEST_CONTACT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets the dispatcher run getContacts or one of the denial handlers
        // for its own request code.
        RecommendToDecoratingActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(READ_CONTACTS)
    void showReadContactsPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    @OnNeverAskAgain(READ_CONTACTS)
    void showReadContactsPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }

    @Override
    protected void callbackSuccess(String method, String result) {
        try{
            if(method.startsWith(Define.URL_GET_RIDGEPOLE)){
                JSONObject jsonObj = new JSONObject(result);
                // If "builds" is missing or null, both building lists keep their previous
                // contents.
                if(!jsonObj.isNull("builds")) {
                    String temp = jsonObj.getString("builds");
                    ridgepoleEntities = (List<RidgepoleEntity>) JSONHelper.parseCollection(temp, ArrayList.class, RidgepoleEntity.class);

                    // One unselected entry per building, in the same order as ridgepoleEntities.
                    ridgepoleData = new ArrayList<>();
                    for(RidgepoleEntity entity : ridgepoleEntities){
                        CommonSelEntity entity2 = new CommonSelEntity(entity.buildName, false);
                        ridgepoleData.add(entity2);
                    }
                }
            }else if(method.startsWith(Define.URL_GET_ROOM_NUM)){
                JSONObject jsonObj = new JSONObject(result);
                if(!jsonObj.isNull("rooms")) {
                    String temp = jsonObj.getString("rooms");
                    roomEntities = (List<RoomEntity>) JSONHelper.parseCollection(temp, ArrayList.class, RoomEntity.class);

                    roomData = new ArrayList<>();
                    for(RoomEntity entity : roomEntities){
                        CommonSelEntity entity2 = new CommonSelEntity(entity.roomNumber, false);
                        roomData.add(entity2);
                    }
                }
            }else if(method.startsWith(Define.URL_SUBMIT_MY_RECOMMEND_DECORATING)){

                // After a successful submit the tips screen gets the same price, title and
                // content, and finish removes the filled-in form from the back stack.
                Intent intent = new Intent(this, RecommendDecoratingSuccessTipsActivity.class);
                intent.putExtra("price", priceStr);
                intent.putExtra("title", titleStr);
                intent.putExtra("content", contentStr);

                startActivity(intent);

                finish();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Picker results are used only with RESULT_OK and non-null data; a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                getPhoneContacts(data);
            }
        }else if(requestCode == 600 && resultCode == 600){
            if (data.hasExtra("entity")){
                estateEntity = (EstateEntity) data.getSerializableExtra("entity");
                projectId = estateEntity.projectId;
                projectName = estateEntity.projectName;
                estateTv.setText(estateEntity.projectName);
                // Building and room are cleared because they belonged to the previous estate, so
                // submit fails validation until they are chosen again.
                ridgepoleTv.setText("");
                houseNum.setText("");
                roomData = null;
                loadRidgepoleData(projectId);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recommend_to_decorating_activity);

        ButterKnife.bind(this);

        // The title is titleStr followed directly by priceStr, for example "Refer" and "500" give
        // "Refer500".
        if (getIntent().hasExtra("price")){
            priceStr = getIntent().getStringExtra("price");
            titleStr = getIntent().getStringExtra("title");
            setTitleAndBackButton(titleStr + priceStr, true);
        } else {
            setTitleAndBackButton(getString(R.string.recommend_decarating_title), true);
        }

        if (getIntent().hasExtra("content")){
            contentStr = getIntent().getStringExtra("content");
            info.setText(contentStr);
        }

        initView();
    }

    private void initView() {
        editName = (EditText)findViewById(R.id.edit_name);
        editPhone = (PhoneNumberEditText)findViewById(R.id.edit_phone);

        // Seller types A-plus and A get one label on the award button, and every other type gets
        // the other.
        if (SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()){
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_title4));
        }else {
            awardDetailBtn.setText(getResources().getString(R.string.award_detail_tip));
        }
    }

    private void loadRidgepoleData(String projectId) {
        // projectId is appended to the query string as it is.
        String url = Define.URL_GET_RIDGEPOLE + "?projectId=" + projectId;
        ajax(url, null, true);
    }

    private void loadRoomNum(String buildNo) {
        String url = Define.URL_GET_ROOM_NUM + "?buildNo=" + buildNo;
        ajax(url, null, false);
    }

    /**
     * Reads the picked contact's name and its non-empty numbers. With one number, it is formatted
     * and set at once; with several, a dialog lets the user choose; with none, only the name is
     * filled.
     */
    public void getPhoneContacts(Intent data) {
        Cursor phoneCursor = null;
        Cursor cursor = null;
        try {
            // 获得通讯录信息
            cursor = managedQuery(data.getData(), null, null, null, null);

            // An empty cursor leaves both fields unchanged and shows the permission tip instead.
            if (cursor.moveToFirst()) {
                List phoneList = new ArrayList();

                //取得联系人名字
                int nameFieldColumnIndex = cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME);
                final String contact = cursor.getString(nameFieldColumnIndex);

                // Numbers are looked up only when the contact row reports having any, one row per
                // number keyed by contact id.
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    //查看同个人有多个电话
                    phoneCursor = getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = ? ", new String[] { contactId }, null);

                    phoneCursor.moveToFirst();
                    while (!phoneCursor.isAfterLast()) {
                        String phone = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
                        // Empty numbers are skipped, so the size checks below count only usable
                        // numbers.
                        if(StringUtil.notEmpty(phone)){
                            phoneList.add(phone);
                        }
                        phoneCursor.moveToNext();
                    }

                    //如果有多个电话，让其选择
                    if(phoneList.size() == 1){
                        String contactPhone = phoneList.get(0).toString();
                        contactPhone = StringUtil.formatPhoneNumber(contactPhone);
                        contactPhone = StringUtil.formatPhoneNumber(contactPhone); // 第二次处理

                        editPhone.setText(contactPhone);
                    }
                    else if(phoneList.size() > 1){
                        // The dialog lists the raw numbers; formatting happens only after the user
                        // taps one.
                        final CharSequence[] phones = new CharSequence[phoneList.size()];
                        for(int i = 0; i < phoneList.size(); i++){
                            phones[i] = phoneList.get(i).toString();
                        }
                        // -1 means no item is preselected. The dialog returns immediately, so the
                        // caret and name steps below run before the user picks a number.
                        new AlertDialog.Builder(this).setTitle(contact+getResources().getString(R.string.man_with_many_num_choose_tips)).setSingleChoiceItems(phones, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String contactPhone = phoneList.get(which).toString();
                                contactPhone = StringUtil.formatPhoneNumber(contactPhone);
                                contactPhone = StringUtil.formatPhoneNumber(contactPhone); // 第二次处理

                                editPhone.setText(contactPhone);

                                // 关闭对话框
                                dialog.cancel();
                            }
                        }).show();
                    }
                }

                // Puts the caret at the end of whatever text is in the field.
                if(editPhone.getText().length() > 0){
                    editPhone.setSelection(editPhone.getText().length());
                }

                // The name is filled in whatever the number count is.
                editName.setText(contact);

                if(editName.getText().length() > 0){
                    editName.setSelection(editName.getText().length());
                }
            } else {
                GlobalApplication.showToastLong(getResources().getString(R.string.read_contract_permission_tips));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The contact cursor is closed here only below API 14, while phoneCursor is closed
                // whenever it was opened.
                if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (cursor != null)
                        cursor.close();
                }
                if (phoneCursor != null)
                    phoneCursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
