/*
 * Serializable bean with private fields behind getters and setters, holding an ad id, an int flag,
 * a link and a photo file path.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class TestDatabaseEntity implements Serializable {
    private static final long serialVersionUID = 1509816268025233963L;
    private String AdId;
    private int Flag;
    private String Link;
    private String PhotoFile;

    /* getset */
    public String getAdId() {
        return AdId;
    }

    /**
     * Each setter assigns its parameter directly with no checks. Flag defaults to 0 and the
     * strings default to null.
     */
    public void setAdId(String adId) {
        AdId = adId;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int flag) {
        Flag = flag;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getPhotoFile() {
        return PhotoFile;
    }

    public void setPhotoFile(String photoFile) {
        PhotoFile = photoFile;
    }

    /**
     * Static accessor for the serialization version constant; it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

}
