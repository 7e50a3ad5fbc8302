// Stands in for Baidu Location SDK's com.baidu.location.LocationClientOption (not served): how a LocationClient
// should locate. The stand-in has no locating engine, so the settings are only kept.
package com.baidu.location;

/**
 * The settings are only stored: unlike Baidu's class, this stub has no getters, and LocationClient
 * never reads them.
 */
public class LocationClientOption {
    /**
     * Baidu's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private boolean isNeedAddress;
    private boolean isNeedLocationPoiList;
    private String addrType;
    private boolean enableSimulateGps;
    private boolean ignoreCacheException;
    private boolean ignoreKillProcess;
    private LocationMode locationMode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
        this.enableSimulateGps = enableSimulateGps;
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
        this.ignoreCacheException = ignoreCacheException;
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
        this.ignoreKillProcess = ignoreKillProcess;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
