/*
 * Shows the current user's own published resource posts in a pull-to-refresh, load-more list, and
 * lets them like posts, comment, reply to comments, delete comments, or delete a whole post. The
 * adapter built in initView renders each post. Taps on a row's controls store the target post in
 * clickIndex and clickEntity, plus postId or delPostId, then open a popup or input bar that ends
 * in an ajax request. Responses come back to callbackSuccess by URL prefix: list pages fill the
 * adapter, like/comment/delete-comment results trigger onRefresh, and a post deletion removes its
 * row. The two popups and the input bar are built on first use and reused afterwards.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/***
 * 我的资源
 * 
 */
public class MyPublishResourceActivity_v4 extends
		BaseListActivity {
	public int height;// 屏幕高度
	public RelativeLayout titleView;
	public int winHeight;
	public boolean needToLogin = true;
	public View view;
	/**
	 * Row index of the post being deleted, or -1 until a delete is confirmed; DeleteMyResource
	 * sets it before sending the request and callbackSuccess reads it to remove that row.
	 */
	public int delPos = -1;//删除操作对应的position
	/**
	 * These start-up values are replaced by the 140dp and 30dp pixel sizes when the like/comment
	 * popup is first built; viewHeight also sets that popup's vertical offset.
	 */
	public int viewWidth = 250;//悬浮框宽度
	public int viewHeight = 70;//悬浮框高度
	public PopupWindow pop = null;//悬浮框(评论、赞)
	public PopupWindow delPop = null;//悬浮框(删除)
	private RelativeLayout noLoginLayout;// 登录空占位图
	private RelativeLayout emptyLayout; // 没有信息占位图
	private RelativeLayout headLayout;	//评论头部
	private InputMethodManager imm;
	private TopicRecoverBarPopupWindow recoverPop; // 回复
	/**
	 * Set by the like/comment button, a comment tap or a comment long press, and read later when
	 * requests are sent, which take clickEntity.resourceId.
	 */
	private PublishResourceEntity clickEntity; // 点击item对应的数据
	private int clickIndex = -1; // 点击数据索引
	private int clickCommentIndex = -1;//评论数据索引
	private int currentPosition = 0;
	private RelativeLayout netErrLayout; // 网络错误
	/**
	 * Empty string for a new top-level comment, or the tapped comment's postId for a reply; sent
	 * as "postId" when the input bar's send button is pressed.
	 */
	private String postId;
	/**
	 * postId of the comment chosen by long press, sent with the delete-comment request.
	 */
	private String delPostId;
	private String isOwn;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView installs the list adapter before onRefresh, so callbackSuccess has an adapter
		// to fill when the first page arrives.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_publish_resource_v4);
		MobclickAgent.onEvent(this, "estate_resource_mine_list");// 我的资源列表
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(true);
		aq.id(R.id.TopbarTitle).text("我的资源");
		initView();
		// 加载数据
		onRefresh();
		netErrLayout = (RelativeLayout) findViewById(R.id.layout_network_err);
		// The error placeholder works as a retry button: it hides itself and the empty
		// placeholder, then reloads the list.
		netErrLayout.setOnClickListener(new android.view.View.OnClickListener() {
                    
                    @Override
			public void onClick(View v) {
				netErrLayout.setVisibility(View.GONE);
                        if (emptyLayout != null) {
                        	emptyLayout.setVisibility(View.GONE);
                        }
				onRefresh();
			}
		});
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}

	// 添加资源点击
	public void AddMyPublish(View v) {
		// Request code 510 is matched in onActivityResult, which refreshes the list only when the
		// publish screen also returns 510.
		Intent intent = new Intent(this,
				PublishMyResourceActivity_v5.class);
		startActivityForResult(intent, 510);
	}
	
	private void initView() {
		// Each row is a post: the holder name, company, time, label, text, avatar and attachment
		// grid, followed by a like line and a comment list, both filled from JSON strings on the
		// entity.
		QuickAdapter<PublishResourceEntity> mAdapter = new QuickAdapter<PublishResourceEntity>(
				MyPublishResourceActivity_v4.this,
				R.layout.publish_resource_item) {
			protected void convert(BaseAdapterHelper helper,
					PublishResourceEntity item) {
				helper.setText(R.id.item_name, item.holdName);
				helper.setText(R.id.item_company, item.holdSellerName);
				helper.setText(R.id.item_time, item.publishTimeStr);
				TextView lableTextView = (TextView) helper
						.getView(R.id.item_label);
				// An empty label string shows no label icon and no text; any other value shows the
				// label icon to the left of the text.
				if (item.resourceLabels.equals("")) {
					lableTextView.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null, null);
					lableTextView.setText("");
				} else {

					lableTextView.setCompoundDrawablesWithIntrinsicBounds(
							getResources().getDrawable(R.drawable.label_icon),
							null, null, null);
					lableTextView.setText(item.resourceLabels);
				}
				helper.setText(R.id.item_content, item.resourceContent);

				// 设置头像
				if (StringUtil.empty(item.holdAvatar)) {
					helper.setImageResource(R.id.header_view,
							R.drawable.icon_push_leftimg);
				} else {
					// An avatar key is turned into a full image URL by adding the image host in
					// front and a fixed size suffix after it; with no key, a local placeholder
					// icon is shown.
					String url = Define.URL_NEW_HOUSE_IMG + item.holdAvatar
							+ "@200w_100Q_1x.jpg";
					helper.setHeadImageUrl(R.id.header_view, url);
				}
                        // Attachments are stored as JSON text. When that text is missing or "[]",
                        // the grid is hidden. Otherwise it is parsed, and a new adapter and click
                        // listener are bound each time, because recycled rows may hold a different
                        // post's images.
                        if (StringUtil.notEmpty(item.attachmentEntities)
						&& !"[]".equals(item.attachmentEntities)) {
					ArrayList<PublishResourceAttachmentEntity> imageAt = JSONHelper
							.parseCollection(
									item.attachmentEntities.toString(),
									ArrayList.class,
									PublishResourceAttachmentEntity.class);
					MGridView gridview = (MGridView) helper
							.getView(R.id.item_griview);
					gridview.setAdapter(new MyResourceGridAdapter(imageAt,
							MyPublishResourceActivity_v4.this));
					helper.getView(R.id.item_griview).setVisibility(View.VISIBLE);
				                    gridview.setOnItemClickListener(new ItemImageClick(imageAt));
				} else {
					helper.getView(R.id.item_griview).setVisibility(View.GONE);
				}
                        // Every row shares one listener; the row is found from the position tag
                        // that getAdapterHelper puts on this button.
                        ImageButton popButton = (ImageButton)helper.getView(R.id.tips_pop);
                        popButton.setOnClickListener(onCommentclickClickListener);
                        // The divider between likes and comments shows only when both are present,
                        // while the whole comment area hides only when both are absent; for
                        // example, likes present with comments "[]" shows the area without the
                        // divider.
                        if((StringUtil.empty(item.erpsLike) || "[]".equals(item.erpsLike))
                        		|| (StringUtil.empty(item.erpsComment) || "[]".equals(item.erpsComment))){
                        	helper.setVisible(R.id.like_line_view, false);
                        }else{
                        	helper.setVisible(R.id.like_line_view, true);
                        }
                        if((StringUtil.empty(item.erpsLike) || "[]".equals(item.erpsLike))
                        		&& (StringUtil.empty(item.erpsComment) || "[]".equals(item.erpsComment))){
                        	helper.setVisible(R.id.comment_ly, false);
                        }else{
                        	helper.setVisible(R.id.comment_ly, true);
                        }
                        TextView likeTextView = (TextView) helper.getView(R.id.resource_like);
                        //设置赞
                        if(StringUtil.notEmpty(item.erpsLike) && !"[]".equals(item.erpsLike)){
                        	// The ImageSpan covers the four characters of "icon", so the text
                        	// starts with the like icon, and the liker names are appended after
                        	// it.
                        	ArrayList<ResourceCommentEntity> likeEntities = JSONHelper.parseCollection(item.erpsLike.toString(), 
                        			ArrayList.class, ResourceCommentEntity.class);
							Bitmap b = BitmapFactory.decodeResource(getResources(),
									R.drawable.icon_like);
							ImageSpan imgSpan = new ImageSpan(MyPublishResourceActivity_v4.this, b);
							SpannableString spanString = new SpannableString("icon");
							spanString.setSpan(imgSpan, 0, 4,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							likeTextView.setText(spanString);
							helper.setSpanString(R.id.resource_like, spanString);
							// Names are joined with " , " after a leading space; for likers A, B
							// and C the text after the icon is " A , B , C".
							String likeString = " ";
							for(int i=0;i<likeEntities.size();i++){
								if(i>0 && i<likeEntities.size()){
									likeString += " , ";
								}
								likeString += likeEntities.get(i).createUser;
							}
							likeTextView.append(likeString);
                        	helper.setVisible(R.id.resource_like, true);
                       }else{
                       	helper.setVisible(R.id.resource_like, false);
                       }
                       NoScollList commentList = (NoScollList) helper.getView(R.id.comment_list);
                       // The post's row index is read from the position tag getAdapterHelper
                       // stored on the delete button, and is handed to every comment's listeners
                       // so that tapping a comment targets its parent post.
                       final int rowPosition = Integer.parseInt("" + helper.getView(R.id.item_del).getTag());
						//设置评论
						if(StringUtil.notEmpty(item.erpsComment) && !"[]".equals(item.erpsComment)){
							// Each comment row gets its own CommonAdapter, built from that post's
							// comment JSON.
							ArrayList<ResourceCommentEntity> commentEntities = JSONHelper.parseCollection(
									item.erpsComment.toString(), ArrayList.class, ResourceCommentEntity.class);
							helper.setVisible(R.id.comment_list, true);
							commentList.setAdapter(new CommonAdapter<ResourceCommentEntity>(
									MyPublishResourceActivity_v4.this, R.layout.resource_comment_item, commentEntities) {
								@Override
								public void convert(ViewHolder holder, ResourceCommentEntity comment, int position) {
									TextView commentTextView = (TextView) holder.getView(R.id.comment_detail);
									SpannableStringBuilder style;
									// An empty or null commentUserName selects the plain
									// "author：content" format. Any other value goes to the
									// reply format.
									if(comment.commentUserName != null && !"".equals(comment.commentUserName)){
										String content = comment.createUser+" 回复 "+comment.commentUserName+"："+comment.postContent;
										style=new SpannableStringBuilder(content);
										// The replied-to name starts right after the author and
										// " 回复 ", even when it also occurs in the author's name.
										int index = comment.createUser.length() + " 回复 ".length();
										// For author "Li" replying to "Wang", the text is "Li 回复
										// Wang：…", the index is 2 + 4 = 6, and the two name spans
										// cover [0,2) and [6,10).
										style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.comment_name)),0,comment.createUser.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
										style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.comment_name)),index,
												comment.commentUserName.length()+index,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
									}else{
										String content = comment.createUser+"："+comment.postContent;
										style=new SpannableStringBuilder(content);
										style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.comment_name)),0,comment.createUser.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
									}
									commentTextView.setTag(rowPosition);
									commentTextView.setText(style);
									commentTextView.setOnClickListener(new MyOnClickListener(comment, Integer.parseInt(""+commentTextView.getTag())));
									// Only comments whose isOwn is "1" get the long-press delete
									// popup; clearing the listener otherwise stops a recycled view
									// from keeping one meant for another comment.
									if ("1".equals(comment.isOwn)) {
										commentTextView
												.setOnLongClickListener(new MyOnLongClickListener(comment,
														Integer.parseInt(""+commentTextView.getTag())));											
									} else {
										commentTextView.setOnLongClickListener(null);
									}
								}
							});
						}else{
							helper.setVisible(R.id.comment_list, false);
						}
						// Every row in this list shows the delete button and hides the phone
						// button.
						helper.setVisible(R.id.item_del, true);
						helper.setVisible(R.id.item_phone, false);
                    }
                    @Override
			protected BaseAdapterHelper getAdapterHelper(int position,
					View convertView, ViewGroup parent) {
						// Both tags are the row position as a string; DeleteMyResource and the
						// like/comment button listener parse them back into an adapter index.
						BaseAdapterHelper helper = super.getAdapterHelper(position, convertView,
                                parent);
                        // 给删除按钮设置position作为tag
                        helper.setTag(R.id.item_del, "" + position);
                        helper.setTag(R.id.tips_pop, "" + position);
                        return helper;
                    }
                };
		setListAdapter(mAdapter);
	}

	//评论和赞按钮监听
	public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
            @Override
		public void onClick(View v) {
			// The popup is built on the first tap and reused after that, and only its position and
			// target post change per tap.
			int[] location = new int[2];
			clickIndex = Integer.parseInt("" + v.getTag());
			clickEntity = (PublishResourceEntity) getListAdapter().getItem(clickIndex);
			v.getLocationOnScreen(location);
			if (pop == null) {
				LayoutInflater inflater = (LayoutInflater) MyPublishResourceActivity_v4.this
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.comment_like_pop, null);
				RelativeLayout likeLayout = (RelativeLayout)view.findViewById(R.id.like);
				likeLayout.setOnClickListener(commentAndLikePopOnClickListener);
				RelativeLayout commentLayout = (RelativeLayout)view.findViewById(R.id.comment);
				commentLayout.setOnClickListener(commentAndLikePopOnClickListener);
				pop = new PopupWindow(MyPublishResourceActivity_v4.this);
				pop.setContentView(view);
				// 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopuWindow。
				viewWidth = DensityUtil.dip2px(
						MyPublishResourceActivity_v4.this, 140f);
				viewHeight = DensityUtil.dip2px(
						MyPublishResourceActivity_v4.this, 30f);
				pop.setWidth(viewWidth);
				pop.setHeight(viewHeight);
				pop.setBackgroundDrawable(new BitmapDrawable());
				pop.setOutsideTouchable(true);
				pop.setFocusable(true);
				pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
			}
			// The popup opens to the left of the button, with its top raised by a quarter of its
			// own height; if viewHeight were 90 px, it would sit 22 px above the button's top.
			pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0]-pop.getWidth(), location[1]-viewHeight/4);
		}
	};
	
	//评论和赞悬浮框按钮监听
	public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
		// One listener serves the like/comment popup, the delete popup and the input bar (passed
		// to its constructor), and it dispatches on the clicked view's id.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.like:
				// 点赞操作
				pop.dismiss();
				//点赞
				String like = Define.URL_RESOURCE_LIKE + "?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
								+"&estateResourceId="+clickEntity.resourceId;
				// Sends the token and resource id in the query string; on success callbackSuccess
				// reloads the list to show the new like.
				ajax(
						Define.URL_RESOURCE_LIKE
								+ "?token="
								+ GlobalApplication.sharePreferenceUtil
										.getAgent().agentToken+"&estateResourceId="+clickEntity.resourceId,
						null, false);
				break;
			// Clearing postId makes the next send a top-level comment on the post rather than a
			// reply.
			case R.id.comment:
				pop.dismiss();
				postId = "";
				initRecoverPop("评论");
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// 弹出输入法窗口
				popupInputMethodWindow();
				break;
			//删除评论
			case R.id.del:
				// Uses delPostId and clickEntity, which were both stored by the long press that
				// opened this popup.
				delPop.dismiss();
				Map<String, String> delParams = new HashMap<String, String>();
				delParams.put("token", GlobalApplication.CURRENT_USER.agentToken);
				delParams.put("postId", delPostId);
				delParams.put("estateResourceId", clickEntity.resourceId);
				ajax(Define.URL_RESOURCE_DEL_COMMENT, delParams, false);
				
				break;
			case R.id.un_read_tips:
				// Resets the stored unread count to 0 and hides the header before opening the
				// unread comment and like list.
				GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
				headLayout.setVisibility(View.GONE);
				Intent intent = new Intent(MyPublishResourceActivity_v4.this,UnReadCommentAndLikeListActivity.class);
				startActivity(intent);
				break;
			case R.id.sendform:
				// 回复
				String rcontent = emojiParser.emojiText(recoverPop
                            .getEditTextString());
				// The input is passed through emojiParser.emojiText first; if the result is empty,
				// a toast is shown and the bar stays open so the text can be fixed.
				if (StringUtil.empty(rcontent)) {
					GlobalApplication.showToast("评论内容不能为空");
					return;
				}
				// The request carries whichever postId the comment or reply path set last, so the
				// same send button handles both cases.
				recoverPop.dismiss();
				// 回复
				Map<String, String> repParams = new HashMap<String, String>();
				repParams.put("token",
						GlobalApplication.CURRENT_USER.agentToken);
				repParams.put("estateResourceId", clickEntity.resourceId);
				repParams.put("postId", postId);
				repParams.put("postContent", rcontent);
				ajax(Define.URL_RESOURCE_COMMENT, repParams, false);
				break;
			default:

				break;
			}
		}
	};
	
	
	/**
	 * Used to post the keyboard toggle in popupInputMethodWindow onto the main thread's queue.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
		}
	};
	
	// 初始化回复框
	private void initRecoverPop(String hintString) {
		// The bar is created once and its hint is changed on each call; callers show it themselves
		// after this returns.
		if (recoverPop == null) {
			recoverPop = new TopicRecoverBarPopupWindow(
					MyPublishResourceActivity_v4.this,
					commentAndLikePopOnClickListener);
			recoverPop
			.setFocusable(true);
		}
		recoverPop.showHint(hintString);
	}
	
	// 评论
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Handles a tap on a comment as a reply to that comment's author; index is the parent
		 * post's row, not the comment's.
		 */
		private ResourceCommentEntity entity;
		private int index;

		public MyOnClickListener(ResourceCommentEntity comment, int index) {
			entity = comment;
			this.index = index;
		}

		public void onClick(View v) {
			clickIndex = index;
			clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
			initRecoverPop("回复：" + entity.createUser);
			// postId is stored here so the send branch posts the text as a reply to this comment.
			postId = entity.postId;
			recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// 弹出输入法窗口
			popupInputMethodWindow();
		}

	}
	
	public class MyOnLongClickListener implements View.OnLongClickListener{
		private ResourceCommentEntity entity;
		private int index;
	    
		public MyOnLongClickListener(ResourceCommentEntity comment, int index) {
			entity = comment;
			this.index = index;
		}

		@Override
		public boolean onLongClick(View v) {
			int[] location = new int[2];
				View delView;
				v.getLocationOnScreen(location);
				
				// The delete popup is built once; local size variables are used here, so the
				// viewWidth and viewHeight fields keep their values.
				if (delPop == null) {
					LayoutInflater inflater = (LayoutInflater) MyPublishResourceActivity_v4.this
							.getSystemService(LAYOUT_INFLATER_SERVICE);
					delView = inflater.inflate(R.layout.comment_single_click_pop, null);
					RelativeLayout delLayout = (RelativeLayout)delView.findViewById(R.id.del);
					delLayout.setOnClickListener(commentAndLikePopOnClickListener);
					delPop = new PopupWindow(MyPublishResourceActivity_v4.this);
					delPop.setContentView(delView);
					// 这里设置显示PopuWindow之后在外面点击是否有效。如果为false的话，那么点击PopuWindow外面并不会关闭PopuWindow。
					int viewWidth = DensityUtil.dip2px(MyPublishResourceActivity_v4.this, 70f);
					int viewHeight = DensityUtil.dip2px(MyPublishResourceActivity_v4.this, 45f);
					delPop.setWidth(viewWidth);
					delPop.setHeight(viewHeight);
					delPop.setBackgroundDrawable(new BitmapDrawable());
					delPop.setOutsideTouchable(true);
					delPop.setFocusable(true);
					delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
				}
				clickIndex = index;
				clickEntity = (PublishResourceEntity) getListAdapter().getItem(index);
				delPostId = entity.postId;
				// Records the target post, the comment id and its ownership flag for the delete
				// branch of the shared listener.
				isOwn = entity.isOwn;
				// The popup is raised by its own 45dp height plus half the comment's height.
				delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - delPop.getHeight()
						- v.getHeight() / 2);
			// Returning true consumes the long press, so the comment's click listener does not
			// also open the reply bar.
			return true;
		}
	}

	private static class MyGridViewHolder {
		ImageView imageView;
	}

	/**
	 * Image width for the grid is the screen width minus a 60dp margin, split into three columns
	 * for more than two images and two otherwise; for example, with a 1080 px screen and a 180 px
	 * margin, three or more images get 300 px each and one or two get 450 px.
	 */
	class MyResourceGridAdapter extends BaseAdapter {
		List<PublishResourceAttachmentEntity> mData;
		private LayoutInflater mLayoutInflater;
		public Context context;
		private int imageWidth;

		public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> data,
				Context context) {
			super();
			mLayoutInflater = LayoutInflater.from(context);
			mData = data;
			int pixel = DisplayUtil.dip2px(60f, CommonUtil.ScreenHelper.density());
			imageWidth = CommonUtil.ScreenHelper.screenWidth() - pixel;
			if (data.size() > 2) {
				imageWidth = imageWidth / 3;
			} else {
				imageWidth = imageWidth / 2;
			}
		}

		@Override
		public int getCount() {
			// A null list counts as empty.
			return mData == null ? 0 : mData.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the attachment's URL key rather than the entity; getView builds the image
			// URL from it.
			return mData.get(position).attachmentUrl;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final MyGridViewHolder viewHolder;
			// Inflates a cell only when no recycled view is given, and keeps its ImageView in the
			// tag for reuse.
			if (convertView == null) {
				viewHolder = new MyGridViewHolder();
				convertView = mLayoutInflater.inflate(
						R.layout.publish_gridview_item, parent, false);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyGridViewHolder) convertView.getTag();
			}

			// The computed column width goes into the size suffix, so the server is asked for an
			// image at about the on-screen size.
			String url = Define.URL_NEW_HOUSE_IMG + getItem(position) + "@"
					+ imageWidth + "w_100Q_1x.jpg";
			ImageLoader.getInstance().displayImage(url, viewHolder.imageView);
			return convertView;
		}

	}

	class ItemImageClick implements AdapterView.OnItemClickListener {
		public ArrayList<PublishResourceAttachmentEntity> imageAt;

		public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
			this.imageAt = imageAt;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Builds full URLs for all of the post's images and opens the pager at the tapped
			// position, so the user can swipe to the other images.
			ArrayList<String> imageUrls = new ArrayList<String>();
			for (PublishResourceAttachmentEntity images : imageAt) {
				imageUrls.add(Define.URL_NEW_HOUSE_IMG + images.attachmentUrl);
			}
			Intent intent = new Intent(MyPublishResourceActivity_v4.this,
					ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", imageUrls);
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}

	public void DeleteMyResource(final View view) {
		CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this,
				new CommonTipsDialog.CommonDialogCallback() {
					public void enter() {
						// The tag is the row position set in getAdapterHelper; if it is empty, the
						// dialog closes and nothing is sent.
						String tag = view.getTag().toString();
						if (!StringUtil.empty(tag)) {
							delPos = Integer.parseInt(tag);
							PublishResourceEntity newEntity = (PublishResourceEntity) getListAdapter()
									.getItem(delPos);
							String params = "?token="
									+ GlobalApplication.CURRENT_USER.agentToken
									+ "&&resourceId=" + newEntity.resourceId;
							loadMessage = "正在删除...";
							MobclickAgent.onEvent(MyPublishResourceActivity_v4.this,
									"estate_resource_delete");// 删除我的资源按钮
							ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + params,
									null, true);
						}
					}
				});
		commonTipsDialog.SetContent("确定要删除吗？");
		commonTipsDialog.show();
	}

	@Override
	public void ajaxReq() {
		GlobalApplication.sharePreferenceUtil.getAgent();
		Define.getVerName(this);
		// page and rows come from the base list activity; the query also carries the token and the
		// current city id.
		String params = "?token=" + GlobalApplication.CURRENT_USER.agentToken
				+ "&pageNum=" + page + "&rowsDisplayed=" + rows + "&&cityId="
				+ GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		ajax(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST + params, null, false);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void callbackSuccess(String url, String extendData) {
		// Responses are told apart by URL prefix, since every request in this screen goes through
		// the same ajax call and comes back here.
		if (url.startsWith(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST)) {
			try {
				// The body is expected to hold "total" and a "list" array; any parse failure is
				// caught below, and the list is left as it was.
				JSONObject jsonObject = new JSONObject(extendData);
				String totalstr = "" + jsonObject.get("total");
				total = Integer.parseInt(totalstr);
				JSONArray list = (JSONArray) jsonObject.get("list");

				List<PublishResourceEntity> arrs = (List<PublishResourceEntity>) JSONHelper
						.parseCollection(list, 
								ArrayList.class,
								PublishResourceEntity.class);
				// loadType 0 is a refresh, which replaces the adapter's data; a total of 0 shows
				// the empty placeholder instead.
				if (loadType == 0) {
					if (total > 0) {
						getListAdapter().addAllBeforeClean(arrs);
						
						getListView().stopRefresh();
						if (switcher.getChildAt(1).getVisibility() != (View.VISIBLE)) {
							showContent();
						}
						// When the whole result fits in one page, the footer shows the total; for
						// example, with rows 10 and total 7 it shows "共7条数据".
						if (total < rows) {
							getListView().setPullLoadEnable(true);
							if (total > 0) {
								getListView().setFooterText("共" + total + "条数据");
							}
						} else {
							getListView().setPullLoadEnable(true);
						}
					} else {
						showMyResourceEmpty();
					}
				} else if (loadType == 1) {
					// loadType 1 is a load-more page, which is appended; the footer then shows
					// what remains, so with total 25 and 20 loaded it shows "还有5条数据".
					getListAdapter().addAll(arrs);
					getListView().stopLoadMore();
					if (total - getListAdapter().getCount() <= 0) {
						getListView().setPullLoadEnable(true);
						getListView().setFooterText("没有数据了");
					} else {
						getListView().setPullLoadEnable(true);
						int count = total - getListAdapter().getCount();
						getListView().setFooterText("还有" + count + "条数据");
					}
				}
				getListView().setRefreshTime("刚刚");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (url.startsWith(Define.URL_RESOURCE_LIKE) || url.startsWith(Define.URL_RESOURCE_COMMENT) || url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
			// Likes and comment changes are shown by reloading the whole list rather than by
			// editing rows in place.
			onRefresh();
		} else if (url.startsWith(Define.URL_DEL_MY_PUBLISH_RESOURCE)) {
			GlobalApplication.showToast("删除成功");
			// Removes the row stored in delPos and lowers total by one, so the footer and the
			// empty check both match the shortened list.
			getListAdapter().remove(delPos);
			total--;
			getListView().setFooterText("共" + total + "条数据");
			if (getListAdapter().getDataCount() <= 0) {
				showMyResourceEmpty();
			}
		}
	}

	@Override
	protected void callbackError(String url, String title, String content) {
		super.callbackError(url, title, content);
		// Shows the error placeholder, which reloads the list when tapped.
		netErrLayout.setVisibility(View.VISIBLE);

	}

	@Override
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		// Network failures also show the base class's error view as well as the retry placeholder.
		showAllNewsNetError();
		netErrLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a return from the publish screen with result 510 triggers a refresh; any other
		// result is ignored.
		if (requestCode == 510
				&& resultCode == 510) {
			onRefresh();
		}
	}
	// 功能：弹出输入法窗口
    private void popupInputMethodWindow() {
		// Posting with zero delay runs the toggle after the current click handling finishes, once
		// the input bar has been shown, and then brings up the soft keyboard for it.
		handler.postDelayed(new Runnable() {
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
		
	}
     
}
