/*
 * Serializable forum thread row with ids, subject, times, counts and embedded share data. Its
 * ordering puts pinned threads ahead of unpinned ones.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/** 社区列表=>实体类 */
public class TopicListItemEntity implements Serializable,Comparable {
    private static final long serialVersionUID = 1L;
    
    public String forumId = "";
    /** 帖子ID */
    public String threadId;

    /** 帖子标题 */
    public String threadSubject;
    
    public String createTime;

    public String createTimeStr;

    public String viewCount;
    public String attachments;

    public String lastPoserId;

    /** 回复时间 */
    public String lastPostTime;

    /** 正文 */
    public String threadContent;

    /** 标签 */
    public String threadPostStatus = "";

    public String threadPostStatusStr;

    public String like;

    /** 回复数量 */
    public String replyCount;

    /** 赞 */
    public String likeCount;

    public String lastLike;

    /** 是否置顶 */
    public boolean isTop;
    
    //临时
    public int temp;

    public String shareUrl;

    public String sharePic;

    public ShareInfoEntity shareInfo = new ShareInfoEntity();

	/**
	 * Stores isTop as 1 or 0 in temp on both objects and returns the other's value minus this
	 * one's. For example, if this thread is pinned and the other is not, the result is 0 - 1 = -1,
	 * so this one sorts first. Equal pin states return 0, and a stable sort keeps their order.
	 * Writing temp on the argument is a side effect. Arguments of other types compare as equal.
	 */
	@Override
	public int compareTo(Object o) {
		if(o instanceof TopicListItemEntity){
			((TopicListItemEntity) o).temp=((TopicListItemEntity) o).isTop?1:0;
			temp=isTop?1:0;
			return ((TopicListItemEntity) o).temp-temp;
		}
		return 0;
	}
}
