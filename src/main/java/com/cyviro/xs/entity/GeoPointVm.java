/*
 * Holds a map point as latitude and longitude doubles, plus a title.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class GeoPointVm implements Serializable {

	private static final long serialVersionUID = -7537312802256042903L;
	public double Latitude;
    public double Longitude;
    public String Title;
}
