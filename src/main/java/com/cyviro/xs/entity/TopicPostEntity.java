/*
 * Serializable forum reply record. Server fields come first, followed by client-only fields for
 * earlier replies and emoji-rendered Android SpannableString text. Identity is postId alone:
 * equals and hashCode both use it.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicPostEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	public String postId;

	public String forumId;

	public String threadId;

	public String postSort;

	public String createUser;

	public String createUserId;

	public String agentAvatar;

	public String createTime;
	public String createStr;
	
	public String postQuote;

	public String postContent;

	/** 回复人 */
	public String replyTo;

	public String postStatus;
	
	/** 是否需要显示全部内容*/
	public boolean isShowAll = false;
	

	/** 以下属性不开放给服务器*/
	/** 前一条回复人*/
	public List<String> preCreateUses = new ArrayList<String>();
	
	/** 前一条回复内容*/
	public List<String> preContents = new ArrayList<String>();
	
	/** 内容（包括表情） */
	public SpannableString postContentEmoji;
	/** 前一条回复内容（包括表情）*/
	public List<SpannableString> preContentsEmoji = new ArrayList<SpannableString>();
	/**
	 * Content, author and time are ignored; two replies with the same postId are equal, and null
	 * or other types give false.
	 */
	@Override
	public boolean equals(Object o) {
		if(o==null){
			return false;
		}
		if(o instanceof TopicPostEntity){
			return ((TopicPostEntity)o).postId.equals(getPostId());
		}
		return false;
	}
	@Override
	public int hashCode() {
		return postId == null ? 0 : postId.hashCode();
	}
	public String getPostId() {
		return postId;
	}
}
