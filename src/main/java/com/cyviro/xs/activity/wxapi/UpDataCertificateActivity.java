/*
 * Shows the agent's employment certificate image and lets the agent replace it with a photo from
 * the camera or the album. On creation it requests the verification record, and callbackSuccess
 * loads the stored image from the parsed response. Tapping the image opens AddPicturePop_v4, whose
 * camera and album choices first pass through the permission dispatcher. Each result arrives in
 * onActivityResult, where the picture is decoded, saved to a local file and uploaded with the
 * agent token. callbackSuccess tells the two responses apart by URL prefix and, after an upload,
 * shows the file that was sent.
 */
package com.cyviro.xs.activity.wxapi;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.activity.StarAgent.OneSelfDataEntity;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhotoUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpDataCertificateActivity extends BaseQueryActivity {
    private ImageView back_btn;
    private AddPicturePop_v4 addPicturePop_v4;
    private ImageView image;
    private Intent intent;
    private OneSelfDataEntity starAgentOneSelfEntity;
    private String curAgentToken = "";
    private String path = "";
    private String oldimagePath = "";
    String fileName;
    /**
     * The file most recently sent for upload; callbackSuccess displays it, so it must be assigned
     * before the upload request starts.
     */
    private File successfulFile;
    private static final int TAKE_PICTURE = 0;
    /**
     * Where the camera writes its photo; it is kept across instance-state saves because the
     * activity can be recreated while the camera app is in front.
     */
    private Uri imageUri;
    private String isUpdata = "";
    private String agentCertificateEmploymentImage = "";
    int IMAGE_FILTER = 4;
    int PICK_FROM_FILE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_data_certificate);
        // Restoring imageUri here is what lets onActivityResult find the photo after recreation.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        intent = getIntent();
        initView();
        loadData();
        // loadData reads its token from GlobalApplication.CURRENT_USER rather than this field, so
        // reading it afterwards does not change that request.
        curAgentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imageUri", imageUri);
    }

    private void initView() {

        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upadUserHeader(v);
            }
        });

    }


    /**
     * The popup is built once and reused on later taps; showing it dims the window to 0.6 and its
     * dismiss listener sets it back to 1.
     */
    public void upadUserHeader(View v) {
        if (addPicturePop_v4 == null) {
            addPicturePop_v4 = new AddPicturePop_v4(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.item_popupwindows_camera:
                            // The dispatcher calls takePhoto at once if camera and storage
                            // permissions are held, otherwise it asks for them and resumes from
                            // onRequestPermissionsResult.
                            UpDataCertificateActivityPermissionsDispatcher.takePhotoWithPermissionCheck(UpDataCertificateActivity.this);
                            addPicturePop_v4.dismiss();
                            break;
                        case R.id.item_popupwindows_Photo:
                            UpDataCertificateActivityPermissionsDispatcher.selectPictureFromAlbumWithPermissionCheck(UpDataCertificateActivity.this);
                            addPicturePop_v4.dismiss();
                            break;
                        case R.id.out_side:
                            addPicturePop_v4.dismiss();
                            break;
                        case R.id.item_popupwindows_cancel:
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

    @Override
    protected void callbackSuccess(String url, String jsonStr) {

        // Uploads and the verification query come back through this one callback, so the URL
        // prefix chooses the branch; the upload response body is not read.
        if (url.startsWith(Define.URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf)) {

            Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();

            // Shows the local file rather than a server URL, so the new picture appears without
            // another query.
            Glide.with(this)
                    .load(successfulFile)
                    .into(image);

            isUpdata = "true";
        } else if (url.startsWith(Define.URL_Personal_Verification)) {
            try {
                // Any failure here, including parsing or a missing agentDesc, is caught and
                // printed, leaving the image as it was.
                starAgentOneSelfEntity = JSONHelper.parseObject(jsonStr, OneSelfDataEntity.class);
                agentCertificateEmploymentImage = starAgentOneSelfEntity.getAgentDesc().getAgentCertificateEmploymentImage();

                // The stored value is appended to the image host prefix to form the full URL.
                GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + agentCertificateEmploymentImage,image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void loadData() {
        Map<String, String> params = null;
        // The token travels in the query string, so no parameter map is passed.
        ajax(Define.URL_Personal_Verification + "?token=" + GlobalApplication.CURRENT_USER.agentToken, params, false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera wrote its output to imageUri, which uploadPictures set before launching it.
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            Log.e("uri", imageUri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                // Decoding through the ContentResolver accepts both the FileProvider content URI
                // and a plain file URI.
                Bitmap bitmap = PhotoUtil.decode(cr, imageUri);
                String savedPath = PhotoUtil.saveToLocal(bitmap);
                successfulFile = new File(savedPath);
                Map<String, String> params = new HashMap<>();

                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                Map<String, File> files = new HashMap<>();
                files.put("file", successfulFile);
                params.put("phoneType", "android");
                ajax(Define.URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf, params, files, true);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();
            }


        }
        // This branch checks only the result code, so it runs for any request code; the ImagePath
        // extra is already a file path, so it is uploaded without decoding.
        if (resultCode == 338) {
            String str = data.getExtras().getString("ImagePath");
            successfulFile = new File(str);
            Map<String, String> params = new HashMap<>();

            params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
            Map<String, File> files = new HashMap<>();
            files.put("file", successfulFile);
            params.put("phoneType", "android");
            ajax(Define.URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf, params, files, true);

        }

        if (requestCode == PICK_FROM_FILE && resultCode == RESULT_OK) {
            // For ACTION_GET_CONTENT the picked image comes back as the intent's data URI.
            Uri uri = data.getData();
            Log.e("uri", uri.toString());
            ContentResolver cr = this.getContentResolver();
            try {
                Bitmap bitmap = PhotoUtil.decode(cr, uri);
                fileName = PhotoUtil.saveToLocal(bitmap);
                successfulFile = new File(fileName);
                Map<String, String> params = new HashMap<>();

                params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                Map<String, File> files = new HashMap<>();
                files.put("file", successfulFile);
                params.put("phoneType", "android");
                ajax(Define.URL_UPLOAD_Star_Agent_USER_ZGZ_MySelf, params, files, true);
            } catch (Exception e1) {

                e1.getMessage();
                Toast.makeText(this, "上传失败", Toast.LENGTH_SHORT).show();

            }


        }
    }


    /**
     * Builds a MyPicture folder on external storage, or under the system root when none is
     * mounted, and names the photo by the current millisecond time so each shot gets a new file.
     */
    public void uploadPictures() {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);// 调用android的相机
        StringBuffer buffer = new StringBuffer();
        if (hasSDcard()) {
            buffer.append(Environment.getExternalStorageDirectory() + "/MyPicture/");
        } else {
            buffer.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
        }
        File file = new File(buffer.toString());
        if (!file.exists()) {
            file.mkdirs();
        }

        File file1 = new File(buffer.toString(), String.valueOf(System.currentTimeMillis()) + ".jpg");
        path = file1.getPath();


        // From Android 7.0 a file URI passed to another app raises FileUriExposedException, so a
        // content URI is used; its authority must match the FileProvider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //android 7.0之后URI地址使用：
            // 第二参数固定写法，第三参数，利用FileProvider生成的URI地址和相机存储路径
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", file1);

        } else {
            //Android7.0以前使用：
            imageUri = Uri.fromFile(file1);
        }

        //表明组件有临时操作权限，在Android7.0后添加：
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the camera app open the content URI for this one intent.
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 判断sdcard是否被挂载
     */
    public static boolean hasSDcard() {
        // Only MEDIA_MOUNTED counts; a read-only or absent card returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    public void albumChoose() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_FROM_FILE);
    }

    /**
     * Called by the dispatcher only once the camera and storage permissions are granted.
     */
    void takePhoto() {
        uploadPictures();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher resume the action that was waiting for the
        // permission.
        UpDataCertificateActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when the camera request was refused but the system may still ask again.
     */
    void showCameraPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionDenied(this);
    }

    /**
     * Shown when the system will no longer show the camera permission prompt.
     */
    void showCameraPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionNeverAskDlg(this);
    }

    void selectPictureFromAlbum() {
        albumChoose();
    }

    /**
     * Shown when the storage request was refused but may be asked again.
     */
    void showAlbumPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showStoragePermissionDenied(this);
    }

    void showAlbumPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showStoragePermissionNeverAskDlg(this);
    }
}
