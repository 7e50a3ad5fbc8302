/*
 * Serializable forum record whose identity is forumId alone. Because equals and hashCode both use
 * it, two instances with the same forumId match in sets and list lookups.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class TopicEnity implements Serializable {

	public String forumId;

	public String forumName;

	public String forumLevel;

	public String forumLogo;
	
	public String forumTips;

	public String threadsCount;

	public String postsCount;

	/** 未读主题数 */
	public String threadsNRCount;
	
	/** 未读回复 */
	public String postsNRCount;

	/**
	 * Names, counts and unread numbers are ignored when testing equality.
	 */
	@Override
	public boolean equals(Object o) {
			if(o instanceof TopicEnity){
				return ((TopicEnity) o).getForumId().equals(getForumId());
			}
		return false;
	}

	@Override
	public int hashCode() {
		return forumId == null ? 0 : forumId.hashCode();
	}

	public String getForumId() {
		return forumId;
	}

}
