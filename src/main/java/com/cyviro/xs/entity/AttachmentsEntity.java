/*
 * Serializable forum attachment linking thread, post and forum ids to a file, its type, size,
 * width and height, all strings.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class AttachmentsEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	public String threadAttachmentId;
	public String threadId;
	public String postId;
	public String forumId;
	public String attachment;
	public String attachmentType;
	public String filesize;
	public String width;
	public String height;
}
