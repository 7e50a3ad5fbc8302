// Stands in for the lljjcoder city picker's com.lljjcoder.bean.ProvinceBean (not served): a province picked on the wheel.
package com.lljjcoder.bean;

public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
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
