package com.telneren.gis.apollo.activity.search;

import com.telneren.gis.apollo.TalMapViewApollo;
import com.telneren.gis.apollo.gps.GPSLastCoordInfo;

/******************************************************
 * GPSに基づいた検索のActivity
 ******************************************************/
public class GPSBasedSearchActivity extends BaseSearchActivity {
	/** 基準位置の経度 */
	protected	int		mBaseLon	=	-1;
	/** 基準位置の緯度 */
	protected	int		mBaseLat	=	-1;

	/***************************************************
	 * 基準位置の緯度 (地図中心が無効なら基準位置)
	 * @return	int : 緯度
	 ***************************************************/
	public int GetBaseLat() {
		// The map centre takes priority; the stored base latitude is used only when the map centre
		// is -1.
		int mapCenterLat = TalMapViewApollo.getMapCenterLat();
		return mapCenterLat==-1?mBaseLat:mapCenterLat;
	}

	/***************************************************
	 * 基準位置の経度 (地図中心が無効なら基準位置)
	 * @return	int : 経度
	 ***************************************************/
	public int GetBaseLon() {
		int mapCenterLon = TalMapViewApollo.getMapCenterLon();
		return mapCenterLon==-1?mBaseLon:mapCenterLon;
	}

	/***************************************************
	 * 基準位置の有効性を調べる
	 * @return	boolean	: 基準位置の有効性
	 ***************************************************/
	protected	boolean	isValidBaseLL()	{
		return	(mBaseLon!=-1&&mBaseLat!=-1);
	}

	/********************************************************************
	 * GPSの基準位置を設定
	 * @return	boolean	: GPS位置の有効性
	 ********************************************************************/
	protected	boolean	setBaseLLFromGPS()	{
		boolean	bIsValid	=	false;

		// A GPS fix that is not valid in time resets both coordinates to -1, so isValidBaseLL then
		// returns false.
		if	(	GPSLastCoordInfo.getInstance().isValidTime()	==	true	)	{
			bIsValid	=	true;
			mBaseLon	=	GPSLastCoordInfo.getInstance().getLon();
			mBaseLat	=	GPSLastCoordInfo.getInstance().getLat();
		}	else	{
			mBaseLon	=	-1;
			mBaseLat	=	-1;
		}
		return	bIsValid;
	}
}
