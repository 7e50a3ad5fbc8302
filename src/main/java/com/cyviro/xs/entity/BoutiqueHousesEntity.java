/*
 * Serializable quality-listing record whose getUpdateTime rewrites a "/Date(ms)/" update time into
 * display text when read.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.io.Serializable;
import java.util.Date;

/**
 * 描述：优质楼盘-实体
 */
public class BoutiqueHousesEntity implements Serializable {
    public static final long serialVersionUID = -3448139154442859862L;
    public String Id;
    public String Pic;
    public String PropertyName;
    public double Area;
    public int Room;
    public int Hall;
    public double TotalPrice;
    /**朝向*/
    public int Orientation;
    /**
     * Sunpan推荐理由
     */
    public String SunPanReason;
    public String AreaName;
    /**
     * 修改日期
     */
    public String UpdateTime;

    /**
     * 将"/Date(毫秒)/"格式的时间转换为显示格式，解析失败时置空
     */
    public String getUpdateTime() {
        try {
            if (StringUtil.notEmpty(UpdateTime)) {
                if (UpdateTime.indexOf("Date") != -1) {
                    // Takes the digits between the first '(' and last ')', e.g.
                    // "/Date(1500000000000)/" gives 1500000000000, parses them as epoch
                    // milliseconds and overwrites the field with the text Tools.getTimeMonth
                    // formats.
                    UpdateTime = UpdateTime.substring(
                            UpdateTime.indexOf("(") + 1, UpdateTime.lastIndexOf(")"));
                    UpdateTime = Tools.getTimeMonth(new Date(Long.parseLong(UpdateTime)));
                }
            }
        } catch (Exception e) {
            // A missing bracket or non-numeric digits throw here, and the field is cleared to an
            // empty string.
            UpdateTime = "";
        }
        return UpdateTime;
    }

}
