/*
 * Lists the apartment layouts of one project from a serialized list passed in the intent, with no
 * network loading. Pull refresh and load-more are off, and ajaxReq does nothing. Each row shows
 * the title, the area and distribution with text prefixes from resources, the average price and a
 * picture. Tapping a row opens HouseTypeDetailActivity with the project id and that row's entity.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviro.xs.entity.ApartmentDisplays;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;

public class HouseTypeListActivity extends BaseListActivity {
	private QuickAdapter<ApartmentDisplays> quickAdapter;
	/**
	 * This empty default lets the adapter be filled safely when no "entities" extra is present.
	 */
	private ArrayList<ApartmentDisplays> projectPhotoEntities = new ArrayList<ApartmentDisplays>();
	private String proId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getListView().setPullRefreshEnable(false);
		getListView().setPullLoadEnable(false);
		setTitleAndBackButton(getString(R.string.house_type_list_title), true);
		// The content is shown at once, because nothing is fetched.
		showContent();
		if(getIntent().hasExtra("proId")){
			proId = getIntent().getStringExtra("proId");
		}
		if(getIntent().hasExtra("entities")){
			// An unchecked cast of the serialized list sent by the caller.
			projectPhotoEntities=(ArrayList<ApartmentDisplays>) getIntent().getSerializableExtra("entities");
		}
		initView();

	}

	private void initView() {
		quickAdapter = new QuickAdapter<ApartmentDisplays>(this,
				R.layout.house_type_list_item) {

			@Override
			protected void convert(BaseAdapterHelper helper,
			                        final ApartmentDisplays item) {
				if (StringUtil.notEmpty(item.vrModelId)) {
					helper.setVisible(R.id.vr_img, false);
				} else {
					helper.setVisible(R.id.vr_img, false);
				}
				helper.setText(R.id.title_tv, item.title);
				helper.setText(
						R.id.acearge_tv,
						HouseTypeListActivity.this.getResources().getString(
								R.string.house_type_item_text1)
								+ item.acreageDesc);
				helper.setImageLoadUrl(R.id.item_img,
						item.picUrl, 240);
				helper.setText(R.id.unit_price_tv, item.averagePriceDesc);
				helper.setText(
						R.id.distribute_tv,
						HouseTypeListActivity.this.getResources().getString(
								R.string.house_type_item_text2)
								+ item.distributionDesc);
				// The listener is set again on every bind, so a recycled row opens the entity it
				// currently shows.
				helper.getView(R.id.item_bg).setOnClickListener(
						new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(HouseTypeListActivity.this, HouseTypeDetailActivity.class);
								intent.putExtra("proId", proId);
								intent.putExtra("entity", item);
								HouseTypeListActivity.this.startActivity(intent);
							}

						});

			}
		};
		setListAdapter(quickAdapter);
		// Replaces the adapter contents with the intent list in one step.
		quickAdapter.addAllBeforeClean(projectPhotoEntities);
	}

	/**
	 * The list has no remote source, so there is nothing to request.
	 */
	@Override
	public void ajaxReq() {
	}
}
