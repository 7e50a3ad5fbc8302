/*
 * Shows a searchable list of team members and returns the one the user picks. loadData sends the
 * keyword, and callbackSuccess replaces dataList with the returned agents and refills the adapter.
 * Tapping a row marks only that row as selected, and selectClcik returns result code 66 with the
 * selected entity under "select". The adapter is always filled from dataList, so adapter positions
 * and list indexes match.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.ReportListEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeActivity extends BaseQueryActivity {
    private EditText employeeSearchWork;
    /**
     * Starts empty, so the first load sends an empty keyword.
     */
    private String keyWord = "";
    private ArrayList<ReportListEntity> dataList = new ArrayList<>();
    private ListView employeeListView;
    private QuickAdapter<ReportListEntity> employeeQuickAdapter;
    /**
     * The entity handed back by selectClcik; it is reset to null on each new response.
     */
    private ReportListEntity selectEnloyee;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee);
        Log.d("2333","这是选择队员页面");
        initView();
        initListView();
        loadData();

    }
    private  void initView(){
        employeeSearchWork = (EditText)findViewById(R.id.employee_search_work);
    }
    private void loadData () {
        Log.d("获取数据", "222");
        String url = Define.URL_GET_REPORT_EMPLOYEE + "?agentToken=" + GlobalApplication.CURRENT_USER.agentToken +
                "&keyWord=" + Uri.encode(keyWord) ;
        ajax(url, null, true);
    }

    private void initListView () {
        employeeListView = (ListView) findViewById(R.id.employee_list_view);
        employeeQuickAdapter = new QuickAdapter<ReportListEntity> (this, R.layout.search_employee_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, ReportListEntity item) {
                // Loads the avatar only when the string is not empty.
                if (!item.agentAvatar.isEmpty()) {
                    ImageView icon = (ImageView) helper.getView(R.id.icon_image);
                    Picasso.with(getApplicationContext()).load(item.agentAvatar).into(icon);
                }
                helper.setText(R.id.employee_name,item.agentName);
                helper.setText(R.id.employee_tel,item.agentTel);
                Button statuBtn = (Button) helper.getView(R.id.statu_icon);

                // statu picks the selected or normal icon; the click handler below sets it.
                if (item.statu)
                    statuBtn.setBackground(getResources().getDrawable(R.drawable.employee_select_statu_icon));
                else
                    statuBtn.setBackground(getResources().getDrawable(R.drawable.employee_normal_statu_icon));
            }

            @Override
            protected void convert(BaseAdapterHelper helper, final ReportListEntity item, final int position) {
                super.convert(helper, item, position);
                // The listener is attached in the position-aware overload because it needs
                // position to find the tapped entity in dataList.
                helper.getView(R.id.employee_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectEnloyee = dataList.get(position);
                        // Single choice: the tapped row becomes true and every other row false, so
                        // tapping position 2 of 5 clears positions 0, 1, 3 and 4.
                        for (int i = 0; i < dataList.size(); i++) {
                            ReportListEntity entity = dataList.get(i);
                            if (i == position)
                                entity.statu = true;
                            else
                                entity.statu = false;
                            dataList.set(i, entity);
                        }
                        // Clearing the adapter and re-adding the same list makes it redraw every
                        // row with the new icons.
                        employeeQuickAdapter.clear();
                        employeeQuickAdapter.addAll(dataList);
                    }
                });
            }
        };

        employeeListView.setAdapter(employeeQuickAdapter);

    }

    @Override
    protected void callbackSuccess(String url, String result) {
        super.callbackSuccess(url, result);
        // A new response drops the old rows and any selection before parsing.
        dataList.clear();
        selectEnloyee = null;
        Log.d("dataList == " ,result.toString());
        try {
            JSONObject jsonObject = new JSONObject(result);
            //查询员工
            dataList = JSONHelper.parseCollection(jsonObject.getString("agents"), ArrayList.class, ReportListEntity.class);
            Log.d("dataList.count", String.valueOf(dataList.size()));
            employeeQuickAdapter.clear();
            employeeQuickAdapter.addAll(dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //按关键字搜索队员
    public void employeeSearchClick(View view) {
        // An empty keyword shows a toast and keeps the current list.
        if (employeeSearchWork.getText().length() <= 0) {
            GlobalApplication.showToast("关键字不能为空");
            return ;
        }
        keyWord = employeeSearchWork.getText().toString();
        loadData();
    }
    public void selectClcik(View view) {
        Intent intent = new Intent();
        // Takes the first entity marked true; only one can be marked, because the click handler
        // keeps a single choice.
        for (int i = 0; i < dataList.size(); i++) {
            ReportListEntity entity = dataList.get(i);
            if (entity.statu == true) {
                selectEnloyee = entity;
                break;
            }
        }
        // With no selection the intent carries no extra, but result code 66 is still returned.
        if (selectEnloyee != null)
            intent.putExtra("select", selectEnloyee);
        setResult(66, intent);
        finish();
    }
}
