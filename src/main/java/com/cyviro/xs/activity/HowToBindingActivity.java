/*
 * Shows an instruction picture and title, for unbinding when the boolean "status" extra is true
 * and for binding otherwise.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.widget.ImageView;

public class HowToBindingActivity extends BaseQueryActivity {

	private ImageView imageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.how_to_binding_activity);

		imageView = (ImageView) findViewById(R.id.img_binding);
		// Without a status extra, neither the image nor the title is set, and the layout's
		// defaults remain.
		if(getIntent().hasExtra("status")){
			if(getIntent().getBooleanExtra("status", false)){
				imageView.setImageResource(R.drawable.how_to_unbinding);
				setTitleAndBackButton(getString(R.string.how_to_unbinding_title), true);
			}else{
				imageView.setImageResource(R.drawable.how_to_binding);
				setTitleAndBackButton(getString(R.string.how_to_binding_title), true);
			}
		}
	}
}
