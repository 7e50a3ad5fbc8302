/*
 * Activity hooks; FrameActivity calls setRootView, initView, setTitleAndBackButton and ajaxReq
 * from onCreate, and initListeners on clicks.
 */
package com.cyviro.xs.common;

import android.view.View;

import java.util.List;
import java.util.Map;

/**
 * @desc XFJActivity基类接口
 */
public interface XFJActivityInterface {

    void setRootView();

    void initView();

    void setTitleAndBackButton(String titlename, boolean showBackIcon);

    void initViewData();

    void initListeners(View v);

    void ajaxReq(boolean up);

    List<Map<String, Object>> getData();
}
