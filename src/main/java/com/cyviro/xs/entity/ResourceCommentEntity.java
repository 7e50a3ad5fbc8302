/*
 * One comment on an estate resource, with author, content, moderation and agent-rating fields.
 * Every text field defaults to empty; postContentEmoji is the only field with no default.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;

public class ResourceCommentEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String postId = "";
    public String estateResourceId = "";
    public String createUserId = "";
    public String createUser = "";
    public String createUserAvatar = "";
    public String createTime = "";
    public String postContent = "";
    public String userip = "";
    public String postQuote = "";
    public String tSort = "";
    public String postStatus = "";
    public String postType = "";
    public String deleteUserId = "";
    public String deleteUser = "";
    public String deleteTime = "";
    public String commentUserName = "";

    /**
     * Styled form of postContent for display. It stays null until a caller builds it, since it has
     * no default.
     */
    public SpannableString postContentEmoji;
    public String isOwn = ""; // 是否必须填写电话和星级
    /**
     * Starts as the text 0 rather than empty, so an unrated comment still parses as a number.
     */
    public String starLevel = "0"; // 星级
    public String agentTel = ""; // 电话
    public String goodProbability = ""; // 实时好评率

    public String corporateName = "";// 公司全称
    public String agentUid = "";// 代理人uid
    public String agentUidV2 = "";// 代理人uidV2

    public ResourceCommentEntity() {

    }

}
