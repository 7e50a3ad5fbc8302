/*
 * Shows a three-wheel picker for province, city and district, and reports the chosen names through
 * ChooseCitiesCallback. The constructor loads the GBK-encoded asset city.json into mJsonObj with
 * intiData2. initDatas then parses it into the province array and two lookup maps, and records the
 * preselect positions for the names passed in. After that, the wheels are bound and filled in
 * province, city, area order. Wheel changes cascade through onChanged: a new province rebuilds the
 * city and area wheels, and a new city rebuilds the area wheel. The positive button calls
 * showChoose, which reads the wheels' current state and passes it to the callback.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市选择对话框
 * 
 */
public class ChooseCitiesDialog  implements OnWheelChangedListener{
	/** 城市数据 JSON */
	private JSONObject mJsonObj;
	/**
	 * Created in the constructor with R.style.dialog and shown at the end of it, so the caller
	 * never needs to call show.
	 */
	public Dialog dialog;
	public Context context;
	/** 选择省份的转轮*/
    private WheelView mProvince;
    /** 选择市的转轮*/
    private WheelView mCity;
    /** 选择区的转轮*/
    private WheelView mArea;
    /** 存放省份的数组 */
    private String[] mProvinceDatas;
    /** key - 省  value - 市 */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
    /** key - 市 values - 区 */
    private java.util.Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();
    
    /** 当前省的名称  */
    private String mCurrentProviceName;
    /** 当前市的名称   */
    private String mCurrentCityName;
    /** 当前区的名称   */
    private String mCurrentAreaName = "";
    public ChooseCitiesCallback dialogCallback;
    /**
     * Initial names to preselect; matching against the data uses contains, not equality.
     */
    public String curProvince, curCity, curArea;
    /**
     * provincePos and cityPos are set by initDatas; areaPos is recomputed in setArea. All default
     * to 0 when nothing matches.
     */
    int provincePos,cityPos,areaPos;

