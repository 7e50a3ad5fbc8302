/*
 * A building with its number, its name and a selection flag that starts false.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class RidgepoleEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String buildNo = "";
    public String buildName = "";
    public boolean isSel = false;
}
