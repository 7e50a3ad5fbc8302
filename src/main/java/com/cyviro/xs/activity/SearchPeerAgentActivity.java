/*
 * Lets the user search peer agents by keyword and pick one to return to the calling screen. Each
 * edit of the search box with non-empty text sends a request carrying the token and the encoded
 * keyword, and empty text clears the list. callbackSuccess parses the agents array into the
 * adapter and shows a not-found view when the array is empty. Tapping a row returns that
 * PeerAgentEntity with result code 100 and closes the screen.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.PeerAgentEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchPeerAgentActivity extends BaseListActivity {
	private EditText editText;
	private Drawable goodCommentIcon, midCommentIcon, badCommentIcon;
	private List<ProjectEntity> local;
	/**
	 * Updated on every edit; SearchPeerAgent reads it to build the request.
	 */
	private String keyWord = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_peer_agent);
		getListView().setPullLoadEnable(false);
		getListView().setPullRefreshEnable(false);
		initView();
		showContent();
	}

	
	private void initView(){
		editText = (EditText) findViewById(R.id.search_content);
		editText.requestFocus();
		editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                keyWord = s.toString();
                // Every non-empty edit sends its own request, so replies can overlap while the
                // user is typing.
                if(StringUtil.notEmpty(keyWord)){
                	SearchPeerAgent();
                }else{
                	// Empty text clears the rows without contacting the server.
                	getListAdapter().clear();
                }
            }
        });
        
		QuickAdapter<PeerAgentEntity> adapter = new QuickAdapter<PeerAgentEntity>(this, R.layout.search_peer_agent_item){

			@Override
			protected void convert(BaseAdapterHelper helper,final PeerAgentEntity peerAgentEntity, int position) {
				try {
					helper.setText(R.id.agent_name, peerAgentEntity.agentName);
					helper.setText(R.id.phone_num, peerAgentEntity.agentTel);
				} catch (Exception e) { }
			}

			@Override
			protected void convert(BaseAdapterHelper helper, PeerAgentEntity item) {
                                
			}
			
		};

		setListAdapter(adapter);
	}
	
	public void SearchPeerAgent(){
		// Uri.encode keeps keywords with spaces or non-ASCII characters valid in the query.
		ajax(Define.URL_GET_PEER_AGENT + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&keyWord=" + Uri.encode(keyWord), null, false);
	}
	
	@Override
	protected void callbackSuccess(String url, String response) {
		try {
			if (url.startsWith(Define.URL_GET_PEER_AGENT)) {
				// A reply for an earlier keyword, or one that arrives after clearing, is dropped.
				if (!url.contains("&keyWord=" + Uri.encode(keyWord) + "&")) return;
				JSONObject jsonObject = new JSONObject(response);
				// A reply with no agents key, or a null value there, leaves the current rows
				// unchanged.
				if (!jsonObject.isNull("agents")) {
					List<PeerAgentEntity> arrs = (List<PeerAgentEntity>) JSONHelper
							.parseCollection(jsonObject.getString("agents"),
									ArrayList.class, PeerAgentEntity.class);
					// Replaces the previous rows, so each handled reply shows only its own
					// matches.
					getListAdapter().addAllBeforeClean(arrs);
					if(getListAdapter().getCount() == 0){
						View view = LayoutInflater.from(this).inflate(R.layout.search_peer_agent_list_empty, null);
						((TextView)view.findViewById(R.id.tips_text)).setText("未搜索到相关结果");
						showError(view);
					}else if(switcher.getChildAt(1).getVisibility() != View.VISIBLE)
					{
						showContent();
					}
				}
			}
		} catch (Exception e) {
            e.printStackTrace ();
		}
	}

	@Override
	protected void callbackNetworkError(String response) {
		super.callbackNetworkError(response);
		showNetError();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent();
		// position - 1 skips the one row the list places before the adapter's items; the chosen
		// entity goes back under the key peerAgentEntity.
		intent.putExtra("peerAgentEntity", (PeerAgentEntity)getListAdapter().getItem(position - 1));
		setResult(100, intent);
		finish();
	}
	
   	@Override
	public void ajaxReq() {
	}
}
