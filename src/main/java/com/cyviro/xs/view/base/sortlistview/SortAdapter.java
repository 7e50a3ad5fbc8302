package com.cyviro.xs.view.base.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CityListEntity;

import java.util.List;

/**
 * Rows of cities sorted by sort letter; the first city of each letter shows the letter above it.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private List<CityListEntity> list;
    private final Context mContext;

    public SortAdapter(Context context, List<CityListEntity> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void updateListView(List<CityListEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sortlistview_item, parent, false);
        }
        CityListEntity city = list.get(position);
        TextView catalog = (TextView) convertView.findViewById(R.id.sortlistview_catalog);
        TextView title = (TextView) convertView.findViewById(R.id.sortlistview_title);
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(city.sortLetters);
        } else {
            catalog.setVisibility(View.GONE);
        }
        title.setText(city.cityName);
        return convertView;
    }

    /**
     * The first letter of the row's sort letters, as a char code.
     */
    @Override
    public int getSectionForPosition(int position) {
        return list.get(position).sortLetters.charAt(0);
    }

    /**
     * Position of the first row whose sort letter is section (a char code), or -1 when none is.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).sortLetters;
            if (sortStr.length() > 0 && Character.toUpperCase(sortStr.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
