/*
 * Serializable item pairing a display string and a string list with an OptionValueEntity; all
 * three start non-null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitToPostEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String show = "";
	public OptionValueEntity vo = new OptionValueEntity();
	public List<String> showList = new ArrayList<String>();
}
