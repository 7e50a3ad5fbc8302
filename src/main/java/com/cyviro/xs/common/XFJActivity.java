package com.cyviro.xs.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.util.AnnotateUtil;

import java.util.List;
import java.util.Map;

/**
 * @desc 基类Activity: FrameActivity's start-up steps over BaseQueryActivity's requests. Fields
 * marked with @BindView are bound after setRootView, and clicks on views bound with click = true
 * come to initListeners.
 */
public abstract class XFJActivity extends BaseQueryActivity implements XFJActivityInterface, View.OnClickListener {

    /**
     * This activity.
     */
    public Activity aty;

    /**
     * Order matters: the layout is set before views are bound and initialised, and the first
     * request starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        setRootView();
        AnnotateUtil.initBindView(this);
        initView();
        setTitleAndBackButton("", true);
        initViewData();
        initListViewAdapter();
        ajaxReq(false);
    }

    @Override
    public void onClick(View v) {
        initListeners(v);
    }

    @Override
    public void setRootView() {
    }

    @Override
    public void initView() {
    }

    /**
     * Sets up the list adapter once the views exist; for list screens.
     */
    public void initListViewAdapter() {
    }

    @Override
    public void initViewData() {
    }

    @Override
    public void initListeners(View v) {
    }

    @Override
    public void ajaxReq(boolean isRefresh) {
    }

    @Override
    public List<Map<String, Object>> getData() {
        return null;
    }

    /**
     * Opens cls with bundle (may be null) as extras; the result returns to aty's onActivityResult
     * with requestCode.
     */
    public void showActivity(Activity aty, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(aty, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        aty.startActivityForResult(intent, requestCode);
    }
}
