/*
 * Lets the user pick images from the device albums in a grid, or take a new photo with the system
 * camera, and reports the outcome to the caller through result codes. onCreate prepares
 * AlbumHelper and asks the permission dispatcher to run initData. initData loads the recent
 * images, clears their selection and Bimp.drrTemp, and rebuilds the views. Selection state lives
 * in the adapter and in Bimp's static fields. A single-select tap or submit ends with 100, a
 * camera photo with 550 and its path, and Goback with RESULT_CANCELED. The static instance points
 * at the live activity until it is destroyed.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.ImageBucketEntity;
import com.cyviro.xs.entity.ImageItemEntity;
import com.cyviro.xs.popupwindow.SelectPictureBucketPopWin_v4;
import com.cyviro.xs.util.AlbumHelper;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.view.adapter.ImageGridAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ImageGridActivity extends BaseQueryActivity {
    /**
     * Request code for the camera intent; onActivityResult matches it.
     */
    private static final int TAKE_PICTURE = 0x000000;
    public static final String EXTRA_IMAGE_LIST = "imagelist";
    /**
     * Static placeholder bitmap, decoded only in initData.
     */
    public static Bitmap bimap;
    public static ImageGridActivity instance;
    private String title;
    private TextView titleTextView;
    public List<ImageBucketEntity> dataList = new ArrayList<>();
    List<ImageItemEntity> allDataList = new ArrayList<>();
    private List<AlbumModel> albumModels;
    ImageGridAdapter adapter;
    AlbumHelper helper;
    GridView gridView;
    TextView bt;
    /**
     * Index in albumModels of the album on screen; 0 stands for the list from helper.getCurrent.
     */
    private int sel = 0;
    /**
     * Last count reported by the adapter's TextCallback; submit adds it to Bimp.hadSel.
     */
    private int hadSel = 0;

    // 系统拍照路径
    private String path = "";

    /**
     * Passed to the adapter in initView. Message 0 shows a toast built from two string resources
     * placed around Bimp.maxSel.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(
                            ImageGridActivity.this,
                            getResources().getString(R.string.max_sel_pic_head)
                                    + Bimp.maxSel
                                    + getResources().getString(
                                    R.string.max_sel_pic_foot),
                            Toast.LENGTH_LONG).show();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so onActivityResult can still return the photo path after
        // a recreation.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path", "");
        }
        setContentView(R.layout.activity_image_grid);
        instance = this;
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // initData runs now if storage access is already granted; otherwise it runs later from
        // onRequestPermissionsResult. In the granted case initData calls initView before title is
        // set, so the initView call below is the one that shows the title.
        ImageGridActivityPermissionsDispatcher.initDataWithPermissionCheck(ImageGridActivity.this);
        title = getResources().getString(R.string.recently_pic_title);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points here, so destroying an older instance
        // cannot wipe a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is needed so the dispatcher can run initData or takePhotes once the user
        // grants access.
        ImageGridActivityPermissionsDispatcher.onRequestPermissionsResult(ImageGridActivity.this, requestCode, grantResults);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    public void showAlbumDenied() {
        ShowPermissionTipUtil.getInstance().showStoragePermissionDenied(ImageGridActivity.this);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    public void showAlbumNeverAsk() {
        ShowPermissionTipUtil.getInstance().showStoragePermissionNeverAskDlg(ImageGridActivity.this);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    public void showCameraDenied() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionDenied(ImageGridActivity.this);
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    public void showCameraNeverAsk() {
        ShowPermissionTipUtil.getInstance().showCameraPermissionNeverAskDlg(ImageGridActivity.this);
    }

    /*
        获取图片数据源并清除选中状态
     */
    public void initData() {
        // Clears Bimp.drrTemp and every isSelected flag, so the grid always opens with nothing
        // chosen.
        allDataList = helper.getCurrentImagesList(true);
        Bimp.drrTemp.clear();
        for (int i = 0; i < allDataList.size(); i++) {
            allDataList.get(i).isSelected = false;
        }
        albumModels = helper.getAlbums();
        //默认设置+"的图片,这里要使用BitmapFactory.decodeResource方法来解析
        bimap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_addpic_unfocused);
        initView();
    }

    public void takePhotes() {
        // 利用系统自带的相机应用:拍照
        Intent it = new Intent();
        it.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断是否有存储卡
        StringBuffer buffer = new StringBuffer();
        // Uses the external storage root when it is mounted and the system root directory
        // otherwise. The file is <root>/MyPicture/<current millis>.jpg.
        if (hasSDcard())
            buffer.append(Environment.getExternalStorageDirectory()
                    + "/MyPicture/");
        else
            // 默认的打开APP的存储卡,非SDCARD
            buffer.append(Environment.getRootDirectory().getPath() + "/MyPicture/");
        File file = new File(buffer.toString());
        if (!file.exists())
            file.mkdirs();

        // 位图命名
        File dir = new File(buffer.toString(), String.valueOf(System.currentTimeMillis()) + ".jpg");
        // The path is stored before launching the camera, because onActivityResult returns it and
        // the camera writes there.
        path = dir.getPath();

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", dir);
        } else {
            uri = Uri.fromFile(dir);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //增加读权限
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        it.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(it, TAKE_PICTURE);
    }

    /*
        检测是否有SD内存卡
     */
    public static boolean hasSDcard() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;
        else
            return false;
    }

    /*
        初始化各种控件
     */
    private void initView() {
        titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(title);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Boolean hasSingSel = false;
        // A limit of one means single-select: the done bar is hidden, and the adapter's
        // hasSingleSel callback finishes with 100 at once.
        if (Bimp.maxSel == 1) {
            hasSingSel = true;
            findViewById(R.id.done_ly).setVisibility(View.GONE);
        } else {
            hasSingSel = false;
            findViewById(R.id.done_ly).setVisibility(View.VISIBLE);
        }

        // A new adapter is built around the current allDataList on every call, replacing the
        // previous one.
        adapter = new ImageGridAdapter(ImageGridActivity.this, allDataList,
                mHandler, hasSingSel,
                new ImageGridAdapter.GetPhotoCallback() {
                    @Override
                    public void takePhotos() {
                        ImageGridActivityPermissionsDispatcher.takePhotesWithPermissionCheck(ImageGridActivity.this);
                    }

                    @Override
                    public void hasSingleSel() {
                        ImageGridActivity.this.setResult(100);
                        ImageGridActivity.this.finish();
                    }
                });
        gridView.setAdapter(adapter);
        // bt is looked up further down, so this callback relies on the adapter reporting counts
        // only after initView has finished.
        adapter.setTextCallback(new ImageGridAdapter.TextCallback() {
            public void onListen(int count) {
                hadSel = count;
                bt.setText("完成(" + hadSel + ")");
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.notifyDataSetChanged();
            }
        });

        bt = (TextView) findViewById(R.id.bt);
        // When Bimp.drr already holds images, the button shows the done string instead of a count.
        if (Bimp.drr.size() > 0) {
            bt.setText(getResources().getString(R.string.sel_pic_done));
        }
    }

    public void submit(View view) {
        ArrayList<String> list = new ArrayList<String>();
        Collection<String> c = adapter.map.values();
        Iterator<String> it = c.iterator();
        for (; it.hasNext(); ) {
            list.add(it.next());
        }
        // Adds this screen's count to the total already in Bimp.hadSel before finishing with 100.
        Bimp.hadSel = Bimp.hadSel + hadSel;
        setResult(100);
        finish();
    }


    public void Goback(View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void SelectBucket(View view) {
        SelectPictureBucketPopWin_v4 selectImportWaysPopWin = new SelectPictureBucketPopWin_v4(
                getApplicationContext(), ImageGridActivity.instance,
                albumModels, sel, new SelectPictureBucketPopWin_v4.SelCallback() {
            @Override
            public void enter(int sel) {
                // Index 0 reloads the current image list, and any other index loads the album with
                // that name.
                if (sel == 0) {
                    adapter.setDataChange(helper.getCurrent());
                } else {
                    adapter.setDataChange(helper.getAlbum(albumModels.get(sel)
                            .getName()));
                }
                titleTextView.setText(albumModels.get(sel).getName());
                // The grid scrolls to the top only when a different album is picked. sel is
                // updated afterwards so this comparison sees the old value.
                if (ImageGridActivity.this.sel == sel) {
                } else {
                    gridView.smoothScrollToPosition(0);
                }
                ImageGridActivity.this.sel = sel;
            }
        });

        selectImportWaysPopWin.showAsDropDown(view);
    }

    // 系统拍照返回的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 退出系统拍照程序
        if (requestCode == TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            // Only a successful camera capture finishes with 550 and the path. A cancelled capture
            // leaves the grid open.
            Intent it = new Intent();
            // 生成的路径
            it.putExtra("path", path);
            setResult(550, it);
            finish();
        }
    }
}
