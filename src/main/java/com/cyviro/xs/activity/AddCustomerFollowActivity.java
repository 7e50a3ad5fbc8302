/*
 * Records a follow-up for a customer. onCreate reads the customer id and reminder settings from
 * the intent, builds the views, then requests the follow-type labels. callbackSuccess fills the
 * single-choice label group, and each label's show list decides which input sections appear.
 * Picked photos live in Bimp's static lists (drr for paths, bmp for bitmaps), are drawn by
 * GridAdapter and re-saved under their base names so submitDataTo can attach them as file1..fileN.
 * A successful submit sets RESULT_OK and finishes, and finish clears Bimp's data.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviro.xs.activity.popupwindow.ChooseRemindTimePopWin;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CompanyCustomerDetailEntity;
import com.cyviro.xs.entity.RentHouseListEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.SubmitToPostEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ButtonClickUtils;
import com.cyviro.xs.util.CalendarUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.EmojiEditText;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddCustomerFollowActivity extends BaseQueryActivity {
    private MultiLineSingleChooseGroupView multiLineSingleChooseGroupView;//标签单选
    /**
     * labelData and labelValue are parallel lists: after callbackSuccess, index i in both matches
     * index i in submitToPostEntities.
     */
    private List<String> labelData = new ArrayList<>();//标签显示数据
    private List<String> labelValue = new ArrayList<>();//标签值
    /**
     * -1 means no label is chosen; any other value indexes labelValue and submitToPostEntities
     * together.
     */
    private int checkPosition = -1;//标签选中位置
    private String curLabelValue = "";//当前选中的标签值

    /**
     * Each entry's showList names the input sections its label needs, such as "forSale" and
     * "content".
     */
    private List<SubmitToPostEntity> submitToPostEntities = new ArrayList<>();
    private SecondHandHouseResourceEntity resourceEntity = new SecondHandHouseResourceEntity();
    private String buyId = "";
    private CompanyCustomerDetailEntity companyCustomerDetailEntity = null;
    /**
     * Sent as both followValue and customerId on submit; the customer picker result in
     * onActivityResult can replace it.
     */
    private String customerId = "";
    /**
     * salesId and rentId are kept exclusive: onActivityResult clears one whenever it sets the
     * other.
     */
    private String salesId = "";
    private String rentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_customer_follow_activity);
        setTitleAndBackButton(getResources().getString(R.string.add_follow_title), true);
        customerId = getIntent().getStringExtra("customerId");
        remindTime = getIntent().getStringExtra("remindTime");
        // Comparing from the literal means a missing extra (null) simply leaves isRemind false.
        if ("true".equals(getIntent().getStringExtra("isRemindTime"))) {
            isRemind = true;
        }
        initView();
        // loadData runs after initView because its callback fills multiLineSingleChooseGroupView,
        // which initView looks up.
        loadData();
    }

    private void loadData() {
        // The token goes in the query string; callbackSuccess recognises this response by checking
        // that the desc starts with this URL.
        String url = Define.URL_GET_CUSTOMER_FOLLOW_LABEL + "?token=" +
                GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(url, null, true);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    private Button remindToggleBtn;
    private boolean isRemind = false;
    private String remindTime = "", time = "";
    /**
     * Starts at the current time; initView replaces it with the remindTime extra when one is
     * given, and the popup replaces it on each choice.
     */
    private Date remindDate = new Date();

    /**
     * Keeps the toggle image and the reminder-time row in step with isRemind; it runs once at
     * start and after every toggle.
     */
    private void setRemindTimeLayout() {
        if (isRemind) {
            remindToggleBtn.setBackgroundResource(R.drawable.togglebutton_on);
            findViewById(R.id.remind_time_ly).setVisibility(View.VISIBLE);
        } else {
            remindToggleBtn.setBackgroundResource(R.drawable.togglebutton_off);
            findViewById(R.id.remind_time_ly).setVisibility(View.GONE);
        }
    }

    /**
     * Opens the time popup seeded with remindDate; its callback stores the new date and shows the
     * popup's own display text. The window behind is dimmed to 0.7 while it is open and restored
     * to 1 on dismiss.
     */
    public void chooseRemindTime(View view) {
        ChooseRemindTimePopWin pop = new ChooseRemindTimePopWin(this, remindDate,
                new ChooseRemindTimePopWin.ChooseRemindTimeCallback() {
                    @Override
                    public void enter(Date date, String showTime) {
                        remindDate = date;
                        ((TextView) findViewById(R.id.remind_time_tv)).setText(showTime);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        formatter.format(remindDate);
                    }
                });
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


        setBackgroundAlpha(0.7f);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private NoScrollGridView noScrollgridview;
    private GridAdapter adapter;
    private EmojiEditText editText;
    private Bitmap bm;

    private void initView() {
        editText = ((EmojiEditText) findViewById(R.id.resource_content));
        // Caps the follow-up text at 400 characters; the watcher below writes the current length
        // to the counter, so clearing the text shows "0".
        editText.setFilters(new InputFilter[]{new android.text.InputFilter.LengthFilter(400)});
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ((TextView) findViewById(R.id.str_count_tv)).setText(s.length() + "");
            }
        });
        remindToggleBtn = (Button) findViewById(R.id.remind_toggle_btn);
        remindToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a remindTime extra, time takes the current remindDate in the display
                // pattern; submitDataTo later reformats time in its own pattern anyway.
                if (!StringUtil.notEmpty(remindTime)) {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-ddEE aahh:mm");
                    time = formatter.format(remindDate);
                }
                isRemind = !isRemind;
                setRemindTimeLayout();
            }
        });


        // A remindTime extra is parsed with CalendarUtil.str2Date; without one, remindDate keeps
        // the time set when the activity was built.
        if (StringUtil.notEmpty(remindTime)) {
            remindDate = CalendarUtil.str2Date(remindTime);
        }

        // The display pattern gives the date, day-of-week name, am/pm marker and 12-hour time, so
        // its text depends on the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-ddEE aahh:mm");
        String showTime = formatter.format(remindDate);
        ((TextView) findViewById(R.id.remind_time_tv)).setText(showTime);
        setRemindTimeLayout();

        multiLineSingleChooseGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.multi_group);

        // A position past labelValue is ignored. checkPosition is set before the bounds check on
        // submitToPostEntities. The loop below only sets sections VISIBLE and has no branch that
        // hides one.
        multiLineSingleChooseGroupView.setSingleClickCallBack(new MultiLineSingleChooseGroupView.SingleClickCallBack() {
            @Override
            public void clickPosition(int position) {
                if (position < labelValue.size()) {
                    checkPosition = position;
                    if (checkPosition >= submitToPostEntities.size()) {
                        return;
                    }
                    curLabelValue = labelValue.get(checkPosition);
                    for (String string : submitToPostEntities.get(checkPosition).showList) {
                        switch (string) {
                            case "forSale":
                                findViewById(R.id.house_resource_ly).setVisibility(View.VISIBLE);
                                break;
                            case "content":
                                findViewById(R.id.edit_content_ly).setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }
            }
        });
        // Limits photo selection to 9; GridAdapter and the single-photo branch of onActivityResult
        // both read Bimp.maxSel.
        Bimp.setMaxSel(9);
        noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position bmp.size() is the trailing add cell. For example, with 3 photos,
                // positions 0 to 2 open the preview with request 510 and the photo index as "ID",
                // and position 3 opens the picker with request 550.
                if (position == Bimp.bmp.size()) {
                    Intent intent = new Intent(AddCustomerFollowActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 550);
                } else {
                    Intent intent = new Intent(AddCustomerFollowActivity.this, PicturePreviewActivity.class);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 510);
                }
            }
        });
    }

    /**
     * 提交
     *
     * @param view
     */
    public void submitDataTo(View view) {
        // Any exception in the body is only printed, and then no request is sent.
        try {
        // 防止连续点击
        if (ButtonClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        Map<String, String> data = new HashMap<>();
        // A follow type is required. In this class curLabelValue is assigned only by the label
        // click callback.
        if (StringUtil.empty(curLabelValue)) {
            GlobalApplication.showToast(getResources().getString(R.string.sel_follow_type_tip));
            return;
        }

        data.put("followValue", customerId);
        data.put("followType", curLabelValue);
        Map<String, File> fileData = null;

        // Only the sections listed for the chosen label add fields. For "forSale", saleId is sent
        // when salesId is set; otherwise rentId is sent, even when it is empty.
        for (String string : submitToPostEntities.get(checkPosition).showList) {
            switch (string) {
                case "forSale":
                    if(StringUtil.notEmpty(salesId)) {
                        data.put("saleId", salesId);
                    } else {
                        data.put("rentId", rentId);
                    }
                    break;
                case "content":
                    // The text is passed through emojiParser first; followContent is left out when
                    // the result is empty.
                    String contentText = emojiParser.emojiText(editText.getText().toString());
                    if (contentText.length() > 0) {
                        data.put("followContent", contentText);
                    }

                    List<String> imgPaths = new ArrayList<>();

                    // Each stored path is reduced to the name between its last '/' and last '.',
                    // which is the same base name onActivityResult passes to
                    // ImageFileUtils.saveBitmap. For example, "/a/b/IMG_1.jpg" becomes SDPATH +
                    // "IMG_1.JPEG".
                    for (int i = 0; i < Bimp.drr.size(); i++) {
                        String Str = Bimp.drr.get(i).substring(
                                Bimp.drr.get(i).lastIndexOf("/") + 1,
                                Bimp.drr.get(i).lastIndexOf("."));
                        String fileAddr = ImageFileUtils.SDPATH + Str + ".JPEG";
                        imgPaths.add(ImageFileUtils.SDPATH + Str + ".JPEG");
                    }

                    // File keys are numbered from 1 (file1, file2, …). fileData stays null when
                    // there are no photos or the label has no "content" section.
                    if (Bimp.drr.size() > 0) {
                        fileData = new HashMap<>();
                        for (int i = 1; i <= imgPaths.size(); i++) {
                            File f1 = new File(imgPaths.get(i - 1));
                            fileData.put("file" + i, f1);
                        }
                    }
                    break;
            }
        }

        data.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        data.put("phoneType", "android");

        // 提醒时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        time = formatter.format(remindDate);
        data.put("remindTime", time);
        data.put("isRemindTime", isRemind ? "1" : "0");
        data.put("customerId", customerId);

        ajax(Define.URL_SUBMIT_CUSTOMER_FOLLOW, data, fileData, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the open_gps_tips_pop layout as a long toast centred on the screen.
     */
    public void showToast(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.open_gps_tips_pop, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * Request code 0x14 is handled by the house branch of onActivityResult, which takes either
     * salesId or rentId.
     */
    public void selectHouse(View view) {
        Intent intent = new Intent(this, AllSelectHouseToFollowActivity.class);
        startActivityForResult(intent, 0x14);
    }

    /**
     * Request code 0x1e is handled by the customer branch of onActivityResult; the picker is
     * opened with isMe and isSelMode set to true.
     */
    public void selectCustomerResource(View view) {
        Intent intent = new Intent(this, CompanyCustomersActivity.class);
        intent.putExtra("isMe", true);
        intent.putExtra("isSelMode", true);
        startActivityForResult(intent, 0x1e);
    }

    @Override
    protected void callbackSuccess(String desc, String result) {
        // Responses are routed by URL prefix. A parsing error is only printed, and the screen
        // stays as it was.
        try {
            if (desc.startsWith(Define.URL_GET_CUSTOMER_FOLLOW_LABEL)) {
                JSONObject jo = new JSONObject(result.toString());
                // 状态list
                String followList = jo.getString("followList");
                submitToPostEntities = (List<SubmitToPostEntity>) JSONHelper.parseCollection(followList,
                        ArrayList.class, SubmitToPostEntity.class);
                // The lists and checkPosition are rebuilt from scratch, so a repeated load does
                // not append to earlier labels.
                labelData = new ArrayList<>();
                labelValue = new ArrayList<>();
                checkPosition = -1;
                for (int i = 0; i < submitToPostEntities.size(); i++) {
                    submitToPostEntities.get(i).showList = StringUtil.stringToList(submitToPostEntities.get(i).show);
                    if (submitToPostEntities.get(i).vo != null) {
                        labelData.add(submitToPostEntities.get(i).vo.name);
                        labelValue.add(submitToPostEntities.get(i).vo.value);
                        // 设置默认选中值
                        if (submitToPostEntities.get(i).vo.isCheck == 1) {
                            // If several entries have isCheck == 1, the last one becomes the
                            // default.
                            checkPosition = i;
                        }
                    } else {
                        // Entries without vo are removed, and i-- keeps the next entry from being
                        // skipped. For [A, null, B]: at i=1 null is removed, i drops back to 0 and
                        // then becomes 1, so B is checked. This keeps the three lists aligned.
                        submitToPostEntities.remove(i--);
                    }
                }
                multiLineSingleChooseGroupView.setCheckData(labelData);
                if (checkPosition >= 0) {
                    multiLineSingleChooseGroupView.setChecked(checkPosition);
                }
            } else if (desc.startsWith(Define.URL_SUBMIT_CUSTOMER_FOLLOW)) {
                // On success it sets the customer-refresh flag, shows two toasts, returns
                // RESULT_OK and finishes, and finishing clears Bimp.
                GlobalApplication.showToast(getString(R.string.remind_text4));
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                // 添加成功
                GlobalApplication.showToast(getResources().getString(R.string.follow_done));
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the photos in Bimp.bmp followed by one add cell until the limit is reached.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;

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
            // There is one cell per photo plus the add cell, capped at maxSel. For example, 4
            // photos give 5 cells, and 9 photos give 9 cells.
            return (Bimp.maxSel == Bimp.bmp.size()) ? Bimp.maxSel
                    : (Bimp.bmp.size() + 1);
        }

        public Object getItem(int position) {
            // Valid only for photo positions; the add cell's index equals bmp.size(), which is
            // past the end of bmp.
            return Bimp.bmp.get(position);
        }

        public long getItemId(int position) {
            return 0;
        }

        private int selectedPosition = -1;

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call; convertView is not reused.
            View view = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            ViewHolder holder = new ViewHolder();

            if (Bimp.bmp.size() == Bimp.maxSel && Bimp.bmp.size() == position) {
                view.setVisibility(View.GONE);
            } else if (Bimp.bmp.size() > 0) {
                // Positions below bmp.size() show that photo's bitmap; any other shown position
                // gets the add-picture icon.
                if (position < Bimp.bmp.size()) {
                    holder.image = (ImageView) view
                            .findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                } else {
                    holder.image = (ImageView) view
                            .findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                            R.drawable.icon_addpic_unfocused));
                }
            } else {
                holder.image = (ImageView) view
                        .findViewById(R.id.item_grida_image);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_addpic_unfocused));
            }

            return view;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    public void onResume() {
        // Refreshes the grid before resuming, because the picker and preview screens change Bimp's
        // static lists while this screen is hidden.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void finish() {
        // Clears the static Bimp lists on every exit through finish, so the next follow-up screen
        // starts with no photos.
        Bimp.removeAllData();
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0x1e:
                // The chosen customer's id replaces customerId, so the submit goes to that
                // customer, and the customer's name is shown.
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("buyId")) {
                        buyId = data.getStringExtra("buyId");
                    }

                    if (data.hasExtra("entity")) {
                        companyCustomerDetailEntity = (CompanyCustomerDetailEntity) data.getSerializableExtra("entity");
                        customerId = companyCustomerDetailEntity.customerId;
                        ((TextView) findViewById(R.id.customer_name_tv)).setText(companyCustomerDetailEntity.customerName);
                    }
                }
                break;
            case 0x14:
                // A sale result sets salesId and clears rentId, and a rent result does the
                // reverse; either way the house title is shown.
                if (resultCode == RESULT_OK) {
                    if (data.hasExtra("salesId")) {
                        salesId = data.getStringExtra("salesId");
                        rentId = "";
                        resourceEntity = (SecondHandHouseResourceEntity)
                                data.getSerializableExtra("entity");
                        ((TextView) findViewById(R.id.house_name_tv)).setText(resourceEntity.mainTitle);
                    } else if(data.hasExtra("rentId")) {
                        rentId = data.getStringExtra("rentId");
                        salesId = "";
                        RentHouseListEntity rentHouseListEntity = (RentHouseListEntity)
                                data.getSerializableExtra("entity");
                        ((TextView) findViewById(R.id.house_name_tv)).setText(rentHouseListEntity.projectName);
                    }
                }
                break;
            case 550:
                // Result 100 delivers several paths in Bimp.drrTemp. Each path is appended to drr;
                // if its bitmap cannot be read, that path is removed again so drr and bmp stay the
                // same length. Otherwise the bitmap is saved under the file's base name and
                // Bimp.max is incremented.
                if (resultCode == 100) {
                    for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                        Bimp.drr.add(Bimp.drrTemp.get(i));
                        String file = Bimp.drrTemp.get(i);

                        try {
                            bm = Bimp.revitionImageSize(file);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            continue;
                        }
                        Bimp.bmp.add(bm);
                        String newStr = file.substring(
                                file.lastIndexOf("/") + 1,
                                file.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, "" + newStr);
                        Bimp.max += 1;
                        adapter.notifyDataSetChanged();
                    }
                } else if (resultCode == 550) {
                    // Result 550 delivers one path in the "path" extra. hadSel is undone if the
                    // bitmap fails to load, and break then leaves the switch.
                    if (data.hasExtra("path")) {
                        String file = data.getStringExtra("path");

                        // A single returned path is added only while fewer than Bimp.maxSel paths
                        // are held. Otherwise it is ignored.
                        if (Bimp.drr.size() < Bimp.maxSel) {
                            Bimp.drr.add(file);
                            Bimp.hadSel += 1;
                            try {
                                bm = Bimp.revitionImageSize(file);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.drr.size() - 1);
                                Bimp.hadSel -= 1;
                                break;
                            }
                            Bimp.bmp.add(bm);
                            String newStr = file.substring(
                                    file.lastIndexOf("/") + 1,
                                    file.lastIndexOf("."));
                            ImageFileUtils.saveBitmap(bm, "" + newStr);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
        }
        // The superclass is called after this screen has handled the result, whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
