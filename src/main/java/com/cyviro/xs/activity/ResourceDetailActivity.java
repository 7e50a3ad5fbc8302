/*
 * Shows one published resource loaded by id and lets the user like it, comment on it, reply to
 * comments, delete their own comments and call the publisher. onCreate reads the "resourceId"
 * extra and calls loadData, which requests the detail through the inherited ajax method.
 * callbackSuccess parses the JSON into clickEntity, turns its texts into emoji spannables, and
 * then initView fills every view from it. Each later like, comment or delete reply changes
 * clickEntity's lists, and the whole screen is rendered again. Popup actions read clickEntity,
 * postId, delPostId and delCommentEntity, so the detail must load before any of them runs.
 */
package com.cyviro.xs.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.dialog.ChatPersonTipDlg;
import com.cyviro.xs.entity.PublishResourceAttachmentEntity;
import com.cyviro.xs.entity.PublishResourceEntity;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.ResourceRelayEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.CircleImageView;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requests go through the inherited ajax method, and the overridden callbackSuccess receives each
 * request's url with its result text.
 */
public class ResourceDetailActivity extends BaseQueryActivity {
	@Bind(R.id.goBack)
	ImageButton goBack;
	@Bind(R.id.TopbarTitle)
	TextView TopbarTitle;

	@Bind(R.id.tips_pop)
	ImageButton tipsPop;
	public boolean needToLogin = true;
	/**
	 * Index parsed from the tapped view's tag in DeleteMyResource; it stays -1 until a deletion is
	 * confirmed.
	 */
	public int delPos = -1;
	/**
	 * Default sizes; both are replaced by 140x30 dp in pixels when the like/comment popup is first
	 * built, and viewHeight then sets that popup's vertical offset.
	 */
	public int viewWidth = 250;// 弹出窗口宽度
	public int viewHeight = 70;
	/**
	 * Like/comment popup, built lazily on the first tap of the tips button and reused after that.
	 */
	public PopupWindow pop = null;
	public PopupWindow delPop = null;
	/**
	 * Content view of the like/comment popup; it holds likeTextView and commentTextView.
	 */
	public View view;
	public int height;
	public int winHeight;
	/**
	 * 当前阅读的位置
	 */
	private int currentPosition = 0;
	public RelativeLayout titleView;
	/**
	 * Call confirmation popup, built once in MakeCall and given a new name and number on each use.
	 */
	private ContactTipsPop_v4 callPop;
	/**
	 * Stays empty when the intent has no "resourceId" extra; in that case no request is made.
	 */
	private String resourceId = "";
	/**
	 * The loaded resource. It is null until the detail response is parsed, and every like,
	 * comment, call and delete action reads it.
	 */
	private PublishResourceEntity clickEntity;
	/**
	 * Target sent as "postId" with a new comment: empty for a consultation on the resource itself,
	 * or a comment's postId when replying to that comment.
	 */
	private String postId;
	/**
	 * postId of the comment chosen for deletion, set by a click or long press just before the
	 * delete popup opens.
	 */
	private String delPostId;
	/**
	 * Delete popup size in pixels, taken from 70x45 dp; the height also sets how far above the
	 * comment the popup sits.
	 */
	private int delPopWidth;
	private int delPopHeight;
	private InputMethodManager imm;
	private ResourceCommentEntity delCommentEntity =null;// 删除的评论

	/**
	 * Container for likes and comments; shown when at least one of the two lists is non-empty.
	 */
	@Bind(R.id.comment_like_ly)
	RelativeLayout commentLy;
	/**
	 * Divider between likes and comments; shown only when both lists are non-empty.
	 */
	@Bind(R.id.like_line_view)
	View likeLineView;
	/**
	 * Input popup for consultations and replies; its send button is handled in the sendform case
	 * of the shared listener.
	 */
	private TopicRecoverBarPopupWindow recoverPop;
	
	@Bind(R.id.head)
	ImageView head;
	
	@Bind(R.id.header_view)
	CircleImageView headerView;
	
	@Bind(R.id.item_ly)
	RelativeLayout itemLy;
	
	@Bind(R.id.item_name)
	TextView itemName;
	@Bind(R.id.item_company)
	TextView itemCompany;
	
	@Bind(R.id.item_time)
	TextView itemTime;
	
	@Bind(R.id.item_label)
	TextView itemLabel;

	
	@Bind(R.id.item_label2)
	TextView itemLabel2;
	
