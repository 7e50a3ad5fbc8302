/*
 * Room layout details, all kept as text that defaults to empty, including counts such as floor and
 * room number. Numeric use of any of them needs parsing.
 */
package com.cyviro.xs.entity;

import java.io.Serializable;

public class RoomEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    public String roomNumber = ""; // 几室
    public String floor = ""; // 几楼
    public String roomArea = ""; // 面积
    public String bedRoom = ""; // 几室几卫
    public String kitchenRoom = ""; // 几厅
    public String livingRoom = "";
    public String bathRoom = "";
}
