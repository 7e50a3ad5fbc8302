package com.cyviro.xs.data.dynamic;

import java.util.Date;

public class DownloadData {

    private static DownloadData sInstance;
    private static CityArea sCityArea;

    public static DownloadData getInstance() {
        if (sInstance == null)
            sInstance = new DownloadData();
        return sInstance;
    }

    public static CityArea getCityArea() {
        if (sCityArea == null)
            sCityArea = DownloadData.getInstance().new CityArea();

        return sCityArea;
    }

    /**
     * 城市区域
     */
    public class CityArea extends BaseDownload {

        private String TAG = CityArea.class.getSimpleName();

        private Date version;
    }

}
