/*
 * Serializable holder of one menu level's string items, starting as an empty list, and an int
 * position that starts at 0.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多级菜单实体类
 */
public class MultiMenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<String> data = new ArrayList<>();
    public int position;
}