	@Bind(R.id.item_content)
	TextView itemContent;
	
	@Bind(R.id.item_del)
	TextView itemDel;
	
	@Bind(R.id.item_phone)
	ImageView itemPhone;
	
	@Bind(R.id.item_griview)
	MGridView itemGriview;
	
	@Bind(R.id.resource_like)
	TextView resourceLike;
	

	

	
	@Bind(R.id.relay_ly)
	LinearLayout relayLy;
	@Bind(R.id.relay_image)
	ImageView relayImage;
	
	@Bind(R.id.relay_from)
	TextView relayFrom;
	
	@Bind(R.id.relay_title)
	TextView relayTitle;
	
	@Bind(R.id.comment_list_ly)
	LinearLayout commentListLy;
	@Bind(R.id.comment_list)
	NoScollList commentList;
	RelativeLayout topicBorderLl;
	 private RelativeLayout headLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resource_detail);
		// Binding has to follow setContentView so the @Bind fields can find their views in the
		// inflated layout.
		ButterKnife.bind(this);
		TopbarTitle.setText("资源详情");
		if(getIntent().hasExtra("resourceId")){
			resourceId = getIntent().getStringExtra("resourceId");
			loadData();
		}
		
	}

	
	/**
	 * Rebuilds every view from item and runs after each successful response, so each part either
	 * clears or overwrites what it set before. It calls size() on erpsLikeList and erpsCommentList
	 * and length() on resourceLabels, so all three must be non-null.
	 */
	private void initView(final PublishResourceEntity item){
		itemName.setText(item.holdName);
		itemCompany.setText(item.holdSellerName);
		itemTime.setText(item.publishTimeStr);
		{//itemLabel
			// Cleared first so that a second render does not append the tags again.
			itemLabel.setText("");
			if (StringUtil.notEmpty(item.resourceTag)) {
				// Tags are '#'-separated. For "#A#B" the split gives "", "A", "B"; the empty piece
				// is skipped, and the label reads " · A · B" with orange dots and c93-coloured tag
				// text.
				String tags[] = item.resourceTag.split("#");
				for (String tag : tags) {
					if (tag.length() > 0) {
						
									SpannableStringBuilder spanText = new SpannableStringBuilder(" · ");
									spanText.setSpan(new ForegroundColorSpan(getResources()
											.getColor(R.color.button_normal_orange)), 0,
											spanText.length(),
											Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
									
									SpannableStringBuilder sspanText = new SpannableStringBuilder(tag);
									sspanText.setSpan(new ForegroundColorSpan(getResources()
											.getColor(R.color.c93)), 0,
											sspanText.length(),
											Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
									itemLabel.append(spanText);
									itemLabel
									.append(sspanText);
								// Visibility is changed only when a non-empty tag is appended, so
								// a tag string made only of '#' keeps the earlier visibility.
								itemLabel.setVisibility(View.VISIBLE);
					} else {
						itemLabel.append("");
					}
				}
			}else{
				itemLabel.setVisibility(View.GONE);
			}
		}
		itemLabel2.setText(item.resourceMoneyScale);
		itemContent.setText(item.resourceContentEmoji);
		if (item.holdAvatar != null && !StringUtil.empty(item.holdAvatar)) {
				// Requested avatar width is headViewWidth times the HD factor, truncated to int.
				// For example, 100 times 1.5 gives 150, and the URL ends in "resize,w_150".
				int width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
			// aliyun的图片裁剪，缩放后显示
			String pictureURL = Define.URL_NEW_HOUSE_IMG
					+ item.holdAvatar
					+ "?x-oss-process=image/resize,w_" + width ;
			GlideUtil.getInstance().loadHeaderImage(pictureURL, headerView);
		 } else {
			 // Placeholder avatar when holdAvatar is null or empty.
			 headerView.setImageResource(R.drawable.icon_push_leftimg);
				
		}
		// Tapping the avatar opens ChatPersonTipDlg; its contact action goes to MakeCall with the
		// publisher's name and phone.
		headerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				new ChatPersonTipDlg(ResourceDetailActivity.this,item,new ChatPersonTipDlg.CommonDialogCallback(){

					@Override
					public void goContact() {
						MakeCall(v, item.holdName, item.holdTel);
					}

					@Override
					public void goChat() {
				
					}}).show();
			}
		});
		// showType 1 shows the relay card instead of the image grid, using resourceRelayEntity,
		// which callbackSuccess parses for any showType other than 0.
		if(item.showType == 1){
			itemGriview.setVisibility(View.GONE);
			relayLy.setVisibility(View.VISIBLE);
			if(item.resourceLabels.length()>0){
				// Labels are put in brackets in front of the text, and the +2 covers the two
				// brackets. For labels "AB", "[AB]" spans 0 to 4 in orange, and the rest is in
				// C3A.
				SpannableStringBuilder spanText = new SpannableStringBuilder("["+item.resourceLabels+"]"+ item.resourceRelayEntity.resourceContentEmoji);
				spanText.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.button_normal_orange)), 0,
						item.resourceLabels.length()+2,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C3A)),
						item.resourceLabels.length()+2, spanText.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				itemContent.setText(spanText);
			}else{
				SpannableStringBuilder spanText = new SpannableStringBuilder(item.resourceRelayEntity.resourceContentEmoji);
				spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C3A)),
						0, spanText.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				itemContent.setText(spanText);
			}
			relayTitle.setText(item.resourceRelayEntity.shareTitleEmoji);
			relayFrom.setText(item.resourceRelayEntity.shareRemarks);
			GlideUtil.getInstance().loadImage(item.resourceRelayEntity.shareImageUrl,relayImage);
			// Tapping the relay card opens WebViewActivity with the share URL as the "url" extra.
			relayLy.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ResourceDetailActivity.this, WebViewActivity.class);
					intent.putExtra("url", item.resourceRelayEntity.shareUrl);
					startActivity(intent);
				}
			});
		}else{
			if(item.resourceLabels.length()>0){
				SpannableStringBuilder spanText = new SpannableStringBuilder("["+item.resourceLabels+"]"+item.resourceContentEmoji);
				spanText.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.button_normal_orange)), 0,
						item.resourceLabels.length()+2,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C3A)),
						item.resourceLabels.length()+2, spanText.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				itemContent.setText(spanText);
			}else{
				SpannableStringBuilder spanText = new SpannableStringBuilder(item.resourceContentEmoji);
				spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.C3A)),
						0, spanText.length(),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				itemContent.setText(spanText);
			}
			relayLy.setVisibility(View.GONE);
			// Attachments arrive as a JSON string, and "[]" is treated like an empty string, so
			// the grid is hidden in both cases.
			if(StringUtil.notEmpty(item.attachmentEntities)&&!"[]".equals(item.attachmentEntities)){
				// 返回的json字符串
				ArrayList<PublishResourceAttachmentEntity> list = (ArrayList<PublishResourceAttachmentEntity>) JSONHelper
						.parseCollection(
								item.attachmentEntities.toString(),
								ArrayList.class,
								PublishResourceAttachmentEntity.class);
				// Same view as itemGriview, found by the same id; each render gives it a new
				// adapter.
				MGridView gv = (MGridView) findViewById(R.id.item_griview);
				gv.setAdapter(new MyResourceGridAdapter(list,ResourceDetailActivity.this));
				itemGriview.setVisibility(View.VISIBLE);
				// The click handler gets the same list as the adapter, so a grid position is also
				// the start index in the image viewer.
				gv.setOnItemClickListener(new ItemImageClick(list));
				
			}else{
				itemGriview.setVisibility(View.GONE);
			}
		}
		((ImageButton) findViewById(R.id.tips_pop)).setOnClickListener(onCommentclickClickListener);
		if(item.erpsLikeList.size()>0&&item.erpsCommentList.size()>0){
			likeLineView.setVisibility(View.VISIBLE);
		}else{
			likeLineView.setVisibility(View.GONE);
		}
		
		if(item.erpsLikeList.size()>0||item.erpsCommentList.size()>0){
			commentLy.setVisibility(View.VISIBLE);
		}else{
			commentLy.setVisibility(View.GONE);
		}
		{
			// Same view as the resourceLike field.
			TextView resoureLike =	(TextView)findViewById(R.id.resource_like);
			if(item.erpsLikeList.size()>0){
				Drawable drawable = getResources().getDrawable(R.drawable.icon_like);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
				// 用点赞图标替换占位文本
				SpannableString spannableString = new SpannableString("icon");
				spannableString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				resoureLike.setText(spannableString);
				// Names are joined with " , " after a leading space. For [A, B, C], i=0 adds "A"
				// and i=1 and i=2 add " , B" and " , C", giving " A , B , C".
				String usersLikeStr = " ";
				for(int i =0;i<item.erpsLikeList.size();i++){
					if(i>0&&i<item.erpsLikeList.size()){
						usersLikeStr+=" , ";
					}
					usersLikeStr+=item.erpsLikeList.get(i).createUser;
				}
				resoureLike.append(usersLikeStr);
				resourceLike.setVisibility(View.VISIBLE);
			}else{
				resourceLike.setVisibility(View.GONE);
			}
			NoScollList commentLists = (NoScollList) findViewById(R.id.comment_list);
			if(item.erpsCommentList.size()>0){
				commentLists.setVisibility(View.VISIBLE);
				// Each comment row is a resource_comment_item; convert builds its coloured prefix,
				// appends the body and attaches the click handlers.
				commentLists.setAdapter(new CommonAdapter<ResourceCommentEntity>(this,R.layout.resource_comment_item,item.erpsCommentList){

					@Override
					public void convert(ViewHolder helper,
							ResourceCommentEntity entity, int position) {

						SpannableStringBuilder spanText;
						TextView text = (TextView) helper.getView(R.id.comment_detail);
						if (entity.commentUserName != null
								&& !"".equals(entity.commentUserName)) {
								// Reply format. For createUser "Li" and commentUserName "Wang",
								// content is "Li 回复 Wang：". The first span covers 0 to 2, and
								// lastIndexOf gives 6, so the second span covers 6 to 10.
								// lastIndexOf picks the replied-to name even when both names are
								// the same.
								String content = entity.createUser + " 回复 " +entity.commentUserName+"：";
								spanText = new SpannableStringBuilder(content);
				
								int index = content.lastIndexOf(entity.commentUserName);
								spanText.setSpan(
										new ForegroundColorSpan(getResources()
												.getColor(R.color.comment_name)), 0, entity.createUser.length(),
										Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
								spanText.setSpan(
										new ForegroundColorSpan(getResources().getColor(R.color.comment_name)),
										index, index + entity.commentUserName.length(),
										Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						} else {
							// Plain comment: only the author's name before "：" is coloured.
							String content = entity.createUser+"：";
							spanText = new SpannableStringBuilder(content);
							spanText.setSpan(
									new ForegroundColorSpan(getResources()
											.getColor(R.color.comment_name)), 0, entity.createUser.length(),
									Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						}
						text.setTag(currentPosition);
						text.setText(spanText);
						
						// The emoji-converted body is appended after the prefix, and it is skipped
						// when null or empty.
						if(entity.postContentEmoji!=null&&!"".equals(entity.postContentEmoji)){
							text.append(entity.postContentEmoji);
						}
						// Tapping your own comment opens the delete popup; tapping anyone else's
						// opens the reply input.
						text.setOnClickListener(new MyOnClickListener(entity));
						
						// 通过isOwn判断是否为自己的评论
						if (entity.isOwn != null&&"1".equals(entity.isOwn)) {
							text.setOnLongClickListener(new MyOnLongClickListener(entity));
						}else{
							text.setOnLongClickListener(null);
						}
	
					}


				});
			}else{
				commentLists.setVisibility(View.GONE);
			}
		}
		// Delete is always hidden and the phone icon always shown in this detail view.
		itemDel.setVisibility(View.GONE);
		itemPhone.setVisibility(View.VISIBLE);

	}

	/**
	 * 加载数据
	 * 
	 */
	public void loadData() {
		// The agent's stored token and resourceId go in the query string; the reply is handled in
		// the URL_RESOURCE_DETAIL branch of callbackSuccess.
		String param = "?token="+
				GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&resourceId="+resourceId;
		ajax(Define.URL_RESOURCE_DETAIL+param, null, true);
	}


	/**
	 * Builds the delete popup only once; later calls keep the existing one, and only delPostId and
	 * delCommentEntity change per comment.
	 */
	public void initDelPop() {
		if (delPop == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View view = inflater.inflate(R.layout.comment_single_click_pop,
					null);
			
			RelativeLayout delBtn = (RelativeLayout) view
					.findViewById(R.id.del);
			
			// The delete button is handled in the R.id.del case of the shared listener.
			delBtn.setOnClickListener(commentAndLikePopOnClickListener);

			delPop = new PopupWindow(this);
			delPop.setContentView(view);
			
			delPopWidth = DensityUtil.dip2px(this, 70);
			delPopHeight = DensityUtil.dip2px(this, 45);
			// 设置弹出窗体的宽和高 像素
			delPop.setWidth(delPopWidth);

			delPop.setHeight(delPopHeight);


			// A background drawable is set so that, with setOutsideTouchable, touches outside the
			// PopupWindow dismiss it.
			delPop.setBackgroundDrawable(new BitmapDrawable());

			delPop.setOutsideTouchable(true);

			// 设置弹出窗体可点击
			delPop.setFocusable(true);
			// 设置弹出窗体动画效果
			delPop.setAnimationStyle(R.style.pop_face_in_out_anim);

		}
	}
	
	/**
	 * Creates the input popup once, then sets the hint on each call, such as "咨询" or "回复 name:".
	 */
	private void initRecoverPop(String hint) {
		if (recoverPop == null) {
			recoverPop = new TopicRecoverBarPopupWindow(this,commentAndLikePopOnClickListener);
			recoverPop.setFocusable(true);
		}
		recoverPop.showHint(hint);

	}
	
	/**
	 * 电话联系ta
	 * 
	 * @param view
	 */
	public void OnCall(View view) {
		// Needs clickEntity to be loaded first, because it reads the publisher's name and phone
		// from it.
		MakeCall(view, clickEntity.holdName, clickEntity.holdTel);
	}
	
	/**
	 * 电话联系
	 * 
	 * @param view
	 * @param name
	 *            客戶姓名
	 * @param phone
	 *            客戶手机号
	 */
	private void MakeCall(View view, String name, final String phone) {
		// The callback and dismiss listener are attached only when the popup is first built; name
		// and phone are set again on every call below.
		if (callPop == null) {
			callPop = new ContactTipsPop_v4(this,
					new ContactTipsPop_v4.ContactCallback() {

						@Override
						public void enter(String phone) {
							// 点击确认后，拨打电话
							Uri telUri = Uri.parse("tel:" + phone);
							Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
							startActivity(intent);

							// 取消弹窗
							callPop.dismiss();
						}

					});
			callPop.setOnDismissListener(new OnDismissListener() {
				@Override
				public void onDismiss() {
					// Restores full background opacity when the call popup closes.
					SetBackgroundAlpha(1f);
				}
			});
		}

		callPop.setName("打电话给：" + name);
		callPop.setTel(phone);

		// 显示窗口
		callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
	}
	
	/**
	 * 删除我的资源
	 * 
	 * @param view
	 */
	public void DeleteMyResource(final View view) {
		// The confirm text is on the negative button and the cancel text on the positive button;
		// only the confirm button sends the request.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("确定要删除吗？");
		builder.setNegativeButton(getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// The tapped view's tag holds the position. An empty tag stops the
						// deletion, and a non-numeric tag makes parseInt throw.
						String tag = view.getTag().toString();
						if(StringUtil.empty(tag)){
							return;
						}else{
							delPos = Integer.parseInt(tag);
						}
						String param = "?token="+GlobalApplication.CURRENT_USER.agentToken+
								"&&resourceId="+clickEntity.resourceId;
						// The loading text is set before the request so the inherited progress
						// display shows it.
						loadMessage = "正在删除...";
						// No branch in callbackSuccess matches this URL, so its reply only causes
						// the final re-render.
						ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE+param, null, true);
						
						
					}
				});
		builder.setPositiveButton(getString(R.string.btn_cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		builder.show();
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		if(url.startsWith(Define.URL_RESOURCE_DETAIL)){
		
			
			try {
				clickEntity = JSONHelper.parseObject(
						result.toString(), PublishResourceEntity.class);
				// The likes list is parsed only when erpsLike is non-empty and not "[]".
				if(StringUtil.notEmpty(clickEntity.erpsLike)&&!"[]".equals(clickEntity.erpsLike))
					clickEntity.erpsLikeList = (ArrayList<ResourceCommentEntity>) JSONHelper
						.parseCollection(clickEntity.erpsLike.toString(),
								ArrayList.class, ResourceCommentEntity.class);
				if (StringUtil.notEmpty(clickEntity.resourceContent)) {
					clickEntity.resourceContentEmoji = emojiParser
							.string2EmojiSpannableString(this,
									clickEntity.resourceContent);
				}
				if(clickEntity.showType == 0){
					if (StringUtil.notEmpty(clickEntity.resourceContent)) {
						clickEntity.resourceContentEmoji = emojiParser
								.string2EmojiSpannableString(this,
										clickEntity.resourceContent);
					}
				}

				else{
					
					// For showType other than 0, resourceContent holds the JSON of the relayed
					// item, which is parsed into resourceRelayEntity before its text and title are
					// converted to emoji spans.
					clickEntity.resourceRelayEntity = JSONHelper.parseObject(
							clickEntity.resourceContent.toString(), ResourceRelayEntity.class);
					
					if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.resourceContent)) {
						clickEntity.resourceRelayEntity.resourceContentEmoji = emojiParser
								.string2EmojiSpannableString(this,
										clickEntity.resourceRelayEntity.resourceContent);
					}
					
					if (StringUtil.notEmpty(clickEntity.resourceRelayEntity.shareTitle)) {
						clickEntity.resourceRelayEntity.shareTitleEmoji = emojiParser
								.string2EmojiSpannableString(this,
										clickEntity.resourceRelayEntity.shareTitle);
					}
				}
				// Comments are parsed like likes, and each non-empty postContent gets an emoji
				// version for display.
				if(StringUtil.notEmpty(clickEntity.erpsComment)&&!"[]".equals(clickEntity.erpsComment)){
					clickEntity.erpsCommentList = (ArrayList<ResourceCommentEntity>) JSONHelper
							.parseCollection(clickEntity.erpsComment.toString(),
									ArrayList.class, ResourceCommentEntity.class);
					for(int j=0;j<clickEntity.erpsCommentList.size();j++){

						if (StringUtil.notEmpty(clickEntity.erpsCommentList.get(j).postContent)) {
							clickEntity.erpsCommentList.get(j).postContentEmoji = emojiParser
									.string2EmojiSpannableString(this,
											clickEntity.erpsCommentList.get(j).postContent);
							
						}
					}
			}	
				initView(clickEntity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(url.startsWith(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST)){
		}else if(url.startsWith(Define.URL_RESOURCE_LIKE)){
			// The like endpoint toggles. If the resource was liked, isLike becomes "0" and the
			// first like with the returned postId is removed; otherwise isLike becomes "1" and the
			// returned like is appended.
			ResourceCommentEntity likeItem = JSONHelper.parseObject(result.toString(), ResourceCommentEntity.class);
			if("1".equals(clickEntity.isLike)){
				clickEntity.isLike = "0";
				
				for(int i =0;i<clickEntity.erpsLikeList.size();i++){
					if(clickEntity.erpsLikeList.get(i).postId.equals(likeItem.postId)){
						clickEntity.erpsLikeList.remove(i);
						break;
					}
				}
			}else{
				clickEntity.isLike = "1";
				clickEntity.erpsLikeList.add(likeItem);
			}
		}else if(url.startsWith(Define.URL_RESOURCE_COMMENT)){
			// A new comment is emoji-converted and appended at the end of the list.
			ResourceCommentEntity commentItem = JSONHelper.parseObject(result.toString(), ResourceCommentEntity.class);
			commentItem.postContentEmoji = emojiParser
					.string2EmojiSpannableString(this,
							commentItem.postContent);
			clickEntity.erpsCommentList.add(commentItem);
		}else if(url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)){
			// List.remove(Object) only drops an entry equal to delCommentEntity, which is assigned
			// by MyOnLongClickListener and MyOnClickListener.
			clickEntity.erpsCommentList.remove(delCommentEntity);
		}
		// Every handled response, including the detail load, ends by redrawing the screen from
		// clickEntity.
		initView(clickEntity);
	}
	
	

	

	
	/**
	 * Shared handler for the like/comment popup, the delete popup, the input popup's send button
	 * and the unread tips view, chosen by the clicked view's id.
	 */
	public OnClickListener commentAndLikePopOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.like:
				// 一、关闭弹窗
				pop.dismiss();	

				// 二、点赞
				String url = Define.URL_RESOURCE_LIKE + "?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&estateResourceId="+clickEntity.resourceId;
				// The same like endpoint likes or unlikes; the URL_RESOURCE_LIKE branch decides
				// which by the current isLike.
				ajax(Define.URL_RESOURCE_LIKE + "?token="+GlobalApplication.sharePreferenceUtil.getAgent().agentToken+"&estateResourceId="+clickEntity.resourceId, null, false);
				break;
			case R.id.comment:
				pop.dismiss();
				// Cleared so the next comment sent goes to the resource itself and not as a reply.
				postId = "";
				initRecoverPop("咨询");
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 设置layout在PopupWindow中显示的位置
				// 用于让输入法自动弹起
				popupInputMethodWindow();
				break;
			case R.id.del:
				delPop.dismiss();
				Map<String,String> paramsDel= new HashMap<String,String>();
				paramsDel.put("token", GlobalApplication.CURRENT_USER.agentToken);
				// delPostId was set by the comment click or long press that opened this popup; the
				// reply removes delCommentEntity from the list.
				paramsDel.put("postId", delPostId);
				paramsDel.put("estateResourceId", clickEntity.resourceId);
				ajax(Define.URL_RESOURCE_DEL_COMMENT, paramsDel, false);
				break;
			case R.id.sendform:
				// 获取输入框的内容进行上传
				String content = emojiParser.emojiText(recoverPop.getEditTextString());
				if (StringUtil.empty(content)) {
					GlobalApplication.showToast("咨询内容不能为空");
					return;
				}
				recoverPop.dismiss();
				Tools.hideSoftKeybord(ResourceDetailActivity.this);
				
				Map<String, String> params = new HashMap<String, String>();
				params.put("token",GlobalApplication.CURRENT_USER.agentToken);
				params.put("estateResourceId",clickEntity.resourceId);
				// Empty for a consultation, or the tapped comment's postId for a reply.
				params.put("postId",postId);
				params.put("postContent",content);
				ajax(Define.URL_RESOURCE_COMMENT, params, false);
				
				break;
				case R.id.un_read_tips:
					// Resets the stored unread count to "0" before opening the unread post list.
					GlobalApplication.sharePreferenceUtil.setPostUnReadCount("0");
					headLayout.setVisibility(View.GONE);
					// 进入我的未读帖子列表界面
					Intent postListIntent = new Intent(
							ResourceDetailActivity.this, UnReadPostBarMessageListActivity.class);
					startActivity(postListIntent);
					break;
			}
		}
	};
	
	
	/**
	 * 赞和评论
	 */
	TextView likeTextView = null;
	TextView commentTextView = null;
	ImageView likeImageView = null;
	/**
	 * Opens the like/comment popup left of the tapped button. The popup is built once, but the
	 * like label is set again each time from clickEntity.isLike.
	 */
	public OnClickListener onCommentclickClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			
			int[] location = new int[2];
			v.getLocationOnScreen(location);

			if (pop == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.comment_like_pop, null);
				RelativeLayout like = (RelativeLayout) view
						.findViewById(R.id.like);
				RelativeLayout comment = (RelativeLayout) view
						.findViewById(R.id.comment);
				like.setOnClickListener(commentAndLikePopOnClickListener);
				comment.setOnClickListener(commentAndLikePopOnClickListener);
				
				commentTextView = (TextView) view
						.findViewById(R.id.comment_text);
				commentTextView.setText("咨询");
				
				likeTextView = (TextView) view
						.findViewById(R.id.like_text);

				pop = new PopupWindow(ResourceDetailActivity.this);
				pop.setContentView(view);
				// 设置弹出的手机窗口的大小
				viewWidth = DensityUtil.dip2px(ResourceDetailActivity.this, 140);
				viewHeight = DensityUtil.dip2px(ResourceDetailActivity.this, 30);
				pop.setWidth(viewWidth);
				pop.setHeight(viewHeight);

				pop.setBackgroundDrawable(new BitmapDrawable());

				pop.setOutsideTouchable(true);

				// 设置弹出窗体可点击
				pop.setFocusable(true);
				// 设置弹出窗体动画效果
				pop.setAnimationStyle(R.style.commentAndLikePopAnimation);

			}
			
			// 设置图标与文字
			if ("1".equals(clickEntity.isLike)) {
						// 点赞 关注
						likeTextView.setText("取消");
			} else {
						likeTextView.setText("赞");
			}

			// x is the button's left edge minus the popup width, and y is its top minus a quarter
			// of the popup height. With density 2, a button at (600, 400) puts the 280x60 px popup
			// at (320, 385).
			pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
					- pop.getWidth(), location[1] - viewHeight/4);
		}
	};
	
	
	@SuppressWarnings("deprecation")
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
		}
		
	};
	
	/**
	 * 自动弹起软键盘
	 */
	private void popupInputMethodWindow() {
		// Posting with no delay runs the toggle after the current message, once the input popup
		// has been shown. toggleSoftInput hides the keyboard if it is already showing.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);// 设置延时为0毫秒
	}
	
	
	/**
	 * Long press on your own comment: records it as the delete target and shows the delete popup
	 * above it. Returning true consumes the event.
	 */
	public class MyOnLongClickListener implements OnLongClickListener {

		private ResourceCommentEntity entity;

		public MyOnLongClickListener(ResourceCommentEntity entity) {
			this.entity = entity;
		}

		@Override
		public boolean onLongClick(View v) {
			
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			initDelPop();
			delPostId = entity.postId;
			delCommentEntity =entity;
			// The popup is raised by five sixths of its height, with the multiply before the
			// integer divide. At 90 px that is 75 px above the comment's top.
			delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]-delPopHeight*5/6);
			return true;
		}
	}
	
	/**
	 * Decides per comment between deleting (own comment, isOwn "1") and replying (anyone else's
	 * comment) when its text is tapped.
	 */
	public class MyOnClickListener implements OnClickListener {


		private ResourceCommentEntity entity;

		public MyOnClickListener(ResourceCommentEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {
		
			if (entity.isOwn != null&&"1".equals(entity.isOwn)) {
				// 弹出删除自己的评论
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				initDelPop();
				delPostId = entity.postId;
				delCommentEntity = entity;
				delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1]-delPopHeight*5/6);
			}else{
				initRecoverPop("回复 "+entity.createUser+":");
				// Setting the reply target here makes the next send go as a reply to this comment.
				postId = entity.postId;
				// 设置layout在PopupWindow中显示的位置
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					// 用于让输入法自动弹起
				popupInputMethodWindow();

			}
		}
	}
	/**
	 * Opens the full-screen image viewer on the tapped attachment with all attachments of the
	 * resource.
	 */
	class ItemImageClick implements OnItemClickListener {
		public ArrayList<PublishResourceAttachmentEntity> imageAt;

		public ItemImageClick(ArrayList<PublishResourceAttachmentEntity> imageAt) {
			super();
			this.imageAt = imageAt;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			for (PublishResourceAttachmentEntity entity : imageAt) {
				// Each full URL is the image base, "/" and the attachment path; the tapped
				// position is passed as "index".
				imageUrls.add(Define.URL_NEW_HOUSE_IMG + "/"
						+ entity.attachmentUrl);
			}
			Intent intent = new Intent(ResourceDetailActivity.this,
					ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", imageUrls);
			intent.putExtra("index", position);
			startActivity(intent);
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {


	}
	
	/**
	 * Caches the grid cell's ImageView so recycled cells skip findViewById.
	 */
	private static class MyGridViewHolder {
		ImageView imageView;
	}
	/**
	 * Image grid for attachments. The constructor calls data.size(), so data must be non-null even
	 * though getCount accepts null.
	 */
	class MyResourceGridAdapter extends BaseAdapter {

		private int imageWidth;
		private LayoutInflater mLayoutInflater;

		public Context context;

		List<PublishResourceAttachmentEntity> mData;
		
		public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> data, Context context) {
			mLayoutInflater = LayoutInflater.from(context);
			this.mData = data;
			// Cell width is the screen width minus 60 dp, split into 3 for more than two images or
			// 2 otherwise, then scaled by the HD factor. For example, 1080 px at density 3 with
			// four images gives (1080 - 180) / 3 = 300.
			int space = DisplayUtil.dip2px(60, CommonUtil.ScreenHelper.density());
			imageWidth = CommonUtil.ScreenHelper.screenWidth() - space;

			if (data.size() > 2) {
				imageWidth = imageWidth / 3;
			} else {
				imageWidth = imageWidth / 2;
			}
			
			imageWidth = (int)(imageWidth*GlobalApplication.sharePreferenceUtil.getIsHDPhoto());

		}

		@Override
		public int getCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public String getItem(int position) {
			// Returns the attachment path, not the entity; getView adds it to the image base URL.
			return mData.get(position).attachmentUrl;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			MyGridViewHolder holder = null;
			// A new cell is inflated only when there is no recycled view; otherwise the holder
			// stored in its tag is reused.
			if (convertView == null) {
				holder = new MyGridViewHolder();

				convertView = mLayoutInflater.inflate(
						R.layout.publish_gridview_item, parent, false);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.item_image);
				convertView.setTag(holder);
			} else {
				holder = (MyGridViewHolder) convertView.getTag();
			}
			// 网络加载
			String pictureURL = Define.URL_NEW_HOUSE_IMG
					+ getItem(position)
					+ "?x-oss-process=image/resize,w_" + imageWidth ;
			GlideUtil.getInstance().loadImage(pictureURL, holder.imageView);

			return convertView;
		}
	}

}
