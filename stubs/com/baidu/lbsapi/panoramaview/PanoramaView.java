// Stands in for Baidu Panorama SDK's com.baidu.lbsapi.panoramaview.PanoramaView (not served): a plain, blank
// FrameLayout in place of the street-view renderer, so layouts can inflate it.
package com.baidu.lbsapi.panoramaview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PanoramaView extends FrameLayout {
    public PanoramaView(Context context) {
        super(context);
    }

    public PanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for the street view at a point (longitude, latitude); with no renderer, nothing is shown. */
    public void setPanorama(double lon, double lat) {
    }
}
