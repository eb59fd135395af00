/*
 * Extends the current-fix holder with valid and invalid fix counters, all starting at zero.
 */
package com.telneren.gis.talmapmm;

public class TMMGPSLast extends TMMGPSCurrent
{
	public int InvalidCnt;
	public int ValidCnt;
	
	public int TotalValidCnt;
	public int TotalInvalidCnt;
	
	public TMMGPSLast()
	{
		InvalidCnt = 0;
		ValidCnt = 0;

		TotalValidCnt = 0;
		TotalInvalidCnt = 0;
	}
}
