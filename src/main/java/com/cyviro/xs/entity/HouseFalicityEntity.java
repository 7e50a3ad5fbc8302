/*
 * Holds one selectable tag: its text, a drawable resource ID for the selected state, another for
 * the unselected state, and the selected flag. The two-argument constructor keeps the default
 * unselected drawable and leaves isSel false.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.activity.R;

import java.io.Serializable;

public class HouseFalicityEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 优势标签
	 */
	public String title = "";

	/**
	 * 标签所对应图片
	 */
	public int image = R.drawable.huxing;

	/**
	 * 标签所对应图片未选中
	 */
	public int imageNoSel = R.drawable.icon_good_comment;

	/**
	 * 是否选中 默认未选
	 */
	public boolean isSel = false;

	public HouseFalicityEntity(String title, int image) {
		this.title = title;
		this.image = image;
	}

	public HouseFalicityEntity(String title, int image, int imageNoSel,
							   boolean isSel) {
		this.title = title;
		this.image = image;
		this.imageNoSel = imageNoSel;
		this.isSel = isSel;
	}
}
