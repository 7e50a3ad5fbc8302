/*
 * Shows a form that adds a customer, modifies one, or saves one from an intention detail screen,
 * and posts it to the add-customer address. onCreate reads five option entities (price, area,
 * acreage, house type, intention) from the launching intent. initView turns their option lists
 * into wrapping rows of tappable text views or checkboxes, and setEditData then pre-selects saved
 * choices and fills level, sex, name and phone according to editType. Single-choice picks are kept
 * in the sel lists by the text-view click handlers, and multi-choice picks are read from checkbox
 * state in submit, which serialises all five entities to JSON and sends them with the contact
 * fields. A contact can be picked through a permission check, onActivityResult and
 * getPhoneContacts, and on a successful reply callbackSuccess opens the new customer's details or
 * hands the edited one back to the caller.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AddCustomersIntentionEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;

/**
 * 添加客户
 */
public class AddMyCumstomerActivity_v4 extends BaseQueryActivity{

    // 标题
    private TextView titleView;

    /**
     * Hidden in modify mode, where the phone number is locked, and shown again in save-as mode so
     * the phone can still come from a contact.
     */
    private Button addFromContactButton;

    // 客户名称
    private EditText editName;

    // 客户电话
    private EditText editPhoneNumber;

    // 未选中项的文字颜色
    private int c6;

    /**
     * True while the intention panel ly is visible; initView sets it from the showSelect extra and
     * ToAddCumstomersIntention flips it on every tap.
     */
    private boolean showSelect;
    private LinearLayout ly;

    /**
     * Holds the rows built from acreageEntity's options, which addTextGroup appends here in
     * initView.
     */
    public ViewGroup proportionGroup;
    /**
     * Starts as an empty list and stays empty when priceEntity has no options; otherwise initView
     * replaces it with the views from addTextGroup, in the same order as priceEntity.options.
     */
    private List<TextView> priceTextViews = new ArrayList<>();

    // 客户性别
    private RadioGroup sexRadioGroup;
    private RadioButton rb_female;
    private RadioButton rb_male;
    /**
     * 0 for female and 1 for male, kept in step by the sex radio listener and sent as the sex
     * parameter.
     */
    private int sex = 1;

    // 客户级别
    private RadioGroup levelRadioGroup;
    private RadioButton rb_important;
    private RadioButton rb_normal;
    private RadioButton rb_gone;

    /**
     * 1, 2 or 3 for the important, normal and gone buttons, kept in step by the level radio
     * listener and sent as the level parameter.
     */
    private int level = 1;
    /**
     * Request code for the contact picker, matched in onActivityResult.
     */
    private final int REQUEST_CONTACT = 1;


    /**
     * 0 adds a customer, 1 modifies the customer passed in as myCustomersEntity, 2 saves from an
     * intention detail screen with a resourceId; it picks the title, the pre-fill in setEditData,
     * the path in submit and the branch taken in callbackSuccess.
     */
    private int editType = 0;

    /**
     * Read from the intent in mode 1 and replaced by the parsed server reply in callbackSuccess;
     * submit uses its customerId to build the path in mode 1.
     */
    private MyCustomersEntity myCustomersEntity;

    public ViewGroup intentionGroup;
    public ViewGroup priceGroup;
    public ViewGroup areaGroup;
    public ViewGroup houseTypeGroup;


    /**
     * Each view list is built in the same order as its entity's options, so an index found with
     * options.indexOf also indexes the matching view here.
     */
    private List<TextView> intentionTextViews;
    private List<CheckBox> areaCheckBoxs;
    private List<CheckBox> homeTypeCheckBoxs;
    private List<TextView> acreageTextViews = new ArrayList<>();
    private ArrayList<String> intentionChecked;
    /**
     * Fresh lists built on each submit from the checked boxes and handed to houseTypeEntity and
     * areaEntity as their myOptions.
     */
    private ArrayList<String> homeTypeChecked;
    private ArrayList<String> areaChecked;
    /**
     * Rebuilt on every submit in the order the JSON array uses: intention, house type, price,
     * acreage, area.
     */
    private List<AddCustomersIntentionEntity> addCustomersIntentionEntities ;

    /**
     * Replaced in onCreate by the caller's serialised extras; options lists what the form shows,
     * myOptions what is chosen, and submit overwrites every myOptions before sending.
     */
    private AddCustomersIntentionEntity priceEntity = new AddCustomersIntentionEntity();
    private AddCustomersIntentionEntity areaEntity = new AddCustomersIntentionEntity();
    private AddCustomersIntentionEntity acreageEntity = new AddCustomersIntentionEntity();
    private AddCustomersIntentionEntity houseTypeEntity = new AddCustomersIntentionEntity();
    private AddCustomersIntentionEntity intentionEntity = new AddCustomersIntentionEntity();

    /**
     * selAcreage, selPrice and selIntention are passed to addTextGroup, whose click handler clears
     * the list and adds the tapped text, so each holds one entry after a tap; selArea and selhouse
     * go to addCheckbox, which with flag false leaves them as they are.
     */
    private ArrayList<String> selAcreage;
    private ArrayList<String> selPrice;
    private ArrayList<String> selArea;
    private ArrayList<String> selhouse;
    private ArrayList<String> selIntention;

    /**
     * True only when the form was opened with the showSelect extra; then Back, goBack and a
     * successful edit open MyCustomersActivity_v6 with type 1 before this screen finishes.
     */
    private boolean goToMyCustomer = false;


