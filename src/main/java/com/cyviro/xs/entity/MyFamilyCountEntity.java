/*
 * Serializable set of referral and reward counts plus a management link; the counts default to 0.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class MyFamilyCountEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

    public int recommendCount;//注册本期推荐人数
    public int familyCount;//注册共计推荐人数
    public int dealCount;//成交奖励
    public int visitCount;//活跃奖励

	public String teamLeaderAppManageUrl;
}
