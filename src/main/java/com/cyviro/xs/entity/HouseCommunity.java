/*
 * Holds one community entry with an area name, an area id, its own id and a Cantavil value, all as
 * Strings.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class HouseCommunity implements Serializable {

    private static final long serialVersionUID = -8712084734423002050L;

    public String AreaName;

    public String Id;

    public String Cantavil;

    public String AreaId;

}
