/*
 * Lets an agent fill in and submit identity data: real name, ID number, education, ID and
 * certificate photos, plus the avatar, self description and labels shown alongside. Creation fires
 * two requests, the verification record and the label list, and callbackSuccess routes each
 * response by URL prefix; the parsed record lands in starAgentOneSelfEntity and stateNum, which
 * later drive view visibility, upload parameters and submit validation. Photos go through a bottom
 * popup, a runtime permission check, the camera or a content picker, then ImageFilterActivity, and
 * its result triggers an upload whose success reloads the record. Submitting needs the
 * confirmation toggle on and both image paths already in the loaded record; a successful post
 * opens StarAgentApplyActivity.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.StarAgent.StarAgentApplyActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentFormalRadioActivity;
import com.cyviro.xs.activity.StarAgent.StarAgentOneSelfEntity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.AgentDescEntity;
import com.cyviro.xs.entity.AgentVerifiedEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhotoUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.LabelSingleLineView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher generates StarAgentPerfectDataActivityPermissionsDispatcher from the
 * annotated methods below; the popup calls its WithPermissionCheck methods, and
 * onRequestPermissionsResult must forward to it so the annotated methods run after the user
 * answers.
 */
@RuntimePermissions
public class StarAgentPerfectDataActivity  extends  BaseQueryActivity{
    private CircleImageView user_header;
    private TextView check_in_state;
    private EditText realName_edit;
    private EditText realId_edit;
    private ImageView id_image;
    private ImageView image_state;
    private ImageButton change_data_real;
    private Button next_do;
    private ImageView zgz_image;
    private TextView formal_schooling_tv;
    private TextView change_data_real_tv;
    private TextView gender;
    private TextView TopbarTitle;
    private RelativeLayout oneselfCertification,image_zgz,image_ly;
    private StarAgentOneSelfEntity starAgentOneSelfEntity;
    private TextView myself_desc_tv;
    private TextView introduce_head_tv;
    private RelativeLayout netErrView;
    private LabelSingleLineView label_linearlayout;
    private TextView label_change;
    private LinearLayout name_and_id;

    /**
     * Copied from getAutStatus of the loaded record; values 0 to 3 select a layout in
     * state_to_initView, and only 3 turns on name and ID validation in postIdentityData.
     */
    private int stateNum;//审核状态
    /**
     * Read once in onCreate and sent as the token for both the record request and the identity
     * post.
     */
    private String curAgentToken = "";
    /**
     * Flipped by every setCheckBoxPicture call; because initView ends with one such call, the
     * screen starts with this false, and postIdentityData does nothing until the user turns it
     * back on.
     */
    private boolean isCheckTrue = true;
    private boolean showPhotoTips = true;
    private int secondDelay = 5;
    /**
     * Full file path of the pending camera capture, set by uploadPictures and read only by the
     * PICK_FROM_CAMERA branch.
     */
    private String path = "";
    /**
     * Set once a change is known to have been made, so goBack reports result code 100 to the
     * caller.
     */
    private boolean isUpdate = false;
    private AgentVerifiedEntity agentVerifiedEntity = new AgentVerifiedEntity();
    /**
     * Request codes for startActivityForResult: 3 is used by albumChoose and 4 by every launch of
     * ImageFilterActivity, so a filter result is told apart by its result code, not by this
     * request code.
     */
    int PICK_FROM_CAMERA = 2;
    int PICK_FROM_FILE = 3;
    int IMAGE_FILTER = 4;
    /**
     * Refilled on each label response; addLabelView rebuilds the label row from it.
     */
    private ArrayList<String> labelData = new ArrayList<String>();


    private AddPicturePop_v4 addPicturePop_v4;
    /**
     * Chosen in upadUserHeader from the tapped view (4, 401, 402 or 0) and passed as a string
     * extra to ImageFilterActivity.
     */
    private int photoType;//照片类型
    private Bitmap bm;
    /**
     * Content or file URI the camera writes into; kept across recreation through
     * onSaveInstanceState so the TAKE_PICTURE result can still be decoded.
     */
    private Uri imageUri;
    /**
     * Zero, so a camera result is matched only after the PICK_FROM_CAMERA and PICK_FROM_FILE
     * branches have failed to match.
     */
    private static final int TAKE_PICTURE = 0;
    protected int mScreenWidth;
    protected int mScreenHeight;
    String fileName;
    private String genderValue;


