/*
 * Shows the detail of one published resource and lets the user like it, comment on it, reply to
 * comments, delete their own comments and call the holder. onCreate reads the resource id and
 * calls loadData; the response arrives in callbackSuccess, which parses it into clickEntity,
 * converts emoji text and calls initView to render. Every action popup routes its taps to
 * commentAndLikePopOnClickListener, which sends a request. Each response then updates
 * clickEntity's lists in place and re-renders. postId, delPostId and delCommentEntity carry the
 * chosen comment from the tap that picks it to the tap that sends the request.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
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
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the anonymous Handler subclass further down, which holds an implicit
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class ResourceDetailActivity_v4 extends BaseQueryActivity {

	/**
	 * Parsed detail response; every action handler reads resourceId, isLike and the like and
	 * comment lists from it, so those paths only work once the detail request has succeeded.
	 */
	private PublishResourceEntity clickEntity;
	public boolean needToLogin = true;

	/**
	 * Set from the tapped view's tag when a delete is confirmed.
	 */
	public int delPos = -1;

	/**
	 * Defaults only; both are replaced by dip conversions when the like/comment popup is first
	 * built, and viewHeight then sets that popup's vertical offset.
	 */
	public int viewWidth = 250;
	public int viewHeight = 70;
	public PopupWindow pop = null;
	public PopupWindow delPop = null;
	/**
	 * Built on first call of MakeCall and reused afterwards; only its name and number change per
	 * call.
	 */
	private ContactTipsPop_v4 callPop;
	/**
	 * Both stay 0 until initDelPop runs, and the delete popup's vertical offset is derived from
	 * delPopHeight.
	 */
	private int delPopWidth;
	private int delPopHeight;
	/**
	 * Filled from the launching intent and appended to the detail request's query string.
	 */
	private String resourceId = "";

	public RelativeLayout titleView;
	public int height;
	public int winHeight;

	public View view;
	private RelativeLayout headLayout;

	private InputMethodManager imm;

	private TopicRecoverBarPopupWindow recoverPop;

	/**
	 * Holds the same object that sits in erpsCommentList, so the delete-success branch can remove
	 * it with List.remove(Object).
	 */
	private ResourceCommentEntity delCommentEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.resource_detail);
		aq.id(R.id.TopbarTitle).text("\u8d44\u6e90\u8be6\u60c5");

		resourceId = getIntent().getStringExtra("resourceId");

		// Only starts the request; nothing is rendered until callbackSuccess receives the
		// response.
		loadData();

	}

	/**
	 * Rebuilds the whole card from the entity, including new adapters, and runs again after every
	 * successful response. Every branch therefore sets views both ways instead of assuming a fresh
	 * layout.
	 */
	private void initView(PublishResourceEntity item) {

		aq.id(R.id.item_name).text(item.holdName);
		aq.id(R.id.item_company).text(item.holdSellerName);
		aq.id(R.id.item_time).text(item.publishTimeStr);
		TextView lableTextView = (TextView) this.findViewById(R.id.item_label);
		// resourceLabels must be non-null here; for an empty label both the icon and the text are
		// cleared, so a label from an earlier render does not linger.
		if (item.resourceLabels.equals("")) {
			lableTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					null, null);
			lableTextView.setText("");
		} else {
			lableTextView.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.label_icon), null, null, null);
			lableTextView.setText(item.resourceLabels);
		}
		aq.id(R.id.item_content).text(item.resourceContentEmoji);
		// An empty avatar path falls back to a bundled icon instead of requesting the bare base
		// URL.
		if (StringUtil.empty(item.holdAvatar)) {
			aq.id(R.id.header_view).image(R.drawable.icon_push_leftimg);

		} else {
			String url = Define.URL_NEW_HOUSE_IMG + item.holdAvatar;

			// AQuery arguments: cache in memory and on file, target width 0, R.drawable.nopic as
			// fallback on failure, no preset bitmap, fade-in only when loaded from the network.
			aq.id(R.id.header_view).image(url, true, true, 0, R.drawable.nopic,
					null, AQuery.FADE_IN_NETWORK);
		}
		// 设置图片
		if (StringUtil.notEmpty(item.attachmentEntities)
				&& !"[]".equals(item.attachmentEntities)) {
			// The same parsed list feeds both the grid adapter and the click listener, so a grid
			// position maps to the same attachment in the image pager.
			ArrayList<PublishResourceAttachmentEntity> imageAt = JSONHelper.parseCollection(item.attachmentEntities.toString(), ArrayList.class, PublishResourceAttachmentEntity.class);
			MGridView gridview = (MGridView) this.findViewById(R.id.item_griview);
			gridview.setAdapter(new MyResourceGridAdapter(imageAt, this));
			aq.id(R.id.item_griview).visible();
			gridview.setOnItemClickListener(new ItemImageClick(imageAt));
		} else {
			aq.id(R.id.item_griview).gone();
		}
		ImageButton popButton = (ImageButton) this.findViewById(R.id.tips_pop);
		popButton.setOnClickListener(onCommentclickClickListener);
		/* 点赞评论分割线 */
		if (item.erpsLikeList.size() > 0 && item.erpsCommentList.size() > 0) {
			aq.id(R.id.like_line_view).visible();
		} else {
			aq.id(R.id.like_line_view).gone();
		}

		if (item.erpsLikeList.size() > 0 || item.erpsCommentList.size() > 0) {
			aq.id(R.id.comment_ly).visible();
		} else {
			aq.id(R.id.comment_ly).gone();
		}
		TextView likeTextView = (TextView) this.findViewById(R.id.resource_like);
		if (item.erpsLikeList.size() > 0) {
			Drawable d = getResources().getDrawable(R.drawable.icon_like);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			// The four-character placeholder matches the span range 0..4, so the icon image
			// replaces the whole placeholder.
			SpannableString spanString = new SpannableString("icon");
			spanString.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			likeTextView.setText(spanString);

			// Names are joined after a leading space; for likers A, B and C the line becomes icon
			// + " A , B , C".
			String likeString = " ";
			for (int i = 0; i < item.erpsLikeList.size(); i++) {
				if (i > 0 && i < item.erpsLikeList.size()) {
					likeString += " , ";
				}
				likeString += item.erpsLikeList.get(i).createUser;
			}
			likeTextView.append(likeString);
			aq.id(R.id.resource_like).visible();
		} else {
			aq.id(R.id.resource_like).gone();
		}
		NoScollList commentList = (NoScollList) this.findViewById(R.id.comment_list);
		if (item.erpsCommentList.size() > 0) {
			aq.id(R.id.comment_list).visible();
			// A new adapter is created on every render, so added or removed comments show up
			// without a separate notify call.
			commentList.setAdapter(new CommonAdapter<ResourceCommentEntity>(
					this, R.layout.resource_comment_item, item.erpsCommentList) {

				@Override
				public void convert(ViewHolder holder, ResourceCommentEntity entity,
						int position) {
					TextView commentTextView = (TextView) holder.getView(R.id.comment_detail);
					SpannableStringBuilder style = null;
					// An empty commentUserName marks a top-level comment. Otherwise the line reads
					// as a reply, and both names are colored: the creator from index 0, the target
					// right after the creator and " 回复 ".
					if (!"".equals(entity.commentUserName)) {
						String content = entity.createUser + " \u56de\u590d "
								+ entity.commentUserName + "\uff1a";
						style = new SpannableStringBuilder(content);
						// Start of the second colored name: for createUser "Amy" (3 chars) and the
						// four-character separator, index is 7, so the target name is colored from
						// 7 to 7 + its length.
						int index = entity.createUser.length() + " \u56de\u590d ".length();
						style.setSpan(new ForegroundColorSpan(ResourceDetailActivity_v4.this.getResources()
								.getColor(R.color.comment_name)), 0,
								entity.createUser.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
						style.setSpan(new ForegroundColorSpan(ResourceDetailActivity_v4.this.getResources()
								.getColor(R.color.comment_name)), index,
								index + entity.commentUserName.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);

					} else {
						String content = entity.createUser + "\uff1a";
						style = new SpannableStringBuilder(content);
						style.setSpan(
								new ForegroundColorSpan(ResourceDetailActivity_v4.this.getResources().getColor(
										R.color.comment_name)), 0,
								entity.createUser.length(),
								SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					commentTextView.setTag(Integer.valueOf(currentPosition));
					commentTextView.setText(style);
					// The text spans carry only the names; the comment body prepared in
					// callbackSuccess is appended after them, uncolored.
					commentTextView.append(entity.postContentEmoji);
					commentTextView.setOnClickListener(new MyOnClickListener(entity));
					// Only comments whose isOwn is "1" can be deleted by long press; other rows
					// get null so a listener set earlier on this view is cleared.
					if ("1".equals(entity.isOwn)) {
						commentTextView
								.setOnLongClickListener(new MyOnLongClickListener(
										entity));
					} else {
						commentTextView.setOnLongClickListener(null);
					}

				}
			});
		} else {
			aq.id(R.id.comment_list).gone();
		}
		     // These two are set on every render regardless of ownership.
		     aq.id(R.id.item_del).gone();
		     aq.id(R.id.item_phone).visible();
	}

	private int currentPosition = 0;

	/**
	 * A tap on a comment either offers deletion (own comment) or opens the reply bar aimed at that
	 * comment.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private ResourceCommentEntity entity;

		public MyOnClickListener(ResourceCommentEntity entity) {
			this.entity = entity;
		}

		@Override
		public void onClick(View v) {

			if ("1".equals(entity.isOwn)) {
				int[] location = new int[2];
				v.getLocationOnScreen(location);
				// initDelPop must run first because delPop is null until then; delPostId and
				// delCommentEntity are set before showing, because the delete button reads them
				// later.
				initDelPop();
				delPostId = entity.postId;
				delCommentEntity = entity;
				// Raises the popup by 5/6 of its height: with delPopHeight at 90 px, its top sits
				// 75 px above the comment's top edge.
				delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
						location[1] - delPopHeight * 5 / 6);
			} else {
				initRecoverPop("\u56de\u590d " + entity.createUser + ":");
				// A non-empty postId makes the send button post a reply to this comment instead of
				// a top-level comment.
				postId = entity.postId;
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popupInputMethodWindow();
			}
		}
	}

	/**
	 * Same delete popup as a tap on an own comment; returning true consumes the long press so the
	 * click listener does not also fire.
	 */
	public class MyOnLongClickListener implements View.OnLongClickListener {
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
			delCommentEntity = entity;
			delPop.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
					location[1] - delPopHeight * 5 / 6);
			return true;
		}
	}

	public void loadData() {
		// The token comes from the stored agent, and the response is routed by its URL prefix in
		// callbackSuccess.
		String params = "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&resourceId=" + resourceId;

		ajax(Define.URL_RESOURCE_DETAIL + params, null, true);

	}

	/**
	 * Builds the delete popup once (70 x 45 dp). The background drawable together with
	 * outside-touchable lets a tap outside the popup dismiss it.
	 */
	public void initDelPop() {
		if (delPop == null) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.comment_single_click_pop,
					null);
			RelativeLayout delLayout = (RelativeLayout) view
					.findViewById(R.id.del);
			delLayout.setOnClickListener(commentAndLikePopOnClickListener);
			delPop = new PopupWindow(this);
			delPop.setContentView(view);
			this.delPopWidth = DensityUtil.dip2px(this, 70);
			this.delPopHeight = DensityUtil.dip2px(this, 45);
			delPop.setWidth(delPopWidth);
			delPop.setHeight(delPopHeight);
			delPop.setBackgroundDrawable(new BitmapDrawable());
			delPop.setOutsideTouchable(true);
			delPop.setFocusable(true);
			delPop.setAnimationStyle(R.style.pop_face_in_out_anim);
		}
	}

	/**
	 * The reply bar is created once and shares the common click listener, so its send button
	 * reaches the sendform case; only the hint changes per call.
	 */
	private void initRecoverPop(String hintString) {
		if (recoverPop == null) {
			recoverPop = new TopicRecoverBarPopupWindow(
					this, commentAndLikePopOnClickListener);
			recoverPop.setFocusable(true);
		}
		recoverPop.showHint(hintString);
	}

	/**
	 * Public with a single View parameter, the signature layout onClick attributes use; it needs
	 * clickEntity to be loaded.
	 */
	public void OnCall(View view) {
		MakeCall(view, clickEntity.holdName, clickEntity.holdTel);
	}

	private void MakeCall(View view, String name, String tel) {
		if (callPop == null) {

			callPop = new ContactTipsPop_v4(this,
					new ContactTipsPop_v4.ContactCallback() {
						@Override
						public void enter(String tel) {

							// ACTION_DIAL opens the dialer with the number filled in, without
							// placing the call, so no call permission is needed.
							Uri telUri = Uri.parse("tel:" + tel);
							Intent telIntent = new Intent(Intent.ACTION_DIAL,
									telUri);
							startActivity(telIntent);
							callPop.dismiss();
						}
					});

			callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					// Restores full background opacity whenever the call popup closes, whichever
					// way it was dismissed.
					SetBackgroundAlpha(1f);

				}
			});

		}
		callPop.setName("\u6253\u7535\u8bdd\u7ed9\uff1a" + name);
		callPop.setTel(tel);
		callPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

	}

	/**
	 * Asks for confirmation, then sends the request that deletes the whole resource; the button
	 * labeled R.string.btn_ok runs the deletion and the other does nothing.
	 */
	public void DeleteMyResource(View view) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("\u786e\u5b9a\u8981\u5220\u9664\u5417\uff1f");
		alertDialog.setNegativeButton(getString(R.string.btn_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The clicked view must carry a non-null tag; an empty tag skips the
						// request, and a non-numeric tag makes parseInt throw.
						String tag = view.getTag().toString();
						if (!StringUtil.empty(tag)) {

							delPos = Integer.parseInt(tag);
							String params = "?token="
									+ GlobalApplication.CURRENT_USER.agentToken
									+ "&&resourceId="
									+ clickEntity.resourceId;
							// Replaces the progress text shown while this request runs.
							loadMessage = "\u6b63\u5728\u5220\u9664...";

							ajax(Define.URL_DEL_MY_PUBLISH_RESOURCE + params,
									null, true);
						}
					}
				});
		alertDialog.setPositiveButton(getString(R.string.btn_cancel),
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Shows attachment thumbnails in a grid, sizing each requested image to its cell width.
	 */
	class MyResourceGridAdapter extends BaseAdapter {
		List<PublishResourceAttachmentEntity> mData;
		private int imageWidth;
		private LayoutInflater mLayoutInflater;
		public Context context;

		public MyResourceGridAdapter(List<PublishResourceAttachmentEntity> data,
				Context context) {
			mLayoutInflater = LayoutInflater.from(context);
			this.mData = data;
			// Cell width is screen width minus 60 dp of margins, split into three columns for more
			// than two images, else two. For a 1080 px screen with 180 px margins that gives 300
			// px or 450 px.
			int pixel = DisplayUtil.dip2px(60,
					CommonUtil.ScreenHelper.density());
			this.imageWidth = CommonUtil.ScreenHelper.screenWidth() - pixel;

			if (data.size() > 2) {
				this.imageWidth /= 3;
			} else {
				this.imageWidth /= 2;
			}
		}

		public int getCount() {
			// A null list counts as empty instead of throwing.
			return mData == null ? 0 : mData.size();
		}

		public String getItem(int position) {
			return mData.get(position).attachmentUrl;

		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			MyGridViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new MyGridViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.publish_gridview_item, parent, false);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_image);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MyGridViewHolder) convertView.getTag();
			}
			// The cell width is embedded in the requested file name suffix, so for 300 px the URL
			// ends in "@300w_100Q_1x.jpg".
			String url = Define.URL_NEW_HOUSE_IMG + getItem(position) + "@"
					+ imageWidth + "w_100Q_1x.jpg";
			ImageLoader.getInstance().displayImage(url, viewHolder.imageView);
			return convertView;
		}
	}

	private static class MyGridViewHolder {
		ImageView imageView;
	}

	/**
	 * Opens every attachment of the resource in a full-screen pager, starting at the tapped image.
	 */
	class ItemImageClick implements AdapterView.OnItemClickListener {
		public ArrayList<PublishResourceAttachmentEntity> imageAt;

		public ItemImageClick(
				ArrayList<PublishResourceAttachmentEntity> imageAt) {
			this.imageAt = imageAt;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			ArrayList<String> imageUrls = new ArrayList<String>();
			// The URL list is rebuilt on each tap from the list shared with the grid adapter, so
			// the index passed along matches the tapped cell.
			for (PublishResourceAttachmentEntity images : this.imageAt) {
				imageUrls.add(Define.URL_NEW_HOUSE_IMG + "/"
						+ images.attachmentUrl);
			}
			Intent intent = new Intent(ResourceDetailActivity_v4.this, ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", imageUrls);
			intent.putExtra("index", position);
			startActivity(intent);

		}

	}

	/**
	 * One listener handles the like/comment popup, the reply bar's send button, the unread-tips
	 * header and the delete popup, dispatching on the tapped view's id.
	 */
	public View.OnClickListener commentAndLikePopOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.like:
				pop.dismiss();
				String params = Define.URL_RESOURCE_LIKE + "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&estateResourceId=" + clickEntity.resourceId;

				// The same request serves both like and unlike; the like-success branch of
				// callbackSuccess decides which by looking at isLike.
				ajax(Define.URL_RESOURCE_LIKE + "?token="
						+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
						+ "&estateResourceId=" + clickEntity.resourceId, null,
						false);
				break;
			case R.id.comment:
				pop.dismiss();
				// An empty postId marks the next send as a top-level comment rather than a reply.
				postId = "";
				initRecoverPop("\u8bc4\u8bba");
				recoverPop.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popupInputMethodWindow();
				break;
			case R.id.un_read_tips:
				// Resets the stored unread count to 0 before opening the unread list.
				GlobalApplication.sharePreferenceUtil.setHouseResourceUnReadCount(0);
				headLayout.setVisibility(View.GONE);
				Intent intent = new Intent(ResourceDetailActivity_v4.this,
						UnReadCommentAndLikeListActivity.class);
				startActivity(intent);
				break;
			case R.id.sendform: {
				// Text is converted with emojiText before the emptiness check; if the result is
				// empty a toast is shown and the bar stays open.
				String editTextString = emojiParser
						.emojiText(recoverPop.getEditTextString());
				if (StringUtil.empty(editTextString)) {
					GlobalApplication.showToast("\u8bc4\u8bba\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
				} else {
					recoverPop.dismiss();
					Map<String, String> ps = new HashMap<String, String>();
					ps.put("token", GlobalApplication.CURRENT_USER.agentToken);
					ps.put("estateResourceId", clickEntity.resourceId);
					// Carries either "" for a top-level comment or the id of the comment being
					// answered, as set by the tap that opened the bar.
					ps.put("postId", postId);
					ps.put("postContent", editTextString);
					ajax(Define.URL_RESOURCE_COMMENT, ps, false);
				}
			}
				break;
			case R.id.del:
				delPop.dismiss();
				Map<String, String> ps = new HashMap<String, String>();
				ps.put("token", GlobalApplication.CURRENT_USER.agentToken);
				// delPostId was set by the tap or long press that opened this popup.
				ps.put("postId", delPostId);
				ps.put("estateResourceId", clickEntity.resourceId);
				ajax(Define.URL_RESOURCE_DEL_COMMENT, ps, false);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Opens the like/comment popup beside the tapped button, building it only on first use.
	 */
	public View.OnClickListener onCommentclickClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			if (pop == null) {
				LayoutInflater inflater = (LayoutInflater) ResourceDetailActivity_v4.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.comment_like_pop, null);
				RelativeLayout likeLayout = (RelativeLayout) view
						.findViewById(R.id.like);
				likeLayout.setOnClickListener(commentAndLikePopOnClickListener);
				RelativeLayout commentLayout = (RelativeLayout) view
						.findViewById(R.id.comment);
				commentLayout
						.setOnClickListener(commentAndLikePopOnClickListener);

				likeTextView = (TextView) view.findViewById(R.id.like_text);
				likeImageView = (ImageView) view.findViewById(R.id.like_image);

				pop = new PopupWindow(ResourceDetailActivity_v4.this);
				pop.setContentView(view);
				viewWidth = DensityUtil.dip2px(ResourceDetailActivity_v4.this,
						140);
				viewHeight = DensityUtil.dip2px(ResourceDetailActivity_v4.this,
						30);
				pop.setWidth(viewWidth);
				pop.setHeight(viewHeight);
				pop.setBackgroundDrawable(new BitmapDrawable());
				pop.setOutsideTouchable(true);
				pop.setFocusable(true);
				pop.setAnimationStyle(R.style.commentAndLikePopAnimation);
			}
			// The label is refreshed on every show because isLike flips after each like response.
			if ("1".equals(clickEntity.isLike)) {
				likeTextView.setText("\u53d6\u6d88");
			} else {
				likeTextView.setText("\u8d5e");
			}

			// The popup's right edge lines up with the button's left edge and is raised by a
			// quarter of its height; with a 280 px wide popup and the button at x = 900, it opens
			// at x = 620.
			pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0]
					- pop.getWidth(), location[1] - viewHeight / 4);
		}
	};

	TextView likeTextView = null;
	ImageView likeImageView = null;

	/**
	 * Routes each response by URL prefix. Each branch updates clickEntity or its lists, and the
	 * final initView re-renders for every response.
	 */
	@Override
	protected void callbackSuccess(String url, String extendData) {
		if (url.startsWith(Define.URL_RESOURCE_DETAIL)) {

			try {
				clickEntity = JSONHelper.parseObject(extendData.toString(),
						PublishResourceEntity.class);
				// Likes and comments arrive as JSON strings; they are parsed into lists only when
				// the string is non-empty and not "[]".
				if (StringUtil.notEmpty(clickEntity.erpsLike)
						&& !"[]".equals(clickEntity.erpsLike)) {
					clickEntity.erpsLikeList = JSONHelper.parseCollection(
							clickEntity.erpsLike.toString(), ArrayList.class,
							ResourceCommentEntity.class);
				}
				if (StringUtil.notEmpty(clickEntity.resourceContent)) {
					// Raw text becomes display text first; the spannable that emotifySpannable
					// receives is what initView later displays.
					String text = emojiParser.demojizedText(clickEntity.resourceContent);
					clickEntity.resourceContentEmoji = new SpannableString(text);
					emojiParser.emotifySpannable(this,
							clickEntity.resourceContentEmoji);
				}
				if (StringUtil.notEmpty(clickEntity.erpsComment)
						&& !"[]".equals(clickEntity.erpsComment)) {
					clickEntity.erpsCommentList = JSONHelper.parseCollection(
							clickEntity.erpsComment.toString(), ArrayList.class,
							ResourceCommentEntity.class);
					// Each comment body gets the same emoji conversion; comments with empty
					// content are left without display text.
					for (int i = 0; i < clickEntity.erpsCommentList.size(); i++) {
						if (StringUtil
								.notEmpty(clickEntity.erpsCommentList.get(i).postContent)) {
							String text = emojiParser.demojizedText(clickEntity.erpsCommentList
									.get(i).postContent);
							clickEntity.erpsCommentList.get(i).postContentEmoji = new SpannableString(
									text);
							emojiParser
									.emotifySpannable(
											this,
											clickEntity.erpsCommentList
													.get(i).postContentEmoji);
						}
					}

				}

				initView(clickEntity);
			} catch (Exception e) {

				// A parse failure is only logged, so the card is not rendered from this response.
				e.printStackTrace();
			}

		}

		else if (url.startsWith(Define.URL_GET_MY_PUBLISH_RESOURCE_LIST)) {

		} else if (url.startsWith(Define.URL_RESOURCE_LIKE)) {
			ResourceCommentEntity commentEntity = JSONHelper
					.parseObject(extendData.toString(),
							ResourceCommentEntity.class);

			// isLike "1" means currently liked: the flag flips to "0" and the first like whose
			// postId matches the response is removed; otherwise the flag becomes "1" and the
			// response is appended.
			if ("1".equals(clickEntity.isLike)) {
				clickEntity.isLike = "0";
				for (int i = 0; i < clickEntity.erpsLikeList.size(); i++) {
					if (clickEntity.erpsLikeList.get(i).postId
							.equals(commentEntity.postId)) {
						clickEntity.erpsLikeList.remove(i);
						break;
					}
				}
			} else {
				clickEntity.isLike = "1";
				clickEntity.erpsLikeList.add(commentEntity);
			}
		} else if (url.startsWith(Define.URL_RESOURCE_COMMENT)) {
			ResourceCommentEntity commentEntity = JSONHelper
					.parseObject(extendData.toString(),
							ResourceCommentEntity.class);

			// A new comment gets the same emoji conversion as loaded ones and is appended at the
			// end of the list.
			String text = emojiParser.demojizedText(commentEntity.postContent);
			commentEntity.postContentEmoji = new SpannableString(text);
			emojiParser.emotifySpannable(this, commentEntity.postContentEmoji);

			clickEntity.erpsCommentList.add(commentEntity);
		} else if (url.startsWith(Define.URL_RESOURCE_DEL_COMMENT)) {
			// List.remove(Object) matches by equals, and delCommentEntity was taken from this same
			// list.
			clickEntity.erpsCommentList.remove(delCommentEntity);
		}
		initView(clickEntity);
	}

	private String delPostId;
	private String postId;

	/**
	 * Used only for postDelayed, so handleMessage has nothing to process.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};

	private void popupInputMethodWindow() {
		// Posting with zero delay defers the keyboard toggle until the current click handling
		// returns, after the reply bar was shown.
		handler.postDelayed(new Runnable() {
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}, 0L);
	}
}
