/*
 * An album of the picture picker: name, picture count and cover path, all fixed in the constructor
 * with no setters.
 */
package com.cyviro.xs.entity;

/**
 * 一个相册：名称、图片数和封面图片路径
 */
public class AlbumModel {
    private String name;
    private int count;
    /**
     * May be null. AlbumHelper passes null for the recent album when there are no pictures.
     */
    private String cover;

    public AlbumModel(String name, int count, String cover) {
        this.name = name;
        this.count = count;
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getCover() {
        return cover;
    }
}
