/*
 * Shows a project's photos in a swipeable, zoomable pager split into four tabs, and lets a long
 * press save the current photo. onCreate reads the photo list, the starting photo URL and the
 * title from the intent extras. calcImgnum then flattens the photos into one URL list ordered by
 * photo type 2, 3, 4, 5, while tabItem records each tab's slice of that list as a comma-separated
 * index string. Tab buttons, flings and pager settling all resolve to a tab and an index through
 * those strings, then rebuild the adapter, move the highlight and refresh the counter text.
 * calcImgnum must run before any tab or pager call, and saving goes through the permission
 * dispatcher before the image is downloaded.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectPhotoEntity;
import com.cyviro.xs.util.BuileGestureExt;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.SaveImagePopwindow;
import com.viewpagerindicator.HackyViewPager;
import com.viewpagerindicator.PageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class GroupPagerMainActivity extends BaseQueryActivity {

    private final static String TAG = GroupPagerMainActivity.class.getSimpleName();
    private boolean isFirst = true;
    /**
     * Maps tab position 0 to 3 to its index string from toNumber, such as "0,1," for two photos at
     * the start of the list; a tab with no photos maps to "".
     */
    private Map<Integer, String> tabItem = new HashMap<>();
    /**
     * The four tab buttons in tab order, filled by ininView; changeTabStatus indexes this array
     * directly.
     */
    private Button[] btns;
    /**
     * Tab captions; their count of four bounds every loop that scans tabItem.
     */
    private String[] tabItems;
    HackyViewPager pager;
    LinearLayout tipviewGroup;
    private ImageView[] tips;
    TextView imageNum;
    ImageView nonePhone;
    /**
     * Tab index 0 to 3 currently highlighted; show uses it to pick the neighbouring tab for a
     * fling.
     */
    private int curTab;
    private GestureDetector gestureDetector;
    private Button tab_2, tab_3, tab_4, tab_5;
    Button pagerTab2, pagerTab3, pagerTab4, pagerTab5;
    private PageIndicator mIndicator;
    Bitmap bmp;
    public TabHost tabHost;

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.share_btn)
    ImageButton shareBtn;
    private TextView imageCount;
    SaveImagePopwindow pop;
    Bitmap preset = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_buy_pager_tabhost);
        ButterKnife.bind(this);
        tabItems = new String[4];
        tabItems[0] = getResources().getString(R.string.model_pic);
        tabItems[1] = getResources().getString(R.string.effect_pic);
        tabItems[2] = getResources().getString(R.string.true_pic);
        tabItems[3] = getResources().getString(R.string.traffic_pic);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ArrayList<ProjectPhotoEntity> imageUrls = (ArrayList<ProjectPhotoEntity>) bundle.getSerializable("imageUrls");
        // The index extra holds the full URL of the photo to open first, which initFistPage
        // compares trimmed against the built URL list.
        String uri = bundle.getString("index");
        String title = bundle.getString("title");
        topbarTitle.setText(title);
        // Views must be bound before initFistPage, which touches the tab buttons, the counter text
        // and the pager.
        ininView();
        preset = BitmapFactory.decodeResource(getResources(), R.drawable.loading);
        // Fills tabItem and imageUrls, which initFistPage searches next.
        calcImgnum(imageUrls);
        initFistPage(uri);
        // 创建手势检测器
        gestureDetector = new BuileGestureExt(this, new BuileGestureExt.OnGestureResult() {
            @Override
            public void onGestureResult(int direction) {
                // show treats direction "2" as a move to the next tab and any other value as a
                // move to the previous one.
                show(Integer.toString(direction));
            }
        }).Buile();
    }

    // 初始化第一次进入页面的界面显示问题
    private void initFistPage(String uri) {
        int len = tabItems.length;
        out:
        for (int i = 0; i < len; i++) {
            // A tab with no photos gives "".split(",") = [""], hence the empty check below;
            // "0,1,".split(",") gives ["0","1"] because trailing empty pieces are dropped.
            String[] items = tabItem.get(i).split(",");
            for (int j = 0; j < items.length; j++) {
                String index = items[j];
                // Stops at the first photo whose URL equals the requested one; if none matches, no
                // tab is highlighted and no adapter is set.
                if (!index.equals("") && imageUrls.get(Integer.parseInt(index)).trim().equals(uri.trim())) {
                    changeTabStatus(i);// 改变tabhost的状态
                    // j is the photo's place inside its tab, so the counter reads j+1 over the
                    // tab's count, e.g. 2/3.
                    initDotted(items.length, j, Integer.parseInt(index));
                    initViewPager(Integer.parseInt(index));
                    break out;
                }

            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recreates the detector if it is missing so touches still reach show.
        if (gestureDetector == null)
            gestureDetector = new BuileGestureExt(GroupPagerMainActivity.this, new BuileGestureExt.OnGestureResult() {
                @Override
                public void onGestureResult(int direction) {
                    show("" + direction);
                }
            }).Buile();
        // Only touch events that no view consumed reach the activity here and are judged as
        // flings.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void finish() {
        // Recycles the bitmaps this screen holds and clears the static adapter field, which would
        // otherwise outlive the activity.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
            System.gc();
            bmp = null;
        }

        if (preset != null && !preset.isRecycled()) {
            preset.recycle();
            System.gc();
            preset = null;
        }
        mPagerAdapter = null;
        super.finish();
    }

    private void show(String direction) {
        // A fling brings the pager back into view first; chageStatus hides it again if the target
        // tab is empty.
        nonePhone.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
        if (direction.equals("2")) {
            int next = curTab + 1;
            // tabItem always has four entries, so flinging past the last or first tab does nothing
            // rather than wrapping.
            if (next >= 0 && next < tabItem.size())
                chageStatus(next);
        } else {
            int previous = curTab - 1;
            if (previous >= 0 && previous < tabItem.size())
                chageLeftStatus(previous);
        }
    }

    public void calcImgnum(ArrayList<ProjectPhotoEntity> ProjectPhotoEntitys) {
        // Rebuilds the shared static URL list; the order of the four addAll calls below fixes the
        // global index each photo gets.
        imageUrls = new ArrayList<String>();
        ArrayList<String> url2 = new ArrayList<String>();
        ArrayList<String> url3 = new ArrayList<String>();
        ArrayList<String> url4 = new ArrayList<String>();
        ArrayList<String> url5 = new ArrayList<String>();

        int number = ProjectPhotoEntitys.size();
        int n2 = 0, n3 = 0, n4 = 0, n5 = 0;
        // Entities whose photoType is not "2" to "5" are dropped and appear in no tab.
        for (int i = 0; i < number; i++) {// 给页卡添加项
            ProjectPhotoEntity entity = ProjectPhotoEntitys.get(i);
            if (entity.photoType.equals("2")) {
                n2++;
                url2.add(Define.URL_NEW_HOUSE_IMG + entity.fullPath);
            }
            if (entity.photoType.equals("3")) {
                n3++;
                url3.add(Define.URL_NEW_HOUSE_IMG + entity.fullPath);
            }
            if (entity.photoType.equals("4")) {
                n4++;
                url4.add(Define.URL_NEW_HOUSE_IMG + entity.fullPath);
            }
            if (entity.photoType.equals("5")) {
                n5++;
                url5.add(Define.URL_NEW_HOUSE_IMG + entity.fullPath);
            }

        }
        imageUrls.addAll(url2);
        imageUrls.addAll(url3);
        imageUrls.addAll(url4);
        imageUrls.addAll(url5);

        // Each tab holds a run of consecutive indexes into imageUrls. E.g. types 2,2,3,5 give
        // n2=2, n3=1, n4=0, n5=1, so tabs 0 to 3 map to "0,1,", "2,", "" and "3,".
        tabItem.put(0, toNumber(0, n2));
        tabItem.put(1, toNumber(n2, n3));
        tabItem.put(2, toNumber(n2 + n3, n4));
        tabItem.put(3, toNumber(n2 + n3 + n4, n5));
    }

    // 生成从 start 开始的 num 个下标，每个下标后跟一个逗号
    public String toNumber(int start, int num) {
        String b = "";
        // toNumber(3, 2) yields "3,4,", and num 0 yields ""; the trailing comma is harmless
        // because split drops trailing empty strings.
        for (int i = start; i < start + num; i++) {
            b += i + ",";

        }
        return b;
    }

    public void ininView() {
        mViewPager = (ViewPager) findViewById(R.id.pager);
        imageCount = (TextView) findViewById(R.id.image_num);
        tab_2 = (Button) findViewById(R.id.pager_tab_2);
        tab_3 = (Button) findViewById(R.id.pager_tab_3);
        tab_4 = (Button) findViewById(R.id.pager_tab_4);
        tab_5 = (Button) findViewById(R.id.pager_tab_5);
        // Button order must match tab order 0 to 3, which changeTabStatus and itemsOnClick rely
        // on.
        btns = new Button[4];
        btns[0] = tab_2;
        btns[1] = tab_3;
        btns[2] = tab_4;
        btns[3] = tab_5;
        btns[0].setOnClickListener(itemsOnClick);
        btns[1].setOnClickListener(itemsOnClick);
        btns[2].setOnClickListener(itemsOnClick);
        btns[3].setOnClickListener(itemsOnClick);

        gonePhoto = (ImageView) findViewById(R.id.gonePhoto);
        // nonePhone and gonePhoto refer to the same view, shown in place of the pager when a tab
        // has no photos.
        nonePhone = gonePhoto;

    }

    private ViewPager mViewPager;

    /**
     * Switches to tab k and opens its first photo; an empty tab instead hides the pager and shows
     * the placeholder view.
     */
    private void chageStatus(int k) {
        changeTabStatus(k);
        curTab = k;
        String items = tabItem.get(k);

        if (items.length() <= 0) {//没相片
            nonePhone.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            // currennum -1 makes the counter read 0/0.
            initDotted(0, -1, 0);
        } else {
            nonePhone.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            String[] item = items.split(",");
            // item[0] is a global index into imageUrls and doubles as the pager position.
            initDotted(item.length, 0, Integer.parseInt(item[0]));
            initViewPager(Integer.parseInt(item[0]));

        }

    }

    /**
     * Switches to tab k coming from the right, opening its last photo: e.g. tab "2,3,4," opens
     * index 4 with counter 3/3. If StringUtil.notEmpty rejects the index string, only the
     * highlight and curTab change.
     */
    private void chageLeftStatus(int k) {
        changeTabStatus(k);
        curTab = k;
        String items = tabItem.get(k);
        if (StringUtil.notEmpty(items)) {
            String[] item = items.split(",");
            initDotted(item.length, item.length - 1, Integer.parseInt(item[item.length - 1]));
            initViewPager(Integer.parseInt(item[item.length - 1]));
        }
    }

    /**
     * Maps each tab button to its tab index 0 to 3.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pager_tab_2:
                    chageStatus(0);
                    break;
                case R.id.pager_tab_3:
                    chageStatus(1);
                    break;
                case R.id.pager_tab_4:
                    chageStatus(2);
                    break;
                case R.id.pager_tab_5:
                    chageStatus(3);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Clears every button's underline and highlight background, then marks button k; an
     * out-of-range k wraps, -1 to the last button and 4 to the first.
     */
    public void changeTabStatus(int k) {
        for (int i = 0; i < btns.length; i++) {
            btns[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            btns[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.group_buy_tabhost_bg_default));
        }

        if (k < 0)
            k = btns.length - 1;
        else if (k >= btns.length)
            k = 0;
        btns[k].setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                getResources().getDrawable(R.drawable.group_buy_tabhost_underline));
        btns[k].setBackgroundDrawable(getResources().getDrawable(R.drawable.group_buy_tabhost_bg));
    }

    /**
     * Builds a fresh adapter on every call so pages are recreated at the new position; k is a
     * global index, and positions below imageUrls.size() map one to one onto photos.
     */
    public void initViewPager(int k) {
        mPagerAdapter = new GroupImagePagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(k);
    }

    private boolean otherFile = false;

    private ImageView gonePhoto;

    /**
     * 保存bitmap到本地
     */
    private void saveImageToGallery(Bitmap image) {
        // bmp is kept so the thread below can compress it and finish can recycle it.
        this.bmp = image;
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream out = null;
                // Prefers DCIM/Camera, then DCIM, then an xfj folder created under external
                // storage; only the last choice sets otherFile, which makes the toast name the
                // folder.
                String saveDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
                long timeStamp = System.currentTimeMillis();
                // Names the file from the current local time at second resolution, in the form
                // yyyyMMdd_HHmmss.jpg.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String timeString = sdf.format(new Date(timeStamp));
                String fileName = timeString + ".jpg";

                if (checkFileExit(saveDirectoryPath)) {// 首选相册～～～/DCIM/Camera
                } else {// 次选相册～～/DCIM
                    saveDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
                    if (checkFileExit(saveDirectoryPath)) {

                    } else {
                        otherFile = true;
                        saveDirectoryPath = Environment.getExternalStorageDirectory() + File.separator + "xfj";
                        File saveDir = new File(saveDirectoryPath);
                        if (!saveDir.exists() && !saveDir.isDirectory()) {// 如果该文件夹不存在，就创建一个文件夹
                            saveDir.mkdir();
                        }
                    }
                }

                Log.i("saveImage", "" + saveDirectoryPath);
                File f = new File(saveDirectoryPath, fileName);
                try {
                    out = new FileOutputStream(f);

                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    Log.i("saveImage", "保存成功" + f.getAbsolutePath());
                    // Scanning the new file lets gallery apps list it without waiting for a full
                    // media scan.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(f);
                    intent.setData(uri);
                    sendBroadcast(intent);

                    if (otherFile)
                        GlobalApplication.showToastThread(getResources().getString(R.string.pic_save_at) + saveDirectoryPath + getResources().getString(R.string.folder));
                    else
                        GlobalApplication.showToastThread(getString(R.string.save_to_sysimg_text));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("saveImage", "保存失败");
                } finally {
                    // Closes the stream whether or not compress failed; if opening failed, out is
                    // still null and nothing is closed.
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Pages are PhotoViews over imageUrls; the count is Integer.MAX_VALUE and every position is
     * taken modulo the list size, so swiping never reaches an end and cycles through the photos.
     */
    class GroupImagePagerAdapter extends PagerAdapter {
        @Override
        public View instantiateItem(ViewGroup view, int position) {
            PhotoView photoView = new PhotoView(view.getContext());
            photoView.setOnLongClickListener(imgOnLongClick);
            try {
                // E.g. with 4 URLs, position 6 shows photo 2. An empty list makes the modulo
                // throw; the catch swallows it and an empty PhotoView is still added.
                String pathStr = imageUrls.get(position % imageUrls.size());

                // A path equal to "0" shows the no-picture image instead of loading anything.
                if (pathStr.equals("0")) {
                    photoView.setImageResource(R.drawable.nopic);
                } else {
                    // Requests a server-side resize to Define.imageWidth scaled by the HD photo
                    // setting, appended as an x-oss-process query.
                    int save_w = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                    GlideUtil.getInstance().loadImageWithPlaceholder(imageUrls.get(position % imageUrls.size()).trim() + "?x-oss-process=image/resize,w_" + save_w, R.drawable.loading, photoView);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            view.addView(photoView);

            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // instantiateItem returns the PhotoView itself, so the key object is the view to
            // remove.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild existing pages whenever the adapter
            // reports a data change.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * 判断文件夹是否存在
     */
    private boolean checkFileExit(String path) {
        // Returns whether anything, file or folder, exists at path, and logs the result.
        File file = new File(path);
        if (file.exists()) {
            Log.i("saveImage", "exists=" + file.exists());
            return true;
        } else {
            Log.i("saveImage", "exists=" + file.exists());
            return false;
        }

    }


    public static GroupImagePagerAdapter mPagerAdapter;

    /**
     * Keeps the tab highlight and counter in step with swipes by mapping the pager position back
     * to a photo index and finding its tab.
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        int imgCount, imgnum;
        int isScrollStatu = 0;

        public MyPageChangeListener(int imgCount) {
            this.imgCount = imgCount;
        }

        public MyPageChangeListener(int imgCount, int imgnum) {
            this.imgCount = imgCount;
            this.imgnum = imgnum;
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            isScrollStatu = arg0;
            int curPage = mViewPager.getCurrentItem();
            // Reduces the unbounded pager position to a photo index, e.g. item 9 with 4 photos is
            // photo 1.
            int curPhoto = curPage % imgCount;// 表示当前是第几张
            // Only the SETTLING state triggers an update, so dragging and idle states leave the
            // tab as it is.
            if (isScrollStatu == ViewPager.SCROLL_STATE_SETTLING) {
                calcPosition(curPhoto);
            }

        }

        /**
         * Finds the tab whose index string contains num, highlights it, records it in curTab and
         * sets the counter to the photo's place in that tab; initDotted also installs a fresh
         * listener that replaces this one.
         */
        public void calcPosition(int num) {
            out:
            for (int i = 0; i < tabItems.length; i++) {
                String[] items = tabItem.get(i).split(",");
                for (int j = 0; j < items.length; j++) {
                    if (items[j].equals(Integer.toString(num))) {
                        changeTabStatus(i);
                        curTab = i;
                        initDotted(items.length, j, num);
                        break out;
                    }
                }
            }

        }

    }

    /**
     * Global photo URL list shared by the adapter, the listeners and saveOnClick; being static, it
     * is replaced whenever calcImgnum runs.
     */
    private static ArrayList<String> imageUrls;

    /**
     * Writes the counter as currennum+1 over allnum, e.g. 1/3 for the first of three photos, and
     * replaces the pager's page-change listener with one sized to the whole URL list.
     */
    public void initDotted(int allnum, int currennum, int position) {
        imageCount.setText("" + (currennum + 1) + "/" + allnum);
        MyPageChangeListener pageChangeListener = new MyPageChangeListener(imageUrls.size(), allnum);
        mViewPager.setOnPageChangeListener(pageChangeListener);

    }

    /**
     * Message what=1 carries an Integer global photo index in obj and switches tabs by looking
     * that index up in tabItem.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int position = (Integer) msg.obj;
                int len = tabItems.length;
                out:
                // 先将页卡定位在 某个组里（模型 或者是效果 ）
                for (int i = 0; i < len; i++) {
                    String[] items = tabItem.get(i).split(",");
                    for (int j = 0; j < items.length; j++) {
                        if (items[j].equals("" + position)) {
                            chageStatus(i + 1);
                            break out;
                        }
                    }
                }

            }
        }

    };

    /**
     * A long press on any photo opens the save popup at the bottom of the screen, wired to
     * saveOnClick.
     */
    private View.OnLongClickListener imgOnLongClick = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View v) {
            pop = new SaveImagePopwindow(GroupPagerMainActivity.this, saveOnClick);
            pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            return true;
        }
    };

    private View.OnClickListener saveOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses the same resize width as the pager, so the saved image matches the displayed
            // request.
            int save_w = (int) (Define.imageWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
            int uri = mViewPager.getCurrentItem();
            // The pager's current item is reduced modulo the list size, as in the adapter, to find
            // the visible photo's URL.
            String url = imageUrls.get(uri % imageUrls.size()) + "?x-oss-process=image/resize,w_" + save_w;

            // Saves only once the storage permissions are held; otherwise the dispatcher asks for
            // them and saves on grant.
            GroupPagerMainActivityPermissionsDispatcher.saveImageToAlbumWithPermissionCheck(GroupPagerMainActivity.this, url);

            pop.dismiss();
        }
    };

    void saveImageToAlbum(String url) {
        GlideUtil.getInstance().downLoadImage(this, url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] grantResults, @NonNull int[] permissionResults) {
        super.onRequestPermissionsResult(requestCode, grantResults, permissionResults);
        // Passes the int results to the dispatcher, which completes or abandons the pending save
        // for its request code.
        GroupPagerMainActivityPermissionsDispatcher.onRequestPermissionsResult(GroupPagerMainActivity.this, requestCode, permissionResults);
    }

    //    再次提示
    void showSaveImagePermissionDenied() {
        // Called by the dispatcher when the storage permission is denied but may still be asked
        // for again.
        ShowPermissionTipUtil.getInstance().showSaveImagePermissionDenied(GroupPagerMainActivity.this);
    }

    //    提示用户去授权
    void showSaveImagePermissionNeverAsk() {
        // Called when a denial leaves no rationale to show, which Android reports after the user
        // chose not to be asked again.
        ShowPermissionTipUtil.getInstance().showSaveImagePermissionNeverAskDlg(GroupPagerMainActivity.this);
    }
}
