/*
 * Lists MyFamilyRecommendEntity rows with name, phone, avatar and visitCount, or a tip when the
 * list is empty. The layout is inflated once and cached, so later onCreateView calls reuse the
 * same views and adapter; each call still hands the view to the optional AdaptHeightViewPager
 * under fragmentID. setListViewData may arrive before or after the build: it always stores the
 * list and redraws only when the list view exists. Tapping a row opens
 * MyFamilyRecommendAllListActivity with type 2 and that row's entity.
 */
package com.cyviro.xs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.MyFamilyRecommendAllListActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyFamilyRecommendEntity;
import com.cyviro.xs.view.AdaptHeightViewPager;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilyVisitFragment extends Fragment {
    private View emptyView;
    private TextView emptyTextView;
    private NoScollList noScollList;
    private QuickAdapter<MyFamilyRecommendEntity> adapter;
    private AdaptHeightViewPager adaptHeightViewPager = null;
    private int fragmentID = 0;
    /**
     * Cached layout; while it is set, initView is skipped and the adapter keeps its rows.
     */
    private View view;

    private List<MyFamilyRecommendEntity> myFamilyRecommendEntities = new ArrayList<MyFamilyRecommendEntity>();

    /**
     * Recreated instances use this form and so have no pager and fragmentID 0, which skips
     * registration.
     */
    public FamilyVisitFragment() {}
    
    public FamilyVisitFragment(AdaptHeightViewPager adaptHeightViewPager, int fragmentID){
    	this.adaptHeightViewPager = adaptHeightViewPager;
        this.fragmentID = fragmentID;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if (view == null) {
    		view = inflater.inflate(R.layout.my_family_fragment, container, false);
    		initView(view);
		}
        if (adaptHeightViewPager != null) {
            // Repeats on each call, even when the cached view is returned.
            adaptHeightViewPager.setObjectForPosition(view, fragmentID);
        }
        return view;
    }
    
    public void setListViewData(List<MyFamilyRecommendEntity> myFamilyRecommendEntities) {
        // The caller's list object itself is kept; a null list would fail at size() in
        // showDataView.
        this.myFamilyRecommendEntities = myFamilyRecommendEntities;

        if (this.noScollList != null ) {
            showDataView();
        }
    }
    
    private void showDataView() {
        // An empty list switches to the tip; any other refills the adapter and hides the tip.
        if (myFamilyRecommendEntities.size() > 0) {
            noScollList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            adapter.addAllBeforeClean(myFamilyRecommendEntities);
        } else {
            showEmptyView();
        }
    }
    
    public void showEmptyView() {
        noScollList.setVisibility(View.GONE);
        // Reads resources through the fragment, so this must run while it is attached.
        String tips = getResources().getString(R.string.family_has_recommend_empty_tips2);
        emptyTextView.setText(tips);
        emptyView.setVisibility(View.VISIBLE);
    }
    
    private void initView(View view) {
    	noScollList = (NoScollList) view.findViewById(R.id.no_scroll_list_view);
        emptyView = view.findViewById(R.id.empty_ly);
        emptyTextView = (TextView) view.findViewById(R.id.tips_text);
        initVisitAdapter();  	
    }
    
    private void initVisitAdapter(){
    	 adapter = new QuickAdapter<MyFamilyRecommendEntity>(getActivity(), R.layout.item_saler_invite_dynamic) {
             @Override
             protected void convert(BaseAdapterHelper helper, final MyFamilyRecommendEntity item) {
                 helper.setText(R.id.item_name, item.inviteAgentName);
                 helper.setText(R.id.item_tel, item.inviteAgentTel);
                 helper.setText(R.id.recommend_count, item.visitCount + "");
                 if (StringUtils.isEmpty(item.inviteAgentAvatar)) {
                     helper.setImageResource(R.id.team_img, R.drawable.icon_push_leftimg);
                 } else {
                	 // Width is the head view width scaled by the HD factor and truncated to an
                	 // int, e.g. 85 × 1.5 = 127.5 becomes 127.
                	 int size =  (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
                     // The x-oss-process query asks the image server to return the avatar resized
                     // to that width.
                     helper.setCircleImageLoadUrl(R.id.team_img, Define.URL_NEW_HOUSE_IMG + "/" + item.inviteAgentAvatar + "?x-oss-process=image/resize,w_" + size);
                 }
                 helper.getView( R.id.item_ly ).setOnClickListener( new View.OnClickListener() {
                     @Override
                     public void onClick( View v ) {
                         Intent intent = new Intent(getActivity(), MyFamilyRecommendAllListActivity.class);
                         intent.putExtra( "type", 2 );
                         intent.putExtra( "entity", item );
                         startActivity( intent );
                     }
                 } );
             }
         };

         noScollList.setAdapter(adapter);

         // Shows whatever list is held at build time; before any setListViewData call that is the
         // empty initial list, so the tip appears first.
         showDataView();
    }
}
