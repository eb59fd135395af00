/*
 * Search input holding a running flag and native manager handles, all 0 by default.
 */
package com.telneren.gis.talmaprp;

public class TMRPFindInfo
{
	public int Running			= 0;//Main On영향을 미친다.
	public int hCost			= 0;
	public int hTrafficInfoMan 	= 0;
	public int hTollGateInfoMan	= 0;
	public int hTurnInfoMan		= 0;		
}
