/*
 * Detail screen for a point with brand, branch and promotion fields. It lists brand and branch,
 * the promotion title and text, and the weather when present, then marks the point on the minimap.
 */
package com.telneren.gis.apollo.activity.search;

import android.os.Bundle;
import android.widget.ListView;

import com.telneren.gis.apollo.R;
import com.telneren.gis.apollo.activity.search.item.POIItem;

import java.util.ArrayList;

public class POIDetail_LBA extends POIDetail 
{
	@Override
	void SetContentData(boolean forceMode) 
	{	
		// With forceMode false the previous list is cleared before it is replaced. onCreate passes
		// true, and at that point mListItem may not exist yet.
		if (!forceMode) {
			mListItem.clear();
		}
		mListItem = new ArrayList<RowItem>();
		
		POIItem poiItem = getPOIItem();
		mListItem.add(new RowItem(poiItem.BrandName, poiItem.BranchName, R.drawable.myspecial48, 0));
		mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_LBA_promotiontitle"), poiItem.Text, 0, 0));
		mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_LBA_text"), poiItem.PromoDetail, 0, 0));
		
		if ( POIItem.isHaveData(poiItem.getWeather()) )
			mListItem.add(new RowItem(getDlMan().GetRString(this, "poidetail_list_weather"), poiItem.getWeather(), 0, 0));
		
		mListAdapter = new POIDetailAdapter(this, R.layout.poiinfolistitem, mListItem);
		mListView = (ListView)findViewById(R.id.poiinfolist);
		mListView.setAdapter(mListAdapter);
	}
	
	@Override
	protected void SetMiniMap()
	{
		//小地圖
		super.SetMiniMap();
		// Marks the point with a fixed constant, not with a point type as POIDetail_MyPoint does.
		mMiniMap.ShowPOI(getPOIItem().lon, getPOIItem().lat, this, 1999999994);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}
}
