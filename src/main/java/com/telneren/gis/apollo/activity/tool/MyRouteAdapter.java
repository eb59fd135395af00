package com.telneren.gis.apollo.activity.tool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telneren.gis.apollo.R;

import java.util.ArrayList;

/**
 * Adapter for the saved route rows: route name and a radio image that shows selection.
 */
class MyRouteAdapter extends BaseAdapter {

	ArrayList<MyRouteItem> arSrc = null;
	LayoutInflater inflater = null;

	int layout = -1;
	/**
	 * Holds the wrapper of the row bound last and is used only inside getView.
	 */
	MyRouteListViewWrapper wrapper = null;
	/**
	 * The list is kept by reference, so changes made to it by the caller show on the next redraw.
	 */
	public MyRouteAdapter (Context context, int alayout, ArrayList<MyRouteItem> arsrc) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arSrc = arsrc;
		this.layout = alayout;
	}
	public int getCount() {
		// A null list, which the constructor accepts, makes this throw.
		return arSrc.size();
	}
	public MyRouteItem getItem(int position) {
		return arSrc.get(position);
	}
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when rows are added or removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row reuses the wrapper stored in its tag.
		if (convertView == null) {
			// With attachToRoot false, the parent's layout params apply, and the list adds the row
			// itself.
			convertView = inflater.inflate(layout, parent, false);
			wrapper = new MyRouteListViewWrapper(convertView);
			convertView.setTag(wrapper);
		}
		else {
			wrapper = (MyRouteListViewWrapper)convertView.getTag();
		}

		wrapper.getText().setText(arSrc.get(position).caption);
		// The radio image is set on every bind, so a recycled row never keeps the previous
		// item's selection state.
		wrapper.getRadioImage().setImageResource(arSrc.get(position).bIsSelected ? R.drawable.radio_select : R.drawable.radio_normal);
		return convertView;
	}
}
