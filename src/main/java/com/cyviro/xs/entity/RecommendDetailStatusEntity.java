/*
 * Pairs a status name with an integer code. The empty constructor matches the default one.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class RecommendDetailStatusEntity implements Serializable {

	private static final long serialVersionUID = 1760672649552379367L;
	
	public String name;
	public int status;
	
	public RecommendDetailStatusEntity(){
		
	}

}
