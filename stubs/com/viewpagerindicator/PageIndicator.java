// Stands in for the ViewPagerIndicator fork's com.viewpagerindicator.PageIndicator (not served as a jar): an
// indicator bound to a ViewPager, showing a set number of pages (the pager itself may loop over many more).
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view, int initialPosition);

    void setPageIndicatorCount(int count);
}
