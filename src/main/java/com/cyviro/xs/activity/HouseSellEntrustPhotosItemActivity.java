/*
 * Manages the photo album of one sell listing. loadData fetches the listing, and callbackSuccess
 * fills three index-aligned lists (thumbnails, full-size URLs, photo ids) from its DemandImage
 * entries for the grid. Photos picked in AlbumActivity are each compressed on a background thread
 * and uploaded. The id returned by the upload is then registered with the demand, and uploadSize
 * counts photos still pending until it reaches zero and the grid reloads. A toggle puts the grid
 * in delete mode, where a tap removes that photo locally and on the server; otherwise a tap opens
 * a full-screen viewer. Every request result returns through the callbacks, which tell requests
 * apart by URL suffix.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.HouseImageEntity;
import com.cyviro.xs.entity.SellHouseEntity;
import com.cyviro.xs.util.FileUtil;
import com.cyviro.xs.util.ImageHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.adapter.GridImageAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 出售房源委托相册
 */
public class HouseSellEntrustPhotosItemActivity extends BaseQueryActivity {

    /**
     * Thumbnail paths shown by the grid. Index-aligned with imageUrls and photoIds, since one grid
     * position is used to index all three.
     */
    private ArrayList<String> dataList;
    private GridImageAdapter gridImageAdapter;
    /**
     * Uploads still to be registered. It is decremented on each successful add-image call and on
     * each failed photo; reaching 0 closes the progress dialog and reloads.
     */
    private int uploadSize;
    /**
     * Folder for compressed copies. It is set before any upload thread starts, and saved through
     * setWaitDeleteFolder.
     */
    private String waitDeleteFolder;
    private GridView gridView;
    /**
     * Last parsed listing; its DemandImage list fills the grid.
     */
    private SellHouseEntity sellHouse;


    @BindView(R.id.gridlayout)
    LinearLayout gridlayout;
    @BindView(R.id.submitBtn)
    Button submitBtn;
    @BindView(R.id.selectPhotos_linearLayout)
    LinearLayout selectPhotosLinearLayout;
    @BindView(R.id.deleteBtn)
    Button deleteBtn;
    @BindView(R.id.deletePhotos_linearLayout)
    LinearLayout deletePhotosLinearLayout;
    @BindView(R.id.ScrollView)
    ScrollView ScrollView;

