/*
 * Runs the screen for composing and uploading a post made of text, up to six pictures and up to
 * three labels. Picture state lives in static lists on Bimp: Bimp.drr holds source paths and
 * Bimp.bmp holds the decoded bitmaps, kept index-aligned, and the grid adapter draws straight from
 * Bimp.bmp plus a trailing add slot. Tapping that slot starts a picker for request 550, and
 * onActivityResult decodes each returned path, appends it to both lists and saves a copy through
 * ImageFileUtils. The send button rebuilds upload paths from those saved copies and posts a
 * multipart request, and callbackSuccess routes each server reply by URL prefix. Finishing, the
 * back key and a successful publish all clear the Bimp state through Bimp.removeAllData.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.PhotoUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.EmojiEditText;
import com.cyviro.xs.view.base.MultiLineGroupView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布我的资源
 */
public class PublishMyPostActivity_v4 extends BaseQueryActivity {

    /**
     * Filled by the generated ViewBinding during ButterKnife.bind in onCreate, so these are null
     * before that call.
     */
    TextView TopbarTitle;
    Button sendBtn;
    EmojiEditText resourceContent;
    TextView labelTitle;
    TextView photoTips;
    LinearLayout photoTipsLy;

    /**
     * Static reference to the most recently created screen, assigned in onCreate.
     */
    static PublishMyPostActivity_v4 instance;

    /**
     * Looked up by the same id as resourceContent, so both fields refer to one view.
     */
    private EmojiEditText contentEditText;

    private NoScrollGridView noScrollgridview;
    private GridAdapter adapter;
    private Button activity_selectimg_send;
    private Bitmap bm;

    private int yellow_color;
    private int gray_color;

    private List<CheckBox> lableCheckBoxs;
    private MultiLineGroupView multiLineGroupView;
    private int width2;

    /**
     * Right margin after each label, also subtracted from the width left in a row when labels are
     * laid out.
     */
    final int itemMargins = 10;
    /**
     * Top margin given to every label row after the first.
     */
    final int lineMargins = 10;

    private ArrayList<String> sel = new ArrayList<String>();
    private ArrayList<String> lableList;
    private boolean isLoad = false;

    public ArrayList<String> list = new ArrayList<>();
    private boolean isLoadData = true;
    private int maxLableSel = 3;
    public AddPicturePop_v4 addPicturePop_v4;

    private File defaultFile = null;
    private int maxSel = 6;
    //已经选择的图片数量
    private int hasSel = 0;

    private boolean fistLoad = true;

