/*
 * Builds and submits a resource post. The user picks a label from a radio group. That shows one of
 * four form layouts, and dialogs fill in the selection fields. Pictures go in a grid, and the
 * commission is set either as a ratio or as a fixed amount. Picture state lives in the static Bimp
 * lists (paths in drr, bitmaps in bmp). The picker and preview activities also work on these
 * lists, and they are cleared on back or after a successful publish. Submit turns the current
 * selections into a params map and a files map for ajax. callbackSuccess then handles each reply
 * according to which URL it came from.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChooseHouseTypeDialog;
import com.cyviro.xs.dialog.ChooseRentDialog;
import com.cyviro.xs.dialog.ChooseSingleDialog;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.EditViewDecimals;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要发布资源
 */
public class PublishMyResourceActivity extends BaseQueryActivity {
    /**
     * Set in onCreate. onDestroy clears it only while it still points to the activity being
     * destroyed, so an older instance being destroyed cannot wipe the reference to a newer one.
     */
    static PublishMyResourceActivity instance;
    /**
     * 用于记录在Topbar上显示的标题。
     */
    @BindView(R.id.top_bar_title)
    TextView TopbarTitle;
    /**
     * 选择销售面积。
     */
    @BindView(R.id.acreage)
    TextView acreageTv;
    /**
     * 文本输入,销售面积
     */
    @BindView(R.id.areage)
    EditViewDecimals areage;
    /**
     * 展示源数据中的文本
     */
    @BindView(R.id.saleFloorText)
    TextView saleFloorText;
    /**
     * 销售部分布局
     */
    @BindView(R.id.sale_ly)
    LinearLayout saleLy;
    /**
     * 求购的布局。
     */
    @BindView(R.id.buy_ly)
    LinearLayout buyLy;
    /**
     * 求租的布局。
     */
    @BindView(R.id.rentIn_ly)
    LinearLayout rentInLy;
    /**
     * 出租的布局。
     */
    @BindView(R.id.rentOut_ly)
    LinearLayout rentOutLy;

    /*--
    销售，展示在布局界面中的。
    ----*/

