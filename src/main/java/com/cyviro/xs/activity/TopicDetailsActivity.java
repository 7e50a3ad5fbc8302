/*
 * Shows one discussion topic with its header, paged list of comments and nested quote boxes, and
 * lets the user reply, like and share it. Setup in onCreate picks the topic from an intent extra
 * or, for a bare "Id" extra, fetches its details first. ajaxReq and callbackSuccess then chain the
 * requests and fill the adapter, building each comment's quote chain through the recursive static
 * add method. The static instance field gives add and the inner classes a Context. The reply flow
 * spans onTopicComm, SumitComment and updateComment, which all read the shared pop, submitComment
 * and tempEntity state.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AttachmentsEntity;
import com.cyviro.xs.entity.TopicListItemEntity;
import com.cyviro.xs.entity.TopicPostEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.MyGridAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.KeyboardListenRelativeLayout;
import com.cyviro.xs.view.base.MGridView;
import com.cyviro.xs.view.base.TopicRecoverBarPopupWindow;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  TopicDetailsActivity extends BaseListFragmentActivity {

	/**
	 * Context for the static add method and the inner listeners; set in onCreate and onResume, and
	 * cleared in onDestroy only if it still points at this activity.
	 */
	static TopicDetailsActivity instance;
	
	@BindView(R.id.list)
	XListView list;

	@BindView(R.id.recover)
	TextView recover;

	@BindView(R.id.tv_one)
	ImageView tvOne;
	@BindView(R.id.image)
	ImageView image;
	/**
	 * Topic header inflated by addListViewHead; initView looks up the body text inside it, so it
	 * must exist before the first page of comments arrives.
	 */
	View mHeadView;
	@BindView(R.id.zang)
	TextView zang;

	@BindView(R.id.loading_district_fail)
	RelativeLayout loadFailRl;

	@BindView(R.id.loading_load_fail_info)
	TextView loadFailInfo;

	@BindView(R.id.loading_load_fail_info_1)
	TextView loadFailInfo1;

	TextView loadFailInfo2;

	@BindView(R.id.loading_load_fail_reload_btn)
	Button reloadbtn;
	
	@BindView(R.id.loading_load_switcher)
	ViewAnimator profileSwitcher;
	
	@BindView(R.id.head_loading)
	ProgressBar pulldownHeaderLoading;
	
	@BindView(R.id.head_tipsTextView)
	TextView pulldownHeaderText;


	@BindView(R.id.goback_btn)
	ImageButton topbarGoBackBtn;

	@BindView(R.id.title_text)
	TextView topbarTitle;
	
	@BindView(R.id.login_btn)
	ImageButton shareBtn;


	/**
	 * Padding in pixels applied around each nested quote box by add.
	 */
	private int pad = 5;
	private boolean noTitle = false;
	/**
	 * Set to "push" when the activity was opened without a topicEntity extra.
	 */
	private String type = "no_push";
	private boolean relogin = false;

	private TopicRecoverBarPopupWindow pop;
	private TopicListItemEntity topicEntity;

	private boolean isShowAll = false;
	private List<TopicPostEntity> arrs = new ArrayList<TopicPostEntity>();

	private InputMethodManager imm;

	private int imageWidth;

	private Drawable nozan;

	private Drawable zan;

	private Animation animation;

	@BindView(R.id.activity_root)
	KeyboardListenRelativeLayout keyboardRelativeLayout;

	/**
	 * Created once with the reply popup; it keeps the text and target post of the last submitted
	 * reply, which callbackSuccess reads when the server answers.
	 */
	private SumitComment submitComment;

	private String forumId;

	private boolean isLocal = false;

	/**
	 * Static so that a newer instance resets it in onCreate; once a like or reply succeeds, goBack
	 * hands the changed topic back to the caller.
	 */
	static boolean isEdit = false;

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}

	};
	/**
	 * Comment the user is replying to, or null for a reply to the topic itself; updateComment uses
	 * it to build the new comment's quote chain.
	 */
	TopicPostEntity tempEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_details);
		ButterKnife.bind(this);
		// Only load-more paging is enabled; pull-to-refresh is off, so page one is loaded just
		// once, from onRefresh at the end of onCreate.
		getListView().setPullLoadEnable(true);
		getListView().setPullRefreshEnable(false);
		shareBtn.setVisibility(View.VISIBLE);
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onShare(v);
			}
		});
		instance = this;
		isEdit = false;
		if (getIntent().hasExtra("isLocal")) {
			isLocal = getIntent().getExtras().getBoolean("isLocal");
		}

		if (getIntent().hasExtra("topicEntity")) {
			topicEntity = (TopicListItemEntity) getIntent().getExtras()
					.getSerializable("topicEntity");
			type = "no_push";
			super.setTitleAndBackButton(topicEntity.threadSubject, true);
		} else {
			type = "push";
			if (getIntent().hasExtra("title")) {
				noTitle = false;
				super.setTitleAndBackButton(getIntent().getExtras().getString(
						"title"), true);
			} else {
				noTitle = true;
				super.setTitleAndBackButton("", true);
			}

		}

		initAdapter();

		addListViewHead();

		onRefresh();

	}

	@Override
	public void onResume() {
		super.onResume();
		instance = this;
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Binds each comment row; the quote chain is drawn by add from the parallel lists
	 * preCreateUses and preContentsEmoji, where index 0 is the oldest quoted post.
	 */
	private void initAdapter() {
		

		CommonAdapter<TopicPostEntity> commonAdapter = new CommonAdapter<TopicPostEntity>(
				this, R.layout.topic_item_details_comment_item, arrs) {

			@Override
			public void convert(ViewHolder helper, TopicPostEntity item,
					int position) {
				// Stores the row's adapter position on the time view, so a click handler reading
				// the view tag can find the item again.
				helper.setTag(R.id.comment_time, position);

				if (StringUtil.empty(item.agentAvatar)) {
					helper.setImageResource(R.id.comment_userHead,
							R.drawable.icon_push_leftimg);
				} else {
					int width = (int) (Define.headViewWidth * GlobalApplication.sharePreferenceUtil
							.getIsHDPhoto());
					
					helper.setImageUrl(
							R.id.comment_userHead,(Define.URL_NEW_HOUSE_IMG
							+ "/" + item.agentAvatar + "?x-oss-process=image/resize,w_"
							+ width));
				}

				LinearLayout addView = (LinearLayout) helper.getView(R.id.floor_layout);

				helper.setText(R.id.comment_username, item.createUser);
				helper.setText(R.id.comment_content, item.postContentEmoji);
				helper.setText(R.id.comment_time, item.createStr);

				addView.removeAllViews();

				if (item.preCreateUses.size() > 0) {
					// Chains longer than four are collapsed unless the user expanded them:
					// add(false, 3, ...) draws floors 1, 2, an expand link and the last floor.
					// Shorter or expanded chains draw every entry from the last index down.
					if (item.preCreateUses.size() > 4) {

						if (item.isShowAll) {
							addView.addView(TopicDetailsActivity.add(item.isShowAll,
									item.preCreateUses.size() - 1, pad,
									item.preCreateUses, item.preContentsEmoji,
									position + ""));

						} else {

							addView.addView(TopicDetailsActivity.add(false, 3, pad,
									item.preCreateUses, item.preContentsEmoji,
									position + ""));
						}

					} else {
						addView.addView(TopicDetailsActivity.add(true, item.preCreateUses.size() - 1,
								pad, item.preCreateUses, item.preContentsEmoji,
								position + ""));
					}
				}
			}
		};

		setListAdapter(commonAdapter);
	}

	/**
	 * Builds nested boxes recursively: each call for index i first adds the box for i - 1 and then
	 * entry i, so the oldest quote sits innermost and entry i is at the bottom. In collapsed mode
	 * (b false) i runs 3, 2, 1, 0 and is reused as a slot: 3 shows the last entry, 2 the expand
	 * link, 1 and 0 their own entries.
	 */
	private static LinearLayout add(boolean b, int i, int pad,
			List<String> info, List<SpannableString> comment, String position) {

		View mHeadView = LayoutInflater.from(instance).inflate(
				R.layout.recover_floor, null);

		TextView comment_name = (TextView) mHeadView
				.findViewById(R.id.recover_name);
		TextView floor_num = (TextView) mHeadView.findViewById(R.id.floor_num);

		TextView commentView = (TextView) mHeadView
				.findViewById(R.id.recover_comment);

		TextView showdisp = (TextView) mHeadView.findViewById(R.id.showdisp);

		LinearLayout lv_main = new LinearLayout(instance);

		lv_main.setOrientation(LinearLayout.VERTICAL);

		if (b) {
			showdisp.setVisibility(View.GONE);
			comment_name.setVisibility(View.VISIBLE);
			commentView.setVisibility(View.VISIBLE);
			floor_num.setVisibility(View.VISIBLE);

			comment_name.setText(info.get(i));
			floor_num.setText((i + 1) + "");
			commentView.setText(comment.get(i));

			// Only the outermost four levels get padding. With six quotes, i = 5, 4, 3 and 2
			// exceed 6 - 5 = 1 and get padding, while i = 1 and 0 get only the border.
			if (i > info.size() - 5) {
				lv_main.setBackgroundResource(R.drawable.bound);
				lv_main.setPadding(pad, pad, pad, 0);
			}

			// Together with the check above, every expanded level gets the bound border, whichever
			// branch set it.
			if (i >= 0) {
				if (i > info.size() - 5) {
				} else {
					lv_main.setBackgroundResource(R.drawable.bound);
				}
				// Stops at i == 0, so index 0 ends up as the innermost box.
				if (i > 0) {
					lv_main.addView(add(true, i - 1, pad, info, comment,
							position));
				}
			}
			lv_main.addView(mHeadView);

		} else {
			// Slot 3 always shows the newest quote. With seven quotes it shows index 6 labelled
			// floor 7.
			if (i == 3) {
				int last = info.size() - 1;
				comment_name.setText(info.get(last));
				commentView.setText(comment.get(last));
				floor_num.setText((last + 1) + "");
			} else if (i == 2) {
				// Slot 2 becomes the expand link; its tag carries the row position, which ShowDisp
				// parses.
				showdisp.setVisibility(View.VISIBLE);
				showdisp.setTag(position);

				comment_name.setVisibility(View.GONE);
				commentView.setVisibility(View.GONE);
				floor_num.setVisibility(View.GONE);

			} else {
				showdisp.setVisibility(View.GONE);
				comment_name.setVisibility(View.VISIBLE);
				commentView.setVisibility(View.VISIBLE);

				comment_name.setText(info.get(i));
				commentView.setText(comment.get(i));

				floor_num.setText((i + 1) + "");
			}

			// Every collapsed level gets the border and padding on all four sides.
			lv_main.setBackgroundResource(R.drawable.bound);
			lv_main.setPadding(pad, pad, pad, pad);

			if (i > 0) {
				lv_main.addView(add(false, i - 1, pad, info, comment, position));
			}
			lv_main.addView(mHeadView);
		}

		return lv_main;
	}

	/**
	 * Click handler for the expand link: it marks the row at the tagged position as isShowAll and
	 * writes it back, so convert then draws the full chain. A null tag would throw here.
	 */
	public void ShowDisp(View v) {

		String tag = v.getTag().toString();

		if (!StringUtil.empty(tag)) {

			int position = Integer.parseInt(tag);
			TopicPostEntity item = (TopicPostEntity) getListAdapter().getItem(
					position);
			item.isShowAll = true;
			getListAdapter().set(position, item);
		}

	}

	// 组件赋值
	private void initView() {
		// Image width is the screen width less 60dp, converted with the screen density.
		int padding = DisplayUtil.dip2px(60,
				CommonUtil.ScreenHelper.density());
		imageWidth = CommonUtil.ScreenHelper.screenWidth() - padding;
		nozan = getResources().getDrawable(R.drawable.icon_zang_no);
		zan = getResources().getDrawable(R.drawable.icon_zang);

		TextView theme = (TextView) mHeadView.findViewById(R.id.topic_content);
		theme.setText(topicEntity.threadContent);

		TextView date = (TextView) findViewById(R.id.topic_date);
		date.setText(topicEntity.createTimeStr);

		String recoverContent = topicEntity.replyCount;
		// The server sends counts as strings; zero is replaced with a text label for both replies
		// and likes.
		if ("0".equals(recoverContent)) {
			recoverContent = getResources().getString(R.string.news_reply);
		}
		recover.setText(recoverContent);

		String likeCount = topicEntity.likeCount;
		if ("0".equals(likeCount)) {
			likeCount = getResources().getString(R.string.like);
		}
		zang.setText(likeCount);

		Drawable w = null;
		// like "0" means the current user has not liked the topic; any other value shows the
		// filled icon.
		if ("0".equals(topicEntity.like)) {
			w = nozan;
		} else {
			w = zan;
		}
		tvOne.setImageDrawable(w);

		if (StringUtil.notEmpty(topicEntity.attachments)) {
			// An empty JSON array is sent as the literal "[]"; returning here leaves the
			// attachment grid as it was in the layout.
			if ("[]".equals(topicEntity.attachments))
				return;
			ArrayList<AttachmentsEntity> imageAt = (ArrayList<AttachmentsEntity>) JSONHelper
					.parseCollection(topicEntity.attachments.toString(),
							ArrayList.class, AttachmentsEntity.class);
			MGridView gv = (MGridView) findViewById(R.id.topic_attachments);
			gv.setAdapter(new MyGridAdapter(imageAt, instance));
			gv.setVisibility(View.VISIBLE);
			gv.setOnItemClickListener(new TopicItemImageClick(imageAt));
		}

	}

	private void addListViewHead() {
		mHeadView = LayoutInflater.from(this).inflate(
				R.layout.topic_item_details_comtent, null);

		getListView().addHeaderView(mHeadView);
	}

	@Override
	public void ajaxReq() {

		String token = "";
		if (checkIfLogined()) {
			token = GlobalApplication.CURRENT_USER.agentToken;
		}

		// With a known topic the comments page is requested directly. Otherwise the details are
		// fetched first, and callbackSuccess then requests the comments.
		if (topicEntity != null) {
			String param = "?threadId=" + topicEntity.threadId + "&token="
					+ token + "&limit=1&pageNum=" + page + "&rowsDisplayed="
					+ rows;
			String url = Define.URL_TOPIC_COMMENTS_LIST + param;
			ajax(url, null, false);
		} else {
			// Assumes the intent has extras; with an empty id no request is sent.
			String id = getIntent().getExtras().getString("Id");
			if (!TextUtils.isEmpty(id)) {
				String url = Define.URL_TOPIC_ITEM_DETAILS + "?threadId=" + id
						+ "&token=" + token;
				ajax(url, null, true);
			}
		}

	}

	@Override
	protected void callbackSuccess(String url, String content) {

		// Responses are routed by the URL prefix they were sent to.
		if (url.startsWith(Define.URL_TOPIC_COMMENTS_LIST)) {
			try {
				JSONObject jo = new JSONObject(content);

				JSONArray ja = (JSONArray) jo.get("list");
				int totalSize = jo.getInt("totalSize");
				// Replaces the field with a fresh parsed list; each post's content and quoted
				// posts get emoji spannables before the adapter sees them.
				arrs = (List<TopicPostEntity>) JSONHelper.parseCollection(ja.toString(),
						ArrayList.class, TopicPostEntity.class);
				for (int i = 0; i < arrs.size(); i++) {
					arrs.get(i).postContentEmoji = emojiParser
							.string2EmojiSpannableString(this,
									arrs.get(i).postContent);
					if (StringUtil.notEmpty(arrs.get(i).postQuote)) {
						// postQuote holds a JSON array of earlier posts; their users and contents
						// are appended in the same order, so both lists keep matching indexes.
						List<TopicPostEntity> preEntity = (List<TopicPostEntity>) JSONHelper
								.parseCollection(
										arrs.get(i).postQuote.toString(),
										ArrayList.class, TopicPostEntity.class);

						for (TopicPostEntity item : preEntity) {
							arrs.get(i).preCreateUses.add(item.createUser);
							item.postContentEmoji = emojiParser
									.string2EmojiSpannableString(this,
											item.postContent);
							arrs.get(i).preContentsEmoji
									.add(item.postContentEmoji);
						}

					}

				}

				// loadType 0 is the first page: it replaces the adapter contents and fills the
				// header via initView. loadType 1 appends a further page.
				if (loadType == 0) {

					getListAdapter().addAllBeforeClean(arrs);
					getListView().stopRefresh();
					initView();

					getListView().setFooterText("");
					// A first page shorter than rows means there is nothing more to load.
					if (arrs.size() < rows) {
						getListView().setPullLoadEnable(false);
					}
				}

				else if (loadType == 1) {
					getListAdapter().addAll(arrs);

					getListView().stopLoadMore();

					// Paging stops once the adapter holds as many comments as the server's
					// totalSize.
					if (totalSize == getListAdapter().getCount()) {
						getListView().setPullLoadEnable(false);
						getListView().setFooterText("没有数据了");
					}
				}
				// Switches from the loading view to the list unless switcher child 1 is already
				// showing.
				if (switcher.getChildAt(1).getVisibility() != View.VISIBLE) {
					showContent();
				}

			} catch (JSONException e) {
				// On malformed JSON both spinners are stopped so the list does not stay in a
				// loading state.
				e.printStackTrace();
				getListView().stopRefresh();
				getListView().stopLoadMore();
			}
		} else if (url.startsWith(Define.URL_TOPIC_ZANG)) {

		} else if (url.startsWith(Define.URL_TOPIC_RECOVER)) {
			// The reply response body is passed to updateComment, which stores it as the new
			// comment's postId.
			isEdit = true;
			GlobalApplication.showToast("评论成功");
			
			if (submitComment.post != null)
				updateComment(content, submitComment.post.createUser,
						submitComment.content);
			else
				updateComment(content, "", submitComment.content);
		} else if (url.startsWith(Define.URL_TOPIC_ITEM_DETAILS)) {

			// Without relogin, the details response is parsed into topicEntity and the comments
			// page is requested with the same page and rows parameters that ajaxReq uses.
			if (relogin) {
				topicEntity = JSONHelper.parseObject(content,
						TopicListItemEntity.class);
				initView();
				relogin = false;
			} else {

				String token = "";
				if (checkIfLogined()) {
					token = GlobalApplication.CURRENT_USER.agentToken;
				}
				topicEntity = JSONHelper.parseObject(content,
						TopicListItemEntity.class);
				String param = "?threadId=" + topicEntity.threadId + "&token="
						+ token + "&limit=1&pageNum=" + page + "&rowsDisplayed="
						+ rows;
				if (noTitle) {
					topbarTitle.setText(topicEntity.threadSubject);
					noTitle = false;
				}
				ajax(Define.URL_TOPIC_COMMENTS_LIST + param, null, false);
			}
		}
	}

	/**
	 * Opens the reply popup, either for the topic (empty view tag) or for the comment at the
	 * tagged adapter position. The popup and submitComment are created on first use only.
	 */
	public void onTopicComm(View view) {

		if (pop == null) {
			submitComment = new SumitComment();
			pop = new TopicRecoverBarPopupWindow(instance, submitComment);

			// 使其聚集
			pop.setFocusable(true);
			pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {

					// On dismiss, the typed text is saved as a draft, keyed by the quoted post's
					// threadId, or else by the topic's forumId when it has one.
					String price = pop.getEditText().getText().toString();

					if (submitComment.post != null) {
						// 保存评论
						GlobalApplication.sharePreferenceUtil.setCommentText(
								submitComment.post.threadId, price.trim());
					} else {
						TopicListItemEntity item = pop.getEntity();

						if (item != null)
							if (StringUtil.notEmpty(item.forumId)) {

								// 保存评论
								GlobalApplication.sharePreferenceUtil
										.setCommentText(item.forumId,
												price.trim());
							}
					}

					showCommentBar(false, null);

				}
			});
		}

		// The target is reset before each open, so a reply to the topic never reuses the post
		// picked last time.
		String tag = view.getTag().toString();
		tempEntity = null;
		submitComment.setEntity(null);
		if (!StringUtil.empty(tag)) {

			int position = Integer.parseInt(tag);
			tempEntity = (TopicPostEntity) getListAdapter().getItem(position);

			pop.showHint(getResources().getString(R.string.news_reply)
					+ tempEntity.createUser + ":");

			if (submitComment != null)
				submitComment.setEntity(tempEntity);
		}

		// The topic is given to the popup on every open; SumitComment reads its threadId when
		// sending.
		pop.setEntity(topicEntity);
		// 出现在底部
		pop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 获焦
		popupInputMethodWindow();

	}

	/**
	 * Raises the reply count after a reply succeeds and, when every comment is already loaded,
	 * appends the new comment locally instead of reloading. replyCount must parse as an integer.
	 */
	private void updateComment(String content, String replyToUser,
			String replyContent) {

		

		// While pages remain unloaded, appending would put the new comment out of order, so only
		// the count is updated. With replyCount "5" and three rows loaded, the label becomes 6 and
		// nothing is added; with five loaded, the comment is added.
		if (getListAdapter().getCount() < Integer.parseInt(topicEntity.replyCount)) {
			topicEntity.replyCount = (Integer.parseInt(topicEntity.replyCount) + 1)+"";
			
			String recover = topicEntity.replyCount;
			if ("0".equals(recover)) {
				recover = getResources().getString(R.string.news_reply);
			}
			this.recover.setText(recover);
			showCommentBar(false, null);
			pop.dismiss();
			return;
		}

		topicEntity.replyCount = (Integer.parseInt(topicEntity.replyCount) + 1)+"";

		String recover = topicEntity.replyCount;
		if ("0".equals(recover)) {
			recover = getResources().getString(R.string.news_reply);
		}
		this.recover.setText(recover);

		showCommentBar(false, null);

		pop.dismiss();

		// Built from the current user and the submitted text and labelled with the just-now
		// string.
		TopicPostEntity comment = new TopicPostEntity();
		comment.postId = content;
		comment.createUser = GlobalApplication.CURRENT_USER.agentName;
		comment.postContent = replyContent;

		comment.postContentEmoji = emojiParser
				.string2EmojiSpannableString(this, replyContent);

		comment.createStr = getResources().getString(R.string.just_now);
		comment.agentAvatar = GlobalApplication.CURRENT_USER.agentAvatar;

		// A reply to a comment copies that comment's own quote chain and then adds the comment
		// itself, so the chain grows by one floor.
		if (tempEntity != null) {
			if (tempEntity.preContentsEmoji.size() > 0) {
				comment.preCreateUses.addAll(tempEntity.preCreateUses);
				comment.preContentsEmoji.addAll(tempEntity.preContentsEmoji);
			}
			comment.preCreateUses.add(tempEntity.createUser);
			comment.preContents.add(tempEntity.postContent);
			comment.preContentsEmoji.add(emojiParser.string2EmojiSpannableString(this, tempEntity.postContent));

		}

		getListAdapter().add(comment);
	}

	// 显示或隐藏软键盘
	private void showCommentBar(boolean b, EditText editText) {

		if (b) {

			Tools.showSoftKeybord(instance, editText);

		} else {

			Tools.hideSoftKeybord(instance);

		}
	}

	// 弹出输入法
	private void popupInputMethodWindow() {
		// Posted with no delay, so it runs after the popup has been shown; toggleSoftInput flips
		// the keyboard state instead of forcing it open.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}



	/**
	 * Updates the like count, flag and icon at once and then sends the toggle request; the success
	 * branch for that URL does nothing further.
	 */
	public void onTopicLike(View view) {
		TextView likes = (TextView) view.findViewById(R.id.zang);

		if (StringUtil.empty(likes.getText().toString()))
			return;
		// Starts from the stored count rather than the label, which may show the like text instead
		// of a number.
		int count = Integer.parseInt(topicEntity.likeCount);
		if ("0".equals(topicEntity.like)) {
			count = count + 1;

			// 喜欢动画效果
			setTopicLikeAnim("like");
		} else {
			count = count - 1;

			// 取消喜欢动画效果
			setTopicLikeAnim("cancel");
		}
		// The count is clamped so it never shows below zero. With likeCount "1" and like "1",
		// count becomes 0, the label shows the like text and the flag flips to "0".
		if (count <= 0) {
			likes.setText(getResources().getString(R.string.like));
			topicEntity.likeCount = "0";
		} else {
			likes.setText(count + "");
			topicEntity.likeCount = count + "";
		}
		isEdit = true;
		if ("1".equals(topicEntity.like)) {
			topicEntity.like = "0";
		} else {
			topicEntity.like = "1";
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("threadId", topicEntity.threadId);
		map.put("token", GlobalApplication.CURRENT_USER.agentToken);
		ajax(Define.URL_TOPIC_ZANG, map, false);
	}

	@Override
	public void goBack(View view) {
		// Result code 200 carries the edited topic back only after a like or a reply succeeded.
		if (isEdit) {
			Intent intent = new Intent();
			intent.putExtra("updateEntity", topicEntity);
			setResult(200, intent);
		}
		super.goBack(view);
	}

	/**
	 * Send-button listener of the reply popup. It keeps content and post in fields because the
	 * response handler reads them after the request finishes.
	 */
	class SumitComment implements View.OnClickListener {

		public String content;
		public TopicPostEntity post;

		@Override
		public void onClick(View v) {
			// The text goes through emojiText before the emptiness check and is sent in that
			// converted form.
			content = pop.getEditText().getText().toString();
			content = emojiParser.emojiText(content);
			if (StringUtil.empty(content)) {
				GlobalApplication.showToast(getResources().getString(
						R.string.repley_empty_tip));
			} else {

				TopicListItemEntity item = pop.getEntity();
				Map<String, String> map = new HashMap<String, String>();
				map.put("threadId", item.threadId);
				map.put("token", GlobalApplication.CURRENT_USER.agentToken);
				map.put("postContent", content);
				// postId is included only when replying to a specific comment that has an id.
				if (post != null)
					if (StringUtil.notEmpty(post.postId)) {
						map.put("postId", post.postId);
					}

				ajax(Define.URL_TOPIC_RECOVER, map, false);
			}
		}

		public void setEntity(TopicPostEntity tempEntity) {
			post = tempEntity;
		}
	}

	/**
	 * Opens the image pager at the tapped attachment, passing every attachment's full URL so the
	 * user can swipe through them.
	 */
	class TopicItemImageClick implements AdapterView.OnItemClickListener {
		public ArrayList<AttachmentsEntity> imageAt;

		public TopicItemImageClick(ArrayList<AttachmentsEntity> imageAt) {
			this.imageAt = imageAt;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			ArrayList<String> imageUrls = new ArrayList<String>();

			for (AttachmentsEntity entity : imageAt) {
				imageUrls.add(Define.URL_NEW_HOUSE_IMG + entity.attachment);
			}

			Intent intent = new Intent();
			intent.setClass(instance, ViewPagerNoLoopActivity.class);
			intent.putStringArrayListExtra("imageUrls", imageUrls);
			intent.putExtra("index", position);
			startActivity(intent);
		}
	}

	/**
	 * 点赞动画效果
	 */
	private void setTopicLikeAnim(String mark) {
		// Sets the icon to match the new state, then plays a freshly loaded animation on it.
		ImageView tvOne = (ImageView) this.findViewById(R.id.tv_one);
		if ("like".equals(mark)) {
			tvOne.setImageDrawable(zan);
		} else {
			tvOne.setImageDrawable(nozan);
		}
		animation = AnimationUtils.loadAnimation(this, R.anim.topic_zang);
		tvOne.startAnimation(animation);
	}

	public void onShare(View v) {
		if (topicEntity == null)
			return;
		final TopicListItemEntity newsEntity = topicEntity;
		// With no share image, a fixed server path is written into the topic's own shareInfo and
		// stays there for later shares.
		if (!StringUtil.notEmpty(newsEntity.shareInfo.image)) {
			newsEntity.shareInfo.image = "/uploads/2016/0126/1453778054634066276.png";
		}
		final ChooseSharePlatformPopWin pop = new ChooseSharePlatformPopWin(
				this, new ChooseSharePlatformPopWin.ChooseCallback() {

					@Override
					public void enter(String param) {
						
						DoShareUtil.doShare(TopicDetailsActivity.this, newsEntity.shareInfo, param, new DoShareUtil.ShareCallBack() {
							
							@Override
							public void shareSucess(Platform platform) {
									
									// After a successful share, the report carries one of two
									// labels chosen by isLocal.
									if(isLocal){
										DoShareUtil.submitShareData(platform,"城市之声");
									}else{
										DoShareUtil.submitShareData(platform,"幸福之声");
									}
							}
						});
					}
				});
		pop.setAllPlatformShow();
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {

				// 还原透明度
				SetBackgroundAlpha(1);
			}
		});

		// 出现在底部
		SetBackgroundAlpha(0.7f);
		// The background is dimmed to 0.7 while the platform chooser is open; its dismiss listener
		// sets it back to 1.
		pop.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
	}
}
