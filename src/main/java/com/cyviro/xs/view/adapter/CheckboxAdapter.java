/*
 * Binds list rows through MyBaseAdapter and adds three check boxes per row, each paired with an
 * edit text whose content is the value that box contributes. Checking a box appends that text plus
 * "#" to selectCbValue and raises selectCbCount. Unchecking removes the text again. The count and
 * value live on the adapter and are shared by all rows, so the limit of three applies across the
 * whole list. Callers read the result through getModifySelectCbValues, which trims the separators.
 */
package com.cyviro.xs.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.StringUtil;

import java.util.List;
import java.util.Map;

public class CheckboxAdapter extends MyBaseAdapter {

    /**
     * When true, getView leaves the visibility of the second and third boxes alone instead of
     * hiding the ones with no text.
     */
    public boolean isDivisible;

    public CheckboxAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    /**
     * Swaps the backing rows without calling notifyDataSetChanged, so the caller has to refresh
     * the list itself.
     */
    public void setList(List<Map<String,Object>> mData){
        this.mData = mData;
    }

    public void setViewImage(ImageView v, String value) {
        super.setViewImage(v, value);
    }

    /** 选择的选项相加的值 */
    public String selectCbValue ="";
    /**
     * Number of boxes currently counted as checked; getSelectCbValue refuses any new check once
     * this reaches 3.
     */
    public int selectCbCount = 0;
    /**
     * While true, all three listeners ignore check changes, so boxes checked or unchecked from
     * code leave selectCbValue and selectCbCount as they are.
     */
    public boolean isInitCb = false;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = super.getView(position, convertView, parent);
        final CheckBox selectCb1 = (CheckBox) v.findViewById(R.id.selectCb1);
        final EditText selectCbText1 = (EditText) v.findViewById(R.id.selectCbText1);
        final CheckBox selectCb2 = (CheckBox) v.findViewById(R.id.selectCb2);
        final EditText selectCbText2 = (EditText) v.findViewById(R.id.selectCbText2);
        final CheckBox selectCb3 = (CheckBox) v.findViewById(R.id.selectCb3);
        final EditText selectCbText3 = (EditText) v.findViewById(R.id.selectCbText3);
        // 没有文本时隐藏CheckBox
        if( ! isDivisible){
            if(StringUtil.empty(selectCb2.getText().toString())){
                selectCb2.setVisibility(View.GONE);
            }else{
                selectCb2.setVisibility(View.VISIBLE);
            }
            if(StringUtil.empty(selectCb3.getText().toString())){
                selectCb3.setVisibility(View.GONE);
            }else{
                selectCb3.setVisibility(View.VISIBLE);
            }
        }
        // 复选框事件
        selectCb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( ! isInitCb){
                    getSelectCbValue(selectCbText1, isChecked,selectCb1);
                }
            }
        });
        selectCb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( ! isInitCb){
                    getSelectCbValue(selectCbText2, isChecked,selectCb2);
                }
            }
        });
        selectCb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if( ! isInitCb){
                    getSelectCbValue(selectCbText3, isChecked,selectCb3);
                }
            }
        });
        return v;
    }

    /**
     * 自定义复选框在点击时 计算值，最多选中3个
     * @param view 复选框对应的文本框
     */
    private void getSelectCbValue(EditText view,boolean isChecked,CheckBox cb){
        // The edit text is read when the box changes, not when the row is bound. If the text is
        // edited while its box is checked, a later uncheck searches for the new text.
        String txt = view.getText().toString();
            // 设置的值
            if(isChecked){
                if (selectCbCount >= 3) {
                    // The listener is muted while the box is unchecked from code, so the refused
                    // check leaves the value and count untouched.
                    boolean wasInitCb = isInitCb;
                    isInitCb = true;
                    cb.setChecked(false);
                    isInitCb = wasInitCb;
                    GlobalApplication.showToast("最多同时可以添加三个区域！");
                }else{
                    // Each entry ends with "#". For example, checking A and then B gives "A#B#"
                    // and a count of 2.
                    selectCbValue+=txt+"#";
                    selectCbCount++;
                }
            }else{
                // Wrapping the value in "#" lets a whole-entry match work for the first and last
                // entries alike. Unchecking A from "A#B#": entries is "#A#B##" and the match is at
                // 0. The splice keeps "#" and the tail "B##", giving "#B##", and stripping one
                // character from each end leaves "B#".
                String entries = "#" + selectCbValue + "#";
                int idx = entries.indexOf("#" + txt + "#");
                // If the text is not found, nothing is removed and the count stays the same. If
                // several entries have the same text, only the first is removed.
                if(idx!=-1){
                    entries = entries.substring(0, idx + 1) + entries.substring(idx + txt.length() + 2);
                    selectCbValue = entries.length() > 1 ? entries.substring(1, entries.length() - 1) : "";
                    selectCbCount--;
                }
        }
    }

    /**
     * Normalises the stored value in place: "A#B#" becomes "A#B", and a lone "#" becomes "". Both
     * the leading and trailing strips can run in one call.
     */
    public String getModifySelectCbValues(){
        // The field itself is rewritten, not just the returned value, so selectCbValue no longer
        // ends with "#" after this call.
        selectCbValue = selectCbValue.replace("##","#");
        if("#".equals(selectCbValue)){
            selectCbValue = "";
        }else if(selectCbValue.startsWith("#")){
            selectCbValue = selectCbValue.substring(1);
        }
        if(selectCbValue.endsWith("#")){
            selectCbValue = selectCbValue.substring(0, selectCbValue.length()-1);
        }
        return selectCbValue;
    }
}
