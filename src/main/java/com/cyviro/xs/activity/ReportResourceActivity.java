/*
 * Lets the user report a resource: loads the report types, shows them as a single-choice list with
 * a check mark on the chosen one, counts typed characters against 150 and submits the choice, free
 * text and the resourceId from the intent. Both requests answer in callbackSuccess, told apart by
 * address prefix; a successful submit shows a toast and closes the screen.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportResourceActivity extends BaseQueryActivity{
    private List<MyFollowEntity> arrs;
    private QuickAdapter<String> mAdapter;
    private CommonAdapter<String> maAdapter;
    private MyCustomersEntity myCustomersEntity;
    private EditText editContent;
    /**
     * The report types from the latest reply plus a final "其他" entry; cleared and rebuilt on each
     * type reply.
     */
    private List<String> data = new ArrayList<String>();
    /**
     * Empty until the types arrive, then the first entry; sent unchanged when the types never
     * loaded.
     */
    private String reportReason = "";
    private String reportContent;
    private String resourceId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_resource);
        resourceId = getIntent().getStringExtra("resourceId");
        initView();
        loadData();
    }

    private void initView(){
        editContent = (EditText)findViewById(R.id.edit_content);
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                TextView length=(TextView)findViewById(R.id.length_tips);
                // Only displays the count, for example 12 characters gives "12/150"; the text
                // length itself is not limited here.
                length.setText(s.length()+"/150");

            }
        });

        NoScollList conditionListView = (NoScollList)findViewById(R.id.report_type_list);
        mAdapter = new QuickAdapter<String>(this, R.layout.report_resource_item){
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                helper.setText(R.id.item_content, item);
                // Rows are matched by text, so two rows with the same string would both show the
                // check.
                if (item.equals(reportReason)){
                    helper.setVisible(R.id.check_img, true);
                }else{
                    helper.setVisible(R.id.check_img, false);
                }
                helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row's text and redraws the whole list, so the check
                        // moves to the matching row.
                        reportReason = item;
                        notifyDataSetChanged();
                    }
                });
            }
        };
        conditionListView.setAdapter(mAdapter);
    }

    private void loadData(){
        ajax(Define.URL_REPORT_RESOURCE_TYPE, null, true);
    }

    long lastClick;
    public void submit(View v){
        // Taps within 1000 ms of the last sent request are dropped: lastClick starts at 0 and is
        // updated only after sending, so a tap at t sends, one at t+800 is ignored and one at
        // t+1200 sends.
        if((System.currentTimeMillis() - lastClick) <= 1000){
            return;
        }
        reportContent = editContent.getText().toString();

        GlobalApplication.sharePreferenceUtil.getAgent();
        Define.getVerName(this);
        Map<String, String> params = new HashMap<String, String>();
        params.put("agentToken", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("targetTable", "sellerResourceCooperation");
        params.put("targetId", resourceId);
        params.put("reportSource", "xfj");
        params.put("reportType", reportReason);
        params.put("reportContent", reportContent);

        ajax(Define.URL_REPORT_RESOURCE, params, false);
        lastClick = System.currentTimeMillis();
    }

    @Override
    protected void callbackSuccess(String url, String result) {
        // The submit reply closes the screen; the type reply fills the list.
        if (url.startsWith(Define.URL_REPORT_RESOURCE)){
            GlobalApplication.showToast("举报成功");
            finish();
        }else if (url.startsWith(Define.URL_REPORT_RESOURCE_TYPE)){
            try{
                JSONObject obj = new JSONObject(result);
                // A missing or null "reportTypes" leaves the list and the current selection
                // unchanged.
                if (!obj.isNull("reportTypes")){
                    // The field is read as text and parsed again, which works whether the server
                    // sends an array or a string holding array text.
                    JSONArray types = new JSONArray(obj.getString("reportTypes"));
                    data.clear();
                    for (int i = 0; i < types.length(); i++){
                        // Entries that are not strings are turned into text; a JSON null becomes
                        // "null".
                        String type = types.opt(i).toString();
                        data.add(type);
                    }
                    data.add("其他");
                    // Always true after "其他" is added, so the first server type, or "其他" when the
                    // server sent none, becomes the default choice.
                    if (data.size() > 0){
                        reportReason = data.get(0);
                    }
                    mAdapter.addAllBeforeClean(data);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
