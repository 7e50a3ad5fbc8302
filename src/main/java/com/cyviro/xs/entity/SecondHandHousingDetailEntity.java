/*
 * Serializable detail record for a second-hand housing listing, holding price, room counts, area,
 * location, school and description fields plus image and follow arrays. Its only logic is
 * getBuildTime, which rewrites the BuildTime string in place into either a year text or a
 * placeholder.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Tools;

import java.io.Serializable;
import java.util.Date;

public class SecondHandHousingDetailEntity implements Serializable {
    
    public static final long serialVersionUID = 166900372783298987L;

    public String Id;
    
    /** 房源id */
    public String IndentId;

    public boolean JustTheOne;

    public boolean MoreThan5Year;

    /** 缴税方式 */
    public int TaxPayMode;
    
    // --------核心字段--------
    /** 小区 */
    public String Cantavil;
    /** 地址 */
    public String Address;

    /** 栋 */
    public int NumberOfFloor;

    /** 号 */
    public int Floor;

    /** 总价 */
    public double TotalPrice;

    /** 单价 */
    public double UnitPrice;

    /** 几室 */
    public int NumberOfRoom;

    /** 几厅 */
    public int NumberOfHall;

    /** 几卫 */
    public int NumberOfToilet;

    /** 几阳台 */
    public int NumberOfBalcony;

    /** 朝向 */
    public int ParlorOrientation;

    /** 物业类别 */
    public int PropertyCategory;

    /** 建筑面积 */
    public String FloorArea;

    /** 建好时间 */
    public String BuildTime;

    /** 户型类别 */
    public int PropertyType;

    /** 物业管理费 */
    public String BuildingMgtFee;
    
    // --------其他字段--------

    /** 房子情况:可空 */
    public int HouseFitment;
    
    /** 经纬度 */
    public double Latitude;
    public double Longitude;

    /** 首期（万） */
    public float ShouQi;
    
    /** 按揭年数 */
    public float AnJie;
    
    public String MiddleSchool;
    public String PrimarySchool;
    public String PrivateDescription;
    
    /** 房源描述 */
    public String HouseContent;

    public String AreaName;

    /**
     * Writes its result back into BuildTime, so later calls return the already converted text. A
     * value without "Date" is returned unchanged. When StringUtil.notEmpty rejects the value, or
     * when any exception occurs, the result is 未知.
     */
    public String getBuildTime(){
    	try {
    		if(StringUtil.notEmpty(BuildTime)){
    			if(BuildTime.indexOf("Date")!=-1){
					// Uses the digits between the first "(" and the last ")" as epoch
					// milliseconds. If either bracket is missing, the indexes become 0 and -1,
					// substring throws, and the catch sets 未知.
					String dateStr = BuildTime.substring(BuildTime.indexOf("(")+ 1,BuildTime.lastIndexOf(")"));
					Date ddate=new Date(Long.parseLong(dateStr));
					BuildTime=Tools.getTimeYear(ddate);
					// A timestamp near zero formats as 1970, so that year is also mapped to the
					// unknown placeholder.
					if(BuildTime.equals("1970")){
						BuildTime="未知";
					}
				}
    		}else{
    			BuildTime="未知";
    		}
		} catch (Exception e) {
			BuildTime="未知";
		}
		return BuildTime;
    }

	/**
	 * Both arrays stay null until they are filled; no empty default is created.
	 */
	public HouseImageEntity[] DemandImage;
	public HouseFollowEntity[] Follow;
}
