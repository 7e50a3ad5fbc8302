// Stands in for the lljjcoder city picker's com.lljjcoder.bean.CityBean (not served): a city picked on the wheel.
package com.lljjcoder.bean;

public class CityBean {

    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
