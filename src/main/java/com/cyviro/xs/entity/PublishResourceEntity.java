/*
 * Serializable record of one broadcast resource post: publisher and holder details, text, flags,
 * attached images, comments, likes, a forwarded-post object and share data. Most strings start
 * empty and every list and nested object is created up front, so a fresh post can be rendered
 * without null checks on them.
 */
package com.cyviro.xs.entity;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.ArrayList;

public class PublishResourceEntity implements Serializable{

	private static final long serialVersionUID = 1L;

	public String agentUid = "";
	public String agentUidV2 = "";
	public String resourceId = "";
	public String resourceContent = "";
	public String resourceLabels = "";
	public String holdId = "";
	public String holdTel = "";
	/**
	 * Has no initializer and stays null until set, unlike the strings around it; erpsComment and
	 * erpsLike below are likewise null by default.
	 */
	public SpannableString resourceContentEmoji;
	public String publishName = "";
	public String publishTime = "";
	public String publishTimeStr = "";
	public String publishId = "";
	public String isLike = "";
	public String status = "";
	public String isWorld = "";
    public String resourceCity = "";
	public int showType = 0; //查看图片类型：0为多图，1为单图，2为头像
	public String holdName = "";
	public String holdSellerName = "";
	public String headImage = "";
	public String isTop = "";//0:不是；1：置顶
	public String erpsComment;; //用户的备注
	public String erpsLike; //喜欢编辑宣传词
	public String saleTel = "";
	public String holdAvatar = ""; //头像
	public String resourceMoneyScale = "";

	public ArrayList<PublishResourceAttachmentEntity> imageAt = new ArrayList<PublishResourceAttachmentEntity>(); //存放与资源相关的image
	public String attachmentEntities = "";

	public ArrayList<ResourceCommentEntity> erpsCommentList = new ArrayList<ResourceCommentEntity>();//经纪人对资源评论的集合
	public ArrayList<ResourceCommentEntity> erpsLikeList = new ArrayList<ResourceCommentEntity>();//经纪人点赞的集合

	public ResourceRelayEntity resourceRelayEntity = new ResourceRelayEntity(); //广播转发存入的广播数据

	public String resourceTag = ""; //标签
    public String goodProbability = ""; //优质则显示';1：显示，0：不显示
    public String corporateName = ""; //广告名称
    public String starLevel = "0"; //经纪人评分（星级）
	/**
	 * Images appear in three forms: this comma-separated string, the attachmentEntities string and
	 * the imageAt list; the class keeps them as separate fields.
	 */
	public String image = ""; //多个图片由逗号分隔
	public int isMe = 0;// 1 = 是自己广播过来的资源，0=非自己
    public String resourcePropertyList = "";   //广播每项属性。
    /**
     * Defaults to 0, which by its own codes means publishing is allowed, while canDelete below
     * also defaults to 0, meaning not deletable.
     */
    public int isCooperate = 0;//是否能发布合作，0：可以发布；1：不能发布
    public String protocolContent = "";   //广播默认合作内容。
    public int canDelete = 0;// 1 = 是自己广播过来可以删除,0：不可删除

	public String toatlPriceStr = "";//成交价，已经添加“万”

	public String cooperationId = ""; //协作广播Id
	public String mainTitle = ""; //协作广播主标题
	public String subTitle = "";    //协作广播副标题


	public ShareInfoEntity shareInfo = new ShareInfoEntity(); //分享楼盘的类。
}
