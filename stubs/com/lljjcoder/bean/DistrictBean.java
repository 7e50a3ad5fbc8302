// Stands in for the lljjcoder city picker's com.lljjcoder.bean.DistrictBean (not served): a district picked on the wheel.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String name;

    public DistrictBean(String name) {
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
