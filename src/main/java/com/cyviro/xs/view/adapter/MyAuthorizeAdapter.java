/*
 * Customises the ShareSDK authorization page when it is created. The last child of its title bar
 * is cast to ImageView, given the launcher icon, stripped of its click listener and sized to 47 dp
 * square. Any exception, such as a failed cast, is printed and the remaining changes are skipped.
 */
package com.cyviro.xs.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.DensityUtil;

public class MyAuthorizeAdapter extends AuthorizeAdapter {

	/** 在Activity回调方法onCreate时执行代码 */
	@Override  
	public void onCreate() {
		try {
			int childCount = getTitleLayout().getChildCount();
			ImageView ivLogo = (ImageView) getTitleLayout().getChildAt(childCount - 1);
			ivLogo.setImageResource(R.drawable.ic_launcher);
			ivLogo.setOnClickListener(null);
			ViewGroup.LayoutParams lp = ivLogo.getLayoutParams();
			lp.width = lp.height = DensityUtil.dip2px(getActivity(), 47);
			ivLogo.setLayoutParams(lp);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

}
