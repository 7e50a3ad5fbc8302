// Stands in for the lljjcoder city picker's com.lljjcoder.citywheel.CityConfig (not served): how the picker looks
// (title, wheels shown, items visible) and which province, city and district it opens on.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    String title;
    int visibleItems = 5;
    String defaultProvinceName;
    String defaultCityName;
    String defaultDistrict;
    boolean provinceCyclic;
    boolean cityCyclic;
    boolean districtCyclic;
    WheelType wheelType = WheelType.PRO_CITY_DIS;
    boolean showGAT = true;

    public String getTitle() {
        return title;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    /** Whether Hong Kong, Macau and Taiwan are offered. */
    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {

        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            config.visibleItems = count;
            return this;
        }

        public Builder province(String name) {
            config.defaultProvinceName = name;
            return this;
        }

        public Builder city(String name) {
            config.defaultCityName = name;
            return this;
        }

        public Builder district(String name) {
            config.defaultDistrict = name;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            config.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            config.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            config.districtCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            config.wheelType = type;
            return this;
        }

        public Builder setShowGAT(boolean show) {
            config.showGAT = show;
            return this;
        }

        /**
         * Returns the builder's own instance, so builder calls made after build still change the
         * returned config, while the lljjcoder builder builds a new CityConfig from its values.
         */
        public CityConfig build() {
            return config;
        }
    }
}
