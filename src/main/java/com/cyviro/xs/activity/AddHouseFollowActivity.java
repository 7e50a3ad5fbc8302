/*
 * Lets an agent add a follow-up record to a house listing, with a follow type, text of up to 400
 * characters and up to nine pictures. onCreate reads the listing id and name from the intent,
 * wires the views in initView and then requests the follow types; callbackSuccess turns that reply
 * into chooser labels. The picture grid, the picker results in onActivityResult and submit all
 * share the static path and bitmap lists in Bimp, which finish clears. submit refuses to post
 * until some follow type has set checkPosition, then uploads the text, type, ids and saved picture
 * copies together.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.SubmitToPostEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ButtonClickUtils;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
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

public class AddHouseFollowActivity extends BaseQueryActivity {


    private MultiLineSingleChooseGroupView multiLineSingleChooseGroupView;
    /**
     * labelData and labelValue are parallel lists holding only entities with a non-null vo, so a
     * label index can be smaller than the index of the same entity in submitToPostEntities.
     */
    private List<String> labelData = new ArrayList<String>();
    private List<String> labelValue = new ArrayList<String>();
    /**
     * Index into submitToPostEntities, not into the label lists; -1 means no type is chosen yet,
     * and submit stops with a tip in that case.
     */
    private int checkPosition = -1;
    private String curLabelValue = "";
    private List<SubmitToPostEntity> submitToPostEntities = new ArrayList<SubmitToPostEntity>();
    private SecondHandHouseResourceEntity resourceEntity = null;
    /**
     * Sent as "buyId" by submit; stays empty unless the customer picker (request 30) returns one.
     */
    private String buyId = "";
    private MyCustomersEntity myCustomersEntity = null;

    private EmojiEditText editText;

    private GridAdapter adapter;

    private NoScrollGridView noScrollgridview;

    private Bitmap bm;

    /**
     * Filled from the "salesId" extra and posted as "followValue", so it stays empty when the
     * caller omits that extra.
     */
    private String houseId = "";
    private String houseName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_house_follow_activity);
        setTitleAndBackButton(getResources().getString(R.string.add_follow_title), true);
        MobclickAgent.onEvent(this, "house_follow_add");
        if (getIntent().hasExtra("salesId")) {
            houseId = getIntent().getStringExtra("salesId");
        }
        if (getIntent().hasExtra("houseName")) {
            houseName = (getIntent().getStringExtra("houseName"));
            ((TextView) findViewById(R.id.hosue_name_tv)).setText(houseName);
        }
        initView();
        loadData();
    }

    private void loadData() {
        // The token comes from the stored agent here, while submit reads it from
        // GlobalApplication.CURRENT_USER.
        String url = Define.URL_GET_HOUSE_FOLLOW_TYPE + "?" + "token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(url, null, true);
    }

    /**
     * Converts a chooser label index to an entity index by counting only entities whose vo is set.
     * With entities [vo, no vo, vo], label 1 skips index 1 and returns 2. Returns -1 when there
     * are fewer labels than labelPosition + 1.
     */
    private int entityIndexOfLabel(int labelPosition) {
        int count = -1;
        for (int i = 0; i < submitToPostEntities.size(); i++) {
            // The && short-circuits, so count is only advanced for entities that produced a label;
            // moving the increment out would misalign the mapping.
            if (null != submitToPostEntities.get(i).vo && ++count == labelPosition) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initView() {
        editText = (EmojiEditText) findViewById(R.id.resource_content);
        // Caps the text at 400 characters; afterTextChanged then mirrors the current length into
        // str_count_tv.
        InputFilter[] filters = {new InputFilter.LengthFilter(400)};
        editText.setFilters(filters);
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
        multiLineSingleChooseGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.multi_group);
        multiLineSingleChooseGroupView.setSingleClickCallBack(new MultiLineSingleChooseGroupView.SingleClickCallBack() {
            @Override
            public void clickPosition(int position) {
                // The callback position is a label index. It is mapped to the matching entity
                // index before the entity list is used.
                if (position < labelValue.size()) {
                    checkPosition = entityIndexOfLabel(position);
                    if (checkPosition >= 0 && checkPosition < submitToPostEntities.size()) {
                        curLabelValue = labelValue.get(position);
                        List<String> showlist = submitToPostEntities.get(checkPosition).showList;
                        // Sections named in showList are only ever made visible here; choosing
                        // another type later does not hide sections shown for an earlier one.
                        for (String s : showlist) {
                            switch (s) {
                                case "content":
                                    findViewById(R.id.edit_content_ly).setVisibility(View.VISIBLE);
                                    break;
                                case "forSale":
                                    findViewById(R.id.house_resource_ly).setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }
            }
        });

        // Sets the grid's capacity; getCount and the single-path picker result both compare
        // against Bimp.maxSel.
        Bimp.setMaxSel(9);
        noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell just after the last bitmap is the "add" cell, so it opens the picture
                // picker (request 550); any other cell opens a preview of that picture (request
                // 510).
                if (position == Bimp.bmp.size()) {
                    Intent intent = new Intent(AddHouseFollowActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 550);
                } else {
                    Intent intent = new Intent(AddHouseFollowActivity.this, PicturePreviewActivity.class);
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 510);
                }
            }
        });
    }

    public void submit(View view) {
        // Repeated taps on the same view id within the short guard window are ignored, so one tap
        // posts once.
        if (ButtonClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        // The text is converted by emojiParser before the emptiness check, so the check runs on
        // the converted form.
        String content = emojiParser.emojiText(editText.getText().toString());
        if (StringUtil.empty(content)) {
            GlobalApplication.showToast(getResources().getString(R.string.input_follow_tips));
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
        if (checkPosition < 0) {
            GlobalApplication.showToast(getString(R.string.sel_follow_type_tip));
            return;
        }
        // checkPosition is an entity index produced by entityIndexOfLabel or by callbackSuccess,
        // so vo is non-null here.
        map.put("followType", submitToPostEntities.get(checkPosition).vo.value);

        List<String> drrs = new ArrayList<String>();
        for (int i = 0; i < Bimp.drr.size(); i++) {
            // Keeps the file name between the last '/' and the last '.', e.g. "/x/DCIM/a.jpg"
            // gives "a" and then SDPATH + "a.JPEG", the stem under which onActivityResult saved
            // the scaled copy. Each path needs a '.' after its last '/', or substring throws.
            String Str = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
            drrs.add(ImageFileUtils.SDPATH + Str + ".JPEG");
        }
        Map<String, File> fileMap = null;
        if (Bimp.drr.size() > 0) {
            fileMap = new HashMap<String, File>();
            // Keys run file1, file2, … in Bimp.drr order; fileMap stays null when no picture was
            // picked.
            for (int j = 1; j <= drrs.size(); j++) {
                File file = new File(drrs.get(j - 1));
                fileMap.put("file" + j, file);
            }

        }
        map.put("followValue", houseId);
        map.put("followContent", content);
        map.put("buyId", buyId);

        map.put("phoneType", "android");
        ajax(Define.URL_ADD_HOUSE_RESOURCE_FOLLOW, map, fileMap, true);

    }

    /**
     * Shows the open_gps_tips_pop layout as a centered, long-duration toast instead of a plain
     * text toast.
     */
    public void showToast(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.open_gps_tips_pop, null);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    public void selectHouse(View view) {
        // Request code 20 is handled in onActivityResult, which reads the picked listing from the
        // "entity" extra.
        Intent intent = new Intent(AddHouseFollowActivity.this, PickUpMyHandleHouseResourceActivity.class);
        startActivityForResult(intent, 20);
    }

    public void selectCustomerResource(View view) {
        // Request code 30 is handled in onActivityResult, which reads "buyId" and the customer
        // entity.
        Intent intent = new Intent(AddHouseFollowActivity.this, SelectCompanyCustomersActivity.class);
        startActivityForResult(intent, 30);
    }


    @SuppressWarnings("unchecked")
    @Override
    protected void callbackSuccess(String apiPath, String stringSuccess) {
        try {
            // Replies are dispatched by URL prefix, so apiPath may carry a query string such as
            // the token.
            if (apiPath
                    .startsWith(Define.URL_GET_HOUSE_FOLLOW_TYPE)) {
                JSONObject object = new JSONObject(stringSuccess.toString());
                String followList = object.getString("followList");
                // Each follow-type reply replaces the entity list and the label lists and clears
                // checkPosition, so no stale index can point into a new list.
                submitToPostEntities = (List<SubmitToPostEntity>) JSONHelper.parseCollection(followList,
                        ArrayList.class, SubmitToPostEntity.class);
                labelData = new ArrayList<String>();
                labelValue = new ArrayList<String>();
                checkPosition = -1;
                int checkLabel = -1;
                for (int i = 0; i < submitToPostEntities.size(); i++) {
                    // showList is derived from the raw show string here; the chooser callback
                    // reads only showList.
                    submitToPostEntities.get(i).showList = StringUtil.stringToList(submitToPostEntities.get(i).show);
                    if (null != submitToPostEntities.get(i).vo) {
                        labelData.add(submitToPostEntities.get(i).vo.name);
                        labelValue.add(submitToPostEntities.get(i).vo.value);
                        // A preset type records both its entity index and its label index.
                        // Entities [A(vo, isCheck 0), B(no vo), C(vo, isCheck 1)] give labels [A,
                        // C], checkPosition 2 and checkLabel 1; if several are flagged, the last
                        // one wins.
                        if (submitToPostEntities.get(i).vo.isCheck == 1) {
                            checkPosition = i;
                            checkLabel = labelData.size() - 1;
                        }
                    }
                }
                multiLineSingleChooseGroupView.setCheckData(labelData);
                if (checkPosition >= 0) {
                    multiLineSingleChooseGroupView.setChecked(checkLabel);
                }
            } else if (apiPath
                    .startsWith(Define.URL_ADD_HOUSE_RESOURCE_FOLLOW)) {
                GlobalApplication.showToast(getResources().getString(R.string.follow_done));
                // RESULT_OK tells the caller that a follow-up was added; finish also clears the
                // picture lists.
                setResult(RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            // Any parse or view error is printed and otherwise ignored, leaving the screen as it
            // was.
            e.printStackTrace();
        }
    }

    /**
     * Renders Bimp.bmp as thumbnails followed by one "add" cell; onResume calls
     * notifyDataSetChanged so the grid matches Bimp after any other screen changes it.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        @Override
        public int getCount() {
            // One cell per bitmap plus the "add" cell, except when full: 3 pictures give 4 cells,
            // 9 give 9 with no "add" cell.
            return (Bimp.maxSel == Bimp.bmp.size()) ? Bimp.maxSel : (Bimp.bmp.size() + 1);
        }

        @Override
        public Object getItem(int position) {
            // Only valid for positions below Bimp.bmp.size(); the "add" cell has no bitmap behind
            // it.
            return Bimp.bmp.get(position);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new view is inflated on every call and convertView is not reused, so the holder is
            // not kept as a tag.
            convertView = inflater.inflate(R.layout.item_published_grida,
                    parent, false);
            holder = new ViewHolder();

            if ((Bimp.bmp.size() == Bimp.maxSel) && (Bimp.bmp.size() == position)) {
                // all picture slots are used, so the "add" cell is hidden
                convertView.setVisibility(View.GONE);
            } else if (Bimp.bmp.size() > 0) {
                if (position < Bimp.bmp.size()) {
                    holder.image = (ImageView) convertView
                            .findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(Bimp.bmp.get(position));
                } else {
                    holder.image = (ImageView) convertView
                            .findViewById(R.id.item_grida_image);
                    // The "add" icon is decoded from resources each time this cell is drawn.
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.icon_addpic_unfocused));
                }
            } else {
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
            }


            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }
    }

    @Override
    public void onResume() {
        // Refreshes before super.onResume so pictures changed on another screen show up when this
        // one returns.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void finish() {
        // Bimp is static, so the picked paths and bitmaps would otherwise carry over into the next
        // screen that uses it; this runs both on back and after a successful post.
        Bimp.removeAllData();
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20:
                switch (resultCode) {
                    case RESULT_OK:
                        // Expects a non-null data Intent with the listing entity whenever the
                        // result is RESULT_OK.
                        resourceEntity = (SecondHandHouseResourceEntity) data.getSerializableExtra("entity");
                        ((TextView) findViewById(R.id.house_name_tv)).setText(resourceEntity.mainTitle);
                        break;

                }
                break;
            case 30:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data.hasExtra("buyId")) {
                            buyId = data.getStringExtra("buyId");
                        }
                        if (data.hasExtra("entity")) {
                            myCustomersEntity = (MyCustomersEntity) data.getSerializableExtra("entity");
                            ((TextView) findViewById(R.id.customer_name_tv)).setText(myCustomersEntity.customerName + " " + myCustomersEntity.customerTel);


                        }


                        break;

                }
                break;

            case 550:
                switch (resultCode) {
                    // Result 100 carries a batch in Bimp.drrTemp; this branch does not check
                    // against Bimp.maxSel itself.
                    case 100:
                        for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                            Bimp.drr.add(Bimp.drrTemp.get(i));
                            String s = Bimp.drrTemp.get(i);
                            try {
                                // Each path is added to drr before scaling and removed again if
                                // scaling throws, so drr and bmp stay aligned index by index,
                                // which submit's file list relies on.
                                bm = Bimp.revitionImageSize(s);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bimp.drr.remove(Bimp.drr.size() - 1);
                                continue;
                            }
                            Bimp.bmp.add(bm);
                            String Str = s.substring(
                                    s.lastIndexOf("/") + 1, s.lastIndexOf("."));
                            // Saves the scaled copy under the same file-name stem that submit
                            // later rebuilds into an upload path.
                            ImageFileUtils.saveBitmap(bm, "" + Str);
                            // Only images that scaled successfully are counted in Bimp.max.
                            Bimp.max += 1;
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 550:
                        if (data.hasExtra("path")) {
                            String photo = data.getStringExtra("path");
                            // A single returned path is accepted only while fewer than Bimp.maxSel
                            // paths are held. It counts toward hadSel rather than max.
                            if (Bimp.drr.size() < Bimp.maxSel) {
                                Bimp.drr.add(photo);
                                Bimp.hadSel += 1;
                                try {
                                    bm = Bimp.revitionImageSize(photo);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    Bimp.drr.remove(Bimp.drr.size() - 1);
                                    Bimp.hadSel -= 1;
                                    // This break leaves only the inner switch, after undoing both
                                    // the added path and the hadSel increment.
                                    break;
                                }
                                Bimp.bmp.add(bm);
                                String Str = photo.substring(photo
                                        .lastIndexOf("/") + 1, photo.lastIndexOf("."));
                                ImageFileUtils.saveBitmap(bm, "" + Str);
                                adapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                break;

            default:
                break;
        }
        // super runs for every request code, including the preview's 510, which has no case here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
