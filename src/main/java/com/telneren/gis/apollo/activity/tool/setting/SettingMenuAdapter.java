/*
 * Binds a list of SettingItem rows into item_settingmenu views, each showing the row's title icon
 * and name. It keeps the caller's list object itself rather than a copy, so changes to that list
 * show once the list view redraws. Positions double as item ids, and each row's type is reported
 * as its view type.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

import java.util.ArrayList;

public class SettingMenuAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<SettingItem> mSrc;

	public SettingMenuAdapter(Context context, ArrayList<SettingItem> src) {
		mContext = context;
		mSrc = src;
	}
	@Override
	public int getCount() {
		return mSrc.size();
	}

	@Override
	public String getItem(int position) {
		return mSrc.get(position).mName;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return mSrc.get(position).mType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Inflates only when there is no recycled view; image and text are set on every call
		// because a recycled view still shows the previous row.
		if (convertView == null) {
			LayoutInflater inflage = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflage.inflate(R.layout.item_settingmenu, parent, false);
		}

		ImageView imgView = (ImageView) view.findViewById(R.id.imvPhoto);
		imgView.setImageResource(mSrc.get(position).mIconTitle);

		TextView txtView = (TextView) view.findViewById(R.id.txvTitle);
		txtView.setText(mSrc.get(position).mName);

		return view;
	}

}
