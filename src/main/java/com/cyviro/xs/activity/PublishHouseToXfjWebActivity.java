/*
 * Lets an agent write a title and a body for a sale or rental listing and send them to xfj web
 * endpoints, either as a new publish or as an edit of earlier text. onCreate picks the mode from
 * Intent extras. "salesId" or "rentId" sets editType, and an "edit" extra sets editModel and
 * starts a fetch that prefills both fields. publishToXfj validates the input and picks one of four
 * submit URLs from editType and editModel. callbackSuccess matches each reply by URL prefix: after
 * a submit it closes with RESULT_OK, and after a fetch it fills the fields.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布出售或出租房源到 xfj 网站
 */
public class PublishHouseToXfjWebActivity extends BaseQueryActivity {

    // 销售ID
    private String salesId = "";
    // 租房ID
    private String rentId = "";
    // 是编辑模式
    private boolean editModel = false;
    // 编辑类型
    private int editType = 0;
    // 发布出售房源 或者 出租房源
    static final int PUBLISH_HOUSE = 0;
    /**
     * editType defaults to 0, which equals PUBLISH_HOUSE. If neither id extra is present, a submit
     * takes the sale branch with an empty salesId.
     */
    static final int PUBLISH_HOUSE_FOR_RENT = 1;

    /**
     * Filled by ButterKnife.bind in onCreate. Of these fields, only submitBtn is used in this
     * class.
     */
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.content_edit)
    EditText contentEdit;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.publish_house_to_xfj_web_activity);
        // bind must run before the branches below, because they call setText on submitBtn.
        ButterKnife.bind(this);
        initView();

        // salesId is checked first, so when both extras are present the rentId is ignored.
        if (getIntent().hasExtra("salesId")) {
            salesId = getIntent().getStringExtra("salesId");
            editType = PUBLISH_HOUSE;

            if (getIntent().hasExtra("edit")) {
                editModel = true;
                setTitleAndBackButton(getString(R.string.publish_house_to_xfj_web_edit_hosue_title), true);
                submitBtn.setText(getString(R.string.save_addr));

                String url = Define.URL_GET_FOR_SALE_XFJ_WEB_INFO;
                url += "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&salesId=" + salesId;
                ajax(url, null, true);
            } else {
                setTitleAndBackButton(getString(R.string.publish_house_to_xfj_web_title), true);
                submitBtn.setText(getString(R.string.publish_house_to_xfj_web_btn));
            }

        } else if (getIntent().hasExtra("rentId")) {
            rentId = getIntent().getStringExtra("rentId");
            editType = PUBLISH_HOUSE_FOR_RENT;

            if (getIntent().hasExtra("edit")) {
                editModel = true;
                setTitleAndBackButton(getString(R.string.publish_house_to_xfj_web_edit_hosue_title), true);
                submitBtn.setText(getString(R.string.save_addr));

                String url = Define.URL_GET_FOR_RENT_XFJ_WEB_INFO;
                url += "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&rentId=" + rentId;
                ajax(url, null, true);
            } else {
                setTitleAndBackButton(getString(R.string.publish_house_to_xfj_web_title), true);
                submitBtn.setText(getString(R.string.publish_house_to_xfj_web_btn));
            }
        }
    }

    /**
     * These find the same ids as editTitle and contentEdit, and they are the fields that
     * publishToXfj and callbackSuccess read and write.
     */
    private EditText titleEditText, contentEditText;
    private void initView() {
        titleEditText = (EditText) findViewById(R.id.edit_title);
        contentEditText = (EditText) findViewById(R.id.content_edit);
        // Caps the title at 30 characters. Together with the 5-character minimum in publishToXfj,
        // valid titles are 5 to 30 characters long.
        titleEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
    }

    public void publishToXfj(View view) {
        String title = titleEditText.getText().toString();
        String content = contentEditText.getText().toString();

        // A title of "abcd" (4 characters) is rejected with a toast and nothing is sent.
        if (title.length() < 5) {
            GlobalApplication.showToast(getString(R.string.publish_house_to_xfj_web_title_length_tip));
            return;
        } else if (StringUtil.empty(content)) {
            GlobalApplication.showToast(getString(R.string.publish_house_to_xfj_web__input_content_tip));
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", GlobalApplication.CURRENT_USER.agentToken);
        map.put("xfjWebTitle", title);
        map.put("xfjWebContent", content);

        // editType selects which id is sent, and editModel selects update or publish, giving one
        // of four endpoints.
        if (editType == PUBLISH_HOUSE) {
            map.put("salesId", salesId);

            if (editModel) {
                ajax(Define.URL_SUBMIT_FOR_SALE_XFJ_WEB_INFO, map, true);
            } else {
                ajax(Define.URL_PUBLISH_TOOKEEN, map, true);
            }
        } else if (editType == PUBLISH_HOUSE_FOR_RENT) {
            map.put("rentId", rentId);

            if (editModel) {
                ajax(Define.URL_UPDATE_HOUSE_FOR_RENT_TO_XFJ_WEB, map, true);
            } else {
                ajax(Define.URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB, map, true);
            }
        }
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            // A reply from any of the four submit endpoints counts as success here.
            if (url.startsWith(Define.URL_PUBLISH_TOOKEEN)
                    || url.startsWith(Define.URL_SUBMIT_FOR_SALE_XFJ_WEB_INFO)
                    || url.startsWith(Define.URL_PUBLISH_HOUSE_FOR_RENT_TO_XFJ_WEB)
                    || url.startsWith(Define.URL_UPDATE_HOUSE_FOR_RENT_TO_XFJ_WEB)) {

                if (editModel) {
                    GlobalApplication.showToast(getString(R.string.gobal_tip_json_save_success));
                } else {
                    GlobalApplication.showToast(getString(R.string.publish_success));
                }

                // Sets the house-resource refresh flag in shared preferences before returning
                // RESULT_OK to the caller.
                GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                setResult(RESULT_OK);
                finish();
            } else if (url.startsWith(Define.URL_GET_FOR_SALE_XFJ_WEB_INFO)
                    || url.startsWith(Define.URL_GET_FOR_RENT_XFJ_WEB_INFO)) {
                JSONObject json = new JSONObject(response);
                // Only keys present in the reply change a field. The cursor is then moved to the
                // end of the text.
                if (json.has("xfjWebTitle")) {
                    String str = json.getString("xfjWebTitle");
                    titleEditText.setText(str);
                    // The field's length is used rather than str's because the 30-character filter
                    // also trims text set in code: a 40-character title becomes 30, and selecting
                    // at 40 would be out of range.
                    if (titleEditText.length() > 0) titleEditText.setSelection(titleEditText.length());
                }
                if (json.has("xfjWebContent")) {
                    String str = json.getString("xfjWebContent");
                    contentEditText.setText(str);
                    if (str.length() > 0) contentEditText.setSelection(str.length());
                }
            }
        } catch (Exception e) {
            // A parse failure is logged, and the fields keep whatever they held.
            e.printStackTrace();
        }
    }
}
