/*
 * Shows the courses of one topic and opens the media player for those the user may play. onCreate
 * reads the no_title, topicId and userSubscribeCount extras, builds the adapter in initView and
 * then calls loadData for the first 20 courses. callbackSuccess writes the total into the count
 * label and puts the parsed list into the adapter. The isPay flag, set from userSubscribeCount, is
 * read in the adapter's convert to decide which rows are enabled.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ClassesItemEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ClassesListActivity extends BaseQueryActivity {
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.no_scroll_list_view)
    NoScollList noScrollListView;
    /**
     * Found by hand for the same id as noScrollListView; this reference is the one that gets the
     * adapter.
     */
    private NoScollList noScollList;
    private QuickAdapter<ClassesItemEntity> quickAdapter;
    /**
     * Stays empty when the extra is absent, and the request path then ends in "/" followed by the
     * query.
     */
    private String topicId = "";
    public boolean isPay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classes_list_activity);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent.hasExtra("no_title")) {
            NoTitleBar();
        } else {
            setTitleAndBackButton("", true);
        }
        if (intent.hasExtra("topicId")) {
            topicId = intent.getStringExtra("topicId");
        }
        if (intent.hasExtra("userSubscribeCount")) {
            String s = intent.getStringExtra("userSubscribeCount");
            // Only "1" marks the topic as paid; "0" or any other value gives false, and a missing
            // extra leaves the default false.
            if (s.equals("1")) {
                isPay = true;
            } else {
                isPay = false;
            }
        }
        // initView must run before loadData because callbackSuccess writes into quickAdapter.
        initView();
        loadData();
    }

    private void initView() {
        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);
        quickAdapter = new QuickAdapter<ClassesItemEntity>(this, R.layout.classes_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ClassesItemEntity item) {

                // playType 1 is always playable and playType 2 only when isPay is true; for
                // example, playType 2 with isPay false is drawn in c9 with no click listener, and
                // so is any other playType.
                if (item.playType == 1 || (isPay && item.playType == 2)) {
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c3));
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ClassesListActivity.this, MediaPlayerActivity.class);
                            intent.putExtra("videoId", item.videoId);
                            intent.putExtra("title", item.courseTitle);//课程名称
                            intent.putExtra("courseId", item.courseId);//课程id
                            intent.putExtra("topicId", topicId);//话题id
                            startActivity(intent);
                        }
                    });
                } else {
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c9));
                }

                helper.setText(R.id.title_tv, item.courseTitle);
                // For a courseSize of 12 the subtitle ends in "12MB", after the publish time and
                // the labelled duration, with two spaces between the parts.
                helper.setText(R.id.sub_title_tv, item.publishTimeDesc + "  " + getResources().getString(R.string.classes_item_time_str) + item.courseDurationDesc + "  " + item.courseSize + "MB");
            }
        };
        noScollList.setAdapter(quickAdapter);
    }

    public void loadData() {
        String path = Define.URL_GET_CLASSES_LIST + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
                "/" + topicId;
        String htm = Define.URL_GET_CLASSES_LIST + GlobalApplication.sharePreferenceUtil.getAgent().agentToken +
                "/" + topicId + "?pageNum=1&rowsDisplayed=20";
        // Only the first page is requested, at most 20 rows, and no later page is fetched here.
        ajax(path + "?pageNum=1&rowsDisplayed=20", null, false);
    }

    @Override
    protected void callbackSuccess(String url, String string) {
        try {
            if (url.startsWith(Define.URL_GET_CLASSES_LIST)) {
                JSONObject object = new JSONObject(string);
                if (!object.isNull("courseCount")) {
                    int courseCount = object.getInt("courseCount");
                    // The label reads the "total" string, then the count, then the
                    // classes_hand_piece string.
                    countTv.setText(getResources().getString(R.string.total) + courseCount + getResources().getString(R.string.classes_hand_piece));
                }
                // Each key is checked with isNull first, so a reply without courseCount or
                // courseList leaves that part of the screen as it was.
                if (!object.isNull("courseList")) {
                    List<ClassesItemEntity> list = (List<ClassesItemEntity>) JSONHelper.parseCollection(object.getString("courseList"), ArrayList.class, ClassesItemEntity.class);
                    quickAdapter.addAllBeforeClean(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
