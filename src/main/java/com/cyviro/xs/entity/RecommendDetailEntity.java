/*
 * Groups a recommended customer with its status steps and follow-up records. The follow-up list
 * reuses RecommendEntity, and both lists are null until assigned.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendDetailEntity implements Serializable {

	private static final long serialVersionUID = -359878408948213610L;

	public RecommendEntity customer;
	public ArrayList<RecommendDetailStatusEntity> statusList;
	public ArrayList<RecommendEntity> statusFollowList;

}
