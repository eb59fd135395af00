/*
 * Binds a list of DBListItem to rows inflated from the given layout; each row shows the caption,
 * the subcaption and a radio image chosen by bIsSelected.
 */
package com.telneren.gis.apollo.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telneren.gis.apollo.R;

import java.util.ArrayList;

class DBListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes to the caller's list appear after the adapter is told to
	 * refresh.
	 */
	ArrayList<DBListItem> arSrc = null;
	Context maincon = null;
	LayoutInflater inflater = null;

	int layout = -1;
	DBListViewWrapper wrapper = null;
	public DBListAdapter (Context context, int alayout, ArrayList<DBListItem> arsrc) {
		this.maincon = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.arSrc = arsrc;
		this.layout = alayout;
	}
	public int getCount() {
		return arSrc.size();
	}
	public DBListItem getItem(int position) {
		return arSrc.get(position);
	}
	public long getItemId(int position) {
		return position;
	}

	/**
	 * New rows are inflated once and their wrapper is stored in the tag. Recycled rows take the
	 * wrapper back from the tag, so the child views are not looked up again.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layout, parent, false);
			wrapper = new DBListViewWrapper(convertView);
			convertView.setTag(wrapper);
		}
		else {
			wrapper = (DBListViewWrapper)convertView.getTag();
		}

		wrapper.getText1().setText(arSrc.get(position).mCaption);
		wrapper.getText2().setText(arSrc.get(position).mSubCaption);
		wrapper.getRadioImage().setImageResource(arSrc.get(position).bIsSelected ? R.drawable.radio_select : R.drawable.radio_normal);
		return convertView;
	}
}