	/**
	 * Dismisses first and then reports through showChoose; the constructor's positive button does
	 * the same two steps in the opposite order.
	 */
	public View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			switch(v.getId())
			{
			case R.id.ok:
				dialog.dismiss();
				showChoose();
				break;
			case R.id.cancel:
				dialog.dismiss();
				break;
			}
		}
	};

    public ChooseCitiesDialog(Context context, String province, String city,String area, ChooseCitiesCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(this.context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		this.curProvince = province;
		this.curCity = city;
		this.curArea = area;
		// Must run before initDatas, which reads the mJsonObj this call fills.
		intiData2();
		
		View view = LayoutInflater.from(context).inflate(R.layout.cities, null);
		Button btnOK = (Button) view.findViewById(R.id.postive_btn);
		Button btnCancel = (Button) view.findViewById(R.id.cancel_btn);
		// Reports the selection before dismissing, so the callback sees the wheels as they were
		// when tapped.
		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showChoose();
				dialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
        mProvince = (WheelView) view.findViewById(R.id.id_province);
        mCity = (WheelView) view.findViewById(R.id.id_city);
        mArea = (WheelView) view.findViewById(R.id.id_area);
 
        // Sets provincePos and cityPos, so it has to come before setProvince, setCity and
        // setArea.
        initDatas();
 
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);
 
        mProvince.setVisibleItems(7);
        mCity.setVisibleItems(7);
        mArea.setVisibleItems(7);
        // The order matters: setCity reads the province wheel's current item, and setArea reads
        // the city wheel's item and the mCurrentProviceName set by setCity.
        setProvince();
        setCity();
        setArea();
		dialog.setContentView(view);
		dialog.show();
	}
    
    private void setProvince() {
        mProvince.setViewAdapter(new ArrayWheelAdapter<String>(context, mProvinceDatas));
        // The wheel is moved only when a non-empty initial province was given. An empty string
        // would match every province in initDatas and leave provincePos at the last index.
        if(curProvince!=null && !"".equals(curProvince)){
        	mProvince.setCurrentItem(provincePos);
        }
    }
 
    /**
     * Falls back to a single empty entry when the province has no city list, for example when it
     * had no "c" array.
     */
    private void setCity() {
        int pCurrent = mProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[] { "" };
        }
        mCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
        // cityPos comes from whichever province's list last matched curCity in initDatas, not
        // necessarily the province shown here.
        mCity.setCurrentItem(cityPos);
    }
    
    private void setArea(){
    	int pCurrent = mCity.getCurrentItem();
    	String[] cities = mCitisDatasMap.get(mCurrentProviceName);
    	// Sets mCurrentCityName, which is both the key into mAreaDatasMap and the city name
    	// showChoose reports.
    	mCurrentCityName = cities == null ? "" : cities[pCurrent];
        String[] areas = mAreaDatasMap.get(mCurrentCityName);
 
        if (areas == null) {
            areas = new String[] { "" };
        }
        mArea.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
        // The area position is taken from the chosen city's own area list.
        areaPos = 0;
        for (int k = 0; k < areas.length; k++) {
            // The last area whose trimmed name is contained in curArea wins. For example, areas
            // {"A","B"} with curArea "xB" give areaPos 1.
            if(curArea!=null && curArea.contains(areas[k].trim())){
                areaPos = k;
            }
        }
        mArea.setCurrentItem(areaPos);
    }
    
    /**
     * Rebuilds the area wheel for the city wheel's current item and jumps to its first area. Any
     * exception leaves the wheel unchanged.
     */
    private void updateAreas() {
        try {
        	int pCurrent = mCity.getCurrentItem();
        	String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        	mCurrentCityName = cities == null ? "" : cities[pCurrent];
            String[] areas = mAreaDatasMap.get(mCurrentCityName);
            if (areas == null) {
                areas = new String[] { "" };
            }
            mArea.setViewAdapter(new ArrayWheelAdapter<String>(context, areas));
            mArea.setCurrentItem(0);
		} catch (Exception e) {
		}
    }
 
    /**
     * Rebuilds the city wheel for the newly selected province and resets it to item 0. It then
     * refreshes the areas so the district list follows the new first city.
     */
    private void updateCities() {
    	try {
    		int pCurrent = mProvince.getCurrentItem();
            mCurrentProviceName = mProvinceDatas[pCurrent];
            String[] cities = mCitisDatasMap.get(mCurrentProviceName);
            if (cities == null) {
                cities = new String[] { "" };
            }
            mCity.setViewAdapter(new ArrayWheelAdapter<String>(context, cities));
            mCity.setCurrentItem(0);
            updateAreas();
		} catch (Exception e) {
		}
    }
    
    /**
     * Expects "citylist" to be an array of objects. Each has a "p" name and an optional "c" array
     * of cities; each city has an "n" name and an optional "a" array of areas with an "s" name.
     */
    private void initDatas(){
    	try {
			JSONArray listArray = mJsonObj.getJSONArray("citylist");
			mProvinceDatas = new String[listArray.length()]; 
			for(int i = 0; i < listArray.length(); i++){
				JSONObject provinceObj = listArray.getJSONObject(i);
				String provinceName = provinceObj.getString("p");
				mProvinceDatas[i] = provinceName;
				
				// The last province whose name contains curProvince sets provincePos.
				if(curProvince!=null && provinceName.contains(curProvince)){
					provincePos = i;
				}
				
				JSONArray cityArray = null;
				try {
					 cityArray = provinceObj.getJSONArray("c");
				} catch (Exception e) {
					// A province with no "c" array gets no map entry, so setCity shows one empty
					// city for it.
					continue;
				}
				
				String[] cityNameArray = new String[cityArray.length()];
				for (int j = 0; j < cityArray.length(); j++) {
					JSONObject cityObj = cityArray.getJSONObject(j);
					String cityName = cityObj.getString("n");
					// Names without 县, 市 or 区 that do not end in 盟 or 自治州 get 市 appended; for
					// example, "X" becomes "X市". This normalized name is both the area-map key and
					// what the callback receives.
					if(!cityName.trim().contains("县") && !cityName.trim().contains("市") && !cityName.trim().contains("区") && !cityName.trim().endsWith("盟")
							&& !cityName.trim().endsWith("自治州")){
						cityName += "市";
					}
					cityNameArray[j] = cityName.trim();
					if(curCity!=null && cityName.contains(curCity)){
						cityPos = j;
					}
					
					JSONArray areaArray = null;
					try {
						 areaArray = cityObj.getJSONArray("a");
					} catch (Exception e) {
						// Skips only this city's areas. Its name is already stored, but it gets no
						// area list, so the area wheel shows one empty entry.
						continue;
					}
					
					String[] areaNameArray = new String[areaArray.length()];
					for (int k = 0; k < areaArray.length(); k++) {
						JSONObject areaObj = areaArray.getJSONObject(k);
						areaNameArray[k] = areaObj.getString("s");
					}
					// Keyed by the trimmed name so lookups with cityNameArray entries match. A
					// city name repeated in another province overwrites the earlier list.
					mAreaDatasMap.put(cityName.trim(), areaNameArray);
				}
				
				mCitisDatasMap.put(provinceName, cityNameArray);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	// Dropped once parsed, so a second initDatas call would need the JSON loaded again first.
    	mJsonObj = null;
    }
 
    /**
     * Reads the same asset in raw 1024-byte chunks, decoding each chunk as GBK on its own, and
     * parses the result into mJsonObj.
     */
    private void initJsonData() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is;
			is = context.getAssets().open("city.json");
			int len = -1;
			byte[] buf = new byte[1024];
			while ((len = is.read(buf)) != -1) {
				sb.append(new String(buf, 0, len, "gbk"));
			}
			is.close();
			mJsonObj = new JSONObject(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Reads city.json line by line as GBK and joins the lines without separators before parsing.
     * On any failure it prints the stack trace and leaves mJsonObj unchanged.
     */
    public void intiData2() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is;
			is = context.getAssets().open("city.json");
			InputStreamReader isr = new InputStreamReader(is, "GBK");
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			br.close();
			is.close();
			mJsonObj = new JSONObject(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    /**
     * Returns the asset's lines joined without newlines, decoded with the platform default
     * charset, or null if reading fails. The reader is closed in finally either way.
     */
    public String getFromAssets(String fileName){
		BufferedReader bufReader = null;
		try {
			InputStreamReader inputReader = new InputStreamReader(context.getAssets().open(fileName));
			bufReader = new BufferedReader(inputReader);
			String line="";
			String Result="";
			while((line = bufReader.readLine()) != null){
					Result += line;
			}
			return Result;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}


	/**
	 * Routes each change by wheel identity. Province and city changes cascade, while an area
	 * change only records the name; exceptions are swallowed.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		try {
			if (wheel == mProvince) {
	            updateCities();
	        } else if (wheel == mCity) {
	        	updateAreas();
	        } else if (wheel == mArea) {
	        	// Ignores area changes while no city is selected or the city has no area list.
	        	if(mCurrentCityName.length() == 0 || mAreaDatasMap.get(mCurrentCityName) == null)
	                return;
	            mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[newValue];
	        }
		} catch (Exception e) {
		}
	}
	
	/**
	 * Reads the area index from the wheel at confirm time rather than relying on mCurrentAreaName.
	 * It reports "" when the current city has no area list, and calls dialogCallback without a
	 * null check.
	 */
	public void showChoose(){
		int p = 0;
		try {
			p = mArea.getCurrentItem();
		} catch (Exception e) {
		}
		if(mAreaDatasMap.get(mCurrentCityName)!=null){
			mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[p];
		}else{
			mCurrentAreaName = "";
		}
		dialogCallback.enter(mCurrentProviceName,mCurrentCityName,mCurrentAreaName);
	}
	
	/**
	 * Receives the province, normalized city and area names; any of them may be an empty string
	 * when the data had no entry.
	 */
	public interface ChooseCitiesCallback{
		public void enter(String province, String city, String area);
	}
}