    private ArrayList<String> imageUrls;
    /**
     * Server photo ids, in the same order as dataList.
     */
    private ArrayList<String> photoIds;
    private String sellHouseId;
    private String demandId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_entrust_photos);
        ButterKnife.bind(this);
        initView();
        loadData();
        initListener();

    }

    private void initView() {
        dataList = new ArrayList<>();
        imageUrls = new ArrayList<>();
        photoIds = new ArrayList<>();
        sellHouseId = getIntent().getStringExtra("sellHouseId");
        demandId = getIntent().getStringExtra("demandId");
        gridView = (GridView) findViewById(R.id.myGrid);
        // The adapter wraps dataList itself, so refilling the list and calling
        // notifyDataSetChanged updates the grid.
        gridImageAdapter = new GridImageAdapter(this, dataList);
        gridView.setAdapter(gridImageAdapter);
    }

    /**
     * Requests the listing by sellHouseId with fixed demandType "0" and propertyType "1". The
     * reply refills the grid in callbackSuccess.
     */
    private void loadData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", sellHouseId);
        maps.put("demandType", "0");
        maps.put("propertyType", "1");
        ajax(Define.URL_QUERY_SELL_TRUST_DETAIL, maps, false);
    }

    private void initListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // In delete mode a tap removes the thumbnail, its full-size URL and its photo id
                // locally and asks the server to delete the photo with that id.
                if (gridImageAdapter.removeState) {
                    // Removing the same position from all three lists keeps them aligned.
                    // photoIds.remove returns the removed id, which becomes the delete request's
                    // photoId.
                    dataList.remove(position);
                    imageUrls.remove(position);
                    gridImageAdapter.isChangeData = true;
                    gridImageAdapter.notifyDataSetChanged();
                    //删除所选择的图片
                    Map<String, String> maps = new HashMap<>();
                    maps.put("demandId", demandId);
                    maps.put("photoId", photoIds.remove(position));
                    ajax(Define.URL_DELETE_DEMAND_IMAGE, maps, false);
                } else {
                    // The viewer gets every full-size URL plus the tapped position as "index".
                    Intent intent = new Intent(HouseSellEntrustPhotosItemActivity.this, ViewPagerActivity.class);
                    intent.putStringArrayListExtra("imageUrls", imageUrls);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Caps the album at 20 photos: the picker may choose 20 minus the current count, e.g. 14
     * photos leave 6. At exactly 20 it still opens, with 0; above 20 the select row is hidden
     * instead.
     */
    public void selectPhotos(View view) {
        gridImageAdapter.isChangeData = true;
        //检查已经选择的图片
        if (dataList.size() <= 20) {
            Intent intent = new Intent(HouseSellEntrustPhotosItemActivity.this, AlbumActivity.class);
            intent.putExtra("dataSize", 20 - dataList.size());
            startActivityForResult(intent, 0);
        } else {
            selectPhotosLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The button text holds the state. "取消删除" means delete mode is on, so a tap turns it off; any
     * other text turns it on.
     */
    public void deletePhotos(View view) {
        Button deleteBtn = (Button) findViewById(R.id.deleteBtn);
        gridImageAdapter.isChangeData = false;
        if (deleteBtn.getText().toString().equals("取消删除")) {
            gridImageAdapter.removeState = false;
            gridImageAdapter.notifyDataSetChanged();
            deleteBtn.setText("删除图片");
        } else {
            gridImageAdapter.removeState = true;
            gridImageAdapter.notifyDataSetChanged();
            deleteBtn.setText("取消删除");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only the album's request 0 with RESULT_OK. The chosen paths arrive in the
        // "dataList" extra, held in a local that shadows the field.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            ArrayList<String> dataList = (ArrayList<String>) extras.getSerializable("dataList");
            if (dataList != null && dataList.size() > 0) {
                String sdPath = FileUtil.getSDPath();
                if (StringUtil.notEmpty(sdPath)) {
                    waitDeleteFolder = sdPath + "/xingfujia_compressPic/";
                    GlobalApplication.sharePreferenceUtil.setWaitDeleteFolder(waitDeleteFolder);
                    showProgressDialog("正在上传图片，请稍等...");
                    // Set to the number of chosen photos before any thread starts, so the
                    // callbacks count down from it, e.g. 3 photos reach 0 on the third
                    // registration.
                    uploadSize = dataList.size();
                    for (String d : dataList) {
                        uploadPhoto(d);
                    }
                } else {
                    // Without an SD path, nothing is uploaded.
                    GlobalApplication.showToast("抱歉，请先插入sd卡！");
                }
            }
        }
    }

    public void uploadPhoto(final String uploadPath) {
        // Each photo is compressed and uploaded on its own thread, so several run at once. An
        // exception counts as a failed upload, on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File pictureFile = new File(uploadPath);
                try {
                    File compressFile = compressImage(pictureFile);
                    final Map<String, String> maps = new HashMap<>();
                    Map<String, File> files = new HashMap<>();
                    files.put("File", compressFile);
                    // The compressed file is sent under "File", with the agent id as "Token" and
                    // "Mark" set to "1".
                    maps.put("Token", GlobalApplication.sharePreferenceUtil.getAgent().agentId);
                    maps.put("Mark", "1");
                    ajax(Define.URL_UPLOAD_ENTRUST_PHOTOS, maps, files, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            photoUploadFailed();
                        }
                    });
                }

            }
        }).start();

    }


    //压缩图片
    private File compressImage(File pictureFile) throws IOException {
        // Decodes the picture with 500 and 500 passed to getBitmapFromFile, then rotates it by the
        // angle readPictureDegree returns. It is encoded as PNG, for which the quality of 100 has
        // no effect.
        Bitmap bitmapFromFile = Tools.getBitmapFromFile(pictureFile, 500, 500);
        int degree = ImageHelper.readPictureDegree(pictureFile.getAbsolutePath());
        Bitmap rotateBitmap = ImageHelper.rotateBitmap(bitmapFromFile, degree);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        rotateBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

        File directory = new File(waitDeleteFolder);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        // A random UUID name keeps files from concurrent upload threads apart.
        String bitmapPath = waitDeleteFolder + UUID.randomUUID().toString() + ".jpg";
        File outputFile = new File(bitmapPath);
        // Bytes are written only when a new file was created.
        if (outputFile.createNewFile()) {
            FileOutputStream fos = new FileOutputStream(outputFile);
            fos.write(stream.toByteArray());
            fos.close();
        }
        stream.close();
        // The bytes are already in the file, so the bitmap's memory can be freed before returning.
        if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
            rotateBitmap.recycle();
        }
        return outputFile;
    }

    @Override
    protected void callbackSuccess(String url, String retAjaxObj) {
        // The upload reply body is taken as the new photo id and registered with the demand.
        // uploadSize counts down only when that registration succeeds.
        if (url.endsWith(Define.URL_UPLOAD_ENTRUST_PHOTOS)) {
            Map<String, String> maps = new HashMap<>();
            maps.put("demandId", demandId);
            maps.put("photoId", retAjaxObj);
            ajax(Define.URL_ADD_DEMAND_IMAGE, maps, false);
        } else if (url.endsWith(Define.URL_QUERY_SELL_TRUST_DETAIL)) {
            // Refills all three lists from scratch in DemandImage order; each full-size URL is
            // URL_FILE_SERVER plus PhotoFile.
            sellHouse = JSONHelper.parseObject(retAjaxObj, SellHouseEntity.class);
            dataList.clear();
            imageUrls.clear();
            photoIds.clear();
            for (HouseImageEntity imageEntity :
                    sellHouse.DemandImage) {
                dataList.add(imageEntity.PhotoFileS);
                imageUrls.add(Define.URL_FILE_SERVER + imageEntity.PhotoFile);
                photoIds.add(imageEntity.Id);
            }

            gridImageAdapter.notifyDataSetChanged();
            // Under 20 photos the select row shows, and the delete row only if there is at least
            // one photo. At 20 or more the select row hides and the delete row is left as it was.
            if (dataList.size() < 20) {
                if (dataList.size() == 0) {
                    selectPhotosLinearLayout.setVisibility(View.VISIBLE);
                    deletePhotosLinearLayout.setVisibility(View.GONE);
                } else {
                    selectPhotosLinearLayout.setVisibility(View.VISIBLE);
                    deletePhotosLinearLayout.setVisibility(View.VISIBLE);
                }
            } else {
                selectPhotosLinearLayout.setVisibility(View.GONE);
            }

        } else if (url.endsWith(Define.URL_ADD_DEMAND_IMAGE)) {
            // The last pending registration closes the dialog and reloads through
            // uploadPhotosShowMsg(true), e.g. 2 to 1 does nothing, 1 to 0 reloads.
            uploadSize--;
            if (uploadSize == 0) {
                uploadPhotosShowMsg(true);
            }

        } else if (url.endsWith(Define.URL_DELETE_DEMAND_IMAGE)) {
            // A delete lowers the count, so the select row is shown again.
            selectPhotosLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void callbackError(String url, String retAjaxObj, String msg) {
        // A failed upload or add-image call closes the progress dialog and shows a toast; a failed
        // add-image call also counts down uploadSize. Other errors go to the base class.
        if (url.endsWith(Define.URL_UPLOAD_ENTRUST_PHOTOS)) {
            // Closes the progress dialog even if other photos are still uploading.
            uploadPhotosShowMsg(false);
        } else if (url.endsWith(Define.URL_ADD_DEMAND_IMAGE)) {
            photoUploadFailed();
        } else {
            super.callbackError(url, retAjaxObj, msg);
        }

    }

    @Override
    protected void callbackNetworkError(String url) {
        // A network error during an upload only closes the dialog; uploadSize is left unchanged.
        if (url.endsWith(Define.URL_UPLOAD_ENTRUST_PHOTOS)) {
            dismissProgressDialog();
        }
        super.callbackNetworkError(url);
    }

    /**
     * A photo that failed shows the failure toast and counts as done; the last one reloads the grid.
     */
    private void photoUploadFailed() {
        uploadPhotosShowMsg(false);
        if (--uploadSize == 0) {
            loadData();
        }
    }

    /**
     * Always closes the progress dialog. Success reloads the grid and toasts; failure only toasts.
     */
    private void uploadPhotosShowMsg(boolean isSuccess) {
        dismissProgressDialog();
        if (isSuccess) {
            loadData();
            GlobalApplication.showToast("房源图片上传成功");
        } else {
            GlobalApplication.showToast("房源图片上传失败，请稍后重试");
        }
    }

}
