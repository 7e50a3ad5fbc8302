/*
 * Serializable city advertisement with ids, name, titles, content, two photo file fields, a link,
 * an int flag and an SWF flag.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

/**
 * 城市广告返回值
 */
public class AdvertisingEntity implements Serializable {
    private static final long serialVersionUID = 1509816268025233963L;

    public String Id;

    public String AdId;

    public String Name;

    public String Title;

    public String SubTitle;

    public String Content;

    public String PhotoFile;

    public String PhotoFileS;


    public String Link;

    public int Flag;

    public boolean IsSwf;
}
