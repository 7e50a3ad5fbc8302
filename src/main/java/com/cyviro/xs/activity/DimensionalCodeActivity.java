/*
 * Shows the about_erweima layout with a back button and a title chosen by the "isSelf" extra:
 * my_deimen_card_title1 when true, my_deimen_card_title2 when false or absent.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.cyviro.xs.R;
import com.cyviro.xs.common.Define;

public class DimensionalCodeActivity extends BaseQueryActivity{
	String url= Define.URL_APK_DOWNLOAD;
	private ImageView imageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_erweima);
		String title ;
		if(getIntent().getBooleanExtra("isSelf", false)){
			title=getResources().getString(R.string.my_deimen_card_title1);
		}else{
			title=getResources().getString(R.string.my_deimen_card_title2);
		}
		setTitleAndBackButton(title, true);
		initView();
	}
	private void initView(){
	}
}
