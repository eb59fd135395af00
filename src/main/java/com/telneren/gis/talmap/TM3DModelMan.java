/*
 * Creates or looks up POI 3D models through TMNative and wraps each returned native handle in a
 * new TM3DModel.
 */
package com.telneren.gis.talmap;

public class TM3DModelMan extends TMBaseMan
{
	TM3DModelMan()
	{
		super();
	}
	
	TM3DModelMan(long hObject)
	{
		super(hObject);
	}
	
	public TM3DModel CreatePOIModel(int nType, String cName)
	{
        // Each call allocates a new TM3DModel around the returned handle without checking the
        // handle first.
        return new TM3DModel(TMNative.TMJ3DModelManCreatePOIModel2(hObject, nType, cName));
	}
	
	public TM3DModel CreatePOIModel(int nType, String cName, int[] nColor)
	{
        // Like the two-argument form, but also passes a colour array and calls a different native
        // entry point.
        return new TM3DModel(TMNative.TMJ3DModelManCreatePOIModel(hObject, nType, cName, nColor));
	}
	
	public TM3DModel GetPOIModel(int nIdx)
	{
		return new TM3DModel(TMNative.TMJ3DModelManGetPOIModel(hObject, nIdx));
	}
}
