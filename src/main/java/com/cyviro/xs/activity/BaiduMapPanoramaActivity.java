/*
 * Shows a street panorama for a point handed over in the intent: the "title" extra heads the top
 * bar, the share button is hidden, and the two coordinate extras place the panorama view once,
 * when the screen is created.
 */
package com.cyviro.xs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.lbsapi.panoramaview.PanoramaView;

/**
 * 街景: the street panorama at the point the map screen hands over ("latitude", "longitude"),
 * titled with the map's title.
 */
public class BaiduMapPanoramaActivity extends BaseQueryActivity {

    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    PanoramaView panorama;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baidu_map_panorama);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty bar rather than failing.
        setTitleAndBackButton(title == null ? "" : title, true);
        shareBtn.setVisibility(View.GONE);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        // Longitude goes before latitude here, and a missing coordinate extra reads as 0.
        panorama.setPanorama(longitude, latitude);
    }
}
