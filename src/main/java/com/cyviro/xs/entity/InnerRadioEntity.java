/*
 * Holds one single-choice option group: a title, its options, the attribute key, and the chosen
 * submit value with its display text. The option list starts empty rather than null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 内部点选
 */
public class InnerRadioEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 返回数据
	 */
	public List<OptionValueEntity> optionValueEntities = new ArrayList<OptionValueEntity>();

	/**
	 * 属性名称
	 */
	public String keyValue = "";

	/**
	 * 属性value 提交值
	 */
	public String value = "";

	/**
	 * optionvalue text值
	 */
	public String paramName = "";
}
