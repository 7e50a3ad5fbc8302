package com.cyviro.xs.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.SecondHandHouseResourceEntity;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送信息内容
 *
 */
@MessageTag(value = "app:house", flag = 3)
public class HouseMessageContent extends MessageContent {
	
	private String subTitle;

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getExtType() {
		return extType;
	}

	public void setExtType(String extType) {
		this.extType = extType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	private String title;
	
	private String image;
	
	private String extType;
	
	private String url;
	
	private String salesId;
	
	private String agentId;
	
	public HouseMessageContent() {
	}
	

	public HouseMessageContent(byte[] data) {
		
		String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("subTitle"))
                setSubTitle(jsonObj.optString("subTitle"));
            
            if (jsonObj.has("title"))
                setTitle(jsonObj.optString("title"));
            
            if (jsonObj.has("image"))
                setImage(jsonObj.optString("image"));
            
            if (jsonObj.has("extType"))
                setExtType(jsonObj.optString("extType"));
            
            if (jsonObj.has("url"))
                setUrl(jsonObj.optString("url"));
            
            if (jsonObj.has("salesId"))
                setSalesId(jsonObj.optString("salesId"));
            
            if (jsonObj.has("agentId"))
                setAgentId(jsonObj.optString("agentId"));
        } catch (JSONException e) {
        }
        

	}

	@Override
	public byte[] encode() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("title", getTitle());
			jsonObject.put("subTitle", getSubTitle());
			jsonObject.put("extType", getExtType());
			jsonObject.put("image", getImage());
			jsonObject.put("url", getUrl());
			jsonObject.put("salesId",getSalesId());
			jsonObject.put("agentId", getAgentId());
		} catch (Exception e) {
			
		}
		 try {
	            return jsonObject.toString().getBytes("UTF-8");
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return null;
	}

	public HouseMessageContent(Parcel in) {
		setSubTitle(ParcelUtils.readFromParcel(in));
		setTitle(ParcelUtils.readFromParcel(in));
		setExtType(ParcelUtils.readFromParcel(in));
		setImage(ParcelUtils.readFromParcel(in));
		setUrl(ParcelUtils.readFromParcel(in));
		setSalesId(ParcelUtils.readFromParcel(in));
		setAgentId(ParcelUtils.readFromParcel(in));

	}

	public static final Parcelable.Creator<HouseMessageContent> CREATOR = new Parcelable.Creator<HouseMessageContent>() {

		@Override
		public HouseMessageContent createFromParcel(Parcel source) {
			return new HouseMessageContent(source);
		}

		@Override
		public HouseMessageContent[] newArray(int size) {
			return new HouseMessageContent[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtils.writeToParcel(dest, getSubTitle());
		ParcelUtils.writeToParcel(dest, getTitle());
		ParcelUtils.writeToParcel(dest, getExtType());
		ParcelUtils.writeToParcel(dest, getImage());
		ParcelUtils.writeToParcel(dest, getUrl());
		ParcelUtils.writeToParcel(dest, getSalesId());
		ParcelUtils.writeToParcel(dest, getAgentId());
	}

	/**
	 * 根据二手房源生成房源消息
	 */
	public static HouseMessageContent obtain(SecondHandHouseResourceEntity entity) {

		HouseMessageContent messageContent = new HouseMessageContent();
		messageContent.setTitle(entity.mainTitle);
		messageContent.setSubTitle(entity.subTitle);
		messageContent.setExtType("esfProject");//此处的esfProject为页面的类型
		messageContent.setImage(entity.image);
		messageContent.setUrl(entity.url);
		messageContent.setSalesId(entity.salesId);
		messageContent.setAgentId(GlobalApplication.sharePreferenceUtil.getAgent().agentId);
		return messageContent;
	}

}
