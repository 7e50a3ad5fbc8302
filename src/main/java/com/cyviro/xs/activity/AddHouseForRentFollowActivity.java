/*
 * Builds the screen where an agent records a follow-up on a rental house, with a follow type, text
 * of up to 400 characters and up to nine photos. onCreate reads the rent id and house name from
 * the Intent and asks the server for the follow types. callbackSuccess turns the reply into
 * selectable labels, and a tap on a label sets checkPosition, which submit later uses for
 * followType. Photos live in the static Bimp lists, which this screen and the picker and preview
 * screens all use. onActivityResult fills them, GridAdapter draws them, submit uploads them, and
 * finish clears them.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyCustomersEntity;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;
import com.cyviro.xs.entity.SubmitToPostEntity;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.ButtonClickUtils;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.base.EmojiEditText;
import com.cyviro.xs.view.base.MultiLineSingleChooseGroupView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddHouseForRentFollowActivity extends BaseQueryActivity {
	
	private EmojiEditText editText;
	private MultiLineSingleChooseGroupView multiLineSingleChooseGroupView;

	/**
	 * Label names and values are built only from entities whose vo is non-null, so a label index
	 * can differ from its entity index.
	 */
	private List<String> labelData = new ArrayList<String>();
	private List<String> labelValue = new ArrayList<String>();

	/**
	 * Index into submitToPostEntities, not into the labels; -1 means no type is chosen, and submit
	 * then refuses to send.
	 */
	private int checkPosition = -1;
	private String curLabelValue = "";

	/**
	 * Replaced by each follow-type reply; each entity's showList is filled from its show string
	 * during parsing.
	 */
	private List<SubmitToPostEntity> submitToPostEntities = new ArrayList<SubmitToPostEntity>();
	
	private SecondHandHouseResourceEntity resourceEntity =null;
	
	private String customerBuyId = "";
	private MyCustomersEntity myCustomersEntity=null;
	private String rentId="";						
	
	/**
	 * Set when a customer is picked (request 30), and sent as rentId only when non-empty.
	 */
	private String customerRentId = "";
	
	private String houseName="";

	private GridAdapter adapter;
	private NoScrollGridView noScrollgridview;

	private Bitmap bm = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.add_rent_house_follow_activity);
		setTitleAndBackButton(getResources().getString(R.string.add_follow_title),true);	
			
		if (getIntent().hasExtra("rentId")){
			rentId = getIntent().getStringExtra("rentId");
		}
		
		if (getIntent().hasExtra("houseName")){
			houseName = getIntent().getStringExtra("houseName");
			TextView hosue_name_tv = (TextView) findViewById(R.id.hosue_name_tv);
			hosue_name_tv.setText(houseName);
		}
		
		initView();
		loadData();
	}

	private void loadData() {
		Map<String,String> params = null;
		
		// The token goes in the query string and params is null, so this is a plain GET whose
		// reply callbackSuccess matches by URL prefix.
		String url = Define.URL_GET_RENT_HOUSE_FOLLOW_LABEL+"?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		ajax(url, params, true);
	}
	
	@Override
	protected void onStart() {
		super.onStart();		
		
	}

	private void initView() {

		editText = (EmojiEditText) findViewById(R.id.resource_content);
		// Limits input to 400 characters, so the counter below never shows more than 400.
		editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(400)});
		
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {			

			}

			@Override
			public void afterTextChanged(Editable s) {
				
				TextView tv = (TextView) findViewById(R.id.str_count_tv);
				
				// Shows the current length after every edit, including pasted or deleted text.
				tv.setText(""+s.length());

			}
		});		

		multiLineSingleChooseGroupView = (MultiLineSingleChooseGroupView) findViewById(R.id.multi_group);
		multiLineSingleChooseGroupView
				.setSingleClickCallBack(new MultiLineSingleChooseGroupView.SingleClickCallBack() {
					@Override
					public void clickPosition(int position) {
						// The label index is mapped to its entity through entityIndexOfLabel,
						// because entities without a vo have no label.
						if (position < labelValue.size()) {
							checkPosition = entityIndexOfLabel(position);
							if (checkPosition < submitToPostEntities.size()) {
								curLabelValue = labelValue.get(position);
								List<String> showList = submitToPostEntities
										.get(checkPosition).showList;
								// Only the fields named in the entity's show list are made
								// visible. "content" opens the text box and "forSale" opens the
								// house picker row; other names are ignored.
								for (String afield : showList) {
									if ("content".equals(afield)) {
										findViewById(R.id.edit_content_ly)
												.setVisibility(View.VISIBLE);
									} else if ("forSale".equals(afield)) {
										findViewById(R.id.house_resource_ly).setVisibility(View.VISIBLE);
									}
								}
							}
						}
					}
				});

		/*
		 * 点击图片
		 */
		Bimp.setMaxSel(9);

		noScrollgridview = (NoScrollGridView) findViewById(R.id.noScrollgridview);
		noScrollgridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GridAdapter(this);
		noScrollgridview.setAdapter(adapter);
		noScrollgridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cell just past the last bitmap is the add-photo cell and opens the picker
				// for request 550; other cells open the preview at that index.
				if (position == Bimp.bmp.size()) {
					Intent intent = new Intent(AddHouseForRentFollowActivity.this, ImageGridActivity.class);
					startActivityForResult(intent,550);
				}else{
					Intent intent = new Intent(AddHouseForRentFollowActivity.this, PicturePreviewActivity.class);
					intent.putExtra("ID", position);
					startActivityForResult(intent,510);
				}
			}
		});
	}

	/**
	 * Counts only entities with a non-null vo, in the same order callbackSuccess used to build the
	 * labels. For example, with entities [vo, no vo, vo], label 1 maps to entity 2. Returns -1
	 * when labelPos is past the last labelled entity.
	 */
	private int entityIndexOfLabel(int labelPos) {
		for (int i = 0, n = 0; i < submitToPostEntities.size(); i++) {
			if (null != submitToPostEntities.get(i).vo) {
				if (n == labelPos) {
					return i;
				}
				n++;
			}
		}
		return -1;
	}

	/**
	 * Called from the layout's submit button. The checks run in order: double tap, then empty
	 * text, then a missing follow type, and each one stops the request before anything is sent.
	 */
	public void submit(View v) {

		// Drops a second tap on the same view that comes too quickly, so the follow is not posted
		// twice.
		if (ButtonClickUtils.isFastDoubleClick(v.getId())) {
			return;
		}

		String followContent = editText.getText().toString();
		followContent = emojiParser.emojiText(followContent);
		
		if (StringUtil.empty(followContent)) {
			GlobalApplication.showToast(getResources().getString(R.string.input_follow_tips));
			return;
		}

		Map<String, String> params = new HashMap<>();
		params.put("token", GlobalApplication.CURRENT_USER.agentToken);
		// checkPosition holds an entity index, so followType is that entity's vo.value.
		if (checkPosition >= 0) {
			params.put("followType", submitToPostEntities.get(checkPosition).vo.value);
		} else {
			GlobalApplication.showToast(getString(R.string.sel_follow_type_tip));
			return;
		}
		
		List<String> list = new ArrayList<String>();

		// Each picked path is mapped to SDPATH plus its base name plus ".JPEG". For example,
		// ".../DCIM/IMG_7.jpg" becomes SDPATH + "IMG_7.JPEG", the same base name that
		// onActivityResult passed to ImageFileUtils.saveBitmap.
		for (int i = 0; i < Bimp.drr.size(); i++) {
			String Str = Bimp.drr.get(i).substring(Bimp.drr.get(i).lastIndexOf("/") + 1, Bimp.drr.get(i).lastIndexOf("."));
			File file = new File(ImageFileUtils.SDPATH + Str + ".JPEG");
			list.add(ImageFileUtils.SDPATH + Str + ".JPEG");
		}

		Map<String, File> fileParams = null;
		if (Bimp.drr.size() > 0) {
			fileParams = new HashMap<String, File>();
			// Upload keys count from 1 (file1, file2, ...). With no photos, fileParams stays null.
			for (int j = 1; j <= list.size(); j++) {
				File file = new File(list.get(j - 1));
				fileParams.put("file" + j, file);
			}
		}

		params.put("followValue", rentId);
		
		if (StringUtil.notEmpty(customerRentId)){
			params.put("rentId", customerRentId);
		}		
		params.put("followContent", followContent);
		params.put("phoneType", "android");
		
		ajax(Define.URL_ADD_RENT_HOUSE_FOLLOW, params, fileParams, true);
	}
	
	public void showToast(final Context context){

		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.open_gps_tips_pop, null);
		Toast toast = new Toast(context);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	
	/*
	 * 选择出租业绩
	 * 
	 */
	public void selectHouse(View view){
		Intent intent = new Intent(this,
				PickUpMyHandleHouseResourceActivity.class);
		
		startActivityForResult(intent, 20);		
	}
	
	/*
	 * 选择跟进客户
	 * 
	 */
	public void selectCustomerResource(View view){
		Intent intent = new Intent(this,
				SelectCompanyCustomersToRentActivity.class);
		
		startActivityForResult(intent, 30);		
	}

	@Override
	protected void callbackSuccess(String url, String result) {

		try {

			if (url.startsWith(Define.URL_GET_RENT_HOUSE_FOLLOW_LABEL)) {
				JSONObject obj = new JSONObject(result.toString());
				// Each reply replaces the entity list, the labels, the values and the selection,
				// so a repeated load leaves no stale data.
				submitToPostEntities = (List<SubmitToPostEntity>) JSONHelper.parseCollection(obj.getString("followList"), ArrayList.class,
						SubmitToPostEntity.class);
				
				labelData = new ArrayList<String>();
				labelValue = new ArrayList<String>();

				checkPosition = -1;
				int checkLabel = -1;

				for (int i = 0; i < submitToPostEntities.size(); i++) {
					submitToPostEntities.get(i).showList = StringUtil
							.stringToList(submitToPostEntities.get(i).show);
					if (null != submitToPostEntities.get(i).vo) {
						labelData.add(submitToPostEntities.get(i).vo.name);
						labelValue.add(submitToPostEntities.get(i).vo.value);
						// When more than one entity has isCheck 1, the last one wins.
						// checkPosition keeps its entity index and checkLabel keeps its label
						// index.
						if (1 == submitToPostEntities.get(i).vo.isCheck) {
							checkPosition = i;
							checkLabel = labelData.size() - 1;
						}
					}
				}

				multiLineSingleChooseGroupView.setCheckData(labelData);
				if (checkLabel >= 0) {
					multiLineSingleChooseGroupView.setChecked(checkLabel);
				}
			}else if (url.startsWith(Define.URL_ADD_RENT_HOUSE_FOLLOW)){
				GlobalApplication.showToast(getResources().getString(R.string.follow_done));
				// RESULT_OK tells the caller that a follow was added.
				setResult(RESULT_OK);
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class GridAdapter extends BaseAdapter {
		private int selectedPosition = -1;// 选中的位置
		private boolean shape;

		public boolean isShape() {
			return shape;
		}

		public void setShape(boolean shape) {
			this.shape = shape;
		}

		private LayoutInflater inflater;

		public GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Adds one cell for the add-photo button until maxSel bitmaps are held. For example, 3
			// bitmaps with maxSel 9 give 4 cells, and 9 bitmaps give 9 cells with no add button.
			return (Bimp.maxSel == Bimp.bmp.size()) ? Bimp.maxSel : Bimp.bmp.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return Bimp.bmp.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			ViewHolder holder = new ViewHolder();

			// A new row is inflated for every call without reusing convertView. The add-photo icon
			// is shown at the index equal to the bitmap count.
			if ((Bimp.bmp.size() == Bimp.maxSel) && (Bimp.bmp.size() == position)) {
				convertView.setVisibility(View.GONE);
			}else if (Bimp.bmp.size() > 0) {
				if (position < Bimp.bmp.size()) {
					holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(Bimp.bmp.get(position));
				} else {
					holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
					holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
				}
			} else {
				holder.image = (ImageView) convertView.findViewById(R.id.item_grida_image);
				holder.image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
			}

			return convertView;
		}

		public class ViewHolder {
			public ImageView image;
		}
	}

	@Override
	public void onResume() {
		// Redraws the grid from Bimp when the screen returns, because other screens may have
		// changed those shared lists while this one was hidden.
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public void finish() {
		// Clears the static Bimp lists so the next follow screen starts with no photos.
		Bimp.removeAllData();
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
			// Request 20 returns a house, 30 a customer and 550 photos. Any other code, such as
			// the preview's 510, goes straight to super.
			switch (requestCode) {

			case 20:
				if (RESULT_OK == resultCode) {
					
					resourceEntity = (SecondHandHouseResourceEntity) data.getSerializableExtra("entity");
					
					TextView houseView = (TextView) findViewById(R.id.house_name_tv);
					
					houseView.setText(resourceEntity.mainTitle);
				}
				break;
				
				case 30:
					if (RESULT_OK == resultCode) {
						
						if (data.hasExtra("buyId")){
							customerBuyId = data.getStringExtra("buyId");
						}
						
						if (data.hasExtra("rentId")){
							customerRentId = data.getStringExtra("rentId");
						}
						
						if (data.hasExtra("entity")){
							myCustomersEntity = (MyCustomersEntity) data.getSerializableExtra("entity");
							
							TextView nameTv = (TextView) findViewById(R.id.customer_name_tv);
							nameTv.setText(myCustomersEntity.customerName+" "+myCustomersEntity.customerTel);
						}					
					}
					break;

				case 550:
					// Code 100 brings a batch in Bimp.drrTemp from the picker. Code 550 brings one
					// camera path in the "path" extra, which is added only while fewer than
					// Bimp.maxSel paths are held.
					if (resultCode == 100) {
						// A path whose image fails to decode is skipped, so drr and bmp always
						// grow together and stay index-aligned.
						for (int k = 0; k < Bimp.drrTemp.size(); k++) {
							
							try {
								bm = Bimp.revitionImageSize(Bimp.drrTemp.get(k));
							} catch (IOException e) {
								e.printStackTrace();
								continue;
							}
							Bimp.drr.add(Bimp.drrTemp.get(k));
							Bimp.bmp.add(bm);						
							
							String Str = Bimp.drrTemp.get(k).substring(Bimp.drrTemp.get(k).lastIndexOf("/") + 1, Bimp.drrTemp.get(k).lastIndexOf("."));
							ImageFileUtils.saveBitmap(bm, "" + Str);
							Bimp.max += 1;
							adapter.notifyDataSetChanged();
						}
					} else if (resultCode == 550) {// 如果从相机过来
						if (data.hasExtra("path")) {
							String path = data.getStringExtra("path");							

							// Only the camera path checks the limit here. The batch path relies on
							// what the picker put in drrTemp.
							if (Bimp.drr.size() < Bimp.maxSel) {
								
								try {
									bm = Bimp.revitionImageSize(path);
								} catch (IOException e) {
									e.printStackTrace();
									break;
								}
								Bimp.drr.add(path);
								Bimp.hadSel += 1;
								Bimp.bmp.add(bm);
								
								String Str = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
								ImageFileUtils.saveBitmap(bm, "" + Str);
								adapter.notifyDataSetChanged();
							}
						}
					}
					break;
			}
			// Runs for every request code, after the photo cases too, because the break in the
			// camera catch block only leaves the switch.
			super.onActivityResult(requestCode, resultCode, data);
		
	}

}
