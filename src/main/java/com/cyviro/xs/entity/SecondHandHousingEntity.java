/*
 * Serializable list item for a second-hand housing listing. UpdateTime may hold epoch milliseconds
 * wrapped in parentheses after the word "Date". getUpdateTimeDate reads that value as a Date, and
 * getUpdateTimeStr replaces the field with a short date text.
 */
package com.cyviro.xs.entity;

import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.StringUtil;

import java.io.Serializable;
import java.util.Date;

public class SecondHandHousingEntity implements Serializable {
	public static final long serialVersionUID = -8712084734423002050L;
	
	public String Id;
	public int Channel;
	
	/** 发布者姓名 */
	public String UserName;
	
	public String TitleExtend;
	public String PhoneNum;
	public int ApproveStatus;
	
	public int BrowseCount;
	
	public String PropertyName;
	
	public String UpdateTime;
	
	public String UpdateTimeStr;
	/**
	 * Returns null when UpdateTime is empty or lacks "Date". It has no catch, so a malformed
	 * number or a missing bracket throws to the caller.
	 */
	public Date getUpdateTimeDate(){
		Date date = null;
		if(StringUtil.notEmpty(UpdateTime)){
			if(UpdateTime.indexOf("Date")!=-1){
				// For example, "/Date(1500000000000)/" yields 1500000000000 ms, taken from between
				// the first "(" and the last ")".
				String dateStr = UpdateTime.substring(UpdateTime.indexOf("(")+ 1,UpdateTime.lastIndexOf(")"));
				date=new Date(Long.parseLong(dateStr));
			}
		}
		return date;
	}
	
	
	/**
	 * Overwrites UpdateTime with the formatted date, so call getUpdateTimeDate first if the raw
	 * Date is needed. Any failure sets the field to an empty string.
	 */
	public String getUpdateTimeStr(){
		try {
			if(StringUtil.notEmpty(UpdateTime)){
	    		if(UpdateTime.indexOf("Date")!=-1){
	    			String dateStr = UpdateTime.substring(UpdateTime.indexOf("(")+ 1,UpdateTime.lastIndexOf(")"));
					Date ddate=new Date(Long.parseLong(dateStr));
					UpdateTime=DateTimeHelper.parseShortDate(ddate);
	    		}
	    	}
		} catch (Exception e) {
			UpdateTime="";
		}
    	return UpdateTime;
    }
	
	public int PicCount;
	public int Hall;
	public String AreaName;
	public int Room;
	public double TotalPrice;
	public double Longitude;
	public int Orientation;
	public String DemandId;
	public String Pic;
	public String PrivateDescription;
	public double Latitude;
	public String Area;
	public String DetailStatus;
	
	public boolean IsHasSunPan;
}
