package com.cyviro.xs.activity.StarAgent;

/**
 * 小区设置页的数据（页面只持有一个实例）
 */
public class StarAgentCommunitySetEntity {
}
