/*
 * Wraps a native region manager handle, such as the one TMMMMan.GetRegionMan returns, and loads
 * region data from a file path or a memory buffer.
 */
package com.telneren.gis.talmapmm;

public class TMMMRegionMan extends TMMMTemplate
{
	TMMMRegionMan()
	{
	
	}	
	
	TMMMRegionMan(int handle)
	{
		super(handle);
	}

	public boolean Create(String sRegionDataPath, int nType)
	{
		return TMMMNative.TMMMJRegionManCreate(hObject, sRegionDataPath, nType);
	}	
	
	public boolean CreateFromBuffer(int pRegionDataBuffer, int nRegionDataSize)
	{
		return TMMMNative.TMMMJRegionManCreateFromBuffer(hObject, pRegionDataBuffer, nRegionDataSize);
	}		

}
