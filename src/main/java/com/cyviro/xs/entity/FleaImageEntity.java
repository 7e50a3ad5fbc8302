/*
 * Holds one listing image as full and small URLs, with its own id and a fleaId.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class FleaImageEntity implements Serializable {

    private static final long serialVersionUID = -6837260555740921289L;

    public String fleaImageUrl;
    public String fleaImageId;
    public String fleaimageSmallUrl;
    public String fleaId;

}
