// Stands in for contrarywind's com.contrarywind.adapter.WheelAdapter (not served): the items of a wheel.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
