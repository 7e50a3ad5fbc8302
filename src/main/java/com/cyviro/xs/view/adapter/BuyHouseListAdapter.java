package com.cyviro.xs.view.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Rows of the entrust and follow-record lists, bound from maps as MyBaseAdapter does.
 */
public class BuyHouseListAdapter extends MyBaseAdapter {

    public BuyHouseListAdapter(Context context, List<Map<String, Object>> data, int resource, String[] from,
                               int[] to) {
        super(context, data, resource, from, to);
    }
}
