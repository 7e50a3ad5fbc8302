/*
 * Edits the agent's self-description labels: at most six, chosen from common labels plus one typed
 * label. Loading runs in a fixed order. loadSelLabels first fetches the saved labels into
 * checkData, and only then does loadCommonLabel fetch the common ones. That reply builds the grid
 * through initView, so saved labels show as checked. checkData is shared by the grid checkboxes,
 * the group view and saveLabel, which joins the labels with "@", posts them and finishes with
 * RESULT_OK on success.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentDescEntity;
import com.cyviro.xs.entity.OptionValueEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.ContainsEmojiEditText;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.RentHouseLabelGroupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyselfLabelsActivity extends BaseQueryActivity {
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.edit_label)
    ContainsEmojiEditText editLabel;
    @BindView(R.id.multi_group)
    RentHouseLabelGroupView multiGroup;
    @BindView(R.id.label_sel_grid_view)
    NoScrollGridView labelSelGridView;
    @BindView(R.id.max_tip)
    TextView maxTip;
    /**
     * noScrollGridView and rentHouseLabelGroupView refer to the same views as the bound
     * labelSelGridView and multiGroup, looked up again in initView.
     */
    private NoScrollGridView noScrollGridView;
    private EditText editText;
    private List<String> commonLabels;
    private RentHouseLabelGroupView rentHouseLabelGroupView;
    /**
     * Names of the selected labels, in order. Grid taps and group-view deletions change it, and
     * saveLabel and the group view read it.
     */
    private ArrayList<String> checkData = new ArrayList<>();
    private List<CheckBox> checkBoxes = new ArrayList<>();
    /**
     * Holds one entry per common label. isCheck is 1 while that label is selected and is kept in
     * step with checkData.
     */
    private List<OptionValueEntity> optionValueEntities = new ArrayList<>();
    private QuickAdapter<OptionValueEntity> quickAdapter;
    /**
     * resetText, inputAfterText and cursorPos are shared by the watcher callbacks. The
     * before-change callback saves the text and caret, and the on-change callback uses them to
     * undo an emoji input.
     */
    private boolean resetText;
    private String inputAfterText;
    private int cursorPos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myself_label_activity);
        ButterKnife.bind(this);
        setTitleAndBackButton(getString(R.string.myself_labels_title), true);
        loadSelLabels();
    }

    /*输入框过滤Emoji表情*/
    private void initTextChangedListener() {
        editText = findViewById(R.id.edit_label);
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Skipped while resetText is set, so the text restored by setText does not
                // overwrite the saved copy.
                if (!resetText) {
                    cursorPos = editText.getSelectionEnd();
                    // 这里用s.toString()而不直接用s是因为如果用s，
                    // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
                    // inputAfterText也就改变了，所以这里用s.toString()
                    inputAfterText = s.toString();
                }

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // Only inserts of two or more chars are checked. The inserted slice is taken
                    // from the caret saved before the change; for example, caret 3 with count 2
                    // gives chars 3 to 4.
                    if (count >= 2) {//表情符号的字符长度最小为2
                        CharSequence input = s.subSequence(cursorPos, cursorPos + count);
                        if (containsEmoji(input.toString())) {
                            // Set before setText, so the change events that setText itself raises
                            // are skipped. The onTextChanged call for that change takes the else
                            // branch and clears the flag.
                            resetText = true;
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            GlobalApplication.showToast("不支持输入Emoji表情符号");
                            editText.setText(inputAfterText);
                            CharSequence text = editText.getText();
                            // Moves the caret to the end of the restored text.
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    resetText = false;
                }
            }

            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true as soon as one char is rejected by isEmojiCharacter, and false for an empty
        // string. Characters above U+FFFF are stored as two surrogate chars in 0xD800–0xDFFF,
        // which lie outside every accepted range, so they count as emoji.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for NUL, tab, line feed, carriage return, and chars in 0x20–0xD7FF or
        // 0xE000–0xFFFD. Ordinary text passes, and containsEmoji negates the result.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }


    /**
     * The six-label cap includes the typed text. Six checked labels plus any typed text is
     * rejected, while five plus typed text passes with six labels.
     */
    public void saveLabel(View view) {
        String text = editLabel.getText().toString();
        if (checkData.size() > 6 || (checkData.size() >= 6 && StringUtil.notEmpty(text))) {
            maxTip.setVisibility(View.VISIBLE);
            return;
        }
        List<String> labelList = new ArrayList<>(checkData);
        if (StringUtil.notEmpty(text)) {
            // The typed text is appended to a copy of checkData as the last label.
            labelList.add(text);
        }
        // With nothing checked and nothing typed, a toast asks for a label and no request is sent.
        if (labelList.size() <= 0) {
            GlobalApplication.showToast(getString(R.string.please_sel_self_label));
            return;
        }
        String labels = "";
        // Joins the labels with "@", so ["a","b","c"] becomes "a@b@c". This is the format that is
        // split on "@" when labels load.
        for (int i = 0; i < labelList.size(); i++) {
            if (i > 0) {
                labels += "@";
            }
            labels += labelList.get(i);
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.CURRENT_USER.agentToken);
        params.put("agentLabel", labels);
        ajax(Define.URL_SAVE_MYSELF_LABELS, params, true);
    }

    private void loadCommonLabel() {
        ajax(Define.URL_GET_MYSELF_COMMON_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken, null, true);

    }

    private void loadSelLabels() {
        ajax(Define.URL_GET_MYSELF_LABELS + "?token=" + GlobalApplication.CURRENT_USER.agentToken, null, true);
    }

    /**
     * Runs on every common-labels reply, so each reply creates a new adapter and delete callback.
     * The views must already be bound.
     */
    private void initView() {
        rentHouseLabelGroupView = findViewById(R.id.multi_group);
        noScrollGridView = findViewById(R.id.label_sel_grid_view);
        quickAdapter = new QuickAdapter<OptionValueEntity>(this, R.layout.rent_house_label_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item) {
            }

            @Override
            protected void convert(BaseAdapterHelper helper, OptionValueEntity item, final int position) {
                helper.setText(R.id.check_box_item, item.name);
                final CheckBox view = (CheckBox) helper.getView(R.id.check_box_item);
                // The old listener is removed first, so the setChecked calls below don't fire the
                // listener left over from a recycled row.
                view.setOnCheckedChangeListener(null);
                // A row shows as checked if its entity is flagged or its name is already in
                // checkData. This is how saved labels appear selected.
                if (item.isCheck == 0 && !checkData.contains(item.name)) {
                    view.setChecked(false);
                    item.isCheck = 0;
                    optionValueEntities.get(position).isCheck = 0;
                    view.setTextColor(getResources().getColor(R.color.c6));
                } else {
                    view.setChecked(true);
                    item.isCheck = 1;
                    optionValueEntities.get(position).isCheck = 1;
                    view.setTextColor(getResources().getColor(R.color.button_normal_orange));
                }

                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        CheckBox v = (CheckBox) helper.getView(R.id.check_box_item);
                        // At six selections a new check is refused: the tip shows and the box is
                        // unchecked. That uncheck runs this listener again on the else branch,
                        // which clears isCheck for the row.
                        if (isChecked) {
                            if (checkData.size() < 6) {
                                item.isCheck = 1;
                                optionValueEntities.get(position).isCheck = 1;
                                checkData.add(item.name);
                                v.setTextColor(getResources().getColor(R.color.button_normal_orange));
                            } else {
                                maxTip.setVisibility(View.VISIBLE);
                                v.setChecked(false);
                            }
                        } else {
                            item.isCheck = 0;
                            optionValueEntities.get(position).isCheck = 0;
                            checkData.remove(item.name);
                            v.setTextColor(getResources().getColor(R.color.c6));
                        }
                        // The group view receives the list after every change, so it stays in step
                        // with the grid.
                        rentHouseLabelGroupView.setCheckData(checkData);
                    }
                });

            }
        };
        noScrollGridView.setAdapter(quickAdapter);


        rentHouseLabelGroupView.setCallBack(new RentHouseLabelGroupView.DelCallBack() {
            @Override
            public void delString(String string) {
                // Runs when a label is removed in the group view. The matching grid entries are
                // unflagged and the adapter is refilled, so their boxes redraw unchecked. A name
                // not in checkData is ignored.
                if (checkData.contains(string)) {
                    checkData.remove(string);
                    for (OptionValueEntity optionValueEntity : optionValueEntities) {
                        if (optionValueEntity.name.equals(string)) {
                            optionValueEntity.isCheck = 0;
                        }
                    }
                    quickAdapter.addAllBeforeClean(optionValueEntities);
                }

            }
        });

        // Shows the saved labels in the group view before the grid is filled.
        rentHouseLabelGroupView.setCheckData(checkData);
    }


    @Override
    protected void callbackSuccess(String requestUrl, String result) {
        try {
            if (requestUrl.startsWith(Define.URL_GET_MYSELF_COMMON_LABELS)) {
                // initView runs before parsing, so the adapter exists by the time
                // optionValueEntities is handed to it.
                initView();
                JSONObject jo = new JSONObject(result);
                if (jo.has("labels")) {
                    List<String> labels = StringUtil.stringToList(jo.getString("labels"));
                    optionValueEntities.clear();
                    for (String s : labels) {
                        OptionValueEntity optionValueEntity = new OptionValueEntity();
                        optionValueEntity.name = s;
                        optionValueEntity.isCheck = 0;
                        optionValueEntities.add(optionValueEntity);
                    }
                    quickAdapter.addAllBeforeClean(optionValueEntities);
                }

            } else if (requestUrl.startsWith(Define.URL_GET_MYSELF_LABELS)) {
                JSONObject jo = new JSONObject(result);
                // Cleared before parsing, so a reply without agentDesc leaves no labels selected.
                checkData.clear();
                if (jo.has("agentDesc")) {
                    AgentDescEntity agentDescEntity = JSONHelper.parseObject(jo.getString("agentDesc"), AgentDescEntity.class);
                    if (StringUtil.notEmpty(agentDescEntity.agentLabel)) {
                        String[] split = agentDescEntity.agentLabel.split("@");
                        for (String s : split) {
                            checkData.add(s);
                        }
                    }
                }
                // The common labels are requested only after the saved ones are in checkData, so
                // the grid can mark them as checked.
                loadCommonLabel();
            } else if (requestUrl.startsWith(Define.URL_SAVE_MYSELF_LABELS)) {
                // The caller gets RESULT_OK with no data, and this screen closes.
                GlobalApplication.showToast(getString(R.string.myself_labels_tip));
                setResult(Activity.RESULT_OK);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