    /**
     * Restores imageUri before anything else so a camera result delivered after the activity was
     * recreated still finds its file; the two loads then run in parallel and may return in either
     * order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        setContentView(R.layout.activity_star_agent_perfect_data);
        curAgentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        initView();
        loadData();
        loadSelLabels();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this the URI handed to the camera would be lost if the system destroys the
        // activity while the camera is open.
        outState.putParcelable("imageUri", imageUri);
    }
    /**
     * Toggles the confirmation state and repaints both the toggle image and the submit button,
     * orange when on and grey when off, so the button colour always matches whether
     * postIdentityData will act.
     */
    private void setCheckBoxPicture() {
        isCheckTrue = !isCheckTrue;
        if (isCheckTrue) {
            change_data_real.setImageResource(R.drawable.my_star_agent_change_2x);
            next_do.setBackgroundColor(Color.parseColor("#EB6100"));
        } else {
            change_data_real.setImageResource(R.drawable.my_star_agent_nochange_2x);
            next_do.setBackgroundColor(Color.parseColor("#dddddd"));
        }
    }
    /**
     * Binds views and listeners; the text beside the toggle and the toggle itself both call
     * setCheckBoxPicture, so either one flips the state. Each call also flips isCheckTrue once
     * through the final setCheckBoxPicture call.
     */
    private void initView() {
        netErrView = findViewById(R.id.net_err_view);
        TopbarTitle = findViewById(R.id.TopbarTitle);
        oneselfCertification = findViewById(R.id.oneselfCertification);
        image_zgz = findViewById(R.id.image_zgz);
        image_ly = findViewById(R.id.image_ly);
        name_and_id = findViewById(R.id.name_and_id);
        TopbarTitle.setText(getResources().getString(R.string.star_agent_prefect_oneself_data));
        user_header = findViewById(R.id.user_header);
        check_in_state = findViewById(R.id.check_in_state);
        change_data_real_tv = findViewById(R.id.change_data_real_tv);
        change_data_real_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxPicture();
            }
        });
        realName_edit = findViewById(R.id.realName_edit);
        realId_edit = findViewById(R.id.realId_edit);
        id_image = findViewById(R.id.id_image);
        image_state = findViewById(R.id.image_state);
        zgz_image = findViewById(R.id.zgz_image);
        change_data_real = findViewById(R.id.change_data_real);
        change_data_real.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckBoxPicture();
            }
        });
        next_do = findViewById(R.id.next_do);
        next_do.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postIdentityData();
            }
        });
        formal_schooling_tv = findViewById(R.id.formal_schooling_tv);
        gender = findViewById(R.id.gender);
        myself_desc_tv = findViewById(R.id.myself_desc_tv);
        introduce_head_tv = findViewById(R.id.introduce_head_tv);
        label_linearlayout = findViewById(R.id.label_linearlayout);
        label_change = findViewById(R.id.label_change);
        // Turns the initial true into false, giving an unchecked toggle and a grey button on first
        // display.
        setCheckBoxPicture();
    }
    /**
     * Shows or hides sections by review status: 0 shows the certification block and marks it in
     * review, 1 only shows that block, 2 hides it and fills name and ID from the server record, 3
     * hides it and shows empty editable fields. Any other value leaves the layout as inflated.
     */
    private void state_to_initView() {
        switch (stateNum) {
            case 0:
                oneselfCertification.setVisibility(View.VISIBLE);
                check_in_state.setText(R.string.in_review);
                image_state.setVisibility(View.GONE);
                break;
            case 1:
                oneselfCertification.setVisibility(View.VISIBLE);
                break;
            case 2:
                oneselfCertification.setVisibility(View.GONE);
                realName_edit.setText(starAgentOneSelfEntity.getStarAgentVo().getAgentRealName());
                // Concatenation with an empty string makes a null ID number appear as the text
                // null.
                realId_edit.setText(""+starAgentOneSelfEntity.getStarAgentVo().getAgentIdCard());
                name_and_id.setVisibility(View.VISIBLE);
                image_ly.setVisibility(View.VISIBLE);
                break;
            case 3:
                oneselfCertification.setVisibility(View.GONE);
                name_and_id.setVisibility(View.VISIBLE);
                image_ly.setVisibility(View.VISIBLE);
                break;
        }
    }
    /**
     * Dispatches on URL prefix because query strings such as the token are appended to the base
     * URLs; only JSONException from the label branch is caught here.
     */
    @Override
    protected void callbackSuccess(String url, String result) {
        Log.i(TAG, url);
        netErrView.setVisibility(View.GONE);
        try {
            if (url.startsWith(Define.URL_StarAgent_Personal_Verification)) {
                // Must run before state_to_initView, postIdentityData and the upload branch, all
                // of which dereference starAgentOneSelfEntity.
                starAgentOneSelfEntity = GlobalApplication.gson.fromJson(result, StarAgentOneSelfEntity.class);
                stateNum = starAgentOneSelfEntity.getStarAgentVo().getAutStatus();
                formal_schooling_tv.setText(""+starAgentOneSelfEntity.getStarAgentVo().getAgentEducationBackground());
                state_to_initView();
                // Each image is loaded only when its stored path is non-empty and is fetched by
                // joining the image host and the path with a slash; the description is set inside
                // the avatar check, so a record without an avatar leaves the description text
                // untouched here.
                if (!StringUtil.empty(starAgentOneSelfEntity.getStarAgentVo().getAgentAvatar())) {
                    Uri uri = Uri.parse( Define.URL_NEW_HOUSE_IMG + "/" + starAgentOneSelfEntity.getStarAgentVo().getAgentAvatar());
                    Glide.with(this).load(uri).into(user_header);
                    myself_desc_tv.setText(starAgentOneSelfEntity.getStarAgentVo().getAgentDesc());
                }
                if (!StringUtil.empty(starAgentOneSelfEntity.getStarAgentVo().getAgentCertificateEmploymentImage())) {
                    Uri uri = Uri.parse( Define.URL_NEW_HOUSE_IMG + "/" + starAgentOneSelfEntity.getStarAgentVo().getAgentCertificateEmploymentImage());
                    Glide.with(this).load(uri).into(zgz_image);
                }
                if (!StringUtil.empty(starAgentOneSelfEntity.getStarAgentVo().getIdCardImg())) {
                    Uri uri = Uri.parse( Define.URL_NEW_HOUSE_IMG + "/" + starAgentOneSelfEntity.getStarAgentVo().getIdCardImg());
                    Glide.with(this).load(uri).into(id_image);
                }
            }  else if (url.startsWith(Define.URL_GET_MYSELF_LABELS)) {
                // Clears labels before parsing, so a response without agentDesc leaves labelData
                // empty while the label row keeps its old views.
                JSONObject jsonObject = new JSONObject(result);
                labelData.clear();
                if (jsonObject.has("agentDesc")) {
                    AgentDescEntity agentDescEntity = JSONHelper.parseObject(jsonObject.getString("agentDesc"),AgentDescEntity.class);
                    TextView myself_desc_tv = findViewById(R.id.myself_desc_tv);
                    myself_desc_tv.setText(agentDescEntity.agentDesc);
                    if (StringUtil.notEmpty(agentDescEntity.agentLabel)) {
                        // Labels travel as one at-sign separated string, for example a@b@c becomes
                        // three labels a, b and c.
                        String[] agentLabels = agentDescEntity.agentLabel.split("@");
                        for (String item : agentLabels) {
                            labelData.add(item);
                        }
                    }
                    addLabelView(label_linearlayout, labelData);
                }
            } else if (url.startsWith(Define.URL_UPLOAD_Star_Agent_USER_ZGZ)
                    || url.startsWith(Define.URL_UPLOAD_USER_IdImage)) {
                // Either upload succeeding reloads the verification record so the new image path
                // is stored in starAgentOneSelfEntity and shown.
                loadData();
            } else if (url.startsWith(Define.URL_StarAgent_dentity_Post)) {
                Intent intent = new Intent(StarAgentPerfectDataActivity.this, StarAgentApplyActivity.class);
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Opens the education picker with request code 301; the preselected value is the user's stored
     * formal value when present, otherwise the text currently shown.
     */
    public void updateFormal(View view) {
        Intent intent = new Intent(this, StarAgentFormalRadioActivity.class);
        intent.putExtra("dataType", "formal");
        intent.putExtra("conditionTitle", getResources().getString(R.string.edit_formal_title));
        if (StringUtil.empty(GlobalApplication.CURRENT_USER.formal)) {
            intent.putExtra("checkedValue", formal_schooling_tv.getText().toString());
        } else {
            intent.putExtra("checkedValue", GlobalApplication.CURRENT_USER.formal);
        }
        startActivityForResult(intent, 301);
    }
    /**
     * Shows the saved agent avatar, or the default face when none is stored; the URL asks the
     * image service for a resized copy whose width is headViewWidth times the HD factor, for
     * example 100 times 2 gives w_200.
     */
    private void updatePhoto() {
        String agentAvatar = GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar;
        if (StringUtil.empty(agentAvatar)) {
            ((CircleImageView) findViewById(R.id.user_header)).setImageResource(R.drawable.face_no);
        } else {
            GlobalApplication.sharePreferenceUtil.getAgent();
            int resSize = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            String user_header = Define.URL_NEW_HOUSE_IMG + "/" + agentAvatar + "?x-oss-process=image/resize,w_" + resSize;
            Log.i("UserHead", "userHead = " + user_header);
            Log.i("UserHead", "userHead isexit= ");
            GlideUtil.getInstance().loadHeaderImage(user_header, (CircleImageView) findViewById(R.id.user_header));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries two outcomes: result 5 sends the chosen gender straight to the
        // profile update endpoint, and result 1 re-runs initView and marks the screen as updated.
        if (requestCode == 1) {
            if (resultCode == 5) {
                genderValue = data.getStringExtra("value");
                Map<String, String> params = new HashMap<>();
                params.put("agentUid", GlobalApplication.CURRENT_USER.agentUid);
                params.put("agentToken", GlobalApplication.CURRENT_USER.agentToken);
                params.put("agentSex", genderValue);
                //  - 个人 修改个人信息
                ajax(Define.URL_AGENT_UPDATE_INFO, params, true);
            } else if (resultCode == 1) {
                initView();
                isUpdate = true;
            }
        } else if (requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK) {//相机
            // Screen size is recorded in the protected fields before the filter screen opens; the
            // photo itself is passed only as the path from uploadPictures.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            mScreenWidth = screenWidth;
            mScreenHeight = screenHeight;
            Intent intent = new Intent(StarAgentPerfectDataActivity.this, ImageFilterActivity.class);
            intent.putExtra("path", path);
            startActivityForResult(intent, IMAGE_FILTER);
        } else if (requestCode == PICK_FROM_FILE && resultCode == RESULT_OK) {//图片
            // Decoding or saving failures show a message and leave the screen unchanged.
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                // The picked image is decoded through the content resolver and saved to a local
                // file because ImageFilterActivity takes a file path, not a content URI.
                Bitmap bitmap = PhotoUtil.decode(cr, uri);
                fileName = PhotoUtil.saveToLocal(bitmap);
                Intent intent = new Intent(StarAgentPerfectDataActivity.this, ImageFilterActivity.class);
                intent.putExtra("path", fileName);
                intent.putExtra("photoType", photoType + "");
                startActivityForResult(intent, IMAGE_FILTER);
            } catch (Exception e) {
                e.printStackTrace();
                GlobalApplication.showToast("图片读取失败");
            }
        }else if (resultCode == 500) {
            updatePhoto();
            loadData();
            isUpdate = true;
        } else if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {//照相机
            Log.e("uri", imageUri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                Bitmap bitmap = PhotoUtil.decode(cr, imageUri);
                fileName = PhotoUtil.saveToLocal(bitmap);
                Intent intent = new Intent(StarAgentPerfectDataActivity.this, ImageFilterActivity.class);
                intent.putExtra("path", fileName);
                intent.putExtra("photoType", photoType + "");
                startActivityForResult(intent, IMAGE_FILTER);
            } catch (Exception e) {
                e.printStackTrace();
                GlobalApplication.showToast("图片读取失败");
            }
        } else if (requestCode == 301) {
            // Backing out of the picker returns no data, so the shown education is kept.
            if (data == null) {
                return;
            }
            String text = data.getExtras().getString("text");
            formal_schooling_tv.setText(text);
        } else if (requestCode == 234) {//编辑个人介绍
            loadData();
        } else if (requestCode == 555) {//我的标签
            loadSelLabels();
        }else if (resultCode == 338 || resultCode == 339) {//上传资格证和身份证
            String returnedData = data.getExtras().getString("ImagePath");
            File file = new File(returnedData);
            Map<String, String> params = new HashMap<>();
            params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
            Map<String, File> fileParams = new HashMap<>();
            fileParams.put("file", file);
            params.put("agentIdCard", starAgentOneSelfEntity.getStarAgentVo().getAgentIdCard());
            params.put("agentRealName", starAgentOneSelfEntity.getStarAgentVo().getAgentRealName());
            params.put("phoneType", "android");
            if (resultCode == 338) {
                params.put("idCardImg", starAgentOneSelfEntity.getStarAgentVo().getIdCardImg());
                //  - 个人 上传资格证
                ajax(Define.URL_UPLOAD_Star_Agent_USER_ZGZ, params, fileParams, true);
            } else if (resultCode == 339) {
                params.put("agentCertificateEmploymentImage", starAgentOneSelfEntity.getStarAgentVo().getAgentCertificateEmploymentImage());
                //  - 个人 上传身份证
                ajax(Define.URL_UPLOAD_USER_IdImage, params, fileParams, true);
            }
        }
    }
    /**
     * Entry point for the avatar, certificate and ID image areas; records which image is being
     * changed, then shows the shared picker popup and dims the window.
     */
    public void upadUserHeader(View v) {
        photoType = 0;
        switch (v.getId()) {
            case R.id.touxiang_layout:
                photoType = 4;
                break;
            case R.id.image_zgz:
                photoType = 401;
                break;
            case R.id.image_ly:
                photoType = 402;
                break;
        }
        // The popup and its listeners are built once and reused; photoType is read later from the
        // field, so each tap's value still reaches the filter screen.
        if (addPicturePop_v4 == null) {
            addPicturePop_v4 = new AddPicturePop_v4(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.item_popupwindows_Photo://相册
                            // Each choice goes through the generated permission check first and
                            // dismisses the popup, whose dismiss listener restores full window
                            // alpha.
                            StarAgentPerfectDataActivityPermissionsDispatcher.selectPictureFromAlbumWithPermissionCheck(StarAgentPerfectDataActivity.this);
                            addPicturePop_v4.dismiss();
                            break;

                        case R.id.item_popupwindows_camera://拍照
                            StarAgentPerfectDataActivityPermissionsDispatcher.takePhotoWithPermissionCheck(StarAgentPerfectDataActivity.this);
                            addPicturePop_v4.dismiss();
                            break;
                        case R.id.item_popupwindows_cancel://取消
                            addPicturePop_v4.dismiss();
                            break;
                        case R.id.out_side://点击外部flayout
                            addPicturePop_v4.dismiss();
                            break;
                    }
                }
            });
            addPicturePop_v4.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        addPicturePop_v4.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        SetBackgroundAlpha(0.6f);
    }
    /**
     * Creates a unique timestamped JPEG path under MyPicture, on external storage when mounted,
     * otherwise under the system root directory, and asks the camera to write there.
     */
    public void uploadPictures() {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        StringBuffer sb = new StringBuffer();
        if (hasSDcard()) {
            sb.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
        } else {
            sb.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
        }
        File fileDir = new File(sb.toString());//文件夹的路径
        if (!fileDir.exists()) {
            fileDir.mkdirs();//创建文件夹
        }
        File file = new File(sb.toString(), System.currentTimeMillis() + ".jpg");
        path = file.getPath();//文件的完整路径
        // From Android N a plain file URI cannot be passed to another app, so a FileProvider URI
        // under the package name plus .FileProvider is used together with the read grant; older
        // versions use the file URI directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
        } else {
            imageUri = Uri.fromFile(file);//为这个文件生成对应的uri
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        //指定照相机输出文件的存储地址
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result comes back under TAKE_PICTURE and is read from imageUri, not from the
        // returned Intent.
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }
    /**
     * True only when external storage is mounted read-write; a read-only mount returns false.
     */
    public static boolean hasSDcard() {//判断sd卡状态函数
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }
    /**
     * Lets any app that can return image content answer; the chosen URI comes back under
     * PICK_FROM_FILE.
     */
    public void albumChoose() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_FROM_FILE);
    }
    /**
     * Validates and posts the identity form, doing nothing while the toggle is off. Name and ID
     * checks apply only when stateNum is 3; an 18-character ID must also pass vId. Each failed
     * check shows a toast and stops.
     */
    public void postIdentityData() {
        if (isCheckTrue) {
            String realName = realName_edit.getText().toString();
            String idNumber = realId_edit.getText().toString();
            String di = formal_schooling_tv.getText().toString();
            if (stateNum == 3){
                if (realName.equals("")) {
                    GlobalApplication.showToast(getResources().getString(R.string.input_real_name));
                    return ;
                }else if(StringUtil.empty(idNumber)){
                    GlobalApplication.showToast(getResources().getString(R.string.input_id_num));
                    return ;
                }else if(idNumber.length() != 18){
                    GlobalApplication.showToast(getResources().getString(R.string.id_num_err_tips));
                    return ;
                }else if(!PersonalCertificateActivity_v4.vId(idNumber)){
                    GlobalApplication.showToast(getResources().getString(R.string.id_num_err_tips));
                    return ;
                }
            }
            // Empty education text, or text exactly 3 characters long, is rejected with a prompt;
            // either image path missing from the loaded record also stops the submit.
            if (di.equals("") || di.length() == 3) {
                GlobalApplication.showToast(getResources().getString(R.string.add_new_estate_tip3));
            }else{
                String fileUrl = starAgentOneSelfEntity.getStarAgentVo().getIdCardImg();
                String zgzFileUrl = starAgentOneSelfEntity.getStarAgentVo().getAgentCertificateEmploymentImage();
                if (StringUtil.empty(fileUrl)) {
                    GlobalApplication.showToast(getResources().getString(R.string.please_sel_id_pic));
                    return ;
                }else if(StringUtil.empty(zgzFileUrl)){
                    GlobalApplication.showToast(getResources().getString(R.string.please_sel_id_pic01));
                    return ;
                }
                Map<String, String> params = new HashMap<>();
                // The ID and name are sent as typed even when stateNum is not 3, so for other
                // states they are whatever the fields hold.
                params.put("token", curAgentToken);
                params.put("agentEducationBackground", di);
                params.put("agentIdCard", idNumber);
                params.put("agentRealName", realName);
                params.put("idCardImg", fileUrl);
                params.put("agentCertificateEmploymentImage",zgzFileUrl);
            //参数正要提交
            ajax(Define.URL_StarAgent_dentity_Post, params, false);
            }
        }
    }

    public void editMyselfIntroduce(View view) {
        startActivityForResult(new Intent(this, EditMyselfIntroduceActivity.class), 234);
    }
    private void loadSelLabels() {
        String url = Define.URL_GET_MYSELF_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
        ajax(url, null, true);
    }

    /**
     * Rebuilds the row from scratch, adding each label as an inflated TextView with a 10dp left
     * margin.
     */
    private void addLabelView(final LabelSingleLineView labelLineLayout, List<String> labelStrings) {
        if (labelLineLayout == null) {
            return;
        }
        labelLineLayout.removeAllViews();
        LayoutInflater from = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final List<TextView> sourceLabelGroup = new ArrayList<>();
        for (int i = 0; i < labelStrings.size(); i++) {
            TextView labelTextView = (TextView) from.inflate(R.layout.myself_label_group_view_item, null);
            labelTextView.setText(labelStrings.get(i).toString());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DensityUtil.dip2px(this, 10), 0, 0, 0);//设置标签间距
            labelTextView.setLayoutParams(layoutParams);

            // Colours cycle every four labels and the index is stored as the view tag; five labels
            // get yellow, orange, purple, blue, then yellow again.
            int index = i % 4;
            labelTextView.setTag(index);
            // Defaults equal case 0, so the switch only changes the values for indexes 1 to 3.
            int textColor = getResources().getColor(R.color.resource_yellow);
            Drawable drawable = getResources().getDrawable(R.drawable.rent_house_label_yellow_unsel_bg);
            switch (index) {
                case 0:
                    textColor = getResources().getColor(R.color.resource_yellow);
                    drawable = getResources().getDrawable(R.drawable.rent_house_label_yellow_unsel_bg);
                    break;
                case 1:
                    textColor = getResources().getColor(R.color.button_normal_orange);
                    drawable = getResources().getDrawable(R.drawable.rent_house_label_orange_unsel_bg);
                    break;
                case 2:
                    textColor = getResources().getColor(R.color.purple);
                    drawable = getResources().getDrawable(R.drawable.rent_house_label_purple_unsel_bg);
                    break;
                case 3:
                    textColor = getResources().getColor(R.color.blue);
                    drawable = getResources().getDrawable(R.drawable.rent_house_label_blue_unsel_bg);
                    break;
            }
            labelTextView.setTextColor(textColor);
            labelTextView.setBackground(drawable);
            labelLineLayout.addView(labelTextView);
        }
    }
    public void myselfLabels(View view) {
        startActivityForResult(new Intent(this, MyselfLabelsActivity.class), 555);
    }
    /**
     * Requests the verification record; its response goes to the first branch of callbackSuccess.
     */
    private void loadData() {
        String url = Define.URL_StarAgent_Personal_Verification+"?token=" + curAgentToken;
        ajax(url, null, false);
    }

    @Override
    protected void callbackNetworkError(String url) {

    }

    /**
     * Sets result 100 only when a change was recorded, so the caller gets the default result when
     * nothing was updated.
     */
    @Override
    public void goBack(View view) {
        if(isUpdate) {
            setResult(100);
        }
        super.goBack(view);
    }
    /**
     * Runs only once CAMERA is granted, through the generated takePhotoWithPermissionCheck.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.CAMERA)
    void takePhoto() {
        //相机
        uploadPictures();
    }
    /**
     * Hands the answer to the generated dispatcher, which calls the annotated granted, rationale
     * or never-ask method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        StarAgentPerfectDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    /**
     * Shown when the system wants an explanation before asking for the camera again.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    void showCameraPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionDenied(this);
    }
    /**
     * Shown after the user has blocked the camera prompt, since the request can no longer be
     * shown.
     */
    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void showCameraPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionNeverAskDlg(this);
    }
    /**
     * The gallery path is gated on WRITE_EXTERNAL_STORAGE because the chosen image is saved to a
     * local file before filtering.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void selectPictureFromAlbum() {
        //相册
        albumChoose();
    }
    /**
     * Storage counterparts of the camera rationale and never-ask handlers above.
     */
    @OnShowRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showAlbumPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showStoragePermissionDenied(this);
    }
    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void showAlbumPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showStoragePermissionNeverAskDlg(this);
    }
}