    /**
     * A message with what == 1 redraws the picture grid from Bimp.bmp; other codes are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Shared by every label listener created in addCheckbox and counts the labels currently
     * checked against the limit.
     */
    int selCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_my_post_v4);
        // Binding must come before loadTips, because the tips reply writes into photoTips and
        // photoTipsLy.
        ButterKnife.bind(this);
        instance = this;

        multiLineGroupView = (MultiLineGroupView) findViewById(R.id.multiLineGroupView);
        multiLineGroupView.SetFistLineCount(4);
        loadTips();
        // Init creates the grid adapter, which onResume uses right after onCreate.
        Init();
    }

    //将应用图标保存到本地
    public void Dow() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decodes the launcher icon at full ARGB_8888 quality and hands it to
        // PhotoUtil.saveToLocal.
        PhotoUtil.saveToLocal(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher, options));
    }

    //获取发布我的资源文案
    public void loadTips(){
        // The stored agent token goes in the query string, and the reply is handled in the tips
        // branch of callbackSuccess.
        String str = "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(Define.URL_GET_PULISH_RESOURSE_TIPS + str, null, false);
    }

    @Override
    public void onResume() {
        // Redraws the grid so it reflects Bimp.bmp as it stands whenever the screen comes back to
        // the front.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void finish() {
        // Clears the shared picture state so the next visit to this screen starts with an empty
        // grid.
        Bimp.removeAllData();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the default progress text, which the send button replaces with the publishing
        // text.
        loadMessage = getResources().getString(R.string.load_message);
        //清理图片释放地址 (kept while the shared grid list still holds it)
        if (bm != null && !this.bm.isRecycled() && !Bimp.bmp.contains(bm)) {
            this.bm.recycle();
            bm = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 初始化设置
     */
    public void Init() {
        lableList = new ArrayList<>();
        gray_color = getResources().getColor(R.color.resource_checkbox);
        yellow_color = getResources().getColor(R.color.resource_yellow);
        contentEditText = (EmojiEditText) findViewById(R.id.resource_content);

        noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
        //去掉选择器
        noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new GridAdapter(this);
        noScrollgridview.setAdapter(adapter);
        noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The last grid position, equal to the picture count, is the add slot; with two
                // pictures, positions 0 and 1 open the preview and position 2 opens the picker.
                if (position == Bimp.bmp.size()) {
                    // Caps the picker at six, the same limit the grid uses to hide the add slot
                    // and that onActivityResult checks.
                    Bimp.setMaxSel(6);
                    Intent intent = new Intent(PublishMyPostActivity_v4.this,
                            ImageGridActivity.class);
                    startActivityForResult(intent, 550);
                } else {
                    Intent intent = new Intent(PublishMyPostActivity_v4.this,
                            PicturePreviewActivity.class);
                    // The preview receives the tapped index under "ID" and returns through request
                    // code 510.
                    intent.putExtra("ID", position);
                    startActivityForResult(intent, 510);
                }
            }
        });

        /**
         * 直接发布
         */
        activity_selectimg_send = (Button) findViewById(R.id.send_btn);
        activity_selectimg_send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MobclickAgent.onEvent(PublishMyPostActivity_v4.this, "estate_resource_add");
                Log.d("fabuxintie", "111");
                // The emptiness check runs on the emoji-converted text, which is also the text
                // that gets uploaded.
                String contentString = emojiParser.emojiText(contentEditText.getText().toString());
                if (StringUtil.empty(contentString)) {
                    GlobalApplication.showToast(getResources().getString(R.string.edit_post_info_empty_tip));
                    return;
                }
                List<String> strAry = new ArrayList<String>();
                for (int i = 0; i < Bimp.drr.size(); i++) {
                    // Keeps only the base name between the last "/" and the last "."; for example,
                    // ".../DCIM/a.jpg" becomes "a" and the upload path becomes SDPATH + "a.JPEG",
                    // the same base name handed to ImageFileUtils.saveBitmap.
                    String index = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
                    String st = ImageFileUtils.SDPATH + index + ".JPEG";
                    strAry.add(ImageFileUtils.SDPATH + index + ".JPEG");
                }

                ArrayList<String> postLables= multiLineGroupView.GetCheckListString();
                String sbLabels = postLables.toString();
                // ArrayList.toString gives "[a, b]", and trimming the brackets leaves "a, b"; with
                // no labels checked the result is "".
                sbLabels = sbLabels.substring(1, sbLabels.length() - 1);

                Map<String, String> maps = new HashMap<String, String>();
                maps.put("token", GlobalApplication.CURRENT_USER.agentToken);

                // Stays null when no picture is chosen, so only the text fields are sent.
                Map<String, File> files = null;

                if (Bimp.drr.size() > 0) {
                    files = new HashMap<String, File>();
                    // Part names are numbered from 1 in grid order: file1, file2 and so on.
                    for (int i = 1; i <= strAry.size(); i++) {
                        File f = new File(strAry.get(i - 1));
                        files.put("file" + i, f);
                    }
                }

                maps.put("phoneType", "android");
                maps.put("resourceContent", contentString);
                maps.put("resourceCity", GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
                maps.put("resourceLabels", sbLabels);

                // The progress text is switched to the publishing message before the request, and
                // onDestroy switches it back.
                loadMessage = getResources().getString(R.string.publsihing);
                // The reply is handled by the URL_ADD_MY_POST_NEW branch of callbackSuccess.
                ajax(Define.URL_ADD_MY_POST_NEW, maps, files, true);

            }
        });
    }

    public void removeAllData() {
        // Clears both static picture lists and the counter, deletes the saved copies through
        // ImageFileUtils.deleteDir, and removes defaultFile when it is set.
        Bimp.drr.clear();
        Bimp.bmp.clear();
        Bimp.max = 0;
        ImageFileUtils.deleteDir();
        if (defaultFile != null) {
            defaultFile.delete();
        }
    }

    /**
     * 动态添加标签
     */
    public List<CheckBox> addCheckbox(ViewGroup rootView, ArrayList<String> checkboxStr, boolean isSingle,
                                      ArrayList<String> sel, int maxSel, int maxLineOneCount) {
        // Lays labels into horizontal rows, starting each row with width2 of free space and
        // opening a new row when a label no longer fits.
        List<CheckBox> checkBoxlist = new ArrayList<CheckBox>();
        // While true, the first row is also limited to maxLineOneCount labels.
        Boolean isFistRow = true;
        int tempWidth = width2;
        LayoutInflater layoutInflater = getLayoutInflater();
        Paint paint = new Paint();
        // Template checkbox used only to read padding and text size for measuring; it is never
        // added to a row.
        CheckBox checkBox = (CheckBox)layoutInflater.inflate(R.layout.resource_checkbox, null);
        checkBox.setTextColor(gray_color);
        // Horizontal compound padding (button drawable plus side padding) that every label adds to
        // its text width.
        int checkboxWidth = checkBox.getCompoundPaddingLeft() + checkBox.getCompoundPaddingRight();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, itemMargins, 0);

        paint.setTextSize(checkBox.getTextSize());

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);// 内容横向居左
        rootView.addView(linearLayout);

        LinearLayout.LayoutParams fristLineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        fristLineLayoutParams.setMargins(0, lineMargins, 0, 0);
        for (int i = 0; i < checkboxStr.size(); i++) {
            String str = checkboxStr.get(i);
            // For example, text measuring 60 px with 40 px of padding needs 100 px.
            float strWidth = paint.measureText(str) + checkboxWidth;
            // The label stays in the current row only if the free width is strictly greater than
            // its measured width.
            if (tempWidth > strWidth) {

                CheckBox checkBoxItem = (CheckBox)layoutInflater.inflate(R.layout.resource_checkbox, null);
                checkBoxItem.setText(str);
                checkBoxItem.setTextColor(gray_color);

                linearLayout.addView(checkBoxItem, layoutParams);

                checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            if (isSingle) {
                                for (CheckBox cbox : checkBoxlist) {
                                    cbox.setChecked(false);
                                    cbox.setTextColor(gray_color);
                                }
                                // In single-select mode, sel is emptied and then holds only this
                                // label's text.
                                sel.clear();
                                sel.add(checkBoxItem.getText().toString());
                            }

                            // The count is raised before the limit check, so a box beyond maxSel
                            // is unchecked again with a toast.
                            selCount++;
                            if (selCount <= maxSel) {
                                checkBoxItem.setChecked(true);
                                checkBoxItem.setTextColor(getResources().getColor(R.color.resource_yellow));
                            } else {
                                selCount--;
                                checkBoxItem.setChecked(false);
                                checkBoxItem.setTextColor(gray_color);
                                GlobalApplication.showToast("最多可选择" + maxSel + "个标签");
                            }

                        } else {
                            selCount--;
                            checkBoxItem.setTextColor(gray_color);
                        }
                    }
                });
                checkBoxlist.add(checkBoxItem);

            } else {
                //布置换行尾行内容
                View endView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
                endView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                //换行生成linearLayout
                linearLayout = new LinearLayout(this);
                // Rows after the first share fristLineLayoutParams, which carries the lineMargins
                // top gap.
                linearLayout.setLayoutParams(fristLineLayoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);// 内容横向居左
                rootView.addView(linearLayout);

                CheckBox checkBoxItem = (CheckBox)layoutInflater.inflate(R.layout.resource_checkbox, null);
                checkBoxItem.setText(str);
                checkBoxItem.setTextColor(gray_color);

                linearLayout.addView(checkBoxItem, layoutParams);
                checkBoxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        if (isChecked) {
                            if (isSingle) {
                                for (CheckBox cbox : checkBoxlist) {
                                    cbox.setChecked(false);
                                    cbox.setTextColor(gray_color);
                                }
                                sel.clear();
                                sel.add(checkBoxItem.getText().toString());
                            }

                            selCount++;
                            if (selCount <= maxSel) {
                                checkBoxItem.setChecked(true);
                                checkBoxItem.setTextColor(getResources().getColor(R.color.resource_yellow));
                            } else {
                                selCount--;
                                checkBoxItem.setChecked(false);
                                checkBoxItem.setTextColor(gray_color);
                                GlobalApplication.showToast("最多可选择" + maxSel + "个标签");
                            }

                        } else {
                            selCount--;
                            checkBoxItem.setTextColor(gray_color);
                        }
                    }
                });
                checkBoxlist.add(checkBoxItem);
                // The wrapped label starts a fresh full-width row; its own width is subtracted
                // just below.
                tempWidth = width2;
            }
            // Once the first row holds maxLineOneCount labels, the free width is set to 0 so the
            // next label must wrap; for example, with a count of 4, the fifth label starts row
            // two.
            if (checkBoxlist.size() >= maxLineOneCount && isFistRow) {
                tempWidth = 0;
                isFistRow = false;

            } else {
                // Subtracts the label width (rounded), the item margin and 5 px of slack; for
                // example, 500 free minus a 100 px label leaves 400 - 10 - 5 = 385.
                tempWidth = (int) (tempWidth - strWidth + 0.5f) - itemMargins - 5;
            }
        }
        //布置尾行内容
        View endView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
        endView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        return checkBoxlist;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        //获取标签
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The flag makes the label list load only on the first gain of focus, so later focus
            // changes do not rebuild the labels.
            if (isLoadData) {
                lableList.clear();
                lableList.add(getResources().getString(R.string.make_friend));
                lableList.add(getResources().getString(R.string.bask_in_a_single));
                lableList.add(getResources().getString(R.string.fitness));
                lableList.add(getResources().getString(R.string.entertainment));

                // The four fixed label strings are the only labels offered; GetCheckListString
                // later reads back which ones are checked.
                multiLineGroupView.SetCheckboxListString(lableList);
                isLoadData = false;

            }
        }
    }

    @Override
    protected void callbackSuccess(String url, String content) {
        // Matching by prefix is needed because request URLs carry a query string, such as the
        // "?token=" added in loadTips.
        if (url.startsWith(Define.URL_PUBLISH_RESOURCE_LABLE_LIST)) {
            if(StringUtil.notEmpty(content)){

            }
        } else if (url.startsWith(Define.URL_ADD_MY_POST_NEW)) {

            // After a successful publish, the picture state is cleared and result code 510 tells
            // the caller that a post was added.
            Bimp.removeAllData();
            GlobalApplication.showToast(getResources().getString(R.string.pulish_success));
            setResult(510);
            finish();

        } else if (url.startsWith(Define.URL_GET_PULISH_RESOURSE_TIPS)){//发布我的资源文案

            try {
                JSONObject jsonObject = new JSONObject(content);
                if(jsonObject.has("resourcePenaltyAnnouncement")){
                    String resourceTip = jsonObject.get("resourcePenaltyAnnouncement").toString();
                    // The tips section is hidden only when the tip equals ""; any other text is
                    // shown.
                    if(!StringUtil.notEmpty(resourceTip) && "".equals(resourceTip)){
                        photoTipsLy.setVisibility(View.GONE);

                    }else {
                        photoTips.setText(resourceTip);
                        photoTipsLy.setVisibility(View.VISIBLE);
                    }
                }else {
                    // With no announcement field in the reply, the tips section is hidden.
                    photoTipsLy.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 返回事件
     */
    @Override
    public void goBack(View v) {
        super.goBack(v);
        // Clears the picture state before closing; finish clears it again.
        Bimp.removeAllData();
        PublishMyPostActivity_v4.this.finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the default back handling never runs and the screen always
        // closes through finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bimp.removeAllData();
            PublishMyPostActivity_v4.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setimage() {
    }

    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * -1 means no grid item is selected.
         */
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
            // One cell per picture plus one trailing add slot.
            return (Bimp.bmp.size() + 1 );
        }

        public Object getItem(int position) {
            return Bimp.bmp.get(position);
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public long getItemId(int position) {
            return 0;
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new item view is inflated on every call, so each cell is rebuilt from Bimp.bmp and
            // the recycled view is never reused.
            convertView = inflater.inflate(R.layout.item_published_grida, parent,false);
            holder = new ViewHolder();
            // When the grid is full, the add slot is hidden; for example, with a limit of 6 and
            // six pictures, positions 0 to 5 show images and position 6 is GONE.
            if (Bimp.bmp.size() == Bimp.maxSel && Bimp.bmp.size() == position) {
                convertView.setVisibility(View.GONE);
            } else {
                // When there are no pictures, the single cell is the add icon.
                if (Bimp.bmp.size() > 0) {
                    if (position < Bimp.bmp.size()) {
                        holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                        holder.image.setImageBitmap(Bimp.bmp.get(position));
                    } else {
                        holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);

                        holder.image.setImageBitmap(BitmapFactory.decodeResource(
                                getResources(), R.drawable.icon_addpic_unfocused));
                    }
                } else {
                    holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
                    holder.image.setImageBitmap(BitmapFactory.decodeResource(
                            getResources(), R.drawable.icon_addpic_unfocused));
                }
            }
            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 550 is the picker: result 100 delivers a batch in Bimp.drrTemp, and result 550
        // delivers one path in the "path" extra.
        if (requestCode == 550) {

            if (resultCode == 100) {
                for (int i = 0; i < Bimp.drrTemp.size(); i++) {
                    // Each path is appended before decoding and removed again if decoding fails,
                    // so Bimp.drr and Bimp.bmp stay aligned by index.
                    Bimp.drr.add(Bimp.drrTemp.get(i));
                    String drrPath = Bimp.drrTemp.get(i);
                    try {
                        // bm always points to the latest decoded bitmap, which onDestroy recycles
                        // only when it is not in Bimp.bmp.
                        bm = Bimp.revitionImageSize(drrPath);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Bimp.drr.remove(Bimp.drr.size() - 1);
                        continue;
                    }
                    Bimp.bmp.add(bm);
                    // Saves the copy under the base name that the send button later turns into
                    // SDPATH + name + ".JPEG".
                    String filename = drrPath.substring(drrPath.lastIndexOf("/") + 1, drrPath.lastIndexOf("."));
                    ImageFileUtils.saveBitmap(bm, "" + filename);
                    // Bimp.max is raised only for pictures that decoded successfully.
                    Bimp.max += 1;
                    adapter.notifyDataSetChanged();
                }
            } else if (resultCode == 550) {

                if (data.hasExtra("path")) {

                    String drrString = data.getStringExtra("path");
                    // A single returned path is accepted only while fewer than six are held;
                    // otherwise it is ignored.
                    if (Bimp.drr.size() < 6) {
                        Bimp.drr.add(drrString);
                        Bimp.hadSel += 1;
                        try {
                            bm = Bimp.revitionImageSize(drrString);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bimp.drr.remove(Bimp.drr.size() - 1);
                            // Rolls back both the path and hadSel, then stops, so nothing is added
                            // for a path that fails to decode.
                            Bimp.hadSel -= 1;
                            return;
                        }
                        Bimp.bmp.add(bm);
                        String filename = drrString.substring(drrString.lastIndexOf("/") + 1, drrString.lastIndexOf("."));
                        ImageFileUtils.saveBitmap(bm, "" + filename);
                        adapter.notifyDataSetChanged();
                    }

                }

            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//点击空白处隐藏软键盘
        // On each touch-down, hides the keyboard when the touch falls outside the focused text
        // field, then dispatches normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions follow the usual Activity order: the window gets the event first, and
        // onTouchEvent runs only if the window does not consume it.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {//点击空白处是否隐藏软键盘
        // Only a focused EditText can trigger hiding; with no focus or another view type, the
        // keyboard stays.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict; for example, a field at left 20 and top 100 that is 300 by 80
            // keeps the keyboard for a touch at (50,150), but a touch at (50,200) or exactly on an
            // edge hides it.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
