/*
 * Shows a titled grid of cities and lets the user pick one. setCityData copies the given entities
 * into a local list and passes them to the adapter, whose convert step paints a cell orange on the
 * selected background when its isSeleted flag is set. A tap first asks the host's CitySelCallBack
 * to reset, then flags the tapped city, redraws the grid and reports the city through hasSel.
 * setTitle, setCityData and reset use views and the adapter built in onCreateView, so they must be
 * called after it.
 */
package com.cyviro.xs.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.view.NoScrollGridView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityListGridViewFragment extends Fragment {
    private QuickAdapter<CityListEntity> quickAdapter;
    private NoScrollGridView noScrollGridView;
    private TextView titleTv;
    private CitySelCallBack citySelCallBack;
    /**
     * Holds the same entity objects the adapter shows, so a flag changed through this list is what
     * the next redraw paints.
     */
    private List<CityListEntity> cityListEntities = new ArrayList<CityListEntity>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.city_list_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById( R.id.title_tv );
        noScrollGridView = (NoScrollGridView) view.findViewById( R.id.city_grid_view );
        quickAdapter = new QuickAdapter<CityListEntity>( view.getContext(), R.layout.city_grid_item ) {
            @Override
            protected void convert( BaseAdapterHelper helper, final CityListEntity item ) {
                helper.setText( R.id.city_name_tv , item.cityName );
                // Both branches set colour and background, because recycled cells would otherwise
                // keep the look of a city shown in them before.
                if (item.isSeleted) {
                    helper.setTextColor( R.id.city_name_tv , getResources().getColor( R.color.button_normal_orange ) );
                    helper.getView( R.id.city_name_tv ).setBackgroundResource( R.drawable.city_grid_item_sel_bg );
                } else {
                    helper.setTextColor( R.id.city_name_tv , getResources().getColor( R.color.c3 ) );
                    helper.getView( R.id.city_name_tv ).setBackgroundResource( R.drawable.city_grid_item_unsel_bg );
                }

                helper.getView( R.id.city_name_tv ).setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // Without a callback a tap changes nothing. reset runs before the flag is
                        // set, so any clearing it triggers, such as this fragment's own reset,
                        // cannot undo the new choice.
                        if (citySelCallBack != null) {
                            citySelCallBack.reset();
                            item.isSeleted = true;
                            notifyDataSetChanged();
                            citySelCallBack.hasSel( item );
                        }
                    }
                } );
            }
        };
        noScrollGridView.setAdapter( quickAdapter );
    }

    public void setTitle(String str) {
        titleTv.setText( str );
    }

    public void setCityData(List<CityListEntity> list) {
        cityListEntities.clear();
        cityListEntities.addAll( list );
        quickAdapter.addAllBeforeClean( list );
    }

    /**
     * Clears every flag in place, then passes the list to the adapter again so the grid repaints
     * with no city highlighted.
     */
    public void reset() {
        Iterator<CityListEntity> it = cityListEntities.iterator();
        while (it.hasNext()) {
            CityListEntity cityListEntity = it.next();
            cityListEntity.isSeleted = false;
        }
        quickAdapter.addAllBeforeClean( cityListEntities );
    }

    public void setCitySelCallBack(CitySelCallBack citySelCallBack) {
        this.citySelCallBack = citySelCallBack;
    }

    /**
     * Flags only the cities whose cityId equals the given one; with ids A, B and C and current
     * city B, only B ends up flagged. Only the flags change here, and the grid shows them when the
     * adapter next redraws.
     */
    public void setCurCity(CityListEntity curCityListEntity) {
        Iterator<CityListEntity> it = cityListEntities.iterator();
        while (it.hasNext()) {
            CityListEntity cityListEntity = it.next();
            if (cityListEntity.cityId.equals( curCityListEntity.cityId )) {
                cityListEntity.isSeleted = true;
            } else {
                cityListEntity.isSeleted = false;
            }
        }
    }

    public interface CitySelCallBack {
        void reset();
        void hasSel(CityListEntity item );
    }
}
