/*
 * Feeds the POI list owned by the map page into a ListView, one name and one address per row. Row
 * views are reused through a ViewHolder kept in each view's tag.
 */
package cn.com.zaltarex.trailer.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zaltarex.trailer.R;

import java.util.List;

public class MapAdapter extends BaseAdapter {

    private final List<Bean> poiItemList;
    private final Context context;
    /**
     * Index of the chosen row; the page sets it to the tapped row, or back to 0 after a camera
     * stop.
     */
    private int selectPosition = 0;

    public MapAdapter(List<Bean> poiItems, Context context) {
        // The list is kept by reference, so the page's clear-and-fill followed by
        // notifyDataSetChanged updates the rows.
        this.poiItemList = poiItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return this.poiItemList == null ? 0 : poiItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; otherwise its holder comes
        // back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
            holder = new ViewHolder();
            holder.text1 = convertView.findViewById(R.id.name);
            holder.text2 = convertView.findViewById(R.id.textAdress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Bean po = poiItemList.get(position);
        holder.text1.setText(po.getName());
        holder.text2.setText(po.getAddress());
        return convertView;
    }

    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    static class ViewHolder {
        TextView text1, text2;
    }
}