    /**
     * Order matters here: the five entities must be read before initView builds views from their
     * options, and initView must run before the switch, which uses the radio buttons, text fields
     * and option views it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_my_cumstomer_v4);
        titleView = (TextView) findViewById(R.id.TopbarTitle);
        c6 = getResources().getColor(R.color.c6);


        priceEntity = new AddCustomersIntentionEntity();
        areaEntity = new AddCustomersIntentionEntity();
        acreageEntity = new AddCustomersIntentionEntity();
        houseTypeEntity = new AddCustomersIntentionEntity();
        intentionEntity = new AddCustomersIntentionEntity();


        // getSerializableExtra returns null for a missing key, and initView reads options from all
        // five entities, so the caller has to supply each of them in every mode.
        priceEntity = (AddCustomersIntentionEntity) getIntent().getSerializableExtra("priceEntity");
        areaEntity = (AddCustomersIntentionEntity) getIntent().getSerializableExtra("areaEntity");
        acreageEntity = (AddCustomersIntentionEntity) getIntent().getSerializableExtra("acreageEntity");
        houseTypeEntity = (AddCustomersIntentionEntity) getIntent().getSerializableExtra("houseTypeEntity");
        intentionEntity = (AddCustomersIntentionEntity) getIntent().getSerializableExtra("intentionEntity");


        // Without the extra, editType stays 0 and the form opens as a new customer.
        if (this.getIntent().hasExtra("isEdit")) {
            editType = this.getIntent().getIntExtra("isEdit", 0);
        }
        initView();
        switch (editType) {
            case 0: // 客户跟踪页面的操作 新增一个客户。
                titleView.setText(getResources().getString(R.string.edit_customer_title));
                // check() fires the level listener only when the selection changes, so the
                // explicit level and colour lines still set the defaults when this button was
                // already checked.
                levelRadioGroup.check(R.id.level_important);
                level = 1;
                rb_important.setTextColor(Color.WHITE);
                rb_normal.setTextColor(c6);
                rb_gone.setTextColor(c6);
                sexRadioGroup.check(R.id.sex_male);
                rb_male.setTextColor(Color.WHITE);
                rb_female.setTextColor(c6);
                sex = 1;
                break;
            case 1:
                // 修改客户信息，被分配的客户详情页面修改客户信息 和 客户跟踪页面修改客户信息一样 ;
                // 该页面回填的数据，从myCustomerEntity中获取。
                titleView.setText(getResources().getString(R.string.modify_customer_title));
                // Must be present in this mode, since setEditData(0) reads its level, sex, name
                // and phone.
                myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("myCustomersEntity");
                setEditData(0);
                break;
            case 2:
                // 意向详情页面 另存为我的客户
                titleView.setText(getResources().getString(R.string.save_as_customer_title));
                // Kept for submit, which sends it as estateResourceId when it is not empty.
                resourceId = getIntent().getStringExtra("resourceId");
                setEditData(1);
                break;
        }
    }


    // mode 为 0 时回填已有客户信息，为 1 时另存为客户
    private void setEditData(int mode){


        // The option pre-selection below runs in both modes and relies on initView having built
        // the view lists; a saved option that is not among the options gives indexOf -1 and is
        // skipped.
        if (intentionEntity.myOptions != null && intentionEntity.myOptions.size() > 0) {
            for (int i =0;i<intentionEntity.myOptions.size();i++) {
                int intentionEntityInt = intentionEntity.options.indexOf(intentionEntity.myOptions.get(i));
                if (intentionEntityInt >=0) {
                    intentionTextViews.get(intentionEntityInt).setTextColor(getResources().getColor(R.color.white));
                    intentionTextViews.get(intentionEntityInt).setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_sel));
                }
                // selIntention is cleared and refilled with the first saved option on every pass,
                // so after the loop it holds myOptions.get(0); saved options [B, C] highlight both
                // views and leave selIntention as [B].
                selIntention.clear();
                selIntention.add(intentionEntity.myOptions.get(0));
            }

        }

        if (areaEntity.myOptions != null && areaEntity.myOptions.size() > 0) {
            for (int i =0;i<areaEntity.myOptions.size();i++) {
                int areaEntityInt = areaEntity.options.indexOf(areaEntity.myOptions.get(i));
                if (areaEntityInt >=0) {
                    // setChecked(true) fires the box's listener from addCheckbox, which turns its
                    // text white; with flag false it leaves selArea alone, and submit later reads
                    // the checked state straight from the box.
                    areaCheckBoxs.get(areaEntityInt).setChecked(true);

                }
            }

        }

        if (houseTypeEntity.myOptions != null && houseTypeEntity.myOptions.size() > 0) {
            for (int i =0;i<houseTypeEntity.myOptions.size();i++) {
                int homeTypeCheckBoxsInt = houseTypeEntity.options.indexOf(houseTypeEntity.myOptions.get(i));
                if (homeTypeCheckBoxsInt >=0) {
                    // Same as the area boxes: the choice lives in the checkbox state and is read
                    // back by submit.
                    homeTypeCheckBoxs.get(homeTypeCheckBoxsInt).setChecked(true);

                }
            }

        }

        if (priceEntity.myOptions != null && priceEntity.myOptions.size() > 0) {

            // Price is single choice, so only the first saved option is highlighted and stored;
            // the click handler from addTextGroup keeps selPrice in step after that.
            int priceEntityInt = priceEntity.options.indexOf(priceEntity.myOptions.get(0));

            if (priceEntityInt >=0) {
                priceTextViews.get(priceEntityInt).setTextColor(getResources().getColor(R.color.white));
                priceTextViews.get(priceEntityInt).setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_sel));
            }
            // selPrice gets the saved text even when it is not among the options, so submit sends
            // it back unchanged unless the user taps another price.
            selPrice.clear();
            selPrice.add(priceEntity.myOptions.get(0));
        }

        if (acreageEntity.myOptions != null && acreageEntity.myOptions.size() > 0) {
            // Acreage follows the same single-choice rule as price, with selAcreage holding the
            // first saved option.
            int acreageEntityInt = acreageEntity.options.indexOf(acreageEntity.myOptions.get(0));
            if (acreageEntityInt >=0) {
                acreageTextViews.get(acreageEntityInt).setTextColor(getResources().getColor(R.color.white));
                acreageTextViews.get(acreageEntityInt).setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_sel));
            }
            selAcreage.clear();
            selAcreage.add(acreageEntity.myOptions.get(0));
        }


        switch (mode) {
            case 0:
                // customerLevel is parsed as an int and 1, 2 and 3 select the important, normal
                // and gone buttons; an empty value falls back to important with level 1.
                if (StringUtil.notEmpty(myCustomersEntity.customerLevel) && myCustomersEntity.customerLevel != null) {
                    level = Integer.parseInt(myCustomersEntity.customerLevel);
                    switch(level){
                        case 1:
                            levelRadioGroup.check(R.id.level_important);
                            rb_important.setTextColor(Color.WHITE);
                            rb_normal.setTextColor(c6);
                            rb_gone.setTextColor(c6);
                            break;
                        case 2:
                            levelRadioGroup.check(R.id.level_normal);
                            rb_normal.setTextColor(Color.WHITE);
                            rb_important.setTextColor(c6);
                            rb_gone.setTextColor(c6);
                            break;
                        case 3:
                            levelRadioGroup.check(R.id.level_gone);
                            rb_gone.setTextColor(Color.WHITE);
                            rb_normal.setTextColor(c6);
                            rb_important.setTextColor(c6);
                            break;
                    }
                } else {
                    levelRadioGroup.check(R.id.level_important);
                    level = 1;
                    rb_important.setTextColor(Color.WHITE);
                    rb_normal.setTextColor(c6);
                    rb_gone.setTextColor(c6);
                }

                // customerSex uses 0 for female and 1 for male; an empty value falls back to male
                // with sex 1.
                if (StringUtil.notEmpty(myCustomersEntity.customerSex) && myCustomersEntity.customerSex != null) {
                    sex = Integer.parseInt(myCustomersEntity.customerSex);
                    switch(sex){

                        case 0:
                            sexRadioGroup.check(R.id.sex_female);
                            rb_female.setTextColor(Color.WHITE);
                            rb_male.setTextColor(c6);
                            break;
                        case 1:
                            sexRadioGroup.check(R.id.sex_male);
                            rb_male.setTextColor(Color.WHITE);
                            rb_female.setTextColor(c6);
                            break;
                    }
                } else {
                    sexRadioGroup.check(R.id.sex_male);
                    rb_male.setTextColor(Color.WHITE);
                    rb_female.setTextColor(c6);
                    sex = 1;
                }

                editName.setText(myCustomersEntity.customerName);
                // Focus goes to the name with the cursor placed after the last character, since
                // the phone field is locked just below.
                editName.requestFocus();
                editName.setSelection(editName.getText().length());

                editPhoneNumber.setText(myCustomersEntity.customerTel);
                // A saved customer's phone cannot be changed here, and the contact button is
                // hidden so a pick cannot overwrite it; the text watcher also keeps the
                // clear-phone view hidden while editType is 1.
                editPhoneNumber.setEnabled(false);
                addFromContactButton.setVisibility(View.INVISIBLE);
                break;
            case 1:
                // 另存为客户时使用默认的级别和性别
                levelRadioGroup.check(R.id.level_important);
                level = 1;
                rb_important.setTextColor(Color.WHITE);
                rb_normal.setTextColor(c6);
                rb_gone.setTextColor(c6);
                sexRadioGroup.check(R.id.sex_male);
                rb_male.setTextColor(Color.WHITE);
                rb_female.setTextColor(c6);
                sex = 1;
                // Save-as mode keeps the contact button, since the phone still has to be entered.
                addFromContactButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Sets the default level and sex through the radio groups and the two fields only; the button
     * colours change through the listeners, and only when the checked id actually changes.
     */
    private void setSavaAsCustomerData() {

            levelRadioGroup.check(R.id.level_important);
            level = 1;

            sexRadioGroup.check(R.id.sex_male);
            sex = 1;

    }

