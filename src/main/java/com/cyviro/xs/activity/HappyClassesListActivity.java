/*
 * Shows a screen built from two fragments that the layout declares, an image pager and a list.
 * onCreate sets the layout, finds both fragments by id, then requests house resource and customer
 * data using the stored agent token. Responses return through callbackSuccess, where the URL
 * prefix tells which request is being answered. onStart gives the pager fragment its image paths
 * before the superclass start runs.
 */
package com.cyviro.xs.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.fragment.HackyViewPageFragment;
import com.cyviro.xs.fragment.HappyClassesCenterListFragment;

import java.util.ArrayList;
import java.util.List;

public class HappyClassesListActivity extends BaseQueryActivity {
    private HackyViewPageFragment hackyViewPageFragment;
    private HappyClassesCenterListFragment happyClassesCenterListFragment;
    private FragmentManager fragmentManager ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.happy_classes_list_activity);
        initView();
        loadNewHouseResourceAndCustomerData();
    }

    private  void loadNewHouseResourceAndCustomerData(){
        // The request URL is the endpoint plus a single token query parameter, read from the
        // current agent each time this runs.
        ajax(Define.URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER +
                "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    @Override
    protected void callbackSuccess(String url, String resutl) {
        try {
            // Matching by prefix is needed because the requested URL carries the token query
            // string after the endpoint. Any exception is caught and printed, so a malformed
            // response does not end the activity.
            if (url.startsWith(Define.URL_GET_NEW_HOUSE_RESOURCE_CUSTOMER)) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void  initView(){
        fragmentManager = getFragmentManager();
        // findFragmentById only finds fragments that are already attached, so setContentView must
        // run before initView. The casts throw ClassCastException if the layout puts another
        // fragment type at these ids.
        hackyViewPageFragment = (HackyViewPageFragment)fragmentManager.findFragmentById(R.id.view_pager_fragment);
        happyClassesCenterListFragment = (HappyClassesCenterListFragment)fragmentManager.findFragmentById(R.id.center_list_fragment);
    }



    @Override
    protected void onStart() {
        List<String> path = new ArrayList<>();
        path.add("/uploads/2017/0510/79737453-6cc5-4c3f-8135-94189dacc165.jpg");
        path.add("/uploads/2017/0510/79737453-6cc5-4c3f-8135-94189dacc165.jpg");
        path.add("/uploads/2017/0510/79737453-6cc5-4c3f-8135-94189dacc165.jpg");
        // The fragment was looked up in onCreate, which always runs before onStart, so it is set
        // here whenever the layout declares it.
        hackyViewPageFragment.setImageUrls(path);
        super.onStart();
    }

    /**
     * 通过Fragment的add()为Activity添加Fragment
     * @param containerViewId

     */
    private void addFragment(int containerViewId,
                             Fragment fragment) {

        FragmentManager fragmentManager = this.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.show(fragment);

        /**
         * 提交事务后才执行相应的Fragment效果
         * 如不调用, 执行后Activity也不会有改变
         */
        transaction.commit();

    }

}
