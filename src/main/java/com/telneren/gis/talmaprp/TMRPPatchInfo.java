/*
 * Flags for native path-result calls. Shape and link clipping default to off (0), and all five
 * name flags default to on (1).
 */
package com.telneren.gis.talmaprp;

public class TMRPPatchInfo
{
	public int SetShape;
	public int ClippingLink;
	public int SetNodeName;
	public int SetRoadName;
	public int SetShortName;
	public int SetMiddleName;
	public int SetLongName;	
	
	public TMRPPatchInfo()
	{
		SetShape 		= 0;
		ClippingLink 	= 0;
		SetNodeName 	= 1;
		SetRoadName 	= 1;
		SetShortName 	= 1;
		SetMiddleName 	= 1;
		SetLongName 	= 1;
	}
}
