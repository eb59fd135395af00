/*
 * Binds SettingItem rows to item_settingoption views for the SettingList picker. Text rows show
 * their name, while car-icon rows show a car drawable at the left of the same text view, chosen by
 * the row's status icon value.
 */
package com.telneren.gis.apollo.activity.tool.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telneren.gis.apollo.R;

import java.util.ArrayList;

public class SettingOptionAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<SettingItem> mSrc;

	public SettingOptionAdapter(Context context, ArrayList<SettingItem> src) {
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
		if (convertView == null) {
			LayoutInflater inflage = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflage.inflate(R.layout.item_settingoption, parent, false);
		}

		// Only the two option types are drawn; a row of any other type keeps whatever the inflated
		// or recycled view already held.
		if (mSrc.get(position).mType == SettingItem.TYPE_SETTING_OPTION)
		{
			TextView txtView = (TextView) view.findViewById(R.id.txvOption);
			txtView.setText(mSrc.get(position).mName);
		}
		
		if (mSrc.get(position).mType == SettingItem.TYPE_SETTING_OPTION_CAR)
		{
			int id; 
			TextView txtView = (TextView) view.findViewById(R.id.txvOption);
			// Example: status 1 gives caricon2, while 0 or any other value gives caricon1.
			switch ( mSrc.get(position).mIconStatus )
			{
			case 1:
				id = R.drawable.caricon2;
				break;
			default:
				id = R.drawable.caricon1;
				break;
			}

			Drawable img = mContext.getResources().getDrawable(id);
			// setCompoundDrawables uses the drawable's current bounds, so they are set to its
			// intrinsic size first, or nothing would be drawn.
			img.setBounds(0,0,img.getIntrinsicWidth(), img.getIntrinsicHeight());
			txtView.setCompoundDrawables(img, null, null, null);
		}
		return view;
	}

}
