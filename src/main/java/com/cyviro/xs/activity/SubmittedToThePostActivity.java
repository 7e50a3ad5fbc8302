/*
 * Lets an agent file a follow-up post. It loads the available post types from the server and shows
 * them as a single-choice group. Each type's show list decides which of four input sections are
 * visible: text with photos, house resource, GPS address and customer. On submit, only the visible
 * sections' values go into a parameter map, with photo files attached, and are posted; on success
 * the activity opens the list of posts and finishes. Location fixes reach mHandler, which
 * reverse-geocodes them into the address views. Photos live in the static Bimp lists, which
 * GridAdapter renders and finish clears.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.CompanyCustomerDetailEntity;
import com.cyviro.xs.entity.RentHouseListEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.SubmitToPostEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ButtonClickUtils;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.MyBDLocation;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.EmojiEditText;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SubmittedToThePostActivity extends BaseQueryActivity {
    private EmojiEditText          editText;
    private MultiLineSingleChooseGroupView multiLineSingleChooseGroupView;
    private TextView               addressDetailTextView;
    private TextView               addrTitleTextView;
    private NoScrollGridView       noScrollgridview;
    private GridAdapter            adapter;
    private MyBDLocation mybd         = null;
    /**
     * Replaced with a fresh instance each time doGps runs, so this initial listener is only used
     * if locating never starts.
     */
    public  CityLocationListenner myListener = new CityLocationListenner();
    /**
     * Last accepted fix. The handler geocodes it, and submit requires it to be non-null whenever
     * the gps section is shown.
     */
    private BDLocation            lastLocation;
    private TextView titleView;
    /**
     * Set once the user picks an address by hand (request 450). From then on the listener ignores
     * fixes that moved 0.003 degrees or less on both axes, so a manual choice is not overwritten
     * by small GPS drift.
     */
    private boolean isSelAddress = false;
    /**
     * Parallel to labelValue and submitToPostEntities: names shown in the choice group, while
     * labelValue holds the value sent as followType.
     */
    private List<String>  labelData          = new ArrayList<>();
    private List<String>  labelValue         = new ArrayList<>();
    /**
     * Index of the selected type in all three parallel lists, or -1 when none is selected.
     */
    private int           checkPosition      = -1;
    /**
     * Empty means no type has been picked yet, and submit refuses to send.
     */
    private String        curLabelValue      = "";
    private List<SubmitToPostEntity> submitToPostEntities = new ArrayList<>();
    private SecondHandHouseResourceEntity resourceEntity = null;
    private String buyId = "";
    private String rentId = "";
    private CompanyCustomerDetailEntity companyCustomerDetailEntity = null;
    /**
     * Makes the GPS tip toast triggered by message 2 appear only once per activity instance;
     * onResume can still show it again while isGpsErr is true.
     */
    private boolean isShowedToast = true;
    /**
     * True after the last fix was not a GPS, network or offline type, and cleared by the next
     * accepted fix.
     */
    private boolean isGpsErr = false;
    /**
     * forSalesId and forRentId are kept mutually exclusive by the request-20 result, so submit
     * sends at most one house resource.
     */
    private String forSalesId = "";
    private String forRentId = "";

    /**
     * handler处理类
     */
    private Handler mHandler = new Handler() {
        // Message 1 means a new lastLocation is ready to geocode; message 2 means the fix type was
        // unusable. The handler is created on the thread that builds the activity, so the text
        // views are updated there.
        public void handleMessage(Message msg) {
            try {
                if (msg.what == 1) {
                    if (lastLocation != null){
                        LatLng lating = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                        searchNearbyByLatLng(lating);
                    }
                }else if (msg.what == 2){
                    if (isShowedToast) {
                        isShowedToast = false;
                        showToast(SubmittedToThePostActivity.this);
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "设定mViewPager当前页面报错");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the camera output path so that a TAKE_PICTURE result arriving after the
            // activity is recreated still finds the file it wrote.
            path = savedInstanceState.getString("photoPath", path);
        }
        setContentView(R.layout.submitted_to_the_post_activity);
        titleView = (TextView) findViewById(R.id.topbar_title);
        MobclickAgent.onEvent(this, "work_check-in_view");
        String txt = getResources().getString(R.string.submitted_to_the_post_title);
        setTitleAndBackButton(txt, true);
        initView();
        loadData();
        // Asks for fine location through the generated dispatcher; startLocating, and from it
        // doGps, runs only once the permission is granted.
        SubmittedToThePostActivityPermissionsDispatcher.startLocatingWithPermissionCheck(this);
    }

    private void loadData(){
        // The token travels in the query string. callbackSuccess relies on this URL prefix to
        // recognise the response.
        ajax(Define.URL_LOAD_SUBMIT_TO_POST_LIST + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
                null, false);
    }

    /**
     * Hides all four sections; clickPosition then re-shows only those named by the chosen entity's
     * showList.
     */
    private void resetShowContentLayout(){
        findViewById(R.id.edit_content_ly).setVisibility(View.GONE);
        findViewById(R.id.house_resource_ly).setVisibility(View.GONE);
        findViewById(R.id.location_ly).setVisibility(View.GONE);
        findViewById(R.id.customer_resource_ly).setVisibility(View.GONE);
    }

    private void initView(){
        resetShowContentLayout();
        editText = (EmojiEditText)findViewById(R.id.resource_content);
        // Caps the text at 400 characters. The watcher writes the current length to str_count_tv,
        // so typing "abc" shows 3.
        InputFilter[] filters = {new InputFilter.LengthFilter(400)};
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findViewById(R.id.str_count_tv)).setText(s.length() + "");
            }
        });
        addressDetailTextView = (TextView)findViewById(R.id.address_tv);
        addrTitleTextView = (TextView)findViewById(R.id.address_title_tv);
        multiLineSingleChooseGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.multi_group);
        multiLineSingleChooseGroupView.setSingleClickCallBack(new MultiLineSingleChooseGroupView.SingleClickCallBack() {
            @Override
            public void clickPosition(int position) {
                // Entities without a vo are dropped on load, so the same position indexes both
                // the labels and submitToPostEntities.
                if (position < labelValue.size()) {
                    checkPosition = position;
                    resetShowContentLayout();
                    if (checkPosition < submitToPostEntities.size()) {
                        curLabelValue = labelValue.get(checkPosition);
                        SubmitToPostEntity entity = submitToPostEntities.get(checkPosition);
                        // Each showList entry maps to a key from 0 to 3, and unknown strings keep
                        // -1 and show nothing. For example, ["content","gps"] shows
                        // edit_content_ly and location_ly.
                        for (String str : entity.showList) {
                            int key = -1;
                            switch (str){
                                case "content":
                                    key = 0;
                                    break;
                                case "forSale":
                                    key = 1;
                                    break;
                                case "gps":
                                    key = 2;
                                    break;
                                case "customer":
                                    key = 3;
                                    break;
                            }
                            switch (key){
                                case 0:
                                    findViewById(R.id.edit_content_ly).setVisibility(View.VISIBLE);
                                    break;
                                case 1:
                                    findViewById(R.id.house_resource_ly).setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    findViewById(R.id.location_ly).setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    findViewById(R.id.customer_resource_ly).setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Caps photos at 9; GridAdapter.getCount and the camera and picker results compare against
        // Bimp.maxSel.
        Bimp.setMaxSel(9);
        noScrollgridview = (NoScrollGridView)findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The cell at index Bimp.bmp.size() is the trailing add cell. With 3 photos,
                // position 3 asks for camera permission, while positions 0 to 2 open the preview
                // with that index under request code 510.
                if (position == Bimp.bmp.size()) {
                    SubmittedToThePostActivityPermissionsDispatcher.takePictureWithPermissionCheck(SubmittedToThePostActivity.this);
                }else {
                    Intent intent = new Intent(SubmittedToThePostActivity.this,PicturePreviewActivity.class);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 510);
                }
            }
        });
    }

    /**
     *  点击提交
     * @param v
     */
    public void submit(View v){
        // Ignores repeated taps on the same view that arrive too quickly, which avoids double
        // posting.
        if (ButtonClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        if (StringUtil.empty(curLabelValue)) {
            GlobalApplication.showToast(getResources().getString(R.string.please_sel_post_type));
            return;
        }
        paramsMap.put("followType", curLabelValue);
        Map<String, File> files = null;
        // checkPosition is only used once curLabelValue is non-empty, which the click callback
        // sets together with checkPosition.
        for (String str : submitToPostEntities.get(checkPosition).showList) {
            int key = -1;
            switch (str){
                case "content":
                    key = 0;
                    break;
                case "forSale":
                    key = 1;
                    break;
                case "gps":
                    key = 2;
                    break;
                case "customer":
                    key = 3;
                    break;
            }
            switch (key){
                case 0:
                    // The text passes through emojiParser before sending, and empty text is left
                    // out of the map entirely.
                    String followContent = emojiParser.emojiText(editText.getText().toString());
                    if (followContent.length() > 0) {
                        paramsMap.put("followContent", followContent);
                    }
                    List<String> list = new ArrayList();
                    String path = "";
                    String FileName = "";
                    for (int i = 0; i < Bimp.drr.size(); i++) {
                        path = Bimp.drr.get(i);
                        // Takes the base name between the last slash and the last dot, so each
                        // path must end in an extension. For example, "/sdcard/MyPicture/123.jpg"
                        // gives "123", and the upload reads SDPATH + "123.JPEG", matching the name
                        // given to ImageFileUtils.saveBitmap when the photo was added.
                        FileName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        String fileStr = ImageFileUtils.SDPATH + FileName + ".JPEG";
                        list.add(ImageFileUtils.SDPATH + FileName + ".JPEG");
                    }
                    if (Bimp.drr.size() > 0) {
                        // files is created only when at least one photo exists; otherwise it stays
                        // null and the request carries no files.
                        files = new HashMap<>();
                        // Keys are numbered from 1 in Bimp.drr order, so three photos become
                        // file1, file2 and file3.
                        for (int i = 1; i <= list.size(); i++) {
                            File file = new File(list.get(i-1));
                            files.put("file" + i, file);
                        }
                    }
                    break;
                case 1:
                    // A sale id takes precedence. If neither a sale nor a rent was chosen,
                    // forRentResourceValue is sent as an empty string.
                    if (StringUtil.notEmpty(forSalesId)) {
                        paramsMap.put("saleResourceValue", forSalesId);
                    }else {
                        paramsMap.put("forRentResourceValue", forRentId);
                    }

                    break;
                case 2:
                    // Joins title and detail with three spaces. The check below strips spaces and
                    // the "locating" placeholder, so an address that is still only that
                    // placeholder, or no fix at all, aborts the whole submit with a toast.
                    String followAddress = ((TextView) findViewById(R.id.address_title_tv)).getText().toString() + "   " +((TextView) findViewById(R.id.address_tv)).getText().toString();
                    if (lastLocation != null && !StringUtil.empty(followAddress.replaceAll(" ", "")
                            .replaceAll(getResources().getString(R.string.locating), ""))) {
                        paramsMap.put("followAddress", followAddress);
                    }else {
                        GlobalApplication.showToast(getResources().getString(R.string.locating_err));
                        return;
                    }
                    break;
                case 3:
                    // The customer is optional; without a selection, no toBuyResourceValue is
                    // sent.
                    if (companyCustomerDetailEntity != null)
                        paramsMap.put("toBuyResourceValue", companyCustomerDetailEntity.customerId);
                    break;
            }
        }

        paramsMap.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        paramsMap.put("phoneType", "android");
        MobclickAgent.onEvent(this, "work_check-in_submit");
        // files may be null when no content section is shown or no photo was added.
        ajax(Define.URL_SUBMIT_TO_POST,
                paramsMap,
                files, true);
    }

    /**
     *  我读所有跟进
     * @param v
     */
    public void showAllMyPost(View v){
        if (ButtonClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        Intent intent = new Intent(SubmittedToThePostActivity.this, AllMySubmittedToThePostActivity.class);
        startActivity(intent);
    }

    public void showToast(Context context){
        // Uses a custom-layout toast centred on screen to show the open-GPS tip.
        View toView = LayoutInflater.from(context).inflate(R.layout.open_gps_tips_pop, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toView);
        toast.show();
    }

    /**
     * 选择房源，二手房 或者租赁
     * @param v
     */
    public void selectHouse(View v){
        Intent intent = new Intent(this, AllSelectHouseToFollowActivity.class);
        intent.putExtra("toPost", true);
        intent.putExtra("isSelMode", true);
        // The chosen house comes back through onActivityResult under request code 20, as either a
        // sale or a rent.
        startActivityForResult(intent, 20);
    }

    /**
     *  选择客户资源
     * @param v
     */
    public void selectCustomerResource(View v){
        Intent intent = new Intent(this, AllCompanyCustomerActivity.class);
        intent.putExtra("isMe", true);
        intent.putExtra("isSelMode", true);
        startActivityForResult(intent, 30);
    }

    /**
     * 地址选择
     * @param v
     */
    public void selectNearbyAddr(View v){
        Intent intent = new Intent(this, SelectNearbyAddressActivity.class);
        String addrStr = addrTitleTextView.getText().toString();
        // Passes the currently shown title only when one exists; the result returns under request
        // code 450.
        if (StringUtil.notEmpty(addrStr)) {
            intent.putExtra("addrName", addrStr);
        }
        startActivityForResult(intent, 450);
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        try {
            // Matched by prefix because the load URL carries the token as a query string.
            if (url.startsWith(Define.URL_LOAD_SUBMIT_TO_POST_LIST)) {
                JSONObject json      = new JSONObject(result.toString());
                String     jsonArray = json.getString("followList");
                // Replaces the whole entity list and rebuilds the label lists from scratch, and
                // any earlier selection is forgotten.
                submitToPostEntities = (List<SubmitToPostEntity>) JSONHelper.parseCollection(jsonArray, ArrayList.class, SubmitToPostEntity.class);
                labelData = new ArrayList<>();
                labelValue = new ArrayList<>();
                checkPosition = -1;
                for (int i = 0; i < submitToPostEntities.size(); i++) {
                    // Splits the raw show string into showList before the vo check, so that
                    // entities that survive have it ready.
                    submitToPostEntities.get(i).showList = StringUtil.stringToList(submitToPostEntities.get(i).show);
                    if (submitToPostEntities.get(i).vo == null) {
                        // Decrementing i after removal keeps the next element from being skipped.
                        // For example, with [A, B with null vo, C], B is removed at i=1, i returns
                        // to 0 and the loop moves on to C at index 1; the labels become [A, C],
                        // aligned with the entities.
                        submitToPostEntities.remove(i);
                        i--;
                        continue;
                    }
                    if (submitToPostEntities.get(i).vo != null) {
                        labelData.add(submitToPostEntities.get(i).vo.name);
                        labelValue.add(submitToPostEntities.get(i).vo.value);
                        // If several entities are flagged, the last one wins.
                        if (submitToPostEntities.get(i).vo.isCheck == 1){
                            checkPosition = i;
                        }
                    }
                }

                multiLineSingleChooseGroupView.setCheckData(labelData);
                if (checkPosition >= 0){
                    multiLineSingleChooseGroupView.setChecked(checkPosition);
                }
            }else if (url.startsWith(Define.URL_SUBMIT_TO_POST)) {
                // On success, shows a toast, opens the post list and finishes, which also clears
                // the Bimp photo lists.
                GlobalApplication.showToast(getResources().getString(R.string.post_done));
                Intent intent = new Intent(SubmittedToThePostActivity.this, AllMySubmittedToThePostActivity.class);
                startActivity(intent);
                finish();
            }
        }catch (Exception ex){
            // Parse errors are printed and swallowed, leaving the previous lists and selection
            // untouched.
            ex.printStackTrace();
        }
    }

    /**
     * Invoked by the generated dispatcher only after ACCESS_FINE_LOCATION is granted.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void startLocating() {
        doGps();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher call the granted, denied or never-ask method
        // that matches.
        SubmittedToThePostActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionDenied(this);
    }

    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationNeverAsk() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionNeverAskDlg(this);
    }

    /**
     * Reached from the grid's add cell once CAMERA is granted.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void takePicture() {
        photo();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showCameraPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionDenied(this);
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showCameraNeverAsk() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionNeverAskDlg(this);
    }

    public void doGps() {
        try {
            // Registers a new listener with the MyBDLocation singleton each time and then starts
            // locating; fixes arrive at CityLocationListenner.
            myListener = new CityLocationListenner();
            mybd = MyBDLocation.getInstance();
            mybd.setBDLocationSetting(getApplicationContext(), myListener);
            mybd.startGPS();
        }catch (Exception e){
            e.printStackTrace();
            mybd.stopGPS();
        }
    }

    // 反向地理编码，取第一个POI作为当前地址显示
    private void searchNearbyByLatLng(LatLng lating) {
        // Builds a new GeoCoder per lookup. Only the reverse-geocode callback updates the views,
        // and the forward-geocode callback does nothing either way.
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    List<PoiInfo> addressInfo = result.getPoiList();
                    // Uses the first POI: its address goes to the detail view and its name to the
                    // title view. A missing or empty POI list leaves the old text in place.
                    if (addressInfo != null && addressInfo.size() > 0){
                        addressDetailTextView.setText(addressInfo.get(0).address);
                        addrTitleTextView.setText(addressInfo.get(0).name);
                    }
                }
            }
        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lating));
    }

    /**
     * Accepts only GPS, network and offline fix types. Any other type sets isGpsErr and sends
     * message 2 to show the GPS tip.
     */
    public class CityLocationListenner implements BDLocationListener {
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            if (location.getLocType() == BDLocation.TypeGpsLocation
                    || location.getLocType() == BDLocation.TypeNetWorkLocation
                    || location.getLocType() == BDLocation.TypeOffLineLocation) {
                if (lastLocation != null){
                    // Drops near-duplicate fixes. For example, a latitude change of 0.00005
                    // together with a longitude change of 0.00002 is under 0.0001 on both axes, so
                    // no new geocode runs.
                    if (Math.abs(lastLocation.getLatitude() - location.getLatitude()) < 0.0001
                            && Math.abs(lastLocation.getLongitude() - location.getLongitude()) < 0.0001){
                        return;
                    }
                    if (isSelAddress) {
                        if (!(Math.abs(lastLocation.getLatitude() - location.getLatitude()) > 0.003)
                                && !(Math.abs(lastLocation.getLongitude() - location.getLongitude()) > 0.003)) {
                            return;
                        }
                    }
                }
                // Stored before the message is sent so that the handler reads this fix.
                lastLocation = location;
                isGpsErr = false;
                Message msg = new Message();
                msg.what = 1;
                mHandler.sendMessage(msg);
            }else {
                isGpsErr = true;
                mHandler.sendEmptyMessage(2);
            }

        }
    }

    /**
     * Renders the static Bimp.bmp bitmaps, followed by an add cell while fewer than Bimp.maxSel
     * photos are held.
     */
    public class GridAdapter extends BaseAdapter {
        private   LayoutInflater inflater;
        private   int            selectedPosition = -1;
        private   boolean        shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // 3 photos give 4 cells, the last being the add cell. With 9 photos and maxSel 9, the
            // count is 9 and there is no add cell.
            if (Bimp.maxSel == Bimp.bmp.size()) {
                return Bimp.maxSel;
            }
            return (Bimp.bmp.size() + 1);
        }

        @Override
        public Object getItem(int arg0) {
            return Bimp.bmp.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public  int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new view on every call and does not reuse convertView, so the holder is
            // never attached to the view.
            View vi = inflater.inflate(R.layout.item_published_grida, parent, false);
            ViewHolder holder = new ViewHolder();
            if (Bimp.bmp.size() == Bimp.maxSel && Bimp.bmp.size() == position) {
                vi.setVisibility(View.GONE);
            }else {
                if (Bimp.bmp.size() > 0) {
                    // Positions below the photo count show that bitmap, and every other position
                    // shows the add icon.
                    if (position < Bimp.bmp.size()) {
                        holder.image = (ImageView) vi.findViewById(R.id.item_grida_image);
                        holder.image.setImageBitmap(Bimp.bmp.get(position));
                    }else {
                        holder.image = (ImageView) vi.findViewById(R.id.item_grida_image);
                        holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.icon_addpic_unfocused));
                    }
                } else {
                    holder.image = (ImageView) vi.findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_addpic_unfocused));
                }
            }
            return vi;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    public void onResume() {
        // Redraws the grid because the Bimp lists may have changed while another screen was in
        // front.
        adapter.notifyDataSetChanged();
        if (isGpsErr) {
            showToast(this);
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Stops locating when the activity is no longer visible.
        if (mybd != null)
            mybd.stopGPS();
        super.onStop();
    }

    @Override
    public void finish() {
        // Clears the static Bimp photo state so that the next time this screen opens it starts
        // empty.
        Bimp.removeAllData();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mybd != null)
            mybd.stopGPS();
        super.onDestroy();
    }

    /**
     * Request code 0 for the camera intent, handled in onActivityResult.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * File path the camera writes to. It is saved in onSaveInstanceState and restored in onCreate.
     */
    private              String path      = "";

    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer filePath = new StringBuffer();
        if (hasSDcard()) {
            // Uses external storage when it is mounted, and otherwise the system root directory.
            filePath.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
        }else {
            filePath.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
        }


        File f = new File(filePath.toString());
        if(!f.exists()){
            f.mkdirs();// 创建文件夹
        }
        File file = new File(filePath.toString(),
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file.getPath();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName()+".FileProvider", file);
        }else {
            imageUri = Uri.fromFile(file);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    public static boolean hasSDcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }else {
            return false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", path);
    }

    private Bitmap bm;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // Adds the photo only while fewer than maxSel paths are held.
                if (resultCode == Activity.RESULT_OK && Bimp.drr.size() < Bimp.maxSel) {
                    if (resultCode == Activity.RESULT_OK) {
                        // The path is added before decoding, and on IOException both it and the
                        // hadSel count are rolled back so that drr and bmp keep the same length
                        // and order.
                        Bimp.drr.add(path);
                        Bimp.hadSel += 1;
                        try {
                            bm = Bimp.revitionImageSize(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            Bimp.hadSel -= 1;
                            break;
                        }
                        Bimp.bmp.add(bm);
                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        // Saves the resized bitmap under the photo's base name, which submit later
                        // turns into SDPATH + name + ".JPEG".
                        ImageFileUtils.saveBitmap(bm, "" + newStr);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 550:
                // Result 100 adds every path in Bimp.drrTemp. Result 550 adds a single "path"
                // extra, and only while fewer than Bimp.maxSel paths are held.
                if (resultCode == 100){
                    if (Bimp.drrTemp.size() > 0) {
                        for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                            Bimp.drr.add(Bimp.drrTemp.get(i));
                            String imagePath = Bimp.drrTemp.get(i);
                            try {
                                bm = Bimp.revitionImageSize(imagePath);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.drr.size() - 1);
                                continue;
                            }
                            Bimp.bmp.add(bm);
                            String newStr = imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
                            ImageFileUtils.saveBitmap(bm, "" + newStr);
                            Bimp.max += 1;
                            adapter.notifyDataSetChanged();

                        }
                    }
                }else if (resultCode == 550){
                    if (data.hasExtra("path")) {
                        String filePath = data.getStringExtra("path");
                        if (Bimp.drr.size() < Bimp.maxSel) {
                            Bimp.drr.add(filePath);
                            Bimp.hadSel += 1;
                            try {
                                bm = Bimp.revitionImageSize(filePath);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.drr.size() - 1);
                                Bimp.hadSel -= 1;
                                break;
                            }
                            Bimp.bmp.add(bm);
                            String newStr = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
                            ImageFileUtils.saveBitmap(bm, "" + newStr);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case 450:
                // A manual address replaces the geocoded one and sets isSelAddress, which raises
                // the listener's movement threshold.
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("title")) {
                        addrTitleTextView.setText(data.getStringExtra("title"));
                    }
                    if (data.hasExtra("addr")) {
                        addressDetailTextView.setText(data.getStringExtra("addr"));
                    }
                    isSelAddress = true;
                }
                break;
            case 30:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("buyId")) {
                        buyId = data.getStringExtra("buyId");
                    }
                    if (data.hasExtra("rentId")) {
                        rentId = data.getStringExtra("rentId");
                    }
                    // The entity supplies both the shown customer name and the customerId that
                    // submit sends.
                    if (data.hasExtra("entity")) {
                        companyCustomerDetailEntity = (CompanyCustomerDetailEntity) data.getSerializableExtra("entity");
                        ((TextView) findViewById(R.id.customer_name_tv)).setText(companyCustomerDetailEntity.customerName);
                    }
                }
                break;
            case 20:
                if (resultCode == RESULT_OK) {
                    // A sale result clears any rent id and a rent result clears any sale id, so
                    // submit sees at most one of them.
                    if (data.hasExtra("salesId")) {
                        forSalesId = data.getStringExtra("salesId");
                        forRentId = "";
                        resourceEntity = (SecondHandHouseResourceEntity)data.getSerializableExtra("entity");
                        ((TextView) findViewById(R.id.house_name_tv)).setText(resourceEntity.mainTitle);
                    }else if (data.hasExtra("rentId")) {
                        forRentId = data.getStringExtra("rentId");
                        forSalesId = "";
                        RentHouseListEntity entity = (RentHouseListEntity)data.getSerializableExtra("entity");
                        ((TextView) findViewById(R.id.house_name_tv)).setText(entity.projectName);
                    }

                }
                break;
        }
        // The base class still receives every result after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
