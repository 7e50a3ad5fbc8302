/*
 * Shows a paged, pull-to-refresh list of forum topics, either the local city forum or the whole
 * forum, as chosen by the "isLocal" extra. ajaxReq picks a forum id and requests a page.
 * callbackSuccess checks that the answer is for that forum, then replaces or appends rows, fills
 * the header and moves the forum's stored latest-post time from pending to confirmed. Each row's
 * buttons carry the row position as a string tag, which the like, reply, share and detail handlers
 * parse back to find the adapter item. Opening a topic stores clickPos and clickEntity statically,
 * so the result from the details screen (request code 200) can replace that row.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AttachmentsEntity;
import com.cyviro.xs.entity.TopicListItemEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListActivity extends BaseListActivity {
	
	private View headView = null;
	private String forumId;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	static TopicListActivity instance;
	/**
	 * Drawables for the unliked and liked states, loaded in initView; used both when binding rows
	 * and in the like animation.
	 */
	private Drawable nozan;
	private Drawable zan;

	/**
	 * Read from the "isLocal" extra; it selects the forum id source, whether a header exists, the
	 * analytics event and the share label.
	 */
	private boolean isLocal;

	private String shareActivityString;

	private static int loadTopicId;

	/**
	 * Position and entity of the last topic opened from the list. They are static, so they are
	 * shared by every instance; clickTopicDetail sets them, and updateList and onActivityResult
	 * read them.
	 */
	private static int clickPos;
	private static TopicListItemEntity clickEntity;
	
	static boolean isUpdate;
	/**
	 * Row position parsed from the tag of the last tapped like button.
	 */
	int updateItemPos;
	private TopicListItemEntity updateEntity;
	
	/**
	 * Screen width minus 120dp; for example, 1080px at density 3 gives 1080 - 360 = 720.
	 */
	private int imageWidth;
	
	Activity aty;
	/**
	 * Built lazily on the first reply tap and then reused; it holds the topic being replied to.
	 */
	private TopicRecoverBarPopupWindow pop;

	private InputMethodManager imm;

	private Animation animation;
	
	boolean isTouch = false;
	/**
	 * A tap on the image grid that lands between cells opens the topic, as a tap elsewhere on the
	 * row does. Returning false lets the grid still deliver item clicks on a cell.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			Log.i("onTouchListener", "event "+event.getAction());
			if(event.getAction()==MotionEvent.ACTION_UP){
				AbsListView absListView = (AbsListView)v;
				// The view is the row's image grid, whose tag holds the row position (set in
				// getAdapterHelper), so clickTopicDetail can resolve the topic from it.
				int position = absListView.pointToPosition((int)event.getX(), (int)event.getY());
				if(position == AbsListView.INVALID_POSITION){
					clickTopicDetail(v);
				}
			}
			return false;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Load-more starts enabled; callbackSuccess turns it off when a refresh returns fewer than
		// 20 rows.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		
		NoTitleBar();

		aty = this;
		
		instance = this;

		// getExtras() is dereferenced directly, so the launching intent must carry extras.
		isLocal = getIntent().getExtras().getBoolean("isLocal");
		if (isLocal) {
			MobclickAgent.onEvent(this, "information_city_list");
			// The header exists only for the local list; otherwise headView stays null, which is
			// why every header update checks for null.
			addListViewHead();
		} else {
			MobclickAgent.onEvent(this, "information_whole_list");
		}
		initView();
		onRefresh();
		setListAdapter(initAdapter());
	}
	
	private void addListViewHead() {
		headView = LayoutInflater.from(this).inflate(R.layout.all_news_list_header, null);
		getListView().addHeaderView(headView);
	}

	@Override
	public void ajaxReq() {
		/*
		 * token
		 */
		String agentToken = "";
		// When not logged in, the token stays empty and the request still goes out with an empty
		// token parameter.
		if (checkIfLogined()) {
			agentToken = GlobalApplication.CURRENT_USER.agentToken;
		}
		// The forum id is chosen again on every request, in this order: the explicit extra, then
		// the stored city id for the local list, then the stored happy id.
		if (getIntent().hasExtra("forumId")) {
			forumId = getIntent().getStringExtra("forumId");
		} else if (isLocal) {
			forumId = GlobalApplication.sharePreferenceUtil.getNewsCityId();
		} else {
			forumId = GlobalApplication.sharePreferenceUtil.getNewsHappyId();
		}

		// With no forum id stored, no request is made and the page drops the topics it showed (the
		// adapter is set only after onCreate's first load) and their count in the header.
		// showContent() runs so the loading view does not stay on screen.
		if (StringUtil.notEmpty(forumId)) {

			String requrl = Define.URL_WITH_TOPIC_LIST + "?forumId="+forumId+"&pageNum="+page+"&rowsDisplayed="+rows + "&token=" + agentToken;

			// Example: forumId "12", page 1, rows 20 gives
			// "...?forumId=12&pageNum=1&rowsDisplayed=20&token=".
			ajax(Define.URL_WITH_TOPIC_LIST + "?forumId="+forumId+"&pageNum="+page+"&rowsDisplayed="+rows + "&token=" + agentToken,
					null, false);
		} else {
			if (getListAdapter() != null) getListAdapter().clear();
			if (headView != null) ((TextView) headView.findViewById(R.id.item_count)).setText("");
			GlobalApplication
					.showToast(getResources().getString(R.string.retry));
			showContent();
		}
	}
	

	public void initView() {
		nozan = getResources().getDrawable(R.drawable.icon_zang_no);
		zan = getResources().getDrawable(R.drawable.icon_zang);
		int p = DisplayUtil.dip2px(120, CommonUtil.ScreenHelper.density());
		imageWidth = CommonUtil.ScreenHelper.screenWidth() - p;
	}

	@Override
	protected void callbackSuccess(String action,String result) {

		// Matched by prefix because the request URL carries a query string; a late answer for a forum the page
		// has left (another city's) is dropped.
		if (action.startsWith(Define.URL_WITH_TOPIC_LIST + "?forumId=" + forumId + "&")) {
			try {
				JSONObject jo = new JSONObject(result);

				// The time is saved as pending before the list is read. If "lastTime" or "list" is
				// missing, getString/get throws and the whole update is skipped by the catch
				// below.
				setTopicLastTime(forumId, jo.getString("lastTime"));

				JSONArray jsonarray = (JSONArray) jo.get("list");

				if (StringUtil.notEmpty(jsonarray.toString())) {
					List<TopicListItemEntity> list = (List<TopicListItemEntity>) JSONHelper.parseCollection(
							jsonarray.toString(), ArrayList.class,
							TopicListItemEntity.class);
					
					// Only a refresh replaces rows, sorts them and updates the header; any other
					// load type appends the page unsorted.
					if (loadType == 0) { // 刷新

						// Sorted by TopicListItemEntity's own ordering.
						Collections.sort(list); // 排序
						
						if(isLocal){
							// totalSize is read only for the local list, so the whole-forum answer
							// need not contain it.
							String totalSize = jo.getString("totalSize");
							if(headView!=null){
								TextView addr = (TextView)headView.findViewById(R.id.item_addr);
								addr.setText(getResources().getString(R.string.news_come_from)+GlobalApplication.sharePreferenceUtil.getCurrentCity().cityName);
								TextView count = (TextView)headView.findViewById(R.id.item_count);
								count.setText(totalSize+getResources().getString(R.string.news_count));
								headView.findViewById(R.id.news_list_head_rl).setVisibility(View.VISIBLE);
							}
						}else{
							if(headView!=null){
								headView.findViewById(R.id.news_list_head_rl).setVisibility(View.GONE);
							}
						}
						
						// Replaces every row with the fresh page.
						getListAdapter().addAllBeforeClean(list);
						getListView().stopRefresh();
						
						// 显示数据内容
						if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
							showContent();
						}
						
						// 不足20条时关闭加载更多
						if(getListAdapter().getCount()<20){
							getListView().setPullLoadEnable(false);
						}
						
						// Both the pending and confirmed time are read and written under the
						// id of the forum being shown.
						String newsHappyId = forumId;
						
						//缓存最后一次刷新后的时间戳（用来与服务端判断是否有未更新的数据）
						String unTopicLastTimeTemp = GlobalApplication.sharePreferenceUtil.getUnTopicLastTimeTemp(newsHappyId);
						// Promotes the time stored as pending by setTopicLastTime into the
						// confirmed time. This happens only on refresh, so appended pages never
						// move it.
						GlobalApplication.sharePreferenceUtil.setUnTopicLastTime(newsHappyId,unTopicLastTimeTemp);
						
					} else {
						getListAdapter().addAll(list);
						getListView().stopLoadMore();
					}
					
					// Runs after both a refresh and a load-more.
					getListView().setRefreshTime(getResources().getString(R.string.just_now));
					getListView().setFooterText("");
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}
		} else if (action.startsWith(Define.URL_TOPIC_ZANG)) {

		} else if (action.startsWith(Define.URL_TOPIC_RECOVER)) {
			GlobalApplication.showToast(getResources().getString(R.string.comment_news_success));
			// This is the popup's own entity, passed below as both old and new item, so the count
			// changes in place. Example: "4" becomes "5".
			TopicListItemEntity tiltleBar = pop.getEntity();
			// Clears the saved draft for this thread once the reply has been accepted.
			GlobalApplication.sharePreferenceUtil.setCommentText(tiltleBar.threadId, "");
			tiltleBar.replyCount = (Integer.parseInt(tiltleBar.replyCount)+1)+"";
			getListAdapter().set(pop.getEntity(),tiltleBar);
			// 清除Edit 内容
			pop.getEditText().setText("");
			pop.dismiss();
		}
		super.callbackSuccess(action, result);
	}
	
	/**
	 * 
	 * @Description 设置社区最新一条贴子时间
	 */
	public void setTopicLastTime(String forumId, String lastTime) {
		StringUtil.empty(forumId);
		// An empty lastTime leaves the previous pending time unchanged.
		if (StringUtil.empty(lastTime)) {
			return;
		}
		// Stored per forum id as pending; a later refresh confirms it in callbackSuccess.
		GlobalApplication.sharePreferenceUtil.setUnTopicLastTimeTemp(forumId, lastTime);
	}
	
	public QuickAdapter initAdapter() {
		return new QuickAdapter<TopicListItemEntity>(TopicListActivity.this,R.layout.item_news_list) {
			@Override
			protected void convert(final BaseAdapterHelper helper, final TopicListItemEntity item) {
				helper.setText(R.id.item_name, item.threadSubject);
				helper.setText(R.id.item_content, item.threadContent);
				helper.setText(R.id.item_date, item.createTimeStr);
				// A count of "0" shows the label text instead of a number; the reply count below
				// is shown the same way.
				helper.setText(R.id.topic_zang, "0".equals(item.likeCount)?TopicListActivity.this.getResources().getString(R.string.like):item.likeCount);
				// like "0" means the current user has not liked the topic.
				Drawable zan = "0".equals(item.like)?TopicListActivity.this.nozan:TopicListActivity.this.zan;
				helper.setImageDrawable(R.id.item_zang_img,zan);
				helper.setText(R.id.topic_recover, "0".equals(item.replyCount)?TopicListActivity.this.getResources().getString(R.string.news_reply):item.replyCount);
				
				// attachments is a JSON array string; an empty string or "[]" hides the image
				// grid.
				if (StringUtil.notEmpty(item.attachments) && !"[]".equals(item.attachments)) {
					ArrayList<AttachmentsEntity> imageAt = (ArrayList<AttachmentsEntity>) JSONHelper.parseCollection(item.attachments.toString(), ArrayList.class, AttachmentsEntity.class);
					
					final NoScrollGridView mGridView = (NoScrollGridView) helper.getView(R.id.item_img);
					
					// Each bind builds a new grid adapter for this row's images.
					QuickAdapter<AttachmentsEntity> adapter = new QuickAdapter<AttachmentsEntity>(TopicListActivity.this,R.layout.topic_item_attachment_item) {
						@Override
						protected void convert(BaseAdapterHelper helper, AttachmentsEntity item) {
							int w = 240;
							//put 图片宽度，调整图片显示大小
							int factor = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto() * w);
							helper.setImageLoadUrl(R.id.topic_item_image, Define.URL_NEW_HOUSE_IMG + item.attachment + "?x-oss-process=image/resize,w_" + factor);
						}
					};
					mGridView.setAdapter(adapter);
					adapter.addAllBeforeClean(imageAt);
					
					helper.getView(R.id.item_img).setVisibility(View.VISIBLE);
					
					// A tap on a cell opens the image viewer; a tap between cells is handled by
					// onTouchListener.
					mGridView.setOnItemClickListener(new ItemImageClick(imageAt));

					mGridView.setOnTouchListener(onTouchListener);
					
				} else {
					helper.getView(R.id.item_img).setVisibility(View.GONE);
				}
				//最新贴子显示TOP颜色状态
				setShowTop(helper,item);
				
			}

			@Override
			protected BaseAdapterHelper getAdapterHelper(int position,View convertView, ViewGroup parent) {
				BaseAdapterHelper helper = super.getAdapterHelper(position,
						convertView, parent);
				// Every clickable view in the row is tagged with the current adapter position on
				// each getView, so a recycled view never keeps an old position. The handlers parse
				// the tag with Integer.parseInt.
				helper.setTag(R.id.topic_zang, position+"");
				helper.setTag(R.id.topic_recover, position+"");
				helper.setTag(R.id.topic_share, position+"");
				helper.setTag(R.id.topic_details_ll, position+"");
				helper.setTag(R.id.item_img, position+"");
				return helper;
			}
		};
	}
	
	/**
	 * @Description 最新贴子显示TOP颜色状态
	 * @param helper
	 * @param item
	 */
	private void setShowTop(BaseAdapterHelper helper,TopicListItemEntity item) {
		// Both branches set the same five views, so a recycled row does not keep the other style.
		if (item.isTop) {
			helper.setBackgroundRes(R.id.topic_border_ll, R.drawable.news_list_item_border_top);
			helper.setBackgroundRes(R.id.item_comm_tb, R.drawable.news_list_item_border_top_button);
			helper.setBackgroundColor(R.id.view01, Color.parseColor("#FFAB7C"));
			helper.setBackgroundColor(R.id.view02, Color.parseColor("#FFAB7C"));
			helper.setBackgroundColor(R.id.item_img, Color.parseColor("#FFF6ED"));
		}else{
			helper.setBackgroundRes(R.id.topic_border_ll, R.drawable.news_list_item_border_top_nor);
			helper.setBackgroundRes(R.id.item_comm_tb, R.drawable.news_list_item_border_top_button_nor);
			helper.setBackgroundColor(R.id.view01, Color.parseColor("#E8E8E8"));
			helper.setBackgroundColor(R.id.view02, Color.parseColor("#E8E8E8"));
			helper.setBackgroundColor(R.id.item_img, Color.WHITE);
		}
	}
	
	class ItemImageClick implements AdapterView.OnItemClickListener {
		
		/**
		 * The row's parsed attachments, in the same order as the grid's adapter.
		 */
		public ArrayList<AttachmentsEntity> imageAt;

		public ItemImageClick(ArrayList<AttachmentsEntity> imageAt) {
			super();
			this.imageAt = imageAt;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			ArrayList<String> mList = new ArrayList<String>();
			for (AttachmentsEntity mAtm : imageAt) {
				// Full-size URLs are the base, a slash, then the path, with no resize parameter,
				// unlike the thumbnails.
				mList.add(Define.URL_NEW_HOUSE_IMG + "/" + mAtm.attachment);
			}
			Intent intent = new Intent(aty, ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", mList);
			// The grid position is also the index in imageUrls, since both lists keep the same
			// order.
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}
	
	public void onClickZan(View v){
		try {
			
			if (!checkIfLogined()) {
				// 跳转到登录界面
				Intent intent = new Intent(this, AgentLoginActivity_v4.class);
				// The login screen is started from the parent activity, so its result goes to the
				// parent rather than to this one.
				getParent().startActivityForResult(intent,3);
				return;
			}
			
			// v is the row's like container; the position tag sits on its topic_zang child.
			TextView zan = (TextView)v.findViewById(R.id.topic_zang);
			
			if(StringUtil.empty(zan.getTag().toString())){
				return;
			}
			
			updateItemPos = Integer.parseInt(zan.getTag().toString());
			
			TopicListItemEntity updateTopic = (TopicListItemEntity) getListAdapter().getItem(updateItemPos);
			if(updateTopic==null){
				return;
			}
			
			/*
			 * 点赞修改状态
			 * */
			
			ImageView zang_img = (ImageView)v.findViewById(R.id.item_zang_img);
			
			// A non-numeric likeCount throws here, and the empty catch at the end drops the whole
			// tap.
			int count = Integer.parseInt(updateTopic.likeCount);
			
			// Toggle example: like "0" with count "3" becomes like "1" with count "4". Unliking
			// with count "0" gives -1, which is stored as "0".
			if("0".equals(updateTopic.like)){ //点赞
				count ++;
				setTopicLikeAnim(zang_img,this.zan);
				updateTopic.like = "1";
				updateTopic.likeCount = count+"";
			}else{
				count --;
				setTopicLikeAnim(zang_img,nozan);
				updateTopic.like = "0";
				if(count<=0){
					updateTopic.likeCount = "0";
				}else{
					updateTopic.likeCount = count+"";
				}
			}
			
			// The row changes before the request is sent; the server's reply to it is not
			// inspected.
			getListAdapter().set(updateItemPos, updateTopic);
			
			/*
			 * 请求更改数据库点赞状态
			 */
			
			Map<String, String> zangParams = new HashMap<String, String>();
			zangParams.put("threadId", updateTopic.threadId);
			// The token is available because login was checked above.
			zangParams.put("token", GlobalApplication.CURRENT_USER.agentToken);
			
			ajax(Define.URL_TOPIC_ZANG, zangParams, false);
			
		} catch (Exception e) {
		}
	}
	
	/**
	 * @Description 点赞动画
	 * @param isZan
	 */
	private void setTopicLikeAnim(ImageView image,Drawable isZan) {
		
		image.setImageDrawable(isZan);
		
		// The animation is reloaded on every tap and kept in the field.
		animation = AnimationUtils.loadAnimation(aty, R.anim.topic_zang);

		image.startAnimation(animation);
	}
	
	/*
	 * 回复
	 */
	public void onClickRecover(View v) {
		if (!checkIfLogined()) {
			// 跳转到登录界面
			Intent intent = new Intent(this, AgentLoginActivity_v4.class);
			getParent().startActivityForResult(intent,3);
			return;
		}
		String tagPos = v.getTag().toString();
		if(StringUtil.empty(tagPos)){
			return;
		}
		
		int pos = Integer.parseInt(tagPos);
		
		final TopicListItemEntity tempEntity = (TopicListItemEntity) getListAdapter().getItem(pos);

		// The popup is built once. Its dismiss listener reads pop.getEntity(), which is always the
		// topic set most recently, so each draft is saved under the right threadId.
		if (pop == null) {
			pop = new TopicRecoverBarPopupWindow(aty,new SumitComment());
			pop.setFocusable(true);
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					String eString = pop.getEditText().getText().toString();
					// 保存当前帖子的未提交评论
					GlobalApplication.sharePreferenceUtil.setCommentText(pop.getEntity().threadId, eString.trim());
					showCommentBar(false, null);
				}
			});
		}
		// The entity must be set before showing, since both submit and dismiss read it.
		pop.setEntity(tempEntity);
		pop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 弹出键盘
		popupInputMethodWindow();
	}

	/**
	 * 
	 * 显示软键盘
	 */
	private void popupInputMethodWindow() {
		// Posted with zero delay, so the toggle runs after the popup has been shown in the current
		// message.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state; here it is expected to be hidden, so
				// it opens.
				imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}
	
	/**
	 * 弹出评论输入框的软键盘，软键盘可见时禁止向上滚动view，软键盘隐藏时允许向上滚动view
	 * 
	 * @param show
	 *            true 显示 false 隐藏
	 * @param editText
	 */
	private void showCommentBar(boolean show, EditText editText) {
		if (show) {
			Tools.showSoftKeybord(aty, editText);
		} else {
			Tools.hideSoftKeybord(aty);
		}
	}
	
	//提交评论
	class SumitComment implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// The text goes through emojiParser before the empty check, so the check applies to
			// the converted text.
			String content = emojiParser.emojiText(pop.getEditText().getText().toString());
			if(StringUtil.empty(content)){
				GlobalApplication.showToast(getResources().getString(R.string.repley_empty_tip));
				return;
			}
			
			/**
			 * 请求提交评论数据到服务端
			 */
			TopicListItemEntity entity = pop.getEntity();
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("threadId", entity.threadId);
			params.put("token", GlobalApplication.CURRENT_USER.agentToken);
			params.put("postContent", content);
			
			// The popup stays open until the success branch in callbackSuccess clears and
			// dismisses it.
			ajax(Define.URL_TOPIC_RECOVER, params ,false);
		}
		
	}
	
	@Override
	protected void callbackTipWarn(String action, String msg, String flag,String title) {
		super.callbackTipWarn(action, msg, flag, title);
		// A warning reply to any request other than the list request reloads the list.
		if (!action.startsWith(Define.URL_WITH_TOPIC_LIST)) {
			// Warnings about the list request itself do not refresh, since each refresh would
			// otherwise bring a new list warning.
			onRefresh();
		}
	}

	@Override
	protected void callbackError(String action, String errCode, String errMsg) {
		super.callbackError(action, errCode, errMsg);
		// Both server errors and network errors on any request show the same error state.
		showAllNewsNetError();
	}

	@Override
	protected void callbackNetworkError(String action) {
		super.callbackNetworkError(action);
		showAllNewsNetError();
	}
	
	public void onItemShare(View v){
		String pos = v.getTag().toString();
		if(StringUtil.empty(pos)){
			return;
		}
		final TopicListItemEntity newsEntity = (TopicListItemEntity) getListAdapter().getItem(Integer.parseInt(pos));
		
		// A topic with no share image gets a fixed image path before sharing.
		if(!StringUtil.notEmpty(newsEntity.shareInfo.image)){
			/*
			 * 临时
			 */
			newsEntity.shareInfo.image = "/uploads/2016/0126/1453778054634066276.png";
		}
		
		ChooseSharePlatformPopWin window = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
			@Override
			public void enter(String platName) {
				DoShareUtil.doShare(TopicListActivity.this, newsEntity.shareInfo, platName,new DoShareUtil.ShareCallBack() {
					@Override
					public void shareSucess(Platform platform) {
						// The label sent with the share record depends on whether this is the
						// local list.
						if(isLocal){
							DoShareUtil.submitShareData(platform, "城市之声");
						}else{
							DoShareUtil.submitShareData(platform, "幸福之声");
						}
					}
				});
			}
		});
		window.setAllPlatformShow();
        // The background is dimmed to 0.7 while the chooser is open and restored to full opacity
        // when it is dismissed.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            	SetBackgroundAlpha(1);
            }
        });
        SetBackgroundAlpha(0.7f);
        window.showAtLocation(this.mList,Gravity.BOTTOM, 0, 0);
	}
	
	public void clickTopicDetail(View v){
		try {
			if(StringUtil.empty(v.getTag().toString())){
				return;
			}
			// Kept statically, so the result handlers can find the row after the details screen
			// returns.
			clickPos = Integer.parseInt(v.getTag().toString());
			clickEntity = (TopicListItemEntity) getListAdapter().getItem(clickPos);
			
			if(clickEntity==null){
				return;
			}
			
			Intent intent = new Intent(TopicListActivity.this,TopicDetailsActivity.class);
			intent.putExtra("isLocal", isLocal);
			intent.putExtra("topicEntity", clickEntity);
			// Started from the parent with request code 200; onActivityResult acts only when both
			// the request code and the result code are 200.
			getParent().startActivityForResult(intent,200);
		} catch (Exception e) {
		}
	}
	
	/*
	 * 更新列表数据
	 */
	public void updateList(final TopicListItemEntity news){
		
		// clickEntity must already be set by an earlier clickTopicDetail.
		Log.i("updateList", "clickEntity lickCount::"+clickEntity.likeCount+"::reply::"+clickEntity.replyCount);
		Log.i("updateList", "news lickCount::"+news.likeCount+"::reply::"+news.replyCount);
		
		// The replacement is posted to the handler and runs on the next pass of the message loop.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getListAdapter().set(clickPos, news);
			}
		}, 0);
		
	}
	
    @Override
	public void onActivityResult(int cur, int code,Intent result) {
    	
    	Log.i("updateList", "clickEntity lickCount::"+code);
    	
    	if(cur == 200 && code==200){
    		if(result.hasExtra("updateEntity")){
    			Bundle bundle=result.getExtras();
    			TopicListItemEntity news = (TopicListItemEntity)bundle.getSerializable("updateEntity");
    			if(news != null){
    				// The row is replaced by matching the stored clickEntity object, not by
    				// clickPos.
    				getListAdapter().set(clickEntity, news);
    				handler.sendEmptyMessage(100);
    			}
    		}
		}
	}

	public TopicListItemEntity getUpdateEntity() {
		return updateEntity;
	}

	public void setUpdateEntity(TopicListItemEntity updateEntity) {
		this.updateEntity = updateEntity;
	}
	
	/**
	 * Created during field setup, so it is bound to the looper of the thread building the
	 * activity; it runs posted runnables, and handleMessage ignores message 100.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			
		}
	};
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes AllNewsActivity through its static instat; returning false leaves the key
    	// event unconsumed here.
    	if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
    		AllNewsActivity.instat.finish();
    	}
		return false;
    }	
}
