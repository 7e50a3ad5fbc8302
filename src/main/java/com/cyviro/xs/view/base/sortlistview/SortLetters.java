package com.cyviro.xs.view.base.sortlistview;

/**
 * The order of sort letters shared by the comparators: "#" after everything, the rest by text.
 */
final class SortLetters {

    private SortLetters() {
    }

    static int compare(String a, String b) {
        boolean aLast = "#".equals(a);
        boolean bLast = "#".equals(b);
        if (aLast || bLast) {
            return aLast == bLast ? 0 : (aLast ? 1 : -1);
        }
        return a.compareTo(b);
    }
}
