/*
 * Declares the JNI entry points of the TalMapMM library for region loading, map matching and two
 * specialised manager kinds. Every native object crosses the boundary as an int handle. The static
 * block logs the device CPU ABI and loads the library when the class is first initialized. Any
 * wrapper's first native call therefore triggers loading, and a missing library fails at that
 * point.
 */
package com.telneren.gis.talmapmm;

import android.os.Build;
import android.util.Log;

public class TMMMNative
{
	static
	{
		Log.i("TalMapMM Loading" , "CPU ABI : " + Build.CPU_ABI);
		// System.loadLibrary throws UnsatisfiedLinkError if no libTalMapMM.so matches the device
		// ABI, and the log line above helps diagnose that case.
		System.loadLibrary("TalMapMM");
	}
	
	//Common====================================================	

	//------------------------------------------------------------
	//-- TMMMRegionMan
	//------------------------------------------------------------	

	public static native boolean 	TMMMJRegionManCreate(int hObject, String pszRegionDataPath, int nType);	
	
	/**
	 * The buffer arrives as an int address with a size, not as a Java array.
	 */
	public static native boolean 	TMMMJRegionManCreateFromBuffer(int hObject, int pRegionDataBuffer, int nRegionDataSize);	

	//------------------------------------------------------------
	//-- TMMMapMatching
	//------------------------------------------------------------
	
	public static native int	 	TMMMJMManCreate();
	public static native void 		TMMMJMManDestroy(int hObject);
	
	public static native void 		TMMMJMManSetCostValue(int hObject, int nIdx, double dValue);
	public static native void 		TMMMJMManSetOptionCost(int hObject, TMMOptionCost OptionCost);
	public static native TMMMPOS 	TMMMJMManGetMapMatching(int hObject, TMMGPSInfo GPSInfo);
	public static native int 		TMMMJMManGetMapMatchingEx(int hObject, TMMGPSInfo GPSInfo);
	
	public static native void 		TMMMJMManSetPathResultList(int hObject, int hPathResultList);
	public static native int 		TMMMJMManGetRegionMan(int hObject);
	
	public static native TMMMPOS 	TMMMJMManGetCurrentPos(int hObject);		
	
	// TMMRmasMan
	public static native int 	 	TMMMJRmasManCreate();
	public static native void 		TMMMJRmasManDestroy(int hObject);	
	public static native void 		TMMMJRmasManSetPathResult(int hObject, int hPathResult);	

	// TMMTvasMan
	public static native int 	 	TMMMJTvasManCreate();
	public static native void 		TMMMJTvasManDestroy(int hObject);	
	public static native void 		TMMMJTvasManSetPathResult(int hObject, int hPathResult);
}
