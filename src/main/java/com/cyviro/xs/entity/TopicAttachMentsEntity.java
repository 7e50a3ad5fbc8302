/*
 * Serializable attachment record linking forum, thread and post ids to an attachment. Size, height
 * and width are strings and need parsing before arithmetic.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class TopicAttachMentsEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String forumId;
	public String postId;

	public String threadId;
	public String threadAttachmentId;

	public String attachment;
	public String attachmentType;

	public String filesize;

	public String height;
	public String width;
}
