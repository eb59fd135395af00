/*
 * Wraps the native region manager obtained from TMRPPathFinder.GetRegionMan. It loads region data
 * from a file or from a buffer handle, and turns map positions into position-link objects for use
 * as flags.
 */
package com.telneren.gis.talmaprp;

public class TMRPRegionMan extends TMRPTemplate {
	TMRPRegionMan()
	{
	}
	TMRPRegionMan(int regionManHandle)
	{
		super(regionManHandle);
	}
	public boolean Create(String datFileName, int eType)
	{
		// Unlike the other Create methods, this keeps the existing handle and returns the native
		// result, instead of attaching a new handle.
		return TMRPNative.TMRPJRegionManCreate(hObject, datFileName, eType);
	}
	public boolean CreateFromBuffer(int length, int buffer)
	{
		return TMRPNative.TMRPJRegionManCreateFromBuffer(hObject, length, buffer);
	}
	public int GetDataInfo(int infoType)
	{
		return TMRPNative.TMRPJRegionManGetDataInfo(hObject, infoType);
	}
	public TMRPPosLinkInfo GetPosInfoByInfo(TMRPMapPos pos, int posID, int range, int option)
	{
		// Each lookup wraps the returned handle in a new TMRPPosLinkInfo, and a zero handle yields
		// a wrapper whose IsValid is false.
		return new TMRPPosLinkInfo(TMRPNative.TMRPJRegionManGetPosInfoByInfo(hObject, pos, posID, range, option));
	}
	public TMRPPosLinkInfo GetPosRegionInfoByMapPos(TMRPMapPos pos)
	{
		return new TMRPPosLinkInfo(TMRPNative.TMRPJRegionManGetPosRegionInfoByMapPos(hObject, pos));
	}
	public TMRPPosLinkInfo GetPosRegionInfoByNodePos(TMRPMapPos pos)
	{
		return new TMRPPosLinkInfo(TMRPNative.TMRPJRegionManGetPosRegionInfoByNodePos(hObject, pos));
	}
}
