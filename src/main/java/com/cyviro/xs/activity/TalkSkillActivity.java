/*
 * Shows a chat-style list of talk-skill lines under a header of titled sections; both come from
 * the intent extras and no network request is made. initView inflates the header, binds the
 * section list inside it, attaches the header above the main list, fills both adapters and shows
 * the content. Each line goes in the left or right bubble depending on wordsType, and a long press
 * on its text copies it to the clipboard.
 */
package com.cyviro.xs.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.TalkHeadListItemEntity;
import com.cyviro.xs.entity.TalkSkillEntity;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class TalkSkillActivity extends BaseListActivity {

    private NoScollList noScollList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both pull actions are off because all data comes from the launching intent.
        getListView().setPullRefreshEnable(false);
        getListView().setPullLoadEnable(false);

        setTitleAndBackButton(getString(R.string.talk_skill_title), true);
        initView();
    }

    private void initView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.talk_skill_head_view, null, false);
        // Sections go into noScollList inside the header view rather than into the main list.
        noScollList = headView.findViewById(R.id.no_scroll_list_view);

        QuickAdapter<TalkHeadListItemEntity> adapter = new QuickAdapter<TalkHeadListItemEntity>(this, R.layout.talk_skill_head_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, TalkHeadListItemEntity item) {

                helper.setText(R.id.title_tv, item.title);

                // Joins the section's lines with newlines: ["a","b","c"] becomes "a\nb\nc", a
                // single line stays as it is, and an empty list leaves the text empty.
                String content = "";
                List<String> temp = item.contentList;
                for (int i = 0; i < temp.size(); i++) {
                    String splitStr = "";
                    if (i > 0) {
                        splitStr = "\n";
                    }
                    content += splitStr + temp.get(i);
                }

                helper.setText(R.id.content_tv, content);

            }
        };
        noScollList.setAdapter(adapter);

        getListView().addHeaderView(headView);
        setListAdapter(new QuickAdapter<TalkSkillEntity>(this,
                R.layout.talk_skill_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final TalkSkillEntity item) {

                // wordsType "1" uses the left side and any other value the right; both sides are
                // set on every bind because rows are reused.
                if (item.wordsType.equals("1")) {
                    helper.setVisible(R.id.left_ly, true);
                    helper.setVisible(R.id.right_ly, false);
                    helper.setText(R.id.left_content_tv, item.wordsContent);
                    helper.setCircleHeadImage(R.id.left_side_img, Define.URL_NEW_HOUSE_IMG + item.picUrl);
                } else {
                    helper.setVisible(R.id.left_ly, false);
                    helper.setVisible(R.id.right_ly, true);
                    helper.setText(R.id.right_content_tv, item.wordsContent);
                    helper.setCircleHeadImage(R.id.right_side_img, Define.URL_NEW_HOUSE_IMG + item.picUrl);
                }

                // Listeners are set again on each bind so they capture this row's item; returning
                // false leaves the long click unconsumed.
                helper.getView(R.id.left_content_tv).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(item.wordsContent);
                        GlobalApplication.showToast(getString(R.string.copy_done));

                        return false;
                    }
                });

                helper.getView(R.id.right_content_tv).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        copy.setText(item.wordsContent);
                        GlobalApplication.showToast(getString(R.string.copy_done));

                        return false;
                    }
                });

            }
        });

        List<TalkSkillEntity> list = new ArrayList<>();
        // A missing "entities" extra leaves an empty list, so the adapter just ends up cleared.
        list = getIntent().hasExtra("entities") ? (ArrayList<TalkSkillEntity>) getIntent().getSerializableExtra("entities") : list;
        getListAdapter().addAllBeforeClean(list);

        List<TalkHeadListItemEntity> list1 = new ArrayList<>();
        // The same fallback applies to "titleEntities", which feed the header adapter.
        list1 = getIntent().hasExtra("titleEntities") ? (ArrayList<TalkHeadListItemEntity>) getIntent().getSerializableExtra("titleEntities") : list1;
        adapter.addAllBeforeClean(list1);

        // Content is shown at once since nothing is loaded from the network.
        showContent();
    }

    @Override
    public void ajaxReq() {

    }

}
