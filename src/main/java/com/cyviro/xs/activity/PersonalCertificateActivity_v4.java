/*
 * Lets the agent enter a real name and ID card number, take an ID card photo with the camera, and
 * send them for review. onCreate shows any certificate passed in and may then fetch it from the
 * server. callbackSuccess parses that reply and reruns initView, which fills the fields and locks
 * them unless the status allows a new submission. The camera opens only after the CAMERA
 * permission callback, and its file becomes path only when the camera returns successfully. submit
 * checks the inputs in order and then uploads either the new file or the existing server image
 * name.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentVerifiedEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人认证: the agent's real name, ID card number and a photo of the ID card, sent for review.
 * The certificate data comes with the "agentVerifiedEntity" extra and/or from
 * URL_GET_PERSONAL_CERTIFICATE ("isLoadData", true unless the caller says false). A new photo goes
 * up with URL_ADD_PERSONAL_CERTIFICATE; a resubmission keeping the photo already on the server
 * goes to URL_ADD_PERSONAL_CERTIFICATE_NO_FILE. A successful submission returns result 100, on
 * which the callers reload their certificate data.
 */
public class PersonalCertificateActivity_v4 extends BaseQueryActivity {

    TextView TopbarTitle;
    TextView errTextTips;
    EditText nameEdt;
    ImageView verifiedTips;
    EditText idEdt;
    ImageView idImage;
    TextView photoTips;
    TextView photoTipsTx;
    ImageView takePhoto;
    RelativeLayout imageLy;
    Button submitBtn;
    TextView certificateTip;

    private static final int TAKE_PICTURE = 0;
    private static final int REQUEST_CAMERA = 1;

