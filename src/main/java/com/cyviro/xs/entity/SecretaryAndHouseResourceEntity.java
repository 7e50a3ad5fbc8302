/*
 * Serializable container holding screenAgent and customer list strings alongside a
 * ScreenAgentEntity and a list of SecondHandHouseResourceEntity. Every field starts non-null, so
 * callers can add to the list directly.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecretaryAndHouseResourceEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String screenAgent = "";
	public ScreenAgentEntity agentEntity = new ScreenAgentEntity();
	public String customerForsaleList = "";
	public String customerHouseResourcesList = "";
	public List<SecondHandHouseResourceEntity> houseResourceEntities = new ArrayList<SecondHandHouseResourceEntity>();
}
