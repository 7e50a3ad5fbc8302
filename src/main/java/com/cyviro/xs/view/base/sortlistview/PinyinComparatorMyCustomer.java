package com.cyviro.xs.view.base.sortlistview;

import com.cyviro.xs.entity.MyCustomersEntity;

import java.util.Comparator;

/**
 * Orders customers by their sort letter, A to Z, with "#" (names not starting with a letter or
 * digit) last.
 */
public class PinyinComparatorMyCustomer implements Comparator<MyCustomersEntity> {

    @Override
    public int compare(MyCustomersEntity o1, MyCustomersEntity o2) {
        return SortLetters.compare(o1.sortLetters, o2.sortLetters);
    }
}
