package com.cyviro.xs.view.base.sortlistview;

import com.cyviro.xs.entity.CityListEntity;

import java.util.Comparator;

/**
 * Orders cities by their sort letter, A to Z, with "#" (names not starting with a letter) last.
 * Cities with the same letter keep their order when used with a stable sort.
 */
public class PinyinComparator implements Comparator<CityListEntity> {

    @Override
    public int compare(CityListEntity o1, CityListEntity o2) {
        return SortLetters.compare(o1.sortLetters, o2.sortLetters);
    }
}