    private AgentVerifiedEntity agentVerifiedEntity;
    /**
     * The ID card photo taken on this screen; empty until the camera returns one.
     */
    private String path = "";
    /**
     * The file the camera is asked to write. It is copied into path only after a RESULT_OK return,
     * so a cancelled shot keeps the earlier photo.
     */
    private String cameraPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_certificate_v4);
        ButterKnife.bind(this);
        TopbarTitle.setText(getResources().getString(R.string.personal_certificate_title));
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera is not opened here; onPermissionSuccess opens it once the CAMERA
                // permission is granted for REQUEST_CAMERA.
                startRequestPermission(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The passed-in entity is shown at once. If loadData also runs, its reply replaces
        // agentVerifiedEntity and runs initView again. With no extra and isLoadData false, the
        // entity stays null, which submit allows for.
        if (getIntent().hasExtra("agentVerifiedEntity")) {
            agentVerifiedEntity = (AgentVerifiedEntity) getIntent().getSerializableExtra("agentVerifiedEntity");
            initView();
        }
        if (getIntent().getBooleanExtra("isLoadData", true)) {
            loadData();
        }
    }

    private void loadData() {
        ajax(Define.URL_GET_PERSONAL_CERTIFICATE + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken,
                null, true);
    }

    /**
     * autStatus "0" is in review and "1" verified: both are shown as they stand, without a submit
     * button. "2" failed shows the reason; any other value has never been verified.
     */
    private void initView() {
        nameEdt.setText(agentVerifiedEntity.agentRealName);
        // The ID number under review (authenticationIdCard) is preferred; agentIdCard is used only
        // when that one is empty.
        if (StringUtil.notEmpty(agentVerifiedEntity.authenticationIdCard)) {
            idEdt.setText(agentVerifiedEntity.authenticationIdCard);
        } else if (StringUtil.notEmpty(agentVerifiedEntity.agentIdCard)) {
            idEdt.setText(agentVerifiedEntity.agentIdCard);
        }
        if (StringUtil.notEmpty(agentVerifiedEntity.authenticationCardImg)) {
            Glide.with(this).load(Uri.parse(Define.URL_NEW_HOUSE_IMG + "/" + agentVerifiedEntity.authenticationCardImg)).into(idImage);
            photoTips.setVisibility(View.GONE);
        }
        // Both tips are hidden before the status is read, so a second initView after the server
        // reply does not leave tips from the first run.
        boolean canSubmit = true;
        verifiedTips.setVisibility(View.GONE);
        errTextTips.setVisibility(View.GONE);
        if ("0".equals(agentVerifiedEntity.autStatus)) {
            certificateTip.setText(getResources().getString(R.string.in_review));
            canSubmit = false;
        } else if ("1".equals(agentVerifiedEntity.autStatus)) {
            certificateTip.setText(getResources().getString(R.string.personal_certificate_does));
            verifiedTips.setVisibility(View.VISIBLE);
            canSubmit = false;
        } else {
            certificateTip.setText(getResources().getString(R.string.never_identify));
            if ("2".equals(agentVerifiedEntity.autStatus) && StringUtil.notEmpty(agentVerifiedEntity.errorRemark)) {
                errTextTips.setText(agentVerifiedEntity.errorRemark);
                errTextTips.setVisibility(View.VISIBLE);
            }
        }
        // Locking the inputs and hiding the button keeps an in-review or verified certificate from
        // being changed.
        nameEdt.setEnabled(canSubmit);
        idEdt.setEnabled(canSubmit);
        takePhoto.setEnabled(canSubmit);
        submitBtn.setVisibility(canSubmit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPermissionSuccess(List<String> permissions, int requestCode) {
        if (requestCode == REQUEST_CAMERA) {
            openCamera();
        }
    }

    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File fileDir = new File(Environment.getExternalStorageDirectory() + "/MyPicture/");
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Naming the file by the current milliseconds gives each shot a new file in MyPicture.
        File file = new File(fileDir, System.currentTimeMillis() + ".jpg");
        cameraPath = file.getPath();
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            try {
                // If decoding the photo throws, path and the photo tip stay as they were, so a
                // failed shot cannot be submitted.
                idImage.setImageBitmap(Bimp.revitionImageSize(cameraPath));
                path = cameraPath;
                photoTips.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Name, ID number (18 characters passing vId) and a photo, new or already on the server, are
     * required, checked in that order.
     */
    private void submit() {
        String realName = nameEdt.getText().toString().trim();
        String idNumber = idEdt.getText().toString().trim();
        if (StringUtil.empty(realName)) {
            GlobalApplication.showToast(getResources().getString(R.string.input_real_name));
            return;
        }
        if (StringUtil.empty(idNumber)) {
            GlobalApplication.showToast(getResources().getString(R.string.input_id_num));
            return;
        }
        // The length test rejects most wrong input before vId. vId's pattern also requires exactly
        // 18 characters.
        if (idNumber.length() != 18 || !vId(idNumber)) {
            GlobalApplication.showToast(getResources().getString(R.string.id_num_err_tips));
            return;
        }
        // A photo already on the server counts only when the entity exists and has
        // authenticationCardImg; otherwise a new shot (path) is required.
        boolean hasServerImage = agentVerifiedEntity != null && StringUtil.notEmpty(agentVerifiedEntity.authenticationCardImg);
        if (StringUtil.empty(path) && !hasServerImage) {
            GlobalApplication.showToast(getResources().getString(R.string.please_sel_id_pic));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("agentRealName", realName);
        params.put("agentIdCard", idNumber);
        if (StringUtil.notEmpty(path)) {
            Map<String, File> files = new HashMap<String, File>();
            files.put("file", new File(path));
            ajax(Define.URL_ADD_PERSONAL_CERTIFICATE, params, files, true);
        } else {
            // Without a new photo, the server's idCardImg name is sent back so the existing image
            // is kept.
            params.put("idCardImg", agentVerifiedEntity.idCardImg);
            ajax(Define.URL_ADD_PERSONAL_CERTIFICATE_NO_FILE, params, true);
        }
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        if (url.startsWith(Define.URL_GET_PERSONAL_CERTIFICATE)) {
            agentVerifiedEntity = JSONHelper.parseObject(result, AgentVerifiedEntity.class);
            // A reply that does not parse leaves the screen as it was.
            if (agentVerifiedEntity != null) {
                initView();
            }
        } else if (url.startsWith(Define.URL_ADD_PERSONAL_CERTIFICATE)
                || url.startsWith(Define.URL_ADD_PERSONAL_CERTIFICATE_NO_FILE)) {
            GlobalApplication.showToast(getResources().getString(R.string.personal_certificate_submitted));
            setResult(100);
            finish();
        }
    }

    /**
     * One weight per leading digit: 17 weights for the 17 digits that vId sums.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11, so its 11 characters cover remainders 0 to 10.
     */
    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * A resident ID card number: 17 digits and a check character (a digit or X) that matches the
     * weighted sum of the 17 digits modulo 11.
     */
    public static boolean vId(String idNumber) {
        // Rejects null and anything other than 17 digits followed by a digit, X or x.
        if (idNumber == null || !idNumber.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Subtracting '0' turns each digit character into its value, 0 to 9.
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, and index 2 of ID_CHECK_CODES is 'X'.
        // The last character must then be X or x, which toUpperCase makes equal.
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idNumber.charAt(17));
    }
}
