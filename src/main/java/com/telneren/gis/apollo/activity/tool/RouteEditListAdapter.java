/*
 * Binds a list of RouteEditItem to rows inflated from the given layout, showing each item's name,
 * right icon and left symbol. The list passed in is kept by reference and read on every call, so
 * changes to it show once the adapter is notified. Styling depends on the item type: edit rows get
 * black text, while origin, via and destination rows get the list item background.
 */
package com.telneren.gis.apollo.activity.tool;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telneren.gis.apollo.DisplayLangMan;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.TalMap;

import java.util.ArrayList;

class RouteEditListAdapter extends BaseAdapter
{
	Context					cont;
	ArrayList<RouteEditItem>	arSrc;
	int						layout;
	LayoutInflater	inflater;

	public RouteEditListAdapter(Context context, int res, ArrayList<RouteEditItem> pack)
	{
		cont = context;
		inflater = (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = pack;
		layout = res;
	}

	@Override
	public int getCount()
	{
		return arSrc.size();
	}

	@Override
	public RouteEditItem getItem(int position)
	{
		return arSrc.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The item id is simply the position, so it changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;

		// A recycled convertView is reused as it is; only when it is null is a row inflated, with
		// attachToRoot false so the ListView can add the row itself.
		if (v == null)
		{
			v = inflater.inflate(layout, parent, false);
		}

		DisplayLangMan displang = TalMap.GetCtrlMan().GetDLMan(); 
		
		TextView edittxt = (TextView) v.findViewById(R.id.edittext);
		edittxt.setText(arSrc.get(position).name);
		displang.SetTypeFace(edittxt, 0);

		ImageView rightimg = (ImageView) v.findViewById(R.id.editimg);
		rightimg.setImageResource(arSrc.get(position).icon);
		ImageView leftimg = (ImageView) v.findViewById(R.id.simbolimg);
		leftimg.setImageResource(arSrc.get(position).simbol);

		// A type outside the four constants matches no case, so the row keeps its existing text
		// colour, background and right-image visibility.
		switch ( arSrc.get(position).type )
		{
		//編集項目
		case RouteEditItem.TYPE_EDIT:
			edittxt.setTextColor(Color.BLACK);
			rightimg.setVisibility(View.VISIBLE);
			break;
		//出発地
		case RouteEditItem.TYPE_ORIGIN:
		//目的地
		case RouteEditItem.TYPE_DESTINATION:
		//経由地
		case RouteEditItem.TYPE_VIA:
			rightimg.setVisibility(View.VISIBLE);
			v.setBackgroundResource(R.drawable.listitem_bg);
			break;
		}
		return v;
	}
}
