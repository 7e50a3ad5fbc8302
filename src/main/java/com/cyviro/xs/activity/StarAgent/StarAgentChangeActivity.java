/*
 * Lists communities and, depending on how it was opened, either returns one to the caller or
 * carries out an audit-time change. onCreate reads the slot label, a status, an origin marker and
 * the old project's name and id from the Intent, then requests the agent's current communities;
 * typing in the search box requests matching communities instead. callbackSuccess dispatches on
 * the URL prefix: list responses refill list_community and rebuild the adapter, while a successful
 * replace or save-one triggers a request for the audit duration, which is then shown in a banner.
 * Row taps either finish with a result or open a confirm panel whose buttons post the change.
 */
package com.cyviro.xs.activity.StarAgent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**************修改明星经纪人佣金设置
 ************/
public class StarAgentChangeActivity extends BaseQueryActivity {
    private Button complete;
    private ListView listView;
    private EditText community_ed;
    private String keyWord = "";
    /**
     * Picks the row format. It is false after the current-communities response, so rows show the
     * name plus a count, and true after a search, so rows show the name alone.
     */
    private boolean sumHouse = false;
    /**
     * Refilled in place by each list response; the field itself is never reassigned.
     */
    List<StarAgentCommunityEntity> list_community = new ArrayList<StarAgentCommunityEntity>();
    private QuickAdapter<StarAgentCommunityEntity> myProjectsBeanQuickAdapter;
    private LinearLayout replace_layout;
    private TextView oldName;
    private TextView newName;
    private TextView cancle_replace;
    private TextView ok_replace;
    private TextView cancle_save;
    private TextView ok_save;
    private LinearLayout save_one_layout;
    private TextView saveName;
    /**
     * Set when a row is tapped in audit mode and read by both confirm buttons. It is null before
     * any tap.
     */
    private String newId;
    private String numItem;
    private TextView audit_days;
    private String curToken = "";
    /**
     * Stays 0 when the Status extra is absent or empty. Only 2 (replace) and 3 (save one) open a
     * panel on a row tap.
     */
    private int Status;
    private StarAgentCommunityEntity starAgentCommunityEntity;
    private LinearLayout layout_aduit;
    /**
     * A non-empty value switches row taps to audit mode. When it is empty or null, the screen
     * instead returns a pick to its caller.
     */
    private String fromActivity = "";
    private String ProjectName = "";
    /**
     * Sent as oldProjectId when a replacement is confirmed.
     */
    private String ProjectId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_agent_change);

        // The token is read once here and reused by both list requests, while the post methods
        // read it again from preferences.
        curToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        numItem = "";
        Intent intent = getIntent();
        //第几个被选的
        numItem = intent.getStringExtra("numItem");
        /*审核状态*/
        String statusString = intent.getStringExtra("Status");
        if(!StringUtil.empty(statusString)){
            // A non-numeric value would throw NumberFormatException here.
            Status = Integer.parseInt(statusString);
        }
        //上一个页面
        fromActivity = intent.getStringExtra("fromActivity");
        //小区名称
        ProjectName = intent.getStringExtra("ProjectName");
        //小区Id
        ProjectId = intent.getStringExtra("ProjectId");
        // initView registers the text watcher and finds every view that callbackSuccess and the
        // row handlers later touch.
        initView();
        /*获取所有旧的社区*/
        getAuditResult();
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        List communeEntity = new ArrayList<StarAgentCommunityEntity>();
        communeEntity.clear();
        // Prefix matching is needed because getAuditResult and getAllCommunity append query
        // parameters to these base URLs.
        if (url.startsWith(Define.URL_StarAgent_Has_Community)) {
            sumHouse = false;
            //所有的组件
            communeEntity = (List) JSONHelper.parseCollection(json, ArrayList.class, StarAgentCommunityEntity.class);
            // An empty response leaves the list as it is.
            if (communeEntity.size() > 0) {
                list_community.clear();
                list_community.addAll(communeEntity);
                initViewCommunity();
            }
        } else if (url.startsWith(Define.URL_StarAgent_All_Community)) {
            sumHouse = true;
            //所有的组件
            communeEntity = (List) JSONHelper.parseCollection(json, ArrayList.class, StarAgentCommunityEntity.class);
            // A search with no match empties the list.
            list_community.clear();
            list_community.addAll(communeEntity);
            initViewCommunity();
        }
        /**************成功之后获取审核时间
         ************/
        if (url.startsWith(Define.URL_StarAgent_Replace_Community) || url.startsWith(Define.URL_StarAgent_Community_Save_One)) {
            // Chains a second request without parameters; its response, handled below, carries the
            // audit duration.
            ajax(Define.URL_StarAgent_Replace_And_SaveOne_Community, null, false);
        }
        if (url.startsWith(Define.URL_StarAgent_Replace_And_SaveOne_Community)) {
            JSONObject jsonObject = null;
            // A response without a days key throws inside the try; the exception is printed and
            // the banner is left untouched.
            try {
                jsonObject = new JSONObject(json);
                String days = jsonObject.getString("days");
                audit_days.setText("预计" + days + "天内完成审核");
                // The banner is shown only after the days value has been read.
                layout_aduit.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /*******获取列表
     ************/
    private void initViewCommunity() {
        // A fresh adapter is built over the same list_community on every call.
        myProjectsBeanQuickAdapter = new QuickAdapter<StarAgentCommunityEntity>(this, R.layout.community_search_item, list_community) {
            @Override
            protected void convert(BaseAdapterHelper helper, final StarAgentCommunityEntity item) {

                //  设置数据
                TextView communityName = helper.getView(R.id.communityName);
                // sumHouse is read each time a row is bound, so rows bound after a later response
                // use that response's format.
                if (sumHouse) {
                    communityName.setText(item.getProjectName());
                } else {
                    communityName.setText(item.getProjectName() + "(" + item.getProjectNum() + "套)");
                }
                helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /**************明星经纪人年 中审核
                         ************/
                        if (!StringUtil.empty(fromActivity)) {
                            // Recorded before the status check, so a tap with any other status
                            // still updates newId but shows no panel.
                            newId = item.getProjectId() + "";
                            /*更换小区*/
                            if (Status == 2) {
                                // The old name comes from the ProjectName extra and the new name
                                // from the tapped row.
                                oldName.setText(ProjectName);
                                newName.setText(item.getProjectName());
                                replace_layout.setVisibility(View.VISIBLE);
                            } else if (Status == 3) {
                                /*更换一组*/
                                saveName.setText(item.getProjectName());
                                save_one_layout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            /**************明星经纪人自己提交
                             ************/
                            Intent intent = new Intent(StarAgentChangeActivity.this, StarAgentApplyActivity.class);
                            intent.putExtra("StarAgentCommunityEntity", item);
                            item.setNum(numItem);
                            intent.putExtra("numItem", numItem);
                            // setResult hands this Intent back to whichever activity started this
                            // one for a result, and the component named in it plays no part in
                            // that routing. numItem tells the caller which slot to fill.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        };
        listView.setAdapter(myProjectsBeanQuickAdapter);
    }

    /**************跳转到明星经纪人中的开店页面
     ************/
    private void toStarAgentCommunitySetActivity() {
        // This screen is not finished, so pressing back returns to it.
        Intent intent = new Intent(StarAgentChangeActivity.this, StarAgentCommunitySetActivity.class);
        startActivity(intent);
    }

    private void initView() {
        audit_days = (TextView) findViewById(R.id.audit_days);
        layout_aduit = (LinearLayout) findViewById(R.id.layout_aduit);
        /**************完成开店的按钮
         ************/
        complete = (Button) findViewById(R.id.complete);
        complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toStarAgentCommunitySetActivity();
            }
        });

        listView = (ListView) findViewById(R.id.listView);
        community_ed = (EditText) findViewById(R.id.community_ed);
        community_ed.addTextChangedListener(textWatcher);
        /*保存一个选择*/
        save_one_layout = (LinearLayout) findViewById(R.id.save_one_layout);
        saveName = (TextView) findViewById(R.id.saveName);
        /*保存一个取消*/
        cancle_save = (TextView) findViewById(R.id.cancle_save);
        /*保存一个确认*/
        ok_save = (TextView) findViewById(R.id.ok_save);
        // Cancel only hides the panel, and newId keeps the last tapped id.
        cancle_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save_one_layout.setVisibility(View.GONE);
            }
        });
        ok_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel as soon as the request is sent, without waiting for the
                // response.
                postOneCommunity(newId);
                save_one_layout.setVisibility(View.GONE);
            }
        });
        /*替换*/
        replace_layout = (LinearLayout) findViewById(R.id.replace_layout);
        oldName = (TextView) findViewById(R.id.oldName);
        newName = (TextView) findViewById(R.id.newName);
        /*替换取消*/
        cancle_replace = (TextView) findViewById(R.id.cancle_replace);
        /*替换确定*/
        ok_replace = (TextView) findViewById(R.id.ok_replace);
        cancle_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replace_layout.setVisibility(View.GONE);
            }
        });
        ok_replace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old id is the ProjectId extra and the new id is the tapped row's.
                postReplaceCommunity(ProjectId, newId);
                replace_layout.setVisibility(View.GONE);
            }
        });
    }

    /****保存一个
     ********/
    private void postOneCommunity(String ProjectId) {
        // The parameter ProjectId shadows the field of the same name, so the id sent is the
        // argument, which is newId at the only call site.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        maps.put("projectId", ProjectId);
        ajax(Define.URL_StarAgent_Community_Save_One, maps, true);
    }

    /****替换小区
     ********/
    private void postReplaceCommunity(String oldId, String newId) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        maps.put("newProjectId", newId);
        maps.put("oldProjectId", oldId);
        ajax(Define.URL_StarAgent_Replace_Community, maps, true);
    }

    /**
     * Only onTextChanged acts: each edit, including clearing the box, stores the text and runs a
     * search, so an empty keyword still triggers a request.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            keyWord = charSequence.toString();
            getAllCommunity();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /*******接口用于判断是第一次明星经纪人 还是在审核中
     ************/
    private void getAuditResult() {
        // Its response sets sumHouse to false, so the rows show a count.
        String url = Define.URL_StarAgent_Has_Community + "?token=" + curToken;
        ajax(url, null, false);
    }

    private void getAllCommunity() {
        // The keyword is appended to the URL encoded. Its response sets sumHouse to true, so rows
        // drop the count.
        String url = Define.URL_StarAgent_All_Community + "?token=" + curToken + "&keyWord=" + Uri.encode(keyWord);
        ajax(url, null, false);
    }

}