    /**
     * 销售管理界面上，用于显示小区名称。
     */
    @BindView(R.id.projectName)
    TextView projectName;
    /**
     * 用于选择装修的标题。
     */
    @BindView(R.id.decoration)
    TextView decoration;
    /**
     * 用于选择装修的标题展示内容。
     */
    @BindView(R.id.decorationText)
    TextView decorationText;
    /**
     * 用于选择朝向的标题，即显示相关的内容。
     */
    @BindView(R.id.oritation)
    TextView oritationTv;
    /**
     * 用于获取具体的朝向名称。
     */
    @BindView(R.id.oritationText)
    TextView oritationText;
    /**
     * 用于选择户型的标题。
     */
    @BindView(R.id.houseTypeTag)
    TextView houseType;
    /**
     * Bound to the house type text view. SelectHouseType writes its result to houseType, not to
     * this view.
     */
    @BindView(R.id.houseTypeText)
    TextView decoration1;
    @BindView(R.id.floor)
    TextView floor;
    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.keyText)
    TextView keyText;
    @BindView(R.id.taxation)
    TextView taxation;
    @BindView(R.id.taxation_edit)
    EditViewDecimals taxationEdit;
    @BindView(R.id.taxation_unit)
    TextView taxationUnit;
    @BindView(R.id.setPrice)
    TextView setPrice;
    @BindView(R.id.roles)
    TextView roles;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.house)
    TextView house;
    /**
     * 销售布局中输入的价格部分。
     */
    @BindView(R.id.salePrice)
    EditViewDecimals salePrice;
    /**
     * Unit label beside salePrice. Submit reads only the number typed into salePrice.
     */
    @BindView(R.id.price_unit)
    TextView priceUnit;

    @BindView(R.id.buyHouseType)
    TextView buyHouseType;
    @BindView(R.id.buy_acreage)
    TextView buyAcreage;
    @BindView(R.id.buy_floor)
    TextView buyFloor;
    @BindView(R.id.buy_floorText)
    TextView buyFloorText;
    @BindView(R.id.buy_oritation)
    TextView buyOritationText;
    @BindView(R.id.community)
    TextView community;
    @BindView(R.id.community_name)
    TextView buyIntention;
    @BindView(R.id.buy_houseType)
    TextView buyDecorationText;
    @BindView(R.id.rent_in_houseType)
    TextView rentInHouseTypeTv;

    @BindView(R.id.buy_area)
    TextView buyArea;

    @BindView(R.id.buyBudget)
    TextView buyBudget;
    @BindView(R.id.rent_in_area)
    TextView rentInArea;
    @BindView(R.id.rent_in_budget)
    TextView rentInBudget;
    @BindView(R.id.yongjin)
    TextView yongjin;
    /**
     * The same radio group that Init looks up by id and gives its label listener.
     */
    @BindView(R.id.multiLineGroupView)
    RadioGroup multiLineGroupView;

    @BindView(R.id.rent_out_type)
    TextView rentOutType;

    /**
     * The same view as surportingGroup. Init fills it with one row layout per line of facility
     * checkboxes.
     */
    @BindView(R.id.supporting_flow_layout)
    LinearLayout supportingFlowLayout;

    @BindView(R.id.area)
    TextView area;

    @BindView(R.id.area_text)
    TextView areaText;
    @BindView(R.id.area_unit)
    TextView areaUnit;

    TextView labelTitle;

    final int itemMargins = 10;
    final int lineMargins = 10;

    /**
     * Read from resources in Init.
     */
    private int yellow_color, gray_color;

    /**
     * 资源内容编辑部分。
     */
    @BindView(R.id.resource_content)
    EmojiEditText resourceContent;

    /**
     * The grid shows Bimp.bmp plus one trailing add tile. The adapter is created in Init, so
     * onResume and the handler depend on Init having run first.
     */
    private NoScrollGridView noScrollgridview;
    private GridAdapter adapter;

    @BindView(R.id.send_btn)
    Button sendBtn;

    /**
     * The same view as resourceContent. Submit reads the post text from this field.
     */
    private EmojiEditText contentEditText;

    private Button activity_selectimg_send;

    /**
     * 用户标签的列表。
     */
    private ArrayList<String> lableList;
    /**
     * 用户标签的选项。
     */
    private List<CheckBox> lableCheckBoxs;
    /**
     * One box per entry of rentOutSurportingData, in the same order. Submit reads their checked
     * state directly, because in multi-choice mode addCheckbox never writes to its sel list.
     */
    private List<CheckBox> surportingCheckBoxs;

    /**
     * 配套设施选项所在的布局。
     */
    private ViewGroup surportingGroup;

    /**
     * Concatenation of the two parts picked in SelectRentType. It is sent as rentalType for the 出租
     * label.
     */
    private String selRentOutTypeString = "";
    /**
     * Text of the checked label button. Submit switches on it, so it must equal one of the case
     * strings exactly. Any other text sends only the common parameters. The default matches the
     * first case.
     */
    private String lableString = "有房找客";

    @BindView(R.id.checkbox1)
    RadioButton checkbox1;
    @BindView(R.id.checkbox2)
    RadioButton checkbox2;
    @BindView(R.id.price_edit)
    EditText priceEdit;
    /**
     * The same views as roles and priceEdit. Submit reads the ratio text or the amount through
     * these.
     */
    private TextView rolesTextView;
    private EditText rolesEditText;
    /**
     * Loaded in onCreate before Init, because setGrayColor, which the focus and click listeners
     * call, paints with them.
     */
    private int c6, c9;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;

    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private ViewAnimator viewAnimator;
    private int width2;

    /**
     * Set to false in the constructor.
     */
    private boolean isLoad;

    public AddPicturePop_v4 addPicturePop_v4;

    /**
     * These hold the values that Submit sends. The selection callbacks overwrite them. selArea is
     * shared by the buy and rent-in forms.
     */
    private ArrayList<String> sel = new ArrayList<>();
    public ArrayList<String> list = new ArrayList<>();
    private boolean fistLoad = true;
    private List<String> selString = new ArrayList<>();
    private String selEstate = "";
    private String acreage = "";
    private String selArea = "";
    private String selBuyBudget = "";
    private String selRentInBudget = "";
    private List<String> selRentOutSuporting = new ArrayList<>();
    private ArrayList<String> selSurportingList = new ArrayList<>();

    /**
     * 收到 what 为 1 的消息时刷新图片列表。
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 triggers a refresh. Any other message goes straight to the base
            // handler.
            if (msg.what == 1) {
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs before onCreate, so no views exist yet here.
     */
    public PublishMyResourceActivity() {
        isLoad = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife must bind before Init reads the bound layouts. c6 and c9 must
        // be loaded before any listener calls setGrayColor. The area request starts last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_my_resource);
        ButterKnife.bind(this);

        instance = this;

        c6 = getResources().getColor(R.color.c6);
        c9 = getResources().getColor(R.color.c9);
        Init();
        loadAreaData();
    }

    /**
     * Builds the query from the agent token and the current city id. The reply arrives in
     * callbackSuccess under URL_GET_AREA_LIST. Until it does, SelectArea does nothing.
     */
    public void loadAreaData() {
        String url = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        url += "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
        ajax(Define.URL_GET_AREA_LIST + url, null, false);
    }

    /**
     * areaEntities is replaced by each parsed reply. areaList gets one name per parsed entity.
     */
    private List<AreaEntity> areaEntities = new ArrayList<>();
    private ArrayList<String> areaList = new ArrayList<>();
    private boolean firstLoad = true;

    @Override
    public void onResume() {
        // The Bimp lists are static and may have been changed by the picker or preview activity
        // while this one was paused, so the grid is refreshed before the screen shows.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the reading text, since Submit replaces loadMessage with the publishing text.
        loadMessage = "正在读取数据...";
        if (instance == this) {
            instance = null;
        }
        // bm holds only the most recently decoded picture. It is recycled once and then cleared so
        // it is not recycled twice. It is kept while the shared grid list still holds it.
        if (bm != null && !bm.isRecycled() && !Bimp.bmp.contains(bm)) {
            bm.recycle();
            bm = null;
        }
    }

    /**
     * Option arrays for the choice dialogs, filled by initData. splitScale holds nine ratios from
     * 1:9 to 9:1, and its entry 4 equals the default selScale.
     */
    private String[] price;
    private String[] buyPrice;
    private String[] mRooms;
    private String[] rentInHouseType;

    private String[] splitScale;
    private ArrayList<String> rentOutSurportingData;

    private List<TextView> textViews = new ArrayList<>();

    /**
     * Called once from onCreate after binding. initData runs first, because addCheckbox needs
     * rentOutSurportingData to build the facility boxes.
     */
    public void Init() {
        initData();

        // Starts with only the rent-out layout shown. The radioGroup.check call below can replace
        // this with the sale layout.
        saleLy.setVisibility(View.GONE);
        buyLy.setVisibility(View.GONE);
        rentInLy.setVisibility(View.GONE);
        rentOutLy.setVisibility(View.VISIBLE);

        /**
         *支持设施列表。
         * */
        surportingGroup = (ViewGroup) findViewById(R.id.supporting_flow_layout);

        /**
         * 定义输入框中的数字格式。
         * */
        EditText areage = (EditText) findViewById(R.id.areage);
        Tools.setPricePoint(areage);

        // Multi-choice mode: the boxes only recolor when toggled, and selSurportingList stays
        // untouched.
        surportingCheckBoxs = addCheckbox(surportingGroup,
                rentOutSurportingData, false, selSurportingList);

        /**
         * 用于选择标签。
         * */
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.multiLineGroupView);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, final int checkedId) {
                // Both label buttons are reset to c9, and then the checked one turns white.
                // lableString takes the button's own text, so the button text decides which branch
                // Submit takes.
                checkbox1.setTextColor(getResources().getColor(R.color.c9));
                checkbox2.setTextColor(getResources().getColor(R.color.c9));
                ((RadioButton) findViewById(checkedId)).setTextColor(getResources().getColor(R.color.white));
                lableString = "" + ((RadioButton) findViewById(checkedId)).getText();
                // This listener maps only the two buttons to layouts 1 and 2. Any other id leaves
                // the visible layout unchanged.
                switch (checkedId) {
                    case R.id.checkbox1:
                        DisplayLayout(1);
                        break;
                    case R.id.checkbox2:
                        DisplayLayout(2);
                        break;

                    default:
                        break;
                }
            }
        });
        // If this changes the checked button, the listener runs: the sale layout replaces rent-out
        // and lableString becomes checkbox1's text.
        radioGroup.check(R.id.checkbox1);
        /*
        *
        * 用于获取佣金比例
        * */
        rolesTextView = (TextView) findViewById(R.id.roles);
        // Getting focus switches the commission to fixed-amount mode. Losing focus changes
        // nothing, so the mode stays until SetCommissionRole is used.
        rolesEditText = (EditText) findViewById(R.id.price_edit);
        // Focus on the amount field switches to fixed-reward mode. Losing focus leaves the mode
        // as it is.
        rolesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ScaleType = false;
                    image2.setImageResource(R.drawable.icon_img_check);
                    image1.setImageResource(R.color.white);
                    setGrayColor(false);
                }
            }
        });

        // Repeats the switch on click. When the field already has focus, tapping it fires no focus
        // change, so without this the mode would not switch.
        rolesEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rolesEditText.requestFocus();
                ScaleType = false;
                image2.setImageResource(R.drawable.icon_img_check);
                image1.setImageResource(R.color.white);
                setGrayColor(false);
            }
        });

        lableList = new ArrayList<>();

        gray_color = getResources().getColor(R.color.resource_checkbox);
        yellow_color = getResources().getColor(R.color.resource_yellow);

        /**
         * 用于编辑发布资源内容。
         * */
        contentEditText = (EmojiEditText) findViewById(R.id.resource_content);

        /**
         * 用于上传图片。
         * */
        noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
        // Transparent selector, so tapping a picture cell shows no default highlight.
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The cell at index bmp.size() is the add tile. For example, with 2 pictures the
                // cells are 0, 1 and the tile at 2. The tile opens the picker with at most 6
                // selectable, using request 550. A picture cell opens the preview with its index
                // as "ID", using request 510.
                if (position == Bimp.bmp.size()) {
                    Bimp.setMaxSel(6);
                    Intent intent1 = new Intent(PublishMyResourceActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent1, 550);
                } else {
                    Intent intent = new Intent(PublishMyResourceActivity.this,
                            PicturePreviewActivity.class);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 510);
                }
            }
        });
    }

    private void initData() {
        // Fixed option lists: rent budgets in yuan, purchase budgets in 万, orientations, rent-in
        // house types, commission ratios and rent-out facilities. Their text is what the server
        // receives.
        price = new String[9];
        price[0] = "不限";
        price[1] = "500元以下";
        price[2] = "500-800元";
        price[3] = "800-1200元";
        price[4] = "1200-1500元";
        price[5] = "1500-2000元";
        price[6] = "2000-3000元";
        price[7] = "3000-5000元";
        price[8] = "5000元以上";

        buyPrice = new String[9];
        buyPrice[0] = "50万以下";
        buyPrice[1] = "50-80万";
        buyPrice[2] = "80-100万";
        buyPrice[3] = "100-120万";
        buyPrice[4] = "120-150万";
        buyPrice[5] = "150-200万";
        buyPrice[6] = "200-300万";
        buyPrice[7] = "300-500万";
        buyPrice[8] = "500万以上";

        mRooms = new String[9];
        mRooms[0] = "南北";
        mRooms[1] = "东南";
        mRooms[2] = "西南";
        mRooms[3] = "东北";
        mRooms[4] = "西北";
        mRooms[5] = "朝南";
        mRooms[6] = "朝东";
        mRooms[7] = "朝西";
        mRooms[8] = "朝北";

        rentInHouseType = new String[5];
        rentInHouseType[0] = "整租";
        rentInHouseType[1] = "合租";
        rentInHouseType[2] = "主卧";
        rentInHouseType[3] = "次卧";
        rentInHouseType[4] = "单间";

        splitScale = new String[9];
        splitScale[0] = "1:9(房源:客源)";
        splitScale[1] = "2:8(房源:客源)";
        splitScale[2] = "3:7(房源:客源)";
        splitScale[3] = "4:6(房源:客源)";
        splitScale[4] = "5:5(房源:客源)";
        splitScale[5] = "6:4(房源:客源)";
        splitScale[6] = "7:3(房源:客源)";
        splitScale[7] = "8:2(房源:客源)";
        splitScale[8] = "9:1(房源:客源)";

        rentOutSurportingData = new ArrayList<>();
        rentOutSurportingData.add("床");
        rentOutSurportingData.add("宽带");
        rentOutSurportingData.add("电视");
        rentOutSurportingData.add("洗衣机");
        rentOutSurportingData.add("暖气");
        rentOutSurportingData.add("空调");
        rentOutSurportingData.add("冰箱");
        rentOutSurportingData.add("热水器");
    }

    /**
     * 提交发布的资源。
     */
    public void Submit(View view) {
        // Records an analytics event, then validates and sends. It returns with a toast, before
        // any request, when the text is empty or when fixed-amount mode has no amount.
        MobclickAgent.onEvent(this, "esf_estate_resource_add");
        String resourceContentText = contentEditText.getText().toString();
        // The emoji conversion runs before the length check, so the check applies to the converted
        // text.
        resourceContentText = emojiParser.emojiText(resourceContentText);
        if (resourceContentText.length() > 0) {
            String imgString = null;
            List<String> picList = new ArrayList<>();
            // Each picked path is mapped to the cached copy that onActivityResult saved. The name
            // is taken between the last '/' and the last '.'. For example, "/dcim/p1.jpg" gives
            // "p1", which becomes SDPATH + "p1.JPEG".
            for (int i = 0; i < Bimp.drr.size(); i++) {
                String fileName = Bimp.drr.get(i).substring(
                        Bimp.drr.get(i).lastIndexOf("/") + 1,
                        Bimp.drr.get(i).lastIndexOf("."));
                imgString = ImageFileUtils.SDPATH + fileName + ".JPEG";
                picList.add(ImageFileUtils.SDPATH + fileName + ".JPEG");
            }
            Map<String, String> params = new HashMap<>();
            params.put("token", GlobalApplication.CURRENT_USER.agentToken);

            /**
             * 每张图片对应一个上传文件参数。
             * */
            Map<String, File> files = null;
            // files stays null when no picture is picked. Otherwise the keys are file1 to fileN in
            // the same order as Bimp.drr. For example, two pictures give file1 and file2.
            if (Bimp.drr.size() > 0) {
                files = new HashMap<>();
                for (int i = 1; i <= picList.size(); i++) {
                    File file = new File(picList.get(i - 1));
                    files.put("file" + i, file);
                }
            }

            //佣金
            if (ScaleType) {
                // Ratio mode sends the roles text with a prefix, for example "合作比例 5:5(房源:客源)".
                // Amount mode sends "合作佣金 300元" for an amount of 300.
                params.put("resourceMoneyScale", "合作比例 " + rolesTextView.getText().toString());
            } else {
                String priceString = rolesEditText.getText().toString();
                if (StringUtil.empty(priceString)) {
                    GlobalApplication.showToast("请输入奖金");
                    return;
                }
                params.put("resourceMoneyScale", "合作佣金 " + priceString + "元");
            }
            /**
             * 添加参数的地方。
             * */
            params.put("phoneType", "android");
            params.put("resourceContent", resourceContentText);
            params.put("resourceCity", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
            /**
             * 标签值获取的地方。
             * */
            params.put("resourceLabels", lableString);

            // The label is sent twice, as resourceLabels and as type.
            params.put("type", lableString);

            // Each of the four cases fills its own fields and puts "" for the rest, so the same
            // twelve keys are always present.
            switch (lableString) {
                case "有房找客":
                    params.put("projectName", selEstate);
                    // Room, office and toilet are joined with '#', and an empty room or office is
                    // skipped along with its '#'. For example, A, B, C gives "A#B#C", and A with
                    // an empty office and C gives "A#C". The toilet part is always appended.
                    String houseTypeString = "".equals(selRoom) ? "" : selRoom + "#";
                    houseTypeString += ("".equals(selOffice) ? "" : selOffice + "#") + selToilet;
                    params.put("sellHouseType", houseTypeString);
                    params.put("acreage", areage.getText().toString());
                    params.put("orientation", "");

                    params.put("sellTotalMoney", salePrice.getText().toString());

                    params.put("rentalType", "");
                    params.put("rent", "");
                    params.put("supportingFacilities", "");

                    params.put("area", "");
                    params.put("budget", "");
                    params.put("wantToBuyHouseType", "");
                    params.put("seekRentHouseType", "");
                    break;
                case "有客找房":
                    params.put("area", selArea);
                    params.put("budget", selBuyBudget);
                    params.put("wantToBuyHouseType", selBuyHouseType);

                    params.put("projectName", "");
                    params.put("sellHouseType", "");
                    params.put("acreage", "");
                    params.put("orientation", "");
                    params.put("sellTotalMoney", "");
                    params.put("rentalType", "");
                    params.put("rent", "");
                    params.put("supportingFacilities", "");
                    params.put("seekRentHouseType", "");
                    break;
                case "出租":
                    /**
                     * 项目名称
                     * 出租方式
                     * 面积
                     * 价钱
                     * 支持设施
                     */
                    params.put("projectName", selEstate);
                    params.put("rentalType", selRentOutTypeString);
                    // The rent-out area and price are looked up by id when Submit runs, because
                    // they have no bound fields.
                    EditViewDecimals rentOutAreage = (EditViewDecimals) findViewById(R.id.rent_out_areage);
                    params.put("acreage", rentOutAreage.getText().toString());
                    EditViewDecimals rentOutPrice = (EditViewDecimals) findViewById(R.id.rent_out_price);
                    params.put("rent", rentOutPrice.getText().toString());
                    // This local list hides the sel field. It collects the text of each checked
                    // facility box, in box order.
                    List<String> sel = new ArrayList<>();
                    for (CheckBox s : surportingCheckBoxs) {
                        if (s.isChecked()) {
                            sel.add(s.getText().toString());
                        }
                    }
                    // List.toString gives "[床, 宽带]", and trimming the first and last characters
                    // leaves "床, 宽带". With nothing checked, "[]" becomes "".
                    String st = sel.toString();
                    st = st.substring(1, st.length() - 1);

                    params.put("supportingFacilities", st);

                    params.put("sellHouseType", "");

                    params.put("orientation", "");
                    params.put("sellTotalMoney", "");

                    params.put("area", "");
                    params.put("budget", "");
                    params.put("wantToBuyHouseType", "");
                    params.put("seekRentHouseType", "");
                    break;
                case "求租":
                    params.put("area", selArea);
                    params.put("budget", selRentInBudget);
                    params.put("seekRentHouseType", selRentInType);

                    params.put("projectName", "");
                    params.put("sellHouseType", "");
                    params.put("acreage", "");
                    params.put("orientation", "");
                    params.put("sellTotalMoney", "");
                    params.put("rentalType", "");
                    params.put("rent", "");
                    params.put("supportingFacilities", "");
                    params.put("wantToBuyHouseType", "");
                    break;
            }

            // The city id is sent again under cityId, with the same value as resourceCity.
            params.put("cityId", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
            // Replaced before the request and restored in onDestroy. The reply is handled in
            // callbackSuccess under URL_PUBLISH_MY_RESOURCE.
            loadMessage = "正在发布...";
            ajax(Define.URL_PUBLISH_MY_RESOURCE, params,
                    files, true);
        } else {
            GlobalApplication.showToast("请输入详情资料");
        }
    }

    /**
     * Kinds 1 to 4 show exactly one of the sale, buy, rent-out and rent-in layouts, in that order.
     * Any other kind leaves the visibility unchanged.
     */
    private void DisplayLayout(int kind) {
        switch (kind) {
            case 1:
                saleLy.setVisibility(View.VISIBLE);
                buyLy.setVisibility(View.GONE);
                rentInLy.setVisibility(View.GONE);
                rentOutLy.setVisibility(View.GONE);
                break;
            case 2:
                saleLy.setVisibility(View.GONE);
                buyLy.setVisibility(View.VISIBLE);
                rentInLy.setVisibility(View.GONE);
                rentOutLy.setVisibility(View.GONE);
                break;
            case 3:
                saleLy.setVisibility(View.GONE);
                buyLy.setVisibility(View.GONE);
                rentInLy.setVisibility(View.GONE);
                rentOutLy.setVisibility(View.VISIBLE);
                break;
            case 4:
                saleLy.setVisibility(View.GONE);
                buyLy.setVisibility(View.GONE);
                rentInLy.setVisibility(View.VISIBLE);
                rentOutLy.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    public void SelectRentInBudget(View view) {
        // The current selRentInBudget is passed as the dialog's current choice. The callback
        // stores the picked text and shows it.
        ChooseSingleDialog dialog = new ChooseSingleDialog(PublishMyResourceActivity.this, price,
                selRentInBudget, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String text) {
                selRentInBudget = text;
                rentInBudget.setText(text);
            }
        });
        dialog.setTitle("选择预算");
        dialog.show();
    }

    public void SelectBuyBudget(View view) {
        // Same flow as the rent budget, but with the purchase ranges in 万.
        ChooseSingleDialog dialog = new ChooseSingleDialog(PublishMyResourceActivity.this, buyPrice,
                selBuyBudget, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String text) {
                selBuyBudget = text;
                buyBudget.setText(text);
            }
        });
        dialog.setTitle("选择预算");
        dialog.show();
    }

    /**
     * 选择区域。
     */
    public void SelectArea(View view) {
        // Does nothing until the area list reply has filled areaEntities. The names follow the
        // order of the reply.
        if (areaEntities.size() > 0) {
            String areas[] = new String[areaEntities.size()];
            for (int i = 0; i < areaEntities.size(); i++) {
                areas[i] = areaEntities.get(i).areaName;
            }
            ChooseSingleDialog dialog = new ChooseSingleDialog(PublishMyResourceActivity.this, areas,
                    selArea, new ChooseSingleDialog.ChooseSingleCallback() {
                @Override
                public void enter(String text) {
                    // One area value serves both the buy and rent-in forms, so both text views are
                    // updated and the choice survives a label switch.
                    selArea = text;
                    rentInArea.setText(text);
                    buyArea.setText(text);
                }
            });
            dialog.setTitle("选择区域");
            dialog.show();
        }
    }

    /**
     * 选择小区。
     */
    public void SelEstate(View view) {
        // Request 600. onActivityResult reads "proName" only when the result code is also 600.
        Intent intent = new Intent(this, SelEstateActivity.class);
        startActivityForResult(intent, 600);
    }

    /**
     * The three house type parts are kept separately. They are passed back to the dialog as the
     * current choice and joined with '#' in Submit.
     */
    private String selRoom = "";
    private String selOffice = "";
    private String selToilet = "";

    /**
     * 选择户型。
     */
    public void SelectHouseType(View view) {
        // The callback stores the three parts and shows them joined with no separator. Submit
        // builds its own '#' form from the stored parts.
        ChooseHouseTypeDialog dialog = new ChooseHouseTypeDialog(PublishMyResourceActivity.this,
                selRoom, selOffice, selToilet, new ChooseHouseTypeDialog.ChooseHouseCallback() {
            @Override
            public void enter(String room, String office, String toilet) {
                selRoom = room;
                selOffice = office;
                selToilet = toilet;
                houseType.setText(room + office + toilet);
            }
        });
    }

    /**
     * Both levels of the rent choice are kept so the dialog reopens at the previous pick. Submit
     * sends only their concatenation.
     */
    private String selRentOutType = "";
    private String selRentOutsecond = "";

    public void SelectRentType(View view) {
        ChooseRentDialog dialog = new ChooseRentDialog(PublishMyResourceActivity.this,
                selRentOutType, selRentOutsecond, new ChooseRentDialog.ChooseRentCallback() {
            @Override
            public void enter(String row, String second) {
                selRentOutType = row;
                selRentOutsecond = second;
                selRentOutTypeString = row + second;
                rentOutType.setText(row + second);
            }
        });
        dialog.setTitle("选择出租方式");
        dialog.show();
    }

    private String selRentInType = "";

    /**
     * 选择求租的户型。
     */
    public void SelectRentInHouseType(View view) {
        ChooseSingleDialog dialog = new ChooseSingleDialog(PublishMyResourceActivity.this, rentInHouseType,
                selRentInType, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String text) {
                selRentInType = text;
                rentInHouseTypeTv.setText(text);
            }
        });
        dialog.setTitle("选择户型");
        dialog.show();
    }

    private String selBuyHouseType = "";

    public void SelectBuyHouseType(View view) {
        // Options are built on each call, from "1房" when i is 0 up to "10房" when i is 9.
        String houseType[] = new String[10];
        for (int i = 0; i < 10; i++) {
            houseType[i] = (i + 1) + "房";
        }
        ChooseSingleDialog dialog = new ChooseSingleDialog(PublishMyResourceActivity.this, houseType,
                selBuyHouseType, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String text) {
                selBuyHouseType = text;
                buyHouseType.setText(text);
            }
        });
        dialog.setTitle("选择户型");
        dialog.show();
    }

    /**
     * true paints the ratio widgets (yongjin, roles) with c6 and the amount widgets with c9. false
     * swaps the two colors.
     */
    public void setGrayColor(boolean isDark) {
        if (isDark) {
            yongjin.setTextColor(c6);
            roles.setTextColor(c6);
            setPrice.setTextColor(c9);
            yuan.setTextColor(c9);
            priceEdit.setTextColor(c9);
        } else {
            yongjin.setTextColor(c9);
            roles.setTextColor(c9);
            setPrice.setTextColor(c6);
            yuan.setTextColor(c6);
            priceEdit.setTextColor(c6);
        }
    }

    /**
     * Passed as the preselected entry of the ratio dialog. The callback writes only to the roles
     * text.
     */
    private String selScale = "5:5(房源:客源)";
    /**
     * 设置合作佣金的比例。true:按比例；false:按钱数。
     */
    private boolean ScaleType = true;

    /**
     * Switches to ratio mode before the dialog opens. Cancelling the dialog still leaves ratio
     * mode, with the existing roles text.
     */
    public void SetCommissionRole(View view) {

        image1.setImageResource(R.drawable.icon_img_check);
        image2.setImageResource(R.color.white);
        setGrayColor(true);
        ScaleType = true;
        // clearFocus takes focus off the amount field. ScaleType is already set to true above.
        rolesEditText.clearFocus();
        ChooseSingleDialog dialog = new ChooseSingleDialog(PublishMyResourceActivity.this, splitScale,
                selScale, new ChooseSingleDialog.ChooseSingleCallback() {
            @Override
            public void enter(String text) {
                roles.setText(text);
                ScaleType = true;
            }
        });
        dialog.setTitle("选择佣金分成");
        dialog.show();
    }

    public void SetRewardPrice(View view) {
        // Same state change as focusing the amount field, without moving focus.
        ScaleType = false;
        image2.setImageResource(R.drawable.icon_img_check);
        image1.setImageResource(R.color.white);
        setGrayColor(false);
    }

    /**
     * Clears the shared picture lists and counter, and then the cached image directory.
     * defaultFile is deleted only when it is set.
     */
    public void removeAllData() {
        /**
         * 图片选中的显示。
         * */
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;

        /**
         * 图片缓存的存放。
         * */
        ImageFileUtils.deleteDir();
        if(defaultFile != null) {
            defaultFile.delete();
        }
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // Replies are told apart by URL prefix, because request URLs such as the area list carry a
        // query string after the constant.
        if (url.startsWith(Define.URL_PUBLISH_RESOURCE_LABLE_LIST)) {
            //获取发布资源标签列表
            if (StringUtil.notEmpty(result)) {
                try {
                    // The list is cleared and re-seeded with the two fixed labels before parsing.
                    // If the reply is not a JSON array, only those two remain.
                    lableList.clear();
                    lableList.add("有房找客");
                    lableList.add("有客找房");
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        lableList.add(array.opt(i).toString());
                    }
                    isLoadData = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (url.startsWith(Define.URL_PUBLISH_MY_RESOURCE)) {
            //发布资源
            Bimp.removeAllData();
            GlobalApplication.showToast("发布成功");
            setResult(510);
            finish();
        } else if (url.startsWith(Define.URL_GET_AREA_LIST)) {
            try {
                // Expects an object whose "areas" field is an array. Each element is parsed into
                // an AreaEntity, and the flag is set only after all names are added.
                JSONObject singleObj = new JSONObject(result);
                JSONArray array = (JSONArray) singleObj.get("areas");
                areaEntities = (List<AreaEntity>) JSONHelper.parseCollection(array.toString(), ArrayList.class, AreaEntity.class);
                for (AreaEntity entity : areaEntities) {
                    areaList.add(entity.areaName);
                }
                loadAreaSuccess = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cells come from the static Bimp.bmp plus one add tile. selectedPosition and shape are only
     * stored and returned here.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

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
            // One more than the picture count, to make room for the add tile.
            return (Bimp.bmp.size() + 1);
        }

        public Object getItem(int position) {
            return Bimp.bmp.get(position);
        }

        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call, and convertView is not reused.
            convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
            ViewHolder holder = new ViewHolder();
            // The add tile is hidden once the picture count reaches Bimp.maxSel. For example, with
            // maxSel 6 and six pictures the count is 7, and position 6 is hidden. Picture
            // positions show their bitmap, and any other visible cell shows the add icon.
            if (Bimp.bmp.size() == Bimp.maxSel && Bimp.bmp.size() == position) {
                convertView.setVisibility(View.GONE);
            } else if (Bimp.bmp.size() > 0) {
                if (position < Bimp.bmp.size()) {
                    holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                } else {
                    holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_add_pic));
                }
            } else {
                holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_add_pic));
            }
            return convertView;
        }

        /**
         * A holder is created for each call and not attached to the view.
         */
        public class ViewHolder {
            public ImageView image;
        }
    }

    private boolean loadAreaSuccess = false;

    public void setimage() {

    }

    @Override
    public void goBack(View v) {
        // Clears the shared picture state before finishing, so a later publish screen does not
        // inherit these pictures.
        super.goBack(v);
        Bimp.removeAllData();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back does the same clearing and finishes. Returning true consumes the key so the
            // default handling does not run.
            Bimp.removeAllData();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The most recently decoded picture. It is also added to Bimp.bmp. See onDestroy for when it
     * is recycled.
     */
    private Bitmap bm;

    /**
     * Deleted by removeAllData when set.
     */
    private File defaultFile = null;

    private int maxSel = 1;//最多选取1张图

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 600 returns the estate name. Request 550 returns pictures in two ways: result
        // code 100 means several paths in Bimp.drrTemp, and result code 550 means one path in the
        // "path" extra.
        switch (requestCode) {
            case 600:
                if (resultCode == 600) {
                    selEstate = data.getStringExtra("proName");
                    projectName.setText(selEstate);
                }
                break;
            case 550://从相册得到的图片
                if (resultCode == 100) {
                    // Each path is added to drr before decoding. If decoding fails, it is removed
                    // from the end, which keeps drr and bmp index-aligned. The grid preview index
                    // and Submit's file list both rely on that alignment.
                    for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                        Bimp.drr.add(Bimp.drrTemp.get(i));
                        String path = Bimp.drrTemp.get(i);
                        try {
                            bm = Bimp.revitionImageSize(path);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            continue;
                        }
                        Bimp.bmp.add(bm);
                        // The copy is saved under the same base name that Submit derives, between
                        // the last '/' and the last '.', so the upload finds it.
                        String newStr = path.substring(
                                path.lastIndexOf("/") + 1,
                                path.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, ""
                                + newStr);
                        // Counts only pictures that decoded.
                        Bimp.max += 1;
                        adapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 550) {
                    if (data.hasExtra("path")) {
                        String path = data.getStringExtra("path");
                        // A single path is accepted only while fewer than six are picked. hadSel
                        // is raised and rolled back on failure, and the break leaves the switch.
                        if (Bimp.drr.size() < 6) {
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
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            ImageFileUtils.saveBitmap(bm, ""
                                    + newStr);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
    }

    private boolean isLoadData = true;
    private int maxLableSel = 3;
    int selCount = 0;

    /**
     *
     * 添加控件，设置每个文本后面存在一个复选框。
     * */
    public List<CheckBox> addCheckbox(ViewGroup fl, List<String> data,
                                      final boolean isSingleChoice, final List<String> sel) {
        // Fills fl with rows of checkboxes and returns them in data order. The usable width is the
        // screen width minus 90dp. Each item needs its measured text width plus 16dp for the box.
        // An item that does not strictly fit in the remaining width starts a new row.
        final List<CheckBox> listChoice = new ArrayList<>();

        int windowsWidth = getWindowManager().getDefaultDisplay().getWidth();
        int width = windowsWidth - DensityUtil.dip2px(this, 90);
        float textWidth = 0;

        LayoutInflater inflater = getLayoutInflater();
        int itemMarginPx = DensityUtil.dip2px(this, 5);
        int lineMarginPx = DensityUtil.dip2px(this, 5);
        Paint paint = new Paint();
        // This box is inflated only to read its text size for measuring. It is never added to a
        // layout.
        CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.checkbox, null);
        int realWidth = DensityUtil.dip2px(this, 16);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shared params: every item gets a right margin of 5dp.
        lp.setMargins(0, 0, itemMarginPx, 0);
        paint.setTextSize(checkBox.getTextSize());

        LinearLayout horizontal_view = new LinearLayout(this);
        LinearLayout.LayoutParams hview = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        horizontal_view.setLayoutParams(hview);
        horizontal_view.setOrientation(LinearLayout.HORIZONTAL);
        // The first row is added before the loop. Rows added later use hview1, which gives them a
        // top margin.
        fl.addView(horizontal_view);
        LinearLayout.LayoutParams hview1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hview1.setMargins(0, lineMarginPx, 0, 0);

        int lineWidth = width;
        for (int i = 0; i < data.size(); i++) {
            final String name = data.get(i);
            textWidth = paint.measureText(name) + realWidth;
            if (width > textWidth) {
                final CheckBox checkBoxItem = (CheckBox) inflater.inflate(R.layout.checkbox, null);
                checkBoxItem.setText(name);
                checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                horizontal_view.addView(checkBoxItem, lp);

                checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Multi-choice mode only recolors: white when checked, c9 when unchecked.
                        // Single-choice mode also unchecks every box in listChoice and rewrites
                        // sel to this box's text.
                        if (isChecked) {
                            if (isSingleChoice) {
                                for (CheckBox checkBox : listChoice) {
                                    checkBox.setChecked(false);
                                    checkBox.setTextColor(getResources().getColor(R.color.c9));
                                }
                                sel.clear();
                                sel.add(checkBoxItem.getText().toString());
                            }
                            checkBoxItem.setChecked(true);
                            checkBoxItem.setTextColor(Color.WHITE);
                        } else {
                            if (isSingleChoice) {
                                sel.clear();
                            }
                            checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                        }
                    }
                });
                listChoice.add(checkBoxItem);
            } else {
                // The last box of the full row gets plain WRAP_CONTENT params, dropping its right
                // margin before the new row starts.
                horizontal_view.getChildAt(
                        horizontal_view.getChildCount() - 1).setLayoutParams(
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                horizontal_view = new LinearLayout(this);
                horizontal_view.setLayoutParams(hview1);
                horizontal_view.setOrientation(LinearLayout.HORIZONTAL);
                fl.addView(horizontal_view);

                final CheckBox checkBoxItem =
                        (CheckBox) inflater.inflate(R.layout.checkbox, null);
                checkBoxItem.setText(name);
                checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                horizontal_view.addView(checkBoxItem, lp);

                CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
                        new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (isSingleChoice) {
                                for (CheckBox checkBox : listChoice) {
                                    checkBox.setChecked(false);
                                    checkBox.setTextColor(getResources().getColor(R.color.c9));
                                }
                                sel.clear();
                                sel.add(checkBoxItem.getText().toString());
                            }
                            checkBoxItem.setChecked(true);
                            checkBoxItem.setTextColor(Color.WHITE);
                        } else {
                            if (isSingleChoice) {
                                sel.clear();
                            }
                            checkBoxItem.setTextColor(getResources().getColor(R.color.c9));
                        }
                    }
                };
                checkBoxItem.setOnCheckedChangeListener(onCheckedChangeListener);
                listChoice.add(checkBoxItem);

                // 新起一行，剩余宽度恢复为整行宽度
                width = lineWidth;
            }
            // Remaining width = width − item, rounded, then minus (margin + 5). For example, 900px
            // with a 200px item and a 10px margin gives 700, then 685. A next item of 300 fits and
            // leaves 370. An item of 400 then opens a row: 900 − 400 − 15 = 485.
            textWidth = (int) (width - textWidth + 0.5f);
            width = (int) textWidth;
            width -= itemMarginPx + 5;
        }

        // The final row's last box also loses its right margin.
        horizontal_view.getChildAt(horizontal_view.getChildCount() - 1).
                setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return listChoice;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // On a press outside the focused text field, the keyboard is hidden, and then the event is
        // dispatched as usual. For other actions, the window gets the event first, and
        // onTouchEvent runs only if the window does not consume it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Only the keyboard is hidden. Focus stays on the field.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        // Only a focused EditText can trigger hiding. Its window position and size give the
        // bounds, and strict comparisons count a touch on the edge as outside. For example, with
        // left 100 and width 200, x must be between 101 and 299.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
