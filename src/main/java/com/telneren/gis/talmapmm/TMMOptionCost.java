package com.telneren.gis.talmapmm;

public class TMMOptionCost
{
	//// Location
	public int LMFirstRecvCnt = 3;
	/**
	 * Cost values read by the native matcher through TMMMJMManSetOptionCost; field names must
	 * match what the native code reads.
	 */
	public double LMAccuracy = 0;
	
	public int LMMinSpeed = 1;
	public int LMMaxSpeed = 200;
	public double LMAngle = 40;
	public double LMDistance = 40;

	/* MapMatching */
	public double RTRouteLink = 95.5f;				// route link
	public double RTKeepLink = 55.5f;				// 같은 링크를 유지하기 위한 링크
	public double RTRelatedLink = 45.5f;			// 연계 링크
	public double RTDistance = 490.5f;
	public double RTAngle = 490.5f;
}
