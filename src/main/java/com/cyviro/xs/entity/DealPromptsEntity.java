/*
 * Holds one deal prompt with an image, a title and a color, all Strings that start null.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class DealPromptsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public String image;
    public String title;
    public String color;
}
