/*
 * Lets the user write a comment on a peer agent and rate them on three star rows. Tapping the add
 * row opens SearchPeerAgentActivity (request and result code 100), and the returned
 * PeerAgentEntity fills the agent card. The delete icon clears it through ResetSelected.
 * SetStarLevelGrade rebuilds a row of five tappable stars and writes the score as "N分" into a
 * label. submit later reads the labels back, strips 分, and posts the scores with the text, the
 * agent id and the token. A successful post shows a toast, sets RESULT_OK and closes the screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.MyFollowEntity;
import com.cyviro.xs.entity.PeerAgentEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.emojiParser;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;
import com.cyviro.xs.view.base.EmojiEditText;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentPeerAgentActivity extends BaseQueryActivity{

	/**
	 * Time of the last accepted submit tap, used by the one-second guard in submit.
	 */
	private long lastClickTime;// 上次点击时间
	long lastClick;
	private List<MyFollowEntity> arrs;//我的跟进记录列表。
	/**
	 * Not changed anywhere in this class, so every submission sends commentType "1".
	 */
	private int commentType = 1;//评价类型
	private LinearLayout formLayout;
	private LinearLayout attitudeLayout;
	private LinearLayout abilityLayout;
	private EmojiEditText editContent;//评论输入框

	@BindView(R.id.top_bar)
	RelativeLayout topbar; // 标题栏
	@BindView(R.id.peer_agent_item)
	RelativeLayout peerAgentItem; // 同行经纪人
	@BindView(R.id.peer_agent)
	ImageView peerAgent; // 同行经纪人图像
	@BindView(R.id.agent_name)
	TextView agentName; // 经纪人姓名
	@BindView(R.id.star_layout)
	LinearLayout starLayout; // 星级布局
	@BindView(R.id.team)
	TextView agentTeam; // 经纪人团队名称
	@BindView(R.id.agent_grade)
	TextView agentGrade; // 经纪人评分
	@BindView(R.id.introduce)
	TextView introduceTv; // 经纪人介绍
	@BindView(R.id.agent_manager)
	ImageView agentManager; // 经纪人管理按钮（添加或删除）
	@BindView(R.id.add_peer_agent_layout)
	RelativeLayout addPeerAgentLy; // 选择同业经纪人选项
	@BindView(R.id.add_peer_agent)
	ImageView addPeerAgent; // 添加按钮
	@BindView(R.id.add_peer_agent_tips)
	TextView addPeerAgentTips; // 提示(添加同业经纪人)
	@BindView(R.id.agent_detail_layout)
	RelativeLayout agentDetailLy; // 同业经纪人详情布局


	@BindView(R.id.top_bar_title)
	TextView TopbarTitle;

	/**
	 * Null until a search result returns and again after ResetSelected; submit refuses to post
	 * while it is null.
	 */
	private PeerAgentEntity peerAgentEntity;

	@BindView(R.id.form_star)
	LinearLayout formStar;

	@BindView(R.id.form_tv)
	TextView formTv;

	@BindView(R.id.attitude_star)
	LinearLayout attitudeStar;

	@BindView(R.id.attitude_tv)
	TextView attitudeTv;

	@BindView(R.id.ability_star)
	LinearLayout abilityStar;

	@BindView(R.id.ability_tv)
	TextView abilityTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_peer_agent);
		ButterKnife.bind(this);
		MobclickAgent.onEvent(this, "agent_comment_edit");
		initView();
	}

	private void initView(){
		formLayout = (LinearLayout) findViewById(R.id.form_star);
		// Index 4 fills all five stars, so each row starts at "5分".
		SetStarLevelGrade(formLayout,5,4,R.id.form_tv);
		attitudeLayout = (LinearLayout) findViewById(R.id.attitude_star);
		SetStarLevelGrade(attitudeLayout,5,4,R.id.attitude_tv);
		abilityLayout = (LinearLayout) findViewById(R.id.ability_star);
		SetStarLevelGrade(abilityLayout,5,4,R.id.ability_tv);

		addPeerAgentLy.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				SearchPeerAgent();
			}
		});
		//初始化编辑框
		editContent = (EmojiEditText) findViewById(R.id.edit_content);

	}

	//添加经纪人五个星级的显示(其中的index是要显示的个数，不包括此索引的那个元素了，即《=index的已显示，否则为空星级)。
	private void SetStarLevelGrade(LinearLayout layout,int allNum, int index,int id){
		// index is the zero-based star tapped and the label shows index + 1; for example, tapping
		// the third star (i = 2) fills stars 0 to 2 and shows "3分". Every call rebuilds the whole
		// row, so each new star carries a listener for its own position.
		TextView textView = (TextView)findViewById(id);
		textView.setText((index+1) +"分");

		// Clears the old stars first; otherwise every tap would add another five.
		layout.removeAllViews();
		for (int i=0;i<allNum;i++){
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,23), DensityUtil.dip2px(this,23));
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.setMargins(DensityUtil.dip2px(this, 3), 0,DensityUtil.dip2px(this, 3), DensityUtil.dip2px(this, 0));
			imageView.setLayoutParams(layoutParams);
			int padding = DensityUtil.dip2px(this,3);
			imageView.setPadding(padding,padding,padding,padding);
			imageView.setBackgroundResource(R.drawable.icon_evaluate_star_empty);

			// Each star captures its own position, so tapping star i calls this method again with
			// index i on the same layout and label.
			final int finalIndex = i;
			final LinearLayout finalLayout = layout;
			final int finalNum = allNum;
			final int finalId = id;
			imageView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v){
					SetStarLevelGrade(finalLayout,finalNum,finalIndex,finalId);
				}
			});

			layout.addView(imageView);
		}

		// Fills stars 0 to index inclusive; the rest keep the empty-star background set above.
		for (int i =0;i <=index;i++){
			if (index >layout.getChildCount()){
				return;
			}
			ImageView imageView = (ImageView)layout.getChildAt(i);
			imageView.setBackgroundResource(R.drawable.icon_evaluate_star);
		}

	}

	//搜索同行经纪人
	public void SearchPeerAgent(){
		Intent intent = new Intent(this,SearchPeerAgentActivity.class);
		// onActivityResult accepts the choice only when the result code is also 100.
		startActivityForResult(intent,100);
	}

	//提交评价
	public void submit(View view){
		//防止按一次，出现两次效果
		long currentTime = System.currentTimeMillis();
		// Taps less than 1000 ms after the last accepted one are ignored; for example, taps at 0,
		// 600 and 1200 ms post at 0 and 1200. The time is recorded before validation, so a tap
		// rejected below still starts a new window.
		if (currentTime - lastClickTime < 1000){
			return;
		}
		lastClickTime = currentTime;

		if (peerAgentEntity == null){
			//请选择同行经纪人
			GlobalApplication.showToast(getResources().getString(R.string.sel_peer_target));
			return;
		}

		// The text is converted by emojiParser before the emptiness check, so the check applies to
		// the converted text.
		String commentContent = emojiParser.emojiText(editContent.getText().toString());//评论内容
		//对输入内容进行检测
		if (!StringUtil.notEmpty(commentContent)){
			//请填写评论内容
			GlobalApplication.showToast(getResources().getString(R.string.input_comment_detail));
			return;
		}

		Map<String, String> map = new HashMap<String, String>();
		map.put("targetAgentId", peerAgentEntity.agentId);
		map.put("commentType", commentType + "");
		map.put("commentContent", commentContent);

		//替换掉汉字
		String hz="分";
		// Depends on SetStarLevelGrade's "N分" format; a label such as "4分" becomes "4".
		String form_point = formTv.getText().toString().replace(hz, "");
		String attitude_point = attitudeTv.getText().toString().replace(hz, "");
		String service_point = abilityTv.getText().toString().replace(hz,"");
		// The form score is sent as dressingPoint, the attitude score as servicePoint and the
		// ability score as professionalPoint.
		map.put("dressingPoint", form_point);
		map.put("servicePoint", attitude_point);
		map.put("professionalPoint", service_point);

		map.put("sourceType","2");

		String agentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		map.put("agentToken", agentToken);

		MobclickAgent.onEvent(this, "agent_comment_submit");
		ajax(Define.URL_COMMENT_XFXM, map, true);

	}

	@Override
	protected void callbackSuccess(String url, String content) {
		// Parses the "list" array into MyFollowEntity items and shows each one's time and content
		// in follow_list. Parse errors are only printed.
		if (url.startsWith(Define.URL_GET_MY_FOLLOW)){
			try{
				JSONObject obj = new JSONObject(content);
				List<MyFollowEntity> list = (List<MyFollowEntity>) JSONHelper.parseCollection(((JSONArray) obj.get("list")).toString(), ArrayList.class,
								MyFollowEntity.class);

				NoScollList listView = (NoScollList) findViewById(R.id.follow_list);
				CommonAdapter<MyFollowEntity> adapter = new CommonAdapter<MyFollowEntity>(
								this, R.layout.add_my_follow_item_v4, list) {

								@Override
								public void convert(ViewHolder holder,
																						MyFollowEntity entity, int position) {
									holder.setText(R.id.my_follow_time, entity.showTime);
									holder.setText(R.id.my_follow_content, entity.content);
								}
				};

				listView.setAdapter(adapter);

			}catch (Exception e){
				e.printStackTrace();
			}
		}else if (url.startsWith(Define.URL_COMMENT_XFXM)){
			GlobalApplication.showToast(getResources().getString(R.string.comment_success));
			//通知App进行了评价操作，返回刷新列表数据。
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Returns the screen to its unselected state: the card is hidden and both the manager icon and
	 * the add row open the search again.
	 */
	public void ResetSelected(){
		peerAgentEntity = null;
		agentDetailLy.setVisibility(View.GONE);
		addPeerAgent.setImageResource(R.drawable.icon_add_peer_agent);
		agentName.setText("");
		agentTeam.setText("");
		agentManager.setImageResource(R.drawable.icon_peer_add);
		agentManager.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchPeerAgent();
			}
		});
		addPeerAgentLy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchPeerAgent();
			}
		});
		addPeerAgentTips.setVisibility(View.VISIBLE);
		addPeerAgent.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The extra must hold a PeerAgentEntity; without it, nothing changes.
		if (requestCode == 100 && resultCode == 100) {
			if (data.hasExtra("peerAgentEntity")){
				peerAgentEntity = (PeerAgentEntity)data.getSerializableExtra("peerAgentEntity");
				// peerAgentEntity is assigned before this block, so if anything inside fails, the
				// agent stays selected for submit even though the card may be incomplete. The
				// exception is dropped without logging.
				try{
					addPeerAgentTips.setVisibility(View.GONE);
					addPeerAgent.setVisibility(View.GONE);
					//设置经纪人照片
					ImageView peerAgent = (ImageView)findViewById(R.id.peer_agent);
					// Scales the avatar width by the HD factor and truncates it; for example, a
					// width of 200 with a factor of 1.5 requests 300.
					int mainWidth = (int)(Define.headViewWidth * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
					GlideUtil.getInstance().loadCircleImage(Define.URL_NEW_HOUSE_IMG + "/" + peerAgentEntity.agentAvatar +
									"?x-oss-process=image/resize,w_" + mainWidth, peerAgent);
					//设置经济人名字
					agentName.setText(peerAgentEntity.agentName);
					//设置经纪人星级
					SetStarLevel(starLayout, peerAgentEntity.starLevel);
					//设置经纪人团队名称
					agentTeam.setText(peerAgentEntity.sellerName);
					//设置经纪人评分
					agentGrade.setText(getResources().getString(R.string.sec_recommend_detail_text1) + peerAgentEntity.avgPoints +
									getResources().getString(R.string.sec_recommend_detail_text2));
					//设置经纪人介绍
					introduceTv.setText(peerAgentEntity.introduce);
					//设置经纪人管理
					agentManager.setImageResource(R.drawable.icon_peer_del);
					// While an agent is selected, the icon shows delete and clears the choice
					// through ResetSelected.
					agentManager.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ResetSelected();
						}
					});

					agentManager.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ResetSelected();
						}
					});
					//设置经纪人选择
					addPeerAgentLy.setOnClickListener(null);
					//显示经纪人详情内容
					agentDetailLy.setVisibility(View.VISIBLE);
				}catch (Exception ex){

				}
			}
		}
	}

	/**
	 * Shows starLevel filled stars only, with no empty ones and no tap handling; zero or a
	 * negative level leaves the row empty.
	 */
	private void SetStarLevel(LinearLayout layout,int starLevel){

		layout.removeAllViews();
		for (int i=0;i<starLevel;i++){
			ImageView imageView = new ImageView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this,15), DensityUtil.dip2px(this,15));
			layoutParams.gravity = Gravity.CENTER_VERTICAL;
			layoutParams.setMargins(DensityUtil.dip2px(this, 1), 0,DensityUtil.dip2px(this, 1), DensityUtil.dip2px(this, 0));
			imageView.setLayoutParams(layoutParams);
			imageView.setBackgroundResource(R.drawable.icon_evaluate_star);
			layout.addView(imageView);
		}
	}

}
