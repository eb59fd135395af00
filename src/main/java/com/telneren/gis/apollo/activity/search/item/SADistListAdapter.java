/*
 * Feeds a list widget with the names of AdminItem entries. It inflates the given row layout only
 * when Android offers no recycled row, and stores a wrapper in the row's tag so later binds reuse
 * its view lookup.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class SADistListAdapter extends BaseAdapter
{
    LayoutInflater inflater;
    /**
     * Refers only to the wrapper of the row bound most recently; each row keeps its own wrapper in
     * its tag.
     */
    SADistListViewWrapper wrapper;
    ArrayList<AdminItem> arSrc;
    Context maincon;
    int layout;

    public SADistListAdapter(Context con, int alayout, ArrayList<AdminItem> aarSrc)
    {
        maincon = con;
        layout = alayout;
        inflater = (LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so changes to it appear after
        // notifyDataSetChanged.
        arSrc = aarSrc;
    }

    public int getCount()
    {
        return arSrc.size();
    }

    public AdminItem getItem(int position)
    {
        return arSrc.get(position);
    }

    /**
     * The position doubles as the id, so an id does not follow an item when the list changes.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        if (row == null)
        {
            row = inflater.inflate(layout, parent, false);
            wrapper = new SADistListViewWrapper(row);
            row.setTag(wrapper);
        }
        else
        {
            wrapper = (SADistListViewWrapper)row.getTag();
        }
        wrapper.getText().setText(arSrc.get(position).name);
        return row;
    }
}
