package com.telneren.gis.apollo.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.telneren.gis.apollo.GlideApp;
import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.util.ArrayList;

/**
 * Detail of a place picked in the online content (recommended places, events and partners). The
 * standard POI rows come first, then the description text and the photo given by its image URL,
 * each only when the item has one.
 */
public class POIDetail_Recommend extends POIDetail 
{
	@Override
	void SetContentData(boolean forceMode) 
	{
		// The standard rows, list and adapter come from POIDetail; the extra rows are appended to
		// the same list.
		super.SetContentData(forceMode);
		
		// Each extra row is added only when its field has data, so there are zero to two extra
		// rows.
		POIItem poiItem = getPOIItem();
		if ( POIItem.isHaveData(poiItem.getDescrip()) )
			mListItem.add(new RowItem("", poiItem.getDescrip(), 0, 0));
		// The photo row shows the image from aisPhoto in the row icon, icon_photo until it loads.
		if ( POIItem.isHaveData(poiItem.getAisPhoto()) )
			mListItem.add(new RowItem("", "", R.drawable.icon_photo, poiItem.getAisPhoto()));
		
		// Required because rows were added after the base class filled the adapter.
		mListAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void POIDetailAdapterOption(RowItem rowItem, POIDetailWrapper poiDetailWrapper, Context mContext, ArrayList<RowItem> arSrc)
	{
		super.POIDetailAdapterOption(rowItem, poiDetailWrapper, mContext, arSrc);
		
		ImageView imgIcon = poiDetailWrapper.getImgIcon();
		// Rows without an image URL keep what the base class put in the icon.
		if (rowItem.mImgUrl != null)
		{
			// Glide is bound to this activity, so the load stops when the activity is destroyed.
			// The row icon is shown until the image arrives.
			GlideApp.with(this).load(rowItem.mImgUrl).placeholder(rowItem.mImgIcon).into(imgIcon);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
}
