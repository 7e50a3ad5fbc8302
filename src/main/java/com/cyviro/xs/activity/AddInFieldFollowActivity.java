/*
 * Records a follow-up on an in-field customer project. The project comes in the intent, and its
 * applyId is used to ask the server for the current follow type, customer status and level, which
 * preselect the matching radio buttons. Each radio group's listener turns the checked button into
 * a numeric code stored in a field. submit sends those codes with the typed content.
 * callbackSuccess tells the two server replies apart by URL prefix, and a successful save sets the
 * customer-refresh flag and closes the screen with result 550.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyCustomerProjectEntity;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddInFieldFollowActivity extends BaseQueryActivity {
    private RadioGroup typeGroup;//方式ID
    private RadioGroup levelGroup;//等级ID
    private RadioGroup conclusionGroup;//结论ID
    private EditText editContent;//跟进内容
    private List<MyFollowEntity> arrs;
    private MyCustomersEntity myCustomersEntity;
    /**
     * Supplies applyId to both the lookup and the save, so the starting intent must carry a
     * "myCustomerProject" extra; without it loadData fails on first use.
     */
    private MyCustomerProjectEntity projectEntity;
    private String followContent;//跟进内容
    private int followType = -1;//沟通方式：0/电话，1：上门。
    private int followCustomerLevel = -1;//客户等级 1：重要，2：普通，3：流失。
    private int followCustomerStatus = -1;//客户状态 1：持续，2：终止。


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_infield_project_follow);
        myCustomersEntity = new MyCustomersEntity();
        myCustomersEntity = (MyCustomersEntity) getIntent().getSerializableExtra("detail");
        projectEntity = new MyCustomerProjectEntity();
        projectEntity = (MyCustomerProjectEntity) getIntent().getSerializableExtra("myCustomerProject");
        // initView runs first because it sets the view references and listeners that the reply
        // handled in callbackSuccess relies on to check buttons.
        initView();
        loadData();
    }

    private void loadData() {
        String url = Define.URL_GET_INNER_FOLLOW_TYPE + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&applyId"
                + projectEntity.applyId ;
        // The token and applyId travel as query parameters; callbackSuccess recognises the reply
        // because the requested URL starts with URL_GET_INNER_FOLLOW_TYPE.
        ajax(Define.URL_GET_INNER_FOLLOW_TYPE + "?token="
                + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&applyId="
                + projectEntity.applyId ,null,
                true);
    }

    private void initView() {
        editContent = (EditText) findViewById(R.id.edit_content);
        conclusionGroup = (RadioGroup) findViewById(R.id.conclusion_group);
        typeGroup = (RadioGroup) findViewById(R.id.type_group);
        levelGroup = (RadioGroup) findViewById(R.id.level_group);
        // The listeners are attached before the check calls at the end of this method, so those
        // calls fire them and replace the -1 starting values of the code fields.
        conclusionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup arg0, int id) {
                switch(id) {
                    case R.id.isContinue:
                        followCustomerStatus = 1;
                        break;
                    case R.id.isStop:
                        followCustomerStatus = 2;
                        break;
                    // An unrecognised button id leaves the previous code unchanged.
                    default:
                        break;
                }
            }
        });

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup arg0, int id) {
                switch(id) {
                    case R.id.phone_type:
                        followType = 0;
                        break;
                    case R.id.type_visit:
                        followType = 1;
                        break;
                    default:
                        break;
                }
            }
        });

        levelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup arg0, int id) {
                switch(id) {
                    case R.id.level_important:
                        followCustomerLevel = 1;
                        break;
                    case R.id.level_normal:
                        followCustomerLevel = 2;
                        break;
                    case R.id.level_gone:
                        followCustomerLevel = 3;
                        break;
                    default:
                        break;
                }
            }
        });
        // Starting choices before the server replies are phone, continue and important, which set
        // followType 0, followCustomerStatus 1 and followCustomerLevel 1 through the listeners;
        // the reply may override them.
        typeGroup.check(R.id.phone_type);
        conclusionGroup.check(R.id.isContinue);
        levelGroup.check(R.id.level_important);
    }

    /**
     * Time of the previous counted submit tap in milliseconds; it starts at 0, so the first tap
     * always passes the one-second check.
     */
    long lastClick;

    public void submit(View view) {
        // The analytics event is logged before the debounce check, so taps that are ignored are
        // still counted.
        MobclickAgent.onEvent(this, "customer_add_follow");
        // Example: a previous tap at 10000 ms and a new one at 10800 ms give 800, which is at most
        // 1000, so the tap is dropped.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        // 跟进内容
        followContent = editContent.getText().toString();
        // Empty content shows a tip and sends nothing, but lastClick is still updated below, so
        // another tap within one second is also ignored.
        if (!StringUtil.notEmpty(followContent)) {
            String tip = getResources().getString(R.string.input_follow_tips);
            GlobalApplication.showToast(tip);
        } else {
            GlobalApplication.sharePreferenceUtil
                    .getAgent();
            String ver = Define.getVerName(this);
            Map<String, String> params = new HashMap<String, String>();
            params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
            params.put("ver", ver);
            params.put("applyId", projectEntity.applyId);
            params.put("content", followContent);
            // Codes go out as decimal strings, for example a visit as "1" and a lost customer as
            // "3"; a value never set by a listener would be sent as "-1".
            params.put("followType", followType + "");
            params.put("followCustomerLevel", followCustomerLevel + "");
            params.put("followCustomerStatus", followCustomerStatus + "");
            ajax(Define.URL_ADD_INNER_FOLLOW, params, true);
        }
        lastClick = System.currentTimeMillis();
    }

    @Override
    protected void callbackSuccess(String url, String data) {
        try {
            // The save reply is not parsed: the branch only sets the shared customer-refresh flag,
            // returns result code 550 to the caller and closes the screen.
            if (url.startsWith(Define.URL_ADD_INNER_FOLLOW)) {
                GlobalApplication.sharePreferenceUtil.setCustomerRefresh(true);
                setResult(550);
                finish();
            } else if (url.startsWith(Define.URL_GET_INNER_FOLLOW_TYPE)) {
                JSONObject jsonObject = new JSONObject(data);
                if (!jsonObject.isNull("followTypeCn")) {
                    String followTypeCn = jsonObject.getString("followTypeCn");
                    int typeIndex;
                    // Both the traditional and simplified spellings are accepted; indices 3 and 4
                    // both mean a visit, and every other value, including an unrecognised one
                    // mapped to -1, selects phone.
                    switch (followTypeCn) {
                        case "上門":
                            typeIndex = 3;
                            break;
                        case "上门":
                            typeIndex = 4;
                            break;
                        case "电话":
                            typeIndex = 2;
                            break;
                        case "電話":
                            typeIndex = 1;
                            break;
                        default:
                            typeIndex = -1;
                            break;
                    }
                    if (typeIndex ==3 || typeIndex == 4) {
                        typeGroup.check(R.id.type_visit);
                    } else {
                        typeGroup.check(R.id.phone_type);
                    }
                }

                // As with the type, indices 3 and 4 select continue; any other value selects stop.
                // For example "终止" maps to 2, so stop is checked and followCustomerStatus becomes
                // 2.
                if (!jsonObject.isNull("followCustomerStatusCn")) {
                    String followCustomerStatusCn = jsonObject.getString("followCustomerStatusCn");
                    int statusIndex;
                    switch (followCustomerStatusCn) {
                        case "持續":
                            statusIndex = 3;
                            break;
                        case "持续":
                            statusIndex = 4;
                            break;
                        case "終止":
                            statusIndex = 1;
                            break;
                        case "终止":
                            statusIndex = 2;
                            break;
                        default:
                            statusIndex = -1;
                            break;
                    }
                    if (statusIndex ==3 || statusIndex == 4) {
                        conclusionGroup.check(R.id.isContinue);
                    } else {
                        conclusionGroup.check(R.id.isStop);
                    }
                } else {
                    // With no status in the reply, the continue option is hidden and stop is
                    // forced, so followCustomerStatus becomes 2 through the listener.
                    findViewById(R.id.isContinue).setVisibility(View.GONE);
                    conclusionGroup.check(R.id.isStop);
                }

                if (!jsonObject.isNull("followCustomerLevelCn")) {
                    String followCustomerLevelCn = jsonObject.getString("followCustomerLevelCn");
                    int levelIndex;
                    switch (followCustomerLevelCn) {
                        case "重要":
                            levelIndex = 1;
                            break;
                        case "普通":
                            levelIndex = 2;
                            break;
                        case "流失":
                            levelIndex = 3;
                            break;
                        default:
                            levelIndex = -1;
                            break;
                    }
                    // An unrecognised level maps to -1 and leaves the earlier selection in place,
                    // which is important unless the user changed it.
                    switch (levelIndex) {
                        case 1:
                            levelGroup.check(R.id.level_important);
                            break;
                        case 2:
                            levelGroup.check(R.id.level_normal);
                            break;
                        case 3:
                            levelGroup.check(R.id.level_gone);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