    /**
     * Creates the view and selection lists before anything uses them, builds a group only for
     * entities with a non-empty options list because addCheckbox and addTextGroup read the last
     * child of their final row, then binds the fixed fields and the radio listeners. The checkbox
     * lists start empty so submit can loop over them when a group is skipped.
     */
    public void initView() {
        homeTypeCheckBoxs = new ArrayList<>();
        areaCheckBoxs = new ArrayList<>();
        intentionTextViews = new ArrayList<>();
        selAcreage = new ArrayList<>();
        selPrice = new ArrayList<>();
        selArea = new ArrayList<>();
        selhouse = new ArrayList<>();
        selIntention = new ArrayList<>();



        intentionGroup = (ViewGroup) findViewById(R.id.intention_layout);
        priceGroup = (ViewGroup) findViewById(R.id.price_flow_layout);
        areaGroup = (ViewGroup) findViewById(R.id.house_area_flowlayout);
        proportionGroup = (ViewGroup) findViewById(R.id.proportion_flow_layout);
        houseTypeGroup = (ViewGroup) findViewById(R.id.house_type_flowlayout);

        if(priceEntity.options != null && priceEntity.options.size() >0){

            priceTextViews = addTextGroup(priceGroup, priceEntity.options , selPrice);
        }
        if(areaEntity.options != null && areaEntity.options.size() >0){

            areaCheckBoxs = addCheckbox(areaGroup, areaEntity.options , false , selArea);
        }
        if(acreageEntity.options != null && acreageEntity.options.size() >0){

            acreageTextViews =   addTextGroup(proportionGroup, acreageEntity.options , selAcreage);
        }
        if(houseTypeEntity.options != null && houseTypeEntity.options.size() >0){

            homeTypeCheckBoxs = addCheckbox(houseTypeGroup, houseTypeEntity.options , false , selhouse);
        }
        if(intentionEntity.options != null && intentionEntity.options.size() >0){

            intentionTextViews = addTextGroup(intentionGroup, intentionEntity.options , selIntention);
        }

        addFromContactButton = (Button) findViewById(R.id.add_from_contacts);
        editName = (EditText) findViewById(R.id.name);
        editPhoneNumber = (EditText) findViewById(R.id.phone);
        // phoneNumberTextWatcher is a field initialiser, so it already exists when initView
        // attaches it.
        editPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
        rb_female = (RadioButton) findViewById(R.id.sex_female);
        rb_male = (RadioButton) findViewById(R.id.sex_male);
        sexRadioGroup = (RadioGroup) findViewById(R.id.sex_group);
        // Keeps sex and the button colours in step with the selected button, for taps and for
        // check() calls that change the selection.
        sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int index) {
                switch (index) {
                    case R.id.sex_female:
                        rb_female.setTextColor(Color.WHITE);
                        rb_male.setTextColor(c6);
                        sex = 0;
                        break;
                    case R.id.sex_male:
                        sex = 1;
                        rb_male.setTextColor(Color.WHITE);
                        rb_female.setTextColor(c6);
                        break;
                }
            }
        });
        levelRadioGroup = (RadioGroup) findViewById(R.id.level_group);
        rb_important = (RadioButton) findViewById(R.id.level_important);
        rb_normal = (RadioButton) findViewById(R.id.level_normal);
        rb_gone = (RadioButton) findViewById(R.id.level_gone);
        // Maps the level buttons to 1, 2 and 3 and gives the chosen one white text and the other
        // two c6.
        levelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int index) {
                switch (index) {
                    case R.id.level_gone:
                        level = 3;
                        rb_gone.setTextColor(Color.WHITE);
                        rb_normal.setTextColor(getResources().getColor(R.color.c6));
                        rb_important.setTextColor(getResources().getColor(R.color.c6));
                        break;
                    case R.id.level_important:
                        level = 1;
                        rb_important.setTextColor(Color.WHITE);
                        rb_normal.setTextColor(getResources().getColor(R.color.c6));
                        rb_gone.setTextColor(getResources().getColor(R.color.c6));
                        break;
                    case R.id.level_normal:
                        level = 2;
                        rb_normal.setTextColor(Color.WHITE);
                        rb_important.setTextColor(getResources().getColor(R.color.c6));
                        rb_gone.setTextColor(getResources().getColor(R.color.c6));
                        break;
                }
            }
        });

        ly = (LinearLayout) findViewById(R.id.select_ly);
        // The showSelect extra opens the intention panel at once and also makes leaving the form
        // go to the customer list.
        if(getIntent().hasExtra("showSelect")){
            showSelect = true;
            goToMyCustomer = true;
            ly.setVisibility(View.VISIBLE);
        }else{
            showSelect = false;
        }
    }


    private boolean loadData = true;

    /**
     * Empties the phone field and returns focus to it; the text watcher then hides the clear-phone
     * view because the length is 0.
     */
    public void clearPhone(View v) {
        editPhoneNumber.setText("");
        editPhoneNumber.requestFocus();
    }


    /**
     * Opens the customer list first when goToMyCustomer is set, then finishes in every case.
     */
    @Override
    public void goBack(View V) {


        if (goToMyCustomer) {
            // 从跳过直接进入我的客户页面
            Intent i = new Intent(this, MyCustomersActivity_v6.class);
            i.putExtra("type", 1);
            startActivity(i);
        }


        finish();

    }


    /**
     * 通过获取监听的按键返回 和返回按钮一样。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here without calling super.onKeyDown, with the same steps as goBack;
        // false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(goToMyCustomer) {
                // 从跳过直接进入我的客户页面
                Intent i = new Intent(this, MyCustomersActivity_v6.class);
                i.putExtra("type", 1);
                startActivity(i);
            }
            finish();
        }
        return false;
    }

    /**
     * Stays empty unless mode 2 sets it from the intent.
     */
    private String resourceId = "";


    //添加九宫格复选框
    public List<CheckBox> addCheckbox(
            ViewGroup viewGroup, List<String> strings, boolean flag ,final ArrayList<String> checked) {

        // Lays the strings out as wrapping rows: each row is a horizontal LinearLayout added to
        // viewGroup, and a string starts a new row when its estimated width no longer fits the
        // space left. With flag true the boxes act as a single choice mirrored into checked; both
        // calls in initView pass false, so the boxes toggle on their own and checked is left
        // alone.
        final List<CheckBox> checkBoxs = new ArrayList<>();

        // Usable row width: the display width less 20dp of side space.
        final int maxWidth = getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(this, 20);

        LayoutInflater mInflater = getLayoutInflater();

        final int h = DensityUtil.dip2px(this, 5),
                v = DensityUtil.dip2px(this, 5); // 用于设置文本框的上下左右间距

        Paint paint = new Paint();
        // This box is never added to a view; it is inflated only so its text size can be copied
        // into paint for measuring.
        CheckBox checkBox = (CheckBox) mInflater.inflate(R.layout.checkbox, null);

        final int witdh = DensityUtil.dip2px(this, 20); // 获取padding-left和padding-right的总和

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, h, 0); // 设置文本框的上下左右间距

        paint.setTextSize(checkBox.getTextSize()); // 获取文本框的字体大小

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)); // 设置layout的宽度填充父控件
        layout.setOrientation(LinearLayout.HORIZONTAL); // 设置为水平方向排列
        viewGroup.addView(layout); // 需要添加到父控件中，不然无法显示

        int tempwit = maxWidth; // 记录当前行剩余的宽度

        // 换行后新一行使用的布局参数，带上边距
        final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, v, 0, 0);


        for (int i = 0; i < strings.size(); i++) {

            String text = strings.get(i);
            // Estimated width is the measured text plus 20dp of padding. At a density of 3, with
            // maxWidth 1060px and text 100px wide, the item is 160px and the first row keeps
            // (int)(1060 - 160 + 0.5) = 900, less h of 15px and 5px, so 880px.
            float textViewWidth =  paint.measureText(text) + witdh;

            // The test is strict, so an item exactly as wide as the space left goes to a new row.
            if (tempwit > textViewWidth) {//添加在一行上

                    final CheckBox checkBoxItem = (CheckBox) mInflater.inflate(R.layout.checkbox, null);
                    checkBoxItem.setText(text);
                    checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                    layout.addView(checkBoxItem, lp);
                    checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked) {
                                if(flag)  {
                                    // With flag true every box in the list is unchecked before the
                                    // tapped text is stored, so checked ends with that single
                                    // entry.
                                    for (CheckBox checkBox : checkBoxs) {
                                        checkBox.setChecked(false);;
                                        checkBox.setTextColor(getResources().getColor(R.color.c9));
                                    }
                                    checked.clear();
                                    checked.add(checkBoxItem.getText().toString());

                                }

                                // Re-checks the tapped box after the flag loop above unchecked it,
                                // and gives it white text to mark the choice.
                                checkBoxItem.setChecked(true);
                                checkBoxItem.setTextColor(Color.WHITE);
                            }else{
                                if(flag) {
                                    checked.clear();
                                }

                                checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                            }


                        }
                    }) ;


                // checkBoxs is filled as the boxes are made; the listeners read it only on a later
                // tap, by which time it holds every box.
                checkBoxs.add(checkBoxItem);
                    tempwit = (int) (tempwit - textViewWidth + 0.5f)
                            - h - 5; // 计算剩余的长度

                } else {// 添加另一行
                    // 重置剩余宽度，并减去本行第一个复选框的宽度
                    tempwit = (int) (maxWidth - textViewWidth + 0.5f)
                            - h - 5;
                    // 此处重置layout布局，重置后布局中无数据
                    // 重置行同时，也要重置LinearLayout的宽度
                    // 重置行并不会影响原有布局，重置后数据从下一行开始依次追加
                    layout.getChildAt(layout.getChildCount() - 1).setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                    // The params change just above gives the full row's last box wrap-content
                    // params without margins, so no gap trails at a row's end; each new row takes
                    // llp, which adds the top gap v.
                    layout = new LinearLayout(this);
                    layout.setLayoutParams(llp); // 此处我们在这里设置layout的宽度为填充父空间
                    layout.setOrientation(LinearLayout.HORIZONTAL); // 设置为水平方向排列
                    viewGroup.addView(layout);


                    // The item that did not fit becomes the first box of the new row; tempwit was
                    // already reduced by its width above.
                    final CheckBox checkBoxItem = (CheckBox) mInflater.inflate(R.layout.checkbox, null);
                    checkBoxItem.setText(text);
                    checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                    layout.addView(checkBoxItem, lp);
                    checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if(isChecked) {
                                if(flag)  {
                                    for (CheckBox checkBox : checkBoxs) {
                                        checkBox.setChecked(false);
                                        checkBox.setTextColor(getResources().getColor(R.color.c9));

                                    }
                                    checked.clear() ;
                                    checked.add(checkBoxItem.getText().toString());
                                }
                                checkBoxItem.setChecked(true);
                                checkBoxItem.setTextColor(Color.WHITE);
                            }else{
                                if(flag) {
                                    checked.clear() ;
                                }
                                checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                            }


                        }
                    }) ;

                // Added to the list in both branches, so the returned order matches strings one to
                // one.
                checkBoxs.add(checkBoxItem);

                }

        }
        // 最后一行的最后一个控件改为包裹内容
        layout.getChildAt(layout.getChildCount() - 1).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // Just before this, the final row's last box also lost its right margin; setEditData and
        // submit rely on the returned boxes matching strings by index.
        return checkBoxs;
    }

    // 动态文本框
    public List<TextView> addTextGroup(
            ViewGroup viewGroup, List<String> strings , final ArrayList<String> checked) {

        // Same row-wrapping layout as addCheckbox, using views from R.layout.text_view; the views
        // form one single-choice group whose choice is kept in checked.
        final List<TextView> textViews = new ArrayList<>();

        final int maxWidth = getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtil.dip2px(this, 20);

        LayoutInflater mInflater = getLayoutInflater();

        final int h = DensityUtil.dip2px(this, 5),
                v = DensityUtil.dip2px(this, 5); // 用于设置文本框的上下左右间距

        Paint paint = new Paint();
        // Only its text size is used, to set paint for measuring; it is never shown.
        TextView textView = (TextView) mInflater.inflate(R.layout.text_view, null);

        final int witdh = DensityUtil.dip2px(this, 20); // 获取padding-left和padding-right的总和

        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, h, 0); // 设置文本框的上下左右间距

        paint.setTextSize(textView.getTextSize()); // 获取文本框的字体大小

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)); // 设置layout的宽度填充父控件
        layout.setOrientation(LinearLayout.HORIZONTAL); // 设置为水平方向排列
        viewGroup.addView(layout); // 需要添加到父控件中，不然无法显示

        int tempwit = maxWidth; // 记录当前行剩余的宽度

        // 换行后新一行使用的布局参数，带上边距
        final LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(0, v, 0, 0);

        for (int i = 0; i < strings.size(); i++) {

            String text = strings.get(i);
            float textViewWidth =  paint.measureText(text) + witdh;

            if (tempwit > textViewWidth) {//添加在一行上

                final TextView textView1 = (TextView) mInflater.inflate(R.layout.text_view, null);
                textView1.setText(text);
                textView1.setTextColor(getResources().getColor(R.color.c9));
                // Tapping resets every view in the group to the unselected colour and background,
                // then stores and highlights the tapped one, so checked holds exactly one entry
                // after a tap and a second tap on the same view does not clear it.
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(TextView textview : textViews){
                            textview.setTextColor(getResources().getColor(R.color.c9));
                            textview.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_unsel));
                        }
                        checked.clear();
                        checked.add(textView1.getText().toString());

                        textView1.setTextColor(getResources().getColor(R.color.white));
                        textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_sel));
                    }
                });
                layout.addView(textView1, lp);
                textViews.add(textView1);
                // Same width bookkeeping as in addCheckbox: the measured width is rounded and
                // taken off, then the right margin h and 5px more.
                tempwit = (int) (tempwit - textViewWidth + 0.5f)
                        - h - 5; // 计算剩余的长度

            } else {// 添加另一行
                // 重置剩余宽度，并减去本行第一个文本框的宽度
                tempwit = (int) (maxWidth - textViewWidth + 0.5f)
                        - h - 5;
                // 此处重置layout布局，重置后布局中无数据
                // 重置行同时，也要重置LinearLayout的宽度
                // 重置行并不会影响原有布局，重置后数据从下一行开始依次追加
                layout.getChildAt(layout.getChildCount() - 1).setLayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));
                // Starts a new row for the text that did not fit; tempwit was reset above to
                // maxWidth less its width, margin and 5px.
                layout = new LinearLayout(this);
                layout.setLayoutParams(llp); // 此处我们在这里设置layout的宽度为填充父空间
                layout.setOrientation(LinearLayout.HORIZONTAL); // 设置为水平方向排列
                viewGroup.addView(layout);

                final TextView textView1 = (TextView) mInflater.inflate(R.layout.text_view, null);
                textView1.setText(text);
                textView1.setTextColor(getResources().getColor(R.color.c9));
                // Same single-choice handler as in the first branch.
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(TextView textview : textViews){
                             textview.setTextColor(getResources().getColor(R.color.c9));
                            textview.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_unsel));
                        }
                        checked.clear();
                        checked.add(textView1.getText().toString());

                        textView1.setTextColor(getResources().getColor(R.color.white));
                        textView1.setBackgroundDrawable(getResources().getDrawable(R.drawable.text_view_sel));

                    }
                });
                layout.addView(textView1, lp);
                textViews.add(textView1);

            }

        }
        // 最后一行的最后一个控件改为包裹内容
        layout.getChildAt(layout.getChildCount() - 1).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        // Views come back in strings order, so options.indexOf in setEditData finds the matching
        // view.
        return textViews;
    }

    /**
     * Called from the layout; the PermissionsDispatcher helper runs getContacts once READ_CONTACTS
     * is granted and otherwise asks for it.
     */
    public void AddCumstomersFromContacts(View v) {
        AddMyCumstomerActivity_v4PermissionsDispatcher.getContactsWithPermissionCheck(this);
    }


    /**
     * Opens the system contact picker; the chosen contact comes back in onActivityResult under
     * REQUEST_CONTACT.
     */
    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void getContacts(){
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setData(ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, REQUEST_CONTACT);
    }

    /**
     * Passes the grant result to the generated helper, which then calls getContacts or one of the
     * two methods below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTE: delegate the permission handling to generated method
        AddMyCumstomerActivity_v4PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs when the user denies READ_CONTACTS; the tip utility shows the denial message.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionDenied(){
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionDenied(this);
    }

    /**
     * Runs when the user has chosen not to be asked again for READ_CONTACTS.
     */
    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void showReadContactsPermissionNeverAsk(){
        ShowPermissionTipUtil.getInstance().showReadContractsPermissionNeverAsk(this);
    }


    /**
     * Request 550 comes from the details screen opened in callbackSuccess; when it returns 550 the
     * code is passed on to this screen's caller and the form closes as well.
     */
    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        switch (reqCode) {
            case REQUEST_CONTACT:
                if (resultCode == Activity.RESULT_OK) {
                    // A picker that returns OK without an intent is ignored.
                    if (null == data) {
                        return;
                    }
                    getPhoneContacts(data);
                }
                break;
            case 550:
                if(resultCode == 550){
                    setResult(550);
                    finish();
                }
                break;
        }
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Reads the picked contact's name and phone numbers and fills the form: one non-empty number
     * is formatted and entered at once, several open a single-choice dialog, and with none only
     * the name is filled.
     */
    private void getPhoneContacts(Intent data) {
        Cursor phone = null;
        Cursor contactsCursor = null;
        try {
            // managedQuery ties this cursor to the activity; the phone cursor from the content
            // resolver is opened by this method and closed in finally.
            contactsCursor = managedQuery(data.getData(), null, null, null, null);
            // A result with no row lands in the else branch, with the toast about reading contacts
            // being blocked.
            if (contactsCursor.moveToFirst()) {
                final List<String> phoneNumberList = new ArrayList<>();
                String userName = contactsCursor.getString(contactsCursor
                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));


                int hasPhone = contactsCursor
                        .getInt(contactsCursor
                                .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is 0 for a contact with no numbers, and then the phone table is
                // not queried.
                if (hasPhone > 0) {
                    // 通过当前联系人的id查询其全部电话号码，并过滤空号码
                    String id = contactsCursor.getString(contactsCursor
                            .getColumnIndex(ContactsContract.Contacts._ID));

                    ContentResolver cr = getContentResolver();
                    // Selects each phone row whose CONTACT_ID equals the picked contact's id,
                    // passed as a bind argument.
                    phone = cr
                            .query(Phone.CONTENT_URI,
                                    null,
                                    Phone.CONTACT_ID + " = ? ",
                                    new String[] { id },
                                    null);

                    // With no rows isAfterLast is already true, so the loop body is skipped and
                    // the list stays empty.
                    phone.moveToFirst();
                    while (!phone.isAfterLast()) {
                        String number = phone
                                .getString(phone
                                        .getColumnIndex(Phone.NUMBER));

                        if (StringUtil.notEmpty(number)) {
                            phoneNumberList.add(number);
                        }
                        phone.moveToNext();
                    }
                    // For example, numbers A, an empty one and B leave two entries after the empty
                    // check, so the dialog path is taken.
                    if (phoneNumberList.size() == 1) {
                        editPhoneNumber.setText(
                                StringUtil.formatPhoneNumber(phoneNumberList.get(0)));
                    } else if (phoneNumberList.size() > 1) {
                        String[] phoneArray = new String[phoneNumberList.size()];
                        for (int i = 0; i < phoneNumberList.size(); i++) {
                            phoneArray[i] = phoneNumberList.get(i);
                        }
                        // The dialog lists the numbers as stored; only the one picked is formatted
                        // when it is copied into the field.
                        new AlertDialog.Builder(this)
                                .setTitle(userName + "有多个号码，请选择")
                                .setSingleChoiceItems(phoneArray, -1,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                editPhoneNumber.setText(
                                                        StringUtil.formatPhoneNumber(phoneNumberList.get(i)));
                                                // Closes the dialog right after the first pick, so
                                                // one tap both chooses and dismisses.
                                                dialogInterface.cancel();
                                            }
                                        })
                                .show();
                    }
                }
                // The name is set even when no number was found, and before any dialog choice is
                // made.
                editName.setText(userName);
            } else {
                GlobalApplication.showToastLong("系统已禁止读取联系人记录，请在系统权限设置中开启此功能");
            }
        } catch (Exception e) {
            // Any failure while reading is only logged; the fields keep whatever was set before
            // it.
            e.printStackTrace();
        } finally {
            try {
                // The contacts cursor comes from managedQuery, which ties it to the activity's
                // lifecycle, so it is closed here only on API levels below 14. The phone cursor is
                // always closed.
                if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                    if (contactsCursor != null) {
                        contactsCursor.close();
                    }
                }
                if (phone != null) {
                    phone.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles only replies whose URL starts with the add-customer address, which submit uses in
     * all three modes.
     */
    @Override
    protected void callbackSuccess(String url, String content) {
        if(url.startsWith(Define.URL_ADD_MY_CUSTOMERS)) {
            try {
                myCustomersEntity = new MyCustomersEntity();
                // The reply is parsed into the entity passed on below, and the shared
                // customer-refresh flag is set before either branch runs.
                myCustomersEntity = JSONHelper.parseObject(content, MyCustomersEntity.class);
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                // Modes 0 and 2 open the new customer's details with request code 550 and keep
                // this form open; mode 1 sends the result onward and finishes.
                if(editType != 1) {
                    MobclickAgent.onEvent(this, "customer_add_success");
                    Intent i = new Intent(this, MyCustomersDetailsActivity_v6.class);
                    i.putExtra("detail", myCustomersEntity);
                    i.putExtra("isNewAdd" , true);
                    startActivityForResult(i , 550);
                }else{
                    if(goToMyCustomer){
                        Intent intent = new Intent(AddMyCumstomerActivity_v4.this , MyCustomersActivity_v6.class);
                        intent.putExtra("type", 1);
                        startActivity(intent) ;
                    }else {
                        // Without goToMyCustomer the caller receives the updated entity under
                        // detail with RESULT_OK.
                        Intent i = new Intent();
                        i.putExtra("detail", myCustomersEntity);
                        setResult(Activity.RESULT_OK, i);

                    }

                    MobclickAgent.onEvent(this, "customer_edit_success");

                    finish();
                }
            }catch (Exception e){

                // A parse failure is only logged, so the form stays open with no message.
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds the will JSON from the current selections, checks that name and phone are filled,
     * then posts everything through ajax.
     */
    public void submit(View view) {

        areaEntity.myOptions = new ArrayList<>();
        priceEntity.myOptions = new ArrayList<>();
        acreageEntity.myOptions = new ArrayList<>();
        intentionEntity.myOptions = new ArrayList<>();
        houseTypeEntity.myOptions = new ArrayList<>();

        intentionChecked = new ArrayList<>();
        homeTypeChecked = new ArrayList<>();
        areaChecked = new ArrayList<>();

        // selIntention itself becomes myOptions, so both names refer to one list and a later tap
        // changes what the entity holds.
        intentionEntity.myOptions = selIntention ;
       //2.将意向户型 添加进去
        //2.1 循环遍历 一遍意向户型，将选中的意向户型取出来

        for(CheckBox homeTypeCheckBox : homeTypeCheckBoxs){

            if(homeTypeCheckBox.isChecked()){
                homeTypeChecked.add(homeTypeCheckBox.getText().toString());
            }
        }

        houseTypeEntity.myOptions = homeTypeChecked;
        //3.将面积 添加进去

        for(CheckBox areaCheckBox : areaCheckBoxs){
            if(areaCheckBox.isChecked()){
                areaChecked.add(areaCheckBox.getText().toString());
            }
        }
        areaEntity.myOptions = areaChecked;
        //4.将价格添加进去
        priceEntity.myOptions = selPrice;
        //5.将 占地 的比例添加进去
        acreageEntity.myOptions = selAcreage;

        // 6 到此为止 客户的意向、户型、价格、面积、占地都经过处理，然后添加到一个将要传入服务器的集合中把。

        addCustomersIntentionEntities = new ArrayList<>();
        // The JSON array keeps this order: intention, house type, price, acreage, area.
        addCustomersIntentionEntities.add(intentionEntity);
        addCustomersIntentionEntities.add(houseTypeEntity);
        addCustomersIntentionEntities.add(priceEntity);
        addCustomersIntentionEntities.add(acreageEntity);
        addCustomersIntentionEntities.add(areaEntity);


        // fastjson's second argument false turns off pretty formatting, so the array is sent as
        // compact JSON.
        String jsonWill = JSON.toJSONString(addCustomersIntentionEntities, false);

        name = editName.getText().toString();
        phone = editPhoneNumber.getText().toString();
        // Both name and phone must be non-empty; otherwise a toast is shown and nothing is sent.
        if (StringUtil.empty(name) || StringUtil.empty(phone)) {
            GlobalApplication.showToast(getResources().getString(R.string.customer_name_empty_err));
        } else {
            String version = Define.getVerName(this);
            Map<String, String> map = new HashMap<String, String>();
            map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
            map.put("ver", version);
            map.put("name", name);
            map.put("tel", phone);
            map.put("sex", "" + sex);
            map.put("level", "" + level);
            // estateResourceId is sent only in mode 2, the only mode that sets resourceId.
            if(StringUtil.notEmpty(resourceId)) {
                map.put("estateResourceId", resourceId);
            }
            map.put("will", jsonWill);
            String paramsJson = "";
            // The path starts with 0 for a new customer in modes 0 and 2, or with the customer id
            // in mode 1; id 57 gives 57/, then the token, a slash, the version name and .json.
            switch (editType) {
                case 0:
                    paramsJson = "0/" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + version + ".json";
                    break;
                case 1:
                    paramsJson = myCustomersEntity.customerId + "/" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + version + ".json";
                    break;
                case 2:
                    paramsJson = "0/" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + version + ".json";
                    break;
            }

            // The true flag goes straight to the base class's ajax; the reply is handled in
            // callbackSuccess.
            ajax(Define.URL_ADD_MY_CUSTOMERS + paramsJson, map, true);
        }
    }


    private String name;
    private String phone;

    /**
     * Toggles the intention panel, and only showing it plays the pull_down animation.
     */
    public void ToAddCumstomersIntention(View v) {
      if(showSelect){
            ly.setVisibility(View.GONE);
          showSelect = false;
        }else{
        ly.setVisibility(View.VISIBLE);
          showSelect = true;
          Animation animation = AnimationUtils.loadAnimation(this,
                  R.anim.pull_down);
          ly.startAnimation(animation);

        }
    }


    /**
     * Declared as a field initialiser so it already exists when initView attaches it to the phone
     * field.
     */
    TextWatcher phoneNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty field hides the clear-phone view; with text it is shown, except in modify
            // mode.
            if (s.length() == 0) {
                findViewById(R.id.phone_view).setVisibility(View.GONE);
            } else {
                // 若当前为编辑客户信息 则取消显示清空电话按钮
                if (editType != 1)
                    findViewById(R.id.phone_view).setVisibility(View.VISIBLE);
                // 输入满11位号码
                if (s.length() == 11) {
                    // 输入框自动输入完成 隐藏软键盘
                    Tools.hideSoftKeybord(AddMyCumstomerActivity_v4.this);
                }
            }
        }
    };
}
