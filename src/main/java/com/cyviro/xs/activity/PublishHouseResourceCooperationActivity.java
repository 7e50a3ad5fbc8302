/*
 * Lets an agent publish a cooperation post for one house resource: either a house fixed by a
 * salesId extra or one picked from a list screen. Both paths end in loadHouseData, whose server
 * reply callbackSuccess recognises by URL prefix; it fills the house card and sets
 * isNeedToComplete, warning and completion tips. Submit sends the post text and houseId to a
 * second URL, and that reply shows a toast, flags other lists for refresh and closes with
 * RESULT_OK. houseId, resourceEntity, canSelect and isNeedToComplete are shared between these
 * steps. Request codes 20 (picker) and 550 (editor) route results back into a fresh load.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.base.AddPicturePop_v4;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishHouseResourceCooperationActivity extends BaseQueryActivity {
  /**
   * Fields without private are assigned by the matching binding class during ButterKnife.bind.
   */
  ImageButton topbarGoBackBtn;
  TextView topbarTitle;
  ImageButton shareBtn;
  EmojiEditText resourceContent;
  private ImageView imageView;
  private EditText rolesEditText;// 价格
  private EmojiEditText contentEditText;
  private TextView rolesTextView;// 人数提示语
  private ViewAnimator viewAnimator;
  private Button activity_selectimg_send;
  public AddPicturePop_v4 addPicturePop_v4;// 选择图片
  private Bitmap bm;
  private int c3;
  private int c9;
  public ArrayList<String> list = new ArrayList<String>();// 存放selectedimg
  private boolean isLoadData = true;// 是否需要加载最新数据
  private int maxLableSel = 3;
  private File defaultFile = null;
  private int maxSel = 1;
  private String selScale = "4:6(房源:客源)";
  /**
   * Set either by parsing the load reply or from the picker's result, and read by
   * initHouseResourceData to fill the card.
   */
  private SecondHandHouseResourceEntity resourceEntity = null;

  /**
   * Must stay equal to the literal 550 case in onActivityResult, or results from the editor are no
   * longer handled.
   */
  private int RefreshCode = 550;
  View cusDetailLine;
  ImageView addHouse;
  LinearLayout addBtnLy;
  ImageView imageHouse;
  TextView houseTitle;
  TextView price;
  TextView subTitle;
  RelativeLayout projectLy;
  LinearLayout addHouseLy;
  TextView completeTipsTv;
  TextView yongjin;
  TextView roles;
  TextView warnTipsTv;
  Button sendBtn;
  LinearLayout bottomLayout;

  private String selEstate = "";
  /**
   * False when the house came from the salesId extra, so SelEstate stops opening the picker for
   * it.
   */
  private boolean canSelect = true;
  /**
   * Empty means no house is chosen yet, and Submit refuses to send in that state.
   */
  private String houseId = "";
  /**
   * True while the last load reply carried infoPerfectTips; it blocks Submit and makes SelEstate
   * open the editor.
   */
  private boolean isNeedToComplete = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.publish_my_house_resource_cooperation);
    // Binding searches the window's decor view, so it has to come after setContentView.
    ButterKnife.bind(this);
    c3 = getResources().getColor(R.color.c3);
    c9 = getResources().getColor(R.color.c9);
    Init();
    Intent intent = getIntent();
    // With a salesId the house is fixed: selection is disabled and its data is fetched at once.
    if (intent.hasExtra("salesId")) {
      canSelect = false;
      houseId = intent.getStringExtra("salesId");
      loadHouseData();
    } else {
      canSelect = true;
      // Without a house the add button is shown and the house card stays hidden until a load reply
      // arrives.
      addBtnLy.setVisibility(View.VISIBLE);
      projectLy.setVisibility(View.GONE);
    }
  }

  private void loadHouseData() {
    String url = Define.URL_PUBLISH_HOUSE_RESOURCE_COORPERATION + "?" + "token" + "="
        + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&saleId=" + houseId;
    // The token and saleId travel in the query string with no body; the reply comes back through
    // callbackSuccess, which matches this URL by its prefix.
    ajax(
        Define.URL_PUBLISH_HOUSE_RESOURCE_COORPERATION + "?" + "token" + "="
            + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "&saleId=" + houseId,
        null, true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    loadMessage = getResources().getString(R.string.load_data);
    // Recycles the bitmap only when one exists and has not been recycled already.
    if (bm != null && !bm.isRecycled()) {
      bm.recycle();// 释放资源
      bm = null;
    }
  }

  public void Init() {
    Intent intent = getIntent();
    // A no_title extra hides the title bar instead of setting the title with a back button.
    if (intent.hasExtra("no_title")) {
      NoTitleBar();
    } else {
      setTitleAndBackButton(getResources().getString(R.string.publish_cooperation), true);
    }
    // image_house and resource_content are the same ids the binding assigns to imageHouse and
    // resourceContent, so each pair refers to one view.
    imageView = (ImageView) findViewById(R.id.image_house);
    rolesTextView = (TextView) findViewById(R.id.roles);
    rolesEditText = (EditText) findViewById(R.id.price_edit);
    contentEditText = (EmojiEditText) findViewById(R.id.resource_content);
  }

  // 装载房源数据
  private void initHouseResourceData() {
    addBtnLy.setVisibility(View.GONE);

    // The cast applies to the returned setting before multiplying, so any fractional part is
    // dropped first: a setting of 2 gives a width of 1080, and 1.5 gives 540.
    int scale = (int) GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * 540;
    GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + resourceEntity.image + "?x-oss-process=image/resize,w_" + scale, imageView);
    houseTitle.setText(resourceEntity.mainTitle);
    // The local variable hides the bound field of the same id and is cleared so a reload does not
    // append to old lines.
    TextView subTitle = (TextView) findViewById(R.id.sub_title);
    subTitle.setText("");
    try {
      // Null, empty and "[]" contents are skipped, so the subtitle stays blank.
      if (StringUtil.notEmpty(resourceEntity.contents) && !"[]".equals(resourceEntity.contents)) {
        String cons = resourceEntity.contents.toString();
        JSONArray jsonArr = new JSONArray(cons);
        for (int i = 0; i < jsonArr.length(); i++) {
          // A newline goes between items only, so ["a","b"] becomes "a\nb" with no trailing break.
          if (i != 0) {
            subTitle.append("\n");
          }
          subTitle.append(jsonArr.opt(i).toString());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    price.setText(resourceEntity.toatlPriceStr);

    projectLy.setVisibility(View.VISIBLE);
  }

  public void completeHouseInfo(View view) {
    Intent intent = new Intent(this, EditHouseResourceActivity.class);
    intent.putExtra("salesId", houseId);
    // Opened with RefreshCode, so saving in the editor triggers a reload through onActivityResult.
    startActivityForResult(intent, RefreshCode);
  }

  public void Submit(View v) {
    // Checked first, so an incomplete house blocks sending even with text and a house present.
    if (isNeedToComplete) {
      GlobalApplication.showToast(getString(R.string.complete_resource));
      return;
    }
    // The text is converted by emojiParser before the length test, so emptiness is judged on the
    // converted string.
    String content = emojiParser.emojiText(contentEditText.getText().toString());
    if (content.length() > 0) {
      Map<String, String> params = new HashMap<String, String>();
      params.put("token", GlobalApplication.CURRENT_USER.agentToken);
      params.put("phoneType", "android");
      params.put("cooperationContent", content);
      // Runs after the content check, so an empty post reports missing text before a missing
      // house.
      if (StringUtil.empty(houseId)) {
        GlobalApplication.showToast(getResources().getString(R.string.please_sel_house_resource));
        return;
      }
      params.put("resourceId", houseId);
      // The analytics event is recorded only when a request is actually sent.
      MobclickAgent.onEvent(this, "estate_resource_add");
      ajax(Define.URL_PUBLISH_HOUSE_RESOURCE_COOPERATION, params, true);
    } else {
      GlobalApplication.showToast(getResources().getString(R.string.input_resource_detail_tips));
    }

  }

  @Override
  public void setBackgroundAlpha(float alpha) {
    // When that static instance is non-null the alpha goes to that activity's window, otherwise to
    // this one.
    if (AllPublishResourceActivity.instat != null) {
      AllPublishResourceActivity.instat.SetBackgroundAlpha(alpha);
    } else {
      SetBackgroundAlpha(alpha);
    }
  }

  public void SelEstate(View v) {
    // Selection wins when allowed; otherwise the editor opens only if the house needs completing,
    // and a complete fixed house does nothing.
    if (canSelect) {
      Intent intent = new Intent(this, PickUpMyHandleHouseResourceActivity.class);
      startActivityForResult(intent, 20);
    } else if (isNeedToComplete) {
      completeHouseInfo(v);
    }
  }

  @Override
  protected void callbackSuccess(String url, String json) {
    try {
      // startsWith is needed because the load URL carries a query string; the reply is parsed into
      // resourceEntity before the raw JSON is read again for tips.
      if (url.startsWith(Define.URL_PUBLISH_HOUSE_RESOURCE_COORPERATION)) {
        resourceEntity = JSONHelper.parseObject(json.toString(),
            SecondHandHouseResourceEntity.class);
        initHouseResourceData();
        JSONObject jsonObj = new JSONObject(json);
        String text = "";
        // isNull is true for a missing key as well as a JSON null, and both clear the warning
        // text.
        if (!jsonObj.isNull("xfjSourceTips")) {
          text = jsonObj.getString("xfjSourceTips");
          warnTipsTv.setText(text);
        } else {
          warnTipsTv.setText("");
        }
        // The tips' presence alone decides isNeedToComplete, so every reload recomputes it from
        // the server.
        if (!jsonObj.isNull("infoPerfectTips")) {
          isNeedToComplete = true;
          text = jsonObj.getString("infoPerfectTips");
          completeTipsTv.setText(text);
          completeTipsTv.setVisibility(View.VISIBLE);
        } else {
          isNeedToComplete = false;
          completeTipsTv.setVisibility(View.GONE);
        }
      } else if (url.startsWith(Define.URL_PUBLISH_HOUSE_RESOURCE_COOPERATION)) {
        GlobalApplication.showToast(getResources().getString(R.string.publish_success));
        // These flags let other house lists know they must reload.
        GlobalApplication.sharePreferenceUtil.setAlliedHouseResourceRefresh(true);
        GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);// 我的房源需要刷新
        setResult(RESULT_OK);
        finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void goBack(View v) {
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The hardware back key also clears Bimp data before finishing, which goBack does not do.
      Bimp.removeAllData();
      finish();
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case 20:
        if (resultCode == RESULT_OK) {
          // The picker's entity supplies the salesId, and the load then replaces resourceEntity
          // with fresh server data.
          resourceEntity = (SecondHandHouseResourceEntity) data.getSerializableExtra("entity");
          houseId = resourceEntity.salesId;
          loadHouseData();
        }
        break;
      case 550:
        if (resultCode == RESULT_OK) {
          // 重新loaddata
          loadHouseData();

        }
        break;
      default:
        break;
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Only a press start decides whether to hide the keyboard, and it is then dispatched normally.
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      View v = getCurrentFocus();
      if (isShouldHideInput(v, ev)) {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
      }
      return super.dispatchTouchEvent(ev);
    }
    // 必不可少，否则所有的组件都不会有TouchEvent了
    if (getWindow().superDispatchTouchEvent(ev)) {
      return true;
    }
    return onTouchEvent(ev);
  }

  @Override
  public boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      int[] leftTop = {0, 0};
      //获取输入框当前的location位置
      v.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + v.getHeight();
      int right = left + v.getWidth();
      // The comparisons are strict, so a touch exactly on an edge counts as outside.
      if (event.getX() > left && event.getX() < right
          && event.getY() > top && event.getY() < bottom) {
        // 点击的是输入框区域，保留点击EditText的事件
        return false;
      } else {
        return true;
      }
    }
    return false;
  }
}
