/*
 * Summarizes one rental listing as public fields, with price, coordinates and counts already typed
 * as numbers. A single helper, getUpdateTimeDate, turns the UpdateTime text into a Date on demand.
 * UpdateTimeStr is a separate text field that the helper does not touch.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 租房详情数据Entity
 */
public class RentHousesEntity implements Serializable {
    public static final long serialVersionUID = 8778592939519728228L;
    public String AreaName;// 区域名称
    public String Id;// 房源id
    public String PropertyName;// 小区名称
    public String TitleExtend;// 标题
    public String Pic;// 图片地址
    public double Longitude;// 经度
    public double Latitude;// 纬度
    public int PicCount;// 图片数量
    public String UpdateTime;// 更新时间
    public String UpdateTimeStr;
    public String PrivateDescription;// 房源描述
    public double Price;// 房源金额
    public boolean IsHasSunPan;// 是否有钥匙盘
    public int Channel;// 房源渠道
    public int ApproveStatus;// 认证渠道
    public int BrowseCount;// 浏览次数
    public String Area;// 房源面积
    public int Room;// 房源室 几室
    public int Hall;
    public int Orientation;// 房源朝向
    public int Floor;// 房源楼层
    public int BuildTime;// 修建时间
    public boolean IsSharing;// 是否分享


    /**
     * Returns null when StringUtil.notEmpty rejects UpdateTime or when the text lacks the word
     * Date. Otherwise it reads the text between the first ( and the last ) as epoch milliseconds,
     * so /Date(1500000000000)/ gives a Date at 1500000000000 ms. UpdateTime itself is left
     * unchanged.
     */
    public Date getUpdateTimeDate() {

        Date da = null;
        if (StringUtil.notEmpty(UpdateTime)) {
            if (UpdateTime.indexOf("Date") != -1) {

                // If the text between the brackets is not a valid long, Long.parseLong throws
                // NumberFormatException, which this method does not catch.
                String userinfoInfo = UpdateTime.substring(
                        UpdateTime.indexOf("(") + 1,
                        UpdateTime.lastIndexOf(")"));
                da = new Date(Long.parseLong(userinfoInfo));
            }
        }
        return da;
    }
}
