/*
 * Serializable group of follow-up entries under day and time labels. The child list starts empty,
 * so entries can be added right away.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmittedToPostItemEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String followDayList = "";

	public String timeStr = "";

	public List<SubmittedToPostItemChildEntity> submittedToPostItemChildEntities = new ArrayList<SubmittedToPostItemChildEntity>();
}
